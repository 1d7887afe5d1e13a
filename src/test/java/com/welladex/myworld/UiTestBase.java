package com.welladex.myworld;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.game.theflash.ImageFont;

import java.lang.reflect.Field;
import java.util.ArrayList;

/** Finds the actors of the menus and dialogs on a stage, by type or by the art they show. */
public abstract class UiTestBase extends GameTestBase {

	/** Every actor of the type under the group, in drawing order. */
	static <T extends Actor> ArrayList<T> all(Group group, Class<T> type) {
		ArrayList<T> found = new ArrayList<T>();
		for (Actor actor : group.getChildren()) {
			if (type.isInstance(actor)) {
				found.add(type.cast(actor));
			}
			if (actor instanceof Group) {
				found.addAll(all((Group) actor, type));
			}
		}
		return found;
	}

	static TextureRegion region(Image image) {
		return image.getDrawable() instanceof TextureRegionDrawable
				? ((TextureRegionDrawable) image.getDrawable()).getRegion() : null;
	}

	/** The last image under the group that shows the region, null when none does. */
	static Image image(Group group, TextureRegion region) {
		Image found = null;
		for (Image image : all(group, Image.class)) {
			if (region(image) == region) {
				found = image;
			}
		}
		return found;
	}

	/** The image under the group drawn from the texture, null when none is. */
	static Image image(Group group, Texture texture) {
		for (Image image : all(group, Image.class)) {
			if (region(image) != null && region(image).getTexture() == texture) {
				return image;
			}
		}
		return null;
	}

	/** The text an ImageFont shows (its field is private to its package). */
	static String text(ImageFont font) {
		try {
			Field field = ImageFont.class.getDeclaredField("text");
			field.setAccessible(true);
			return (String) field.get(font);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	static Group top() {
		return screen().getTopGroup();
	}
}
