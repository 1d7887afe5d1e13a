package com.game.theflash;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Plays frames in a loop, sized to the first frame. With setRemoveWhenFinish(true) it plays once,
 * removes itself at the end and starts over, so a Pool can hand the same object out again.
 * Missing (null) frames draw nothing.
 */
public class MyAnimation extends Actor {

	TextureRegion[] frames;
	float frameDuration;
	float stateTime = 0;
	boolean removeWhenFinish = false;
	private final Color oldColor = new Color();

	public MyAnimation(float frameDuration, TextureRegion[] frames) {
		this.frameDuration = frameDuration;
		this.frames = frames;
		if (frames != null && frames.length > 0 && frames[0] != null) {
			setSize(frames[0].getRegionWidth(), frames[0].getRegionHeight());
		}
	}

	public void setRemoveWhenFinish(boolean removeWhenFinish) {
		this.removeWhenFinish = removeWhenFinish;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		stateTime += delta;
		if (removeWhenFinish && stateTime >= frameDuration * frameCount()) {
			stateTime = 0;
			remove();
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		int count = frameCount();
		if (count == 0) {
			return;
		}
		int index = frameDuration > 0 ? (int) (stateTime / frameDuration) : 0;
		index = removeWhenFinish ? Math.min(index, count - 1) : index % count;
		TextureRegion frame = frames[index];
		if (frame == null) {
			return;
		}
		Color color = getColor();
		oldColor.set(batch.getColor());
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		batch.draw(frame, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(),
				getScaleX(), getScaleY(), getRotation());
		batch.setColor(oldColor);
	}

	private int frameCount() {
		return frames == null ? 0 : frames.length;
	}
}
