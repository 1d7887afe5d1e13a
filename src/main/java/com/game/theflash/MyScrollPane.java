package com.game.theflash;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

/**
 * A ScrollPane without bars or background (an empty style) and three settings:
 * the scroll speed rate multiplies fling and mouse-wheel speed; the fling stop time cuts a fling
 * off once only that many seconds of it are left (its slow tail); while scrolling is disabled the
 * pane neither drags, flings nor wheels, and stays where it is.
 */
public class MyScrollPane extends ScrollPane {

	float scrollSpeedRate = 1;
	float flingStopTime = 0;
	float flingLeft = 0;
	boolean disableScroll = false;

	/** @param widget may be null. */
	public MyScrollPane(Actor widget) {
		super(widget, new ScrollPaneStyle());
	}

	public void setScrollSpeedRate(float rate) {
		scrollSpeedRate = rate;
	}

	public void setFlingStopTime(float time) {
		flingStopTime = time;
	}

	public void setDisableScroll(boolean disable) {
		if (disableScroll == disable) {
			return;
		}
		disableScroll = disable;
		// Without the flick listener touches no longer drag or fling the pane.
		setFlickScroll(!disable);
		if (disable) {
			cancel();
			stopFling();
		}
	}

	@Override
	public void fling(float flingTime, float velocityX, float velocityY) {
		if (disableScroll) {
			return;
		}
		flingLeft = flingTime;
		super.fling(flingTime, velocityX * scrollSpeedRate, velocityY * scrollSpeedRate);
	}

	@Override
	public void act(float delta) {
		if (flingLeft > 0) {
			flingLeft -= delta;
			if (isFlinging() && flingLeft <= flingStopTime) {
				stopFling();
			}
		}
		super.act(delta);
	}

	@Override
	protected float getMouseWheelX() {
		return disableScroll ? 0 : super.getMouseWheelX() * scrollSpeedRate;
	}

	@Override
	protected float getMouseWheelY() {
		return disableScroll ? 0 : super.getMouseWheelY() * scrollSpeedRate;
	}

	private void stopFling() {
		flingLeft = 0;
		super.fling(0, 0, 0);
	}
}
