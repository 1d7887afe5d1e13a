package com.game.theflash;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.welladex.myworld.Assets;

/**
 * An image button: shrinks a little while pressed (about its centre) and runs its MyAction when
 * the press is released over it.
 */
public class MyImageButton extends Image {

	MyAction mAction;

	public MyImageButton(TextureRegion region) {
		super(region);
		MyUtils.setCenterOrigin(this);
		addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				if (!super.touchDown(event, x, y, pointer, button)) {
					return false;
				}
				MyUtils.playSound(Assets.sound_btnDown);
				addAction(Actions.scaleBy(-0.1f, -0.1f, 0.1f));
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Scale back once for the press that began on this button.
				if (pointer == getPressedPointer()) {
					addAction(Actions.scaleBy(0.1f, 0.1f, 0.1f));
				}
				super.touchUp(event, x, y, pointer, button);
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (mAction != null) {
					mAction.doSomething();
				}
			}
		});
	}

	public void setAction(MyAction action) {
		mAction = action;
	}
}
