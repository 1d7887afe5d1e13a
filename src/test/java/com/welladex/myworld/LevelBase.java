package com.welladex.myworld;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/** Level test helpers: a level started as the level window starts it, and the hero's input. */
public abstract class LevelBase extends UiTestBase {
	GameScreen s;
	Hero hero;

	/** Shows the level and runs the 3 s intro; play has started after it. */
	GameScreen start(int level) {
		s = show(new GameScreen(level));
		hero = s.mHero;
		run(3.5f);
		return s;
	}

	/** Puts the hero at the cell, its feet at the cell's bottom, and lets it settle. */
	void place(int col, int row) {
		hero.setPosition(col * 54 + 7, row * 54);
		hero.speedY = 0;
		run(0.1f);
	}

	/** Holds a key of the front stage for the given seconds. */
	void hold(int key, float seconds) {
		s.mStageFront.keyDown(key);
		run(seconds);
		s.mStageFront.keyUp(key);
	}

	/** The last added prop of the type. */
	PropActor prop(int type) {
		for (int i = s.props.size() - 1; i >= 0; i--) {
			if (s.props.get(i).mType == type) {
				return s.props.get(i);
			}
		}
		return null;
	}

	MoveActor monster(int type) {
		for (MoveActor m : s.monsters) {
			if (m.mType == type) {
				return m;
			}
		}
		return null;
	}

	void jump() {
		hold(Input.Keys.J, FRAME);
	}

	void shoot() {
		hold(Input.Keys.K, FRAME);
	}

	/** The image with the region on the front stage (HUD, buttons, windows), or null. */
	Image front(TextureRegion region) {
		return image(s.mStageFront.getRoot(), region);
	}
}
