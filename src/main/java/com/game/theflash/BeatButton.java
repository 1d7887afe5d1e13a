package com.game.theflash;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.welladex.myworld.Assets;

/**
 * A button that gives a small beat (a scale pulse about its centre) and runs its Action once,
 * with act(0), on every click.
 */
public class BeatButton extends Image {

	public BeatButton(TextureRegion region, final Action action) {
		super(region);
		MyUtils.setCenterOrigin(this);
		addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				MyUtils.playSound(Assets.sound_btnDown);
				addAction(Actions.sequence(Actions.scaleBy(0.1f, 0.1f, 0.1f), Actions.scaleBy(-0.1f, -0.1f, 0.1f)));
				if (action != null) {
					action.act(0);
				}
			}
		});
	}
}
