package com.welladex.myworld;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.theflash.MyUtils;

/** A piece of a broken block that is thrown up, spins, falls and goes away after 2 s. */
public class FlyStone extends Image {
	float vx, vy, time;

	public FlyStone(TextureRegion region) {
		super(region);
		MyUtils.setCenterOrigin(this);
	}

	public void fly(float vx, float vy) {
		this.vx = vx;
		this.vy = vy;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		float f = Math.min(delta * 60, 3);
		vy -= 0.675f * f;
		moveBy(vx * f, vy * f);
		rotateBy(vx * 5 * f);
		time += delta;
		if (time > 2) {
			remove();
		}
	}
}
