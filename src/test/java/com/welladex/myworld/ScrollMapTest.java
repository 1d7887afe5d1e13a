/*
 * Tests the level map, whose five pages each hold 16 level spots. The arrow buttons move between
 * pages, and the back button or key returns to the menu. An unlocked spot opens a level window
 * whose play button starts that level, and the gem counter opens the video dialog. assertPage
 * checks the target page, its title art, 16 labels and each spot's locked or unlocked art. The
 * lock test compares the level index with x_active_count. buttonAt finds a button by its exact
 * stage x, and spot finds a spot by the order of its images.
 */
package com.welladex.myworld;

import static org.junit.Assert.*;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.theflash.ImageFont;
import com.game.theflash.MyImageButton;

import org.junit.Test;

public class ScrollMapTest extends UiTestBase {

	/** The arrow or back button at the given stage x. */
	static MyImageButton buttonAt(float x) {
		for (MyImageButton button : all(top(), MyImageButton.class)) {
			// The x must match exactly, and null is returned when no button sits there.
			if (button.getX() == x) {
				return button;
			}
		}
		return null;
	}

	/** Spot i of the shown page (its button image). */
	static Image spot(ScrollLevelScreen map, int i) {
		// Each spot adds four images in drawing order, its button first, so spot i's button is at
		// index i * 4.
		return all(map.scrollMapGroup.spotGroup, Image.class).get(i * 4);
	}

	static void assertPage(ScrollLevelScreen map, int page) {
		assertEquals(page, map.scrollMapGroup.targetIndex);
		assertNotNull(image(top(), Assets.level_title[page]));
		assertEquals(16, all(map.scrollMapGroup.spotGroup, ImageFont.class).size());
		for (int i = 0; i < 16; i++) {
			int level = page * 16 + i;
			// A spot is locked only when its index is above x_active_count. For example, with 20
			// active on page 1, i = 4 gives level 20 (open) and i = 5 gives 21 (locked).
			assertSame(Assets.btn_level[level > MyGame.info.x_active_count ? 1 : 0], region(spot(map, i)));
		}
	}

	@Test
	public void arrowsFoldThroughTheFivePages() {
		MyGame.info.x_active_count = 20;
		MyGame.info.levs[17].starNum = 2;
		ScrollLevelScreen map = show(new ScrollLevelScreen());
		// With 20 active, the map opens on the page holding level 20, which is page 1.
		assertPage(map, 1);
		// Level 18's stars: two earned, one not.
		Group spots = map.scrollMapGroup.spotGroup;
		// Level index 17 is spot 1 of page 1: image 4 is its button and images 5 to 7 are its
		// three stars.
		assertSame(Assets.level_star[0], region(all(spots, Image.class).get(5)));
		assertSame(Assets.level_star[0], region(all(spots, Image.class).get(6)));
		assertSame(Assets.level_star[1], region(all(spots, Image.class).get(7)));
		// The left arrow sits at x 26 and the right arrow at 1164.
		MyImageButton left = buttonAt(26), right = buttonAt(1164);
		for (int page = 2; page <= 4; page++) {
			click(right);
			// 1.2 seconds pass so that the page slide can finish before the check.
			run(1.2f);
			assertPage(map, page);
		}
		// On the last page, page 4, the right arrow is hidden.
		assertFalse(right.isVisible());
		for (int page = 3; page >= 0; page--) {
			click(left);
			run(1.2f);
			assertPage(map, page);
		}
		assertFalse(left.isVisible());
		assertTrue(right.isVisible());
	}

	@Test
	public void sceneLevelScreenOpensOnThePageOfTheLastLevel() {
		MyGame.info.x_active_count = 19;
		// The start scroll is 0 with 19 active levels and becomes 640 with 20.
		assertEquals(0, show(new SceneLevelScreen()).scrollPane.getScrollX(), 0);
		MyGame.info.x_active_count = 20;
		assertEquals(640, show(new SceneLevelScreen()).scrollPane.getScrollX(), 0);
	}

	@Test
	public void backButtonAndBackKeyReturnToTheMenu() {
		show(new ScrollLevelScreen());
		// The back button sits at x 46.
		click(buttonAt(46));
		assertTrue(screen() instanceof MenuScreen);
		ScrollLevelScreen map = show(new ScrollLevelScreen());
		// The back key is sent straight to the screen's own stage.
		map.mStage.keyDown(Keys.BACK);
		assertTrue(screen() instanceof MenuScreen);
	}

	@Test
	public void unlockedSpotOpensTheLevelWindowAndPlayStartsTheLevel() {
		// With x_active_count 1, spots 0 and 1 are open and spot 2 is locked, since 2 > 1.
		MyGame.info.x_active_count = 1;
		MyGame.info.levs[1].starNum = 2;
		ScrollLevelScreen map = show(new ScrollLevelScreen());
		int children = top().getChildren().size;
		click(spot(map, 2));
		run(0.5f);
		assertEquals("a locked spot opens nothing", children, top().getChildren().size);
		click(spot(map, 1));
		run(0.5f);
		Group window = (Group) top().getChildren().peek();
		// Level index 1 is shown with the label "2".
		assertEquals("2", text(all(window, ImageFont.class).get(0)));
		// Stars are counted from 0, so 2 earned stars show game_star[1] and no game_star[2].
		assertNotNull(image(window, Assets.game_star[1]));
		assertNull(image(window, Assets.game_star[2]));
		click(image(window, Assets.btnClose));
		assertNull(window.getParent());
		click(spot(map, 1));
		run(0.5f);
		click(image(top(), Assets.btn_play));
		assertEquals(1, ((GameScreen) screen()).mGameData.level);
	}

	@Test
	public void gemCounterIsLiveAndTheFreeVideoClosesItsDialog() {
		ScrollLevelScreen map = show(new ScrollLevelScreen());
		Image gemBack = image(top(), Assets.rectGemBack);
		ImageFont gems = all(gemBack.getParent(), ImageFont.class).get(0);
		assertEquals("500", text(gems));
		MyGame.info.x_gem = 1234;
		run(FRAME);
		assertEquals("1234", text(gems));
		click(gemBack);
		run(0.5f);
		click(image(top(), Assets.btnFree));
		// The handler records its calls, and the free button makes exactly one video call and
		// closes the dialog.
		assertEquals("[playVideoAd]", handler.calls.toString());
		assertNull(image(top(), Assets.btnFree));
		// The video button opens the same dialog, and close shuts it.
		click(image(top(), Assets.btnVideo));
		run(0.5f);
		Image free = image(top(), Assets.btnFree);
		click(image(free.getParent(), Assets.btnClose));
		assertNull(free.getStage());
		// Opening the dialog again and closing it makes no second video call.
		assertEquals(1, handler.calls.size());
	}
}
