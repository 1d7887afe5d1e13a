package com.game.theflash;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * A line of text drawn from one region cut into `count` glyphs of equal width, side by side in
 * the order of CHARS: the digits, then ':' '/' 'x' '-' '+'. A region only needs as many glyphs
 * as the characters its callers print; characters without a glyph are skipped.
 */
public class ImageFont extends Actor {

	public static final String CHARS = "0123456789:/x-+";

	TextureRegion[] glyphs;
	float fontScale;
	String text = "";
	private final Color oldColor = new Color();

	public ImageFont(TextureRegion region, int count, float scale) {
		glyphs = MyUtils.getSplitTextureRegions(region, count);
		fontScale = scale;
		setHeight(glyphs[0].getRegionHeight() * scale);
	}

	public ImageFont(TextureRegion region, int count) {
		this(region, count, 1);
	}

	public ImageFont(TextureRegion region) {
		this(region, 10, 1);
	}

	public ImageFont(TextureRegion region, float scale) {
		this(region, 10, scale);
	}

	/** Sets the text; the width becomes glyph width * scale * number of characters. */
	public void setText(String text) {
		this.text = text == null ? "" : text;
		setWidth(glyphs[0].getRegionWidth() * fontScale * this.text.length());
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color color = getColor();
		oldColor.set(batch.getColor());
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		float w = glyphs[0].getRegionWidth() * fontScale;
		float h = glyphs[0].getRegionHeight() * fontScale;
		for (int i = 0; i < text.length(); i++) {
			int index = CHARS.indexOf(text.charAt(i));
			if (index < 0 || index >= glyphs.length) {
				continue;
			}
			// The origin is given relative to each glyph, so the whole line scales and turns
			// about the actor's origin.
			batch.draw(glyphs[index], getX() + i * w, getY(), getOriginX() - i * w, getOriginY(), w, h,
					getScaleX(), getScaleY(), getRotation());
		}
		batch.setColor(oldColor);
	}
}
