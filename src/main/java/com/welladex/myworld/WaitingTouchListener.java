/*
 * A touch listener that presses a button group. On touch-down it plays a click sound, shrinks the
 * group by 0.1 and returns true, so that touch-up is delivered. On touch-up it restores the scale
 * and adds a full-screen waiting spinner to the given window.
 */
package com.welladex.myworld;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.game.theflash.MyUtils;

final class WaitingTouchListener extends InputListener {
	final Group buttonGroup;
	final Group window;

	WaitingTouchListener(Group button, Group windowGroup) {
		buttonGroup = button;
		window = windowGroup;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y,
			int pointer, int button) {
		MyUtils.playSound(Assets.sound_btnDown);
		buttonGroup.addAction(Actions.scaleBy(-0.1f, -0.1f, 0.1f));
		return true;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {
		buttonGroup.addAction(Actions.scaleBy(0.1f, 0.1f, 0.1f));
		window.addActor(PopWindow.getWaiting());
	}
}
