/*
 * Tests that progress in MyGame.info is written by a pause or by leaving the menu or a game
 * screen, and is then read back through game.getGameinfo(). They also check that a save file with
 * fewer than 80 levels is padded to 80, while a longer one is kept whole. The last two tests check
 * that a known product adds gems and shows a popup, and an unknown one only sets the HAS_BUY flag.
 */
package com.welladex.myworld;

import static org.junit.Assert.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Json;
import com.game.theflash.ImageFont;

import org.junit.Test;

public class SaveTest extends UiTestBase {

	/** Writes a save holding the given number of levels, level 1 with two stars. */
	static void writeSave(int levels) {
		GameInfo info = new GameInfo();
		info.x_gem = 42;
		info.levs = new GameInfo.LevInfo[levels];
		for (int i = 0; i < levels; i++) {
			info.levs[i] = new GameInfo.LevInfo(i);
		}
		// Index 1 is always written, so callers must pass at least 2 levels.
		info.levs[1].starNum = 2;
		// Passing false overwrites the file, so each call replaces the previous save.
		Gdx.files.local("info.txt").writeString(new Json().toJson(info), false);
	}

	@Test
	public void progressIsSavedOnPauseAndReadOnTheNextStart() {
		show(new MenuScreen());
		MyGame.info.x_gem = 777;
		MyGame.info.x_active_count = 5;
		// The asserts below read this call as (level 3, score 900, 3 stars).
		MyGame.info.saveScore(3, 900, 3);
		game.pause();
		game.resume();
		// The values are read back from the saved copy, not from the live MyGame.info.
		GameInfo read = game.getGameinfo();
		assertEquals(777, read.x_gem);
		assertEquals(5, read.x_active_count);
		assertEquals(3, read.getStarsInLevel(3));
		assertEquals(900, read.getScoreInLevel(3));
		assertEquals(80, read.levs.length);
	}

	@Test
	public void leavingAScreenSavesProgress() {
		show(new MenuScreen());
		MyGame.info.x_gem = 888;
		// Leaving the menu is enough to save, with no pause in between.
		show(new ScrollLevelScreen());
		assertEquals(888, game.getGameinfo().x_gem);
		show(new GameScreen(0));
		MyGame.info.x_gem = 999;
		show(new ScrollLevelScreen());
		assertEquals(999, game.getGameinfo().x_gem);
	}

	@Test
	public void shortSaveIsPaddedTo80LevelsAndLongerKept() {
		writeSave(10);
		GameInfo read = game.getGameinfo();
		assertEquals(42, read.x_gem);
		assertEquals(80, read.levs.length);
		assertEquals(2, read.getStarsInLevel(1));
		// Padded entries are numbered by their index, so the last one is level 79.
		assertEquals(79, read.levs[79].level);
		// Levels 10 to 79 exist only through padding and carry no stars.
		assertEquals(0, read.getTotalStar(10, 80));
		writeSave(100);
		assertEquals(100, game.getGameinfo().levs.length);
	}

	@Test
	public void knownPurchaseAddsGemsAndShowsThePopup() {
		show(new MenuScreen());
		int children = top().getChildren().size;
		MyGame.onBuySuccess("com.jingzi.pk.buy299");
		// The tests expect a fresh game to hold 500 gems, and this product adds 3500.
		assertEquals(500 + 3500, MyGame.info.x_gem);
		assertTrue(Settings.prefs.getBoolean(Settings.HAS_BUY, false));
		Group popup = (Group) top().getChildren().peek();
		assertEquals(children + 1, top().getChildren().size);
		assertEquals(":3500", text(all(popup, ImageFont.class).get(0)));
		// Half a second passes before the close button is tapped.
		run(0.5f);
		click(image(popup, Assets.btnClose));
		assertNull(popup.getParent());
	}

	@Test
	public void unknownPurchaseAddsNoGemsButSetsHasBuy() {
		show(new MenuScreen());
		int children = top().getChildren().size;
		MyGame.onBuySuccess("com.example.unknown");
		assertEquals(500, MyGame.info.x_gem);
		assertTrue(Settings.prefs.getBoolean(Settings.HAS_BUY, false));
		// No popup is added for an unknown product.
		assertEquals(children, top().getChildren().size);
	}
}
