/*
 * Checks start-up and the menu screen. A fresh MyGame reads the bundled save and reaches
 * MenuScreen only after its splash. The menu's buttons reach the request handler, the music switch
 * is saved in Settings.prefs, and the start word opens the level map. The first test creates a
 * second MyGame, so it puts the shared one back in MyGame.mGame whatever happens.
 */
package com.welladex.myworld;

import static org.junit.Assert.*;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.theflash.CheckButton;

import org.junit.Test;

public class MenuTest extends UiTestBase {

	@Test
	public void startReadsTheSaveAndShowsTheSplashOneAndAHalfSecondsBeforeTheMenu() {
		MyGame second = new MyGame(handler);
		MyGame.info = null;
		try {
			second.create();
			// With no local save the bundled one is read at start.
			assertEquals(500, MyGame.info.x_gem);
			assertEquals(80, MyGame.info.levs.length);
			// 84 frames of 1/60 s are 1.4 s, still the splash; 12 more reach 1.6 s, when the menu
			// is up.
			for (int i = 0; i < 84; i++) {
				second.render();
			}
			assertNull(second.getScreen());
			for (int i = 0; i < 12; i++) {
				second.render();
			}
			assertTrue(second.getScreen() instanceof MenuScreen);
			second.setScreen(null);
			// The loading stage holds no image of the splash background it freed.
			for (Image image : all(game.stage.getRoot(), Image.class)) {
				assertNotEquals(0, region(image).getTexture().getTextureObjectHandle());
			}
		} finally {
			MyGame.mGame = game;
		}
	}

	@Test
	public void gameToMapShowsItsScreenAfterTheMenu() {
		show(new MenuScreen());
		ScrollLevelScreen map = new ScrollLevelScreen();
		MyGame.gameToMap(map);
		run(0.1f);
		assertSame(map, screen());
	}

	@Test
	public void menuButtonsCallTheHandler() {
		MenuScreen menu = show(new MenuScreen());
		click(image(top(), menu.tex_user));
		click(image(top(), menu.tex_private));
		click(image(top(), menu.tex_feed));
		// "more" is only on the stage where isOppo() is true, which the stand-in is not.
		assertNull(image(top(), menu.tex_more));
		menu.mStage.keyDown(Keys.DEL);
		menu.mStage.keyDown(Keys.BACK);
		// The handler records in click order: user, privacy and feedback give showPrivacy 0, 1 and
		// -1, and DEL and BACK both exit.
		assertEquals("[showPrivacy 0, showPrivacy 1, showPrivacy -1, exit, exit]", handler.calls.toString());
	}

	@Test
	public void musicButtonTogglesAndRemembersMusic() {
		show(new MenuScreen());
		CheckButton music = all(top(), CheckButton.class).get(0);
		assertTrue(music.isChecked());
		click(music);
		assertFalse(music.isChecked());
		// Read with a default of true, false here shows the switch was saved as off.
		assertFalse(Settings.prefs.getBoolean(Settings.MUSIC_ON, true));
		// A new menu shows the saved switch.
		show(new MenuScreen());
		music = all(top(), CheckButton.class).get(0);
		assertFalse(music.isChecked());
		click(music);
		assertTrue(Settings.prefs.getBoolean(Settings.MUSIC_ON, false));
	}

	@Test
	public void blinkingStartWordOpensTheLevelMap() {
		show(new MenuScreen());
		Image start = image(top(), Assets.word_start);
		run(0.2f);
		// 0.2 s into the menu the start word's alpha has dropped below 1 as it blinks.
		assertTrue(start.getColor().a < 1);
		click(start);
		assertTrue(screen() instanceof ScrollLevelScreen);
	}
}
