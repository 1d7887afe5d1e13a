/*
 * Drives whole level runs and checks what ends or interrupts them: the countdown clock, the pause
 * window, death with and without a checkpoint, and reaching the goal. press() clicks a window's
 * button only after 1.5 s, once the window has opened. A restart or continue leaves a new
 * GameScreen, which next() picks up and runs past its intro. Progress is read from MyGame.info, so
 * checkpoints and stars carry over between start() calls within one test.
 */
package com.welladex.myworld;

import static org.junit.Assert.*;

import com.badlogic.gdx.Input;

import org.junit.Test;

public class LevelFlowTest extends LevelBase {
	/** Clicks the front stage image of the region once its window has opened. */
	void press(com.badlogic.gdx.graphics.g2d.TextureRegion region) {
		// Clicking at once would look for the button before its window has opened.
		run(1.5f);
		click(front(region));
	}

	/** The screen the game shows now, as a level. */
	void next() {
		// Restart and continue build a new GameScreen, so the old s must no longer be showing. s
		// and hero are swapped and the 3.5 s intro is run, as start() does.
		assertTrue(screen() instanceof GameScreen);
		assertNotSame(s, screen());
		s = (GameScreen) screen();
		hero = s.mHero;
		run(3.5f);
	}

	@Test
	public void timerCountsDownAndATimeOutFailsWithoutRevive() {
		start(0);
		assertEquals(300, s.mGameData.left_time);
		run(2.05f);
		// 2.05 s of frames take two whole seconds off the 300 s clock.
		assertEquals(298, s.mGameData.left_time);
		place(54, 2);
		assertTrue(s.mGameData.hasGotFlag);
		place(3, 2);
		s.mGameData.left_time = 11;
		while (s.mGameData.left_time > 10) {
			run(FRAME);
		}
		// At 10 s left the clock icon has no action yet.
		assertEquals(0, s.icon_clock.getActions().size);
		while (s.mGameData.left_time > 9) {
			run(FRAME);
		}
		// Under 10 the clock shakes.
		assertEquals(1, s.icon_clock.getActions().size);
		run(9.5f);
		assertEquals(0, s.mGameData.left_time);
		assertTrue(s.mGameData.isFinish);
		run(1.1f);
		// Even with the checkpoint flag taken, a time-out shows the game-over title and no
		// continue offer.
		assertNotNull(front(Assets.titleOver));
		assertNull(front(Assets.textContinue));
	}

	@Test
	public void pauseStopsPlayUntilContinueAndOffersRestartAndMenu() {
		start(0);
		click(front(Assets.btn_pause));
		assertTrue(s.mGameData.isPause);
		assertNotNull(s.mStageFront.getRoot().findActor("pause_window"));
		int time = s.mGameData.left_time;
		hold(Input.Keys.D, 1.5f);
		// 162 is column 3 (3 × 54), where the hero starts. Keys held during the pause do not move
		// it, and the clock stands still.
		assertEquals(162, hero.posx, 0.01f);
		assertEquals(time, s.mGameData.left_time);
		click(front(Assets.btnPauseContinue));
		assertFalse(s.mGameData.isPause);
		assertNull(s.mStageFront.getRoot().findActor("pause_window"));
		hold(Input.Keys.D, 0.5f);
		assertTrue(hero.posx > 162);

		// The app pausing opens the same window.
		s.pause();
		assertTrue(s.mGameData.isPause);
		press(Assets.btnPauseRestart);
		next();
		// A restart puts the hero back at the level start, x 162.
		assertEquals(162, hero.posx, 0.01f);
		s.pause();
		press(Assets.btnPauseMenu);
		assertTrue(screen() instanceof ScrollLevelScreen);
	}

	@Test
	public void reviveReturnsToTheCheckpointThenFailRestartClearsTheRecord() {
		start(0);
		PropActor flag = prop(87);
		place(54, 2);
		// A touch of the beetle on the last life is death.
		MoveActor beetle = monster(MoveActor.BIG_BEETLE);
		hero.currentHp = 1;
		hero.setPosition(beetle.getRight() + 2, 108);
		hold(Input.Keys.A, 0.3f);
		assertTrue(hero.isDead);
		run(1.1f);
		// With a checkpoint reached, death offers the continue window first, not game over.
		assertNotNull(front(Assets.textContinue));
		assertNull(front(Assets.titleOver));
		press(Assets.btnYes);
		assertNull(front(Assets.textContinue));
		run(3.1f);
		assertFalse(hero.isDead);
		assertFalse(s.mGameData.isFinish);
		// Yes revives the hero on the checkpoint flag after 3.1 s.
		assertEquals(flag.posx, hero.posx, 0.01f);
		assertEquals(flag.posy, hero.posy, 0.01f);
		// Back with a level's lives: after the blink a touch costs one, not the last.
		assertEquals(3, hero.currentHp);
		// After the revive the life label reads 2.
		assertEquals("2", text(s.mGameData.lifeLable));
		hold(Input.Keys.D, 0.3f);
		assertTrue(hero.posx > flag.posx);
		run(hero.hurtTime + 0.1f);
		hero.setPosition(beetle.getRight() + 2, 108);
		hold(Input.Keys.A, 0.3f);
		assertFalse(hero.isDead);
		assertEquals(2, hero.currentHp);

		place(47, 1);
		run(1.1f);
		press(Assets.btnCancle);
		assertNotNull(front(Assets.titleOver));
		press(Assets.btnPauseRestart);
		// The restart from the fail window wipes the level's checkpoint record: its flag and lastX
		// are both back to 0.
		assertEquals(0, MyGame.info.levs[0].flags[0]);
		assertEquals(0, MyGame.info.levs[0].lastX, 0.01f);
		next();
		assertEquals(162, hero.posx, 0.01f);

		// No checkpoint: the fail window at once; its menu goes to the level map.
		place(47, 1);
		run(1.1f);
		assertNull(front(Assets.textContinue));
		press(Assets.btnPauseMenu);
		assertTrue(screen() instanceof ScrollLevelScreen);
	}

	@Test
	public void aLevelLeftAfterACheckpointStartsThereWithItsFlagRaised() {
		start(0);
		place(54, 2);
		click(front(Assets.btn_pause));
		press(Assets.btnPauseMenu);
		assertTrue(screen() instanceof ScrollLevelScreen);
		start(0);
		PropActor flag = prop(87);
		// Leaving through the pause menu kept the checkpoint, so the next start raises the flag
		// and puts the hero on it.
		assertTrue(flag.raised);
		assertEquals(flag.posx, hero.posx, 0.01f);
		assertEquals(flag.posy, hero.posy, 0.01f);
	}

	@Test
	public void goalShowsSuccessSavesStarsUnlocksAndContinues() {
		start(0);
		int gems = MyGame.info.x_gem;
		// With every coin counted as collected, the run scores 3 stars; the replay below leaves
		// the coins alone and scores 1.
		s.mGameData.collected_coin = s.mGameData.total_coin;
		place(179, 2);
		s.mStageFront.keyDown(Input.Keys.D);
		while (!s.mGameData.isFinish) {
			run(FRAME);
		}
		run(0.9f);
		// The win title appears between 0.9 s and 1.1 s after the finish.
		assertNull(front(Assets.titleWin));
		run(0.2f);
		assertNotNull(front(Assets.titleWin));
		assertEquals(3, MyGame.info.levs[0].starNum);
		assertEquals(1, MyGame.info.x_active_count);
		// The first win unlocks one level and adds 150 gems.
		assertEquals(gems + 150, MyGame.info.x_gem);
		run(1);
		press(Assets.btnContinue);
		next();
		assertEquals(1, s.mGameData.level);

		// Won again with one star: the record keeps three, nothing more unlocks, no bonus.
		start(0);
		place(178, 2);
		hold(Input.Keys.D, 0.6f);
		run(1.1f);
		assertEquals(1, s.mGameData.getStars());
		assertEquals(3, MyGame.info.levs[0].starNum);
		assertEquals(1, MyGame.info.x_active_count);
		assertEquals(gems + 150, MyGame.info.x_gem);
		press(Assets.btnPauseMenu);
		assertTrue(screen() instanceof ScrollLevelScreen);
	}
}
