package com.game.theflash;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * A title that breathes like a soap bubble about its centre: while bubble-like, its width and
 * height swing against each other between MIN_SCALE and MAX_SCALE, and it bobs a few pixels
 * around its first position. The ratio is the change of scale per frame (at 60 fps).
 */
public class BubbleButton extends Image {

	static final float MIN_SCALE = 0.95f;
	static final float MAX_SCALE = 1.05f;
	/** Pixels of bob per unit of scale change: 100 gives +-5 px. */
	static final float BOB = 100;

	float firstX, firstY;
	boolean bubbleLike = false;
	float ratio = 0.003f;
	float bubbleScale = 1;
	boolean growing = true;

	public BubbleButton(TextureRegion region) {
		super(region);
		MyUtils.setCenterOrigin(this);
	}

	public void setFirstPosition(float x, float y) {
		firstX = x;
		firstY = y;
		setPosition(x, y);
	}

	public void setBubbleLike(boolean bubbleLike) {
		this.bubbleLike = bubbleLike;
		if (!bubbleLike) {
			bubbleScale = 1;
			setScale(1);
			setPosition(firstX, firstY);
		}
	}

	public void setRatio(float ratio) {
		this.ratio = ratio;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (!bubbleLike) {
			return;
		}
		float step = ratio * delta * 60;
		bubbleScale += growing ? step : -step;
		if (bubbleScale >= MAX_SCALE) {
			bubbleScale = MAX_SCALE;
			growing = false;
		} else if (bubbleScale <= MIN_SCALE) {
			bubbleScale = MIN_SCALE;
			growing = true;
		}
		setScale(bubbleScale, 2 - bubbleScale);
		setPosition(firstX, firstY + (bubbleScale - 1) * BOB);
	}
}
