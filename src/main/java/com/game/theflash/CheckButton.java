package com.game.theflash;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.welladex.myworld.Assets;

/**
 * An on/off button from two regions: [0] shows on, [1] shows off. A click flips it and then tells
 * the OnCheckListener the new state; setChecked only changes what it shows.
 */
public class CheckButton extends Image {

	public interface OnCheckListener {
		void onCheck(boolean checked);
	}

	TextureRegionDrawable onDrawable, offDrawable;
	boolean checked = true;
	OnCheckListener mListener;

	public CheckButton(TextureRegion[] regions) {
		super(regions[0]);
		onDrawable = new TextureRegionDrawable(regions[0]);
		offDrawable = new TextureRegionDrawable(regions[1]);
		addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				MyUtils.playSound(Assets.sound_btnDown);
				setChecked(!checked);
				if (mListener != null) {
					mListener.onCheck(checked);
				}
			}
		});
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
		setDrawable(checked ? onDrawable : offDrawable);
	}

	public void setOnCheckListener(OnCheckListener listener) {
		mListener = listener;
	}
}
