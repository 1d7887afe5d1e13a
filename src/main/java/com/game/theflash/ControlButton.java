package com.game.theflash;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * A hold button for the play controls: touch down runs the press action and darkens the button,
 * touch up runs the release action. Callers may scale it freely; the pressed state is a tint.
 */
public class ControlButton extends Image {

	MyAction pressAction, releaseAction;

	public ControlButton(TextureRegion region) {
		super(region);
		addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				setColor(0.7f, 0.7f, 0.7f, getColor().a);
				if (pressAction != null) {
					pressAction.doSomething();
				}
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				setColor(1, 1, 1, getColor().a);
				if (releaseAction != null) {
					releaseAction.doSomething();
				}
			}
		});
	}

	public void setAction(MyAction pressAction, MyAction releaseAction) {
		this.pressAction = pressAction;
		this.releaseAction = releaseAction;
	}
}
