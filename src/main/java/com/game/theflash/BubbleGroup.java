package com.game.theflash;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * An image in a group of its size that, when bubbleLike, floats 10 px up and down for ever.
 */
public class BubbleGroup extends Group {

	public BubbleGroup(TextureRegion region, boolean bubbleLike) {
		Image image = new Image(region);
		addActor(image);
		setSize(image.getWidth(), image.getHeight());
		MyUtils.setCenterOrigin(this);
		if (bubbleLike) {
			image.addAction(Actions.forever(Actions.sequence(
					Actions.moveBy(0, 10, 0.6f, Interpolation.sine),
					Actions.moveBy(0, -10, 0.6f, Interpolation.sine))));
		}
	}
}
