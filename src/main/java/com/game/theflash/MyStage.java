package com.game.theflash;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.welladex.myworld.Settings;

/**
 * A stage laid out for 1280x720, stretched to the window. act() (from Stage) uses the frame
 * delta. Key downs go to the MyKeyAction first, then to the stage's actors.
 */
public class MyStage extends Stage {

	public interface MyKeyAction {
		void keyDownAction(int keycode);
	}

	MyKeyAction mKeyAction;

	public MyStage() {
		super(new StretchViewport(Settings.WIDTH, Settings.HEIGHT));
	}

	public void addActor(Actor... actors) {
		for (Actor actor : actors) {
			addActor(actor);
		}
	}

	public void setMyKeyAction(MyKeyAction action) {
		mKeyAction = action;
	}

	@Override
	public boolean keyDown(int keyCode) {
		if (mKeyAction != null) {
			mKeyAction.keyDownAction(keyCode);
		}
		return super.keyDown(keyCode);
	}
}
