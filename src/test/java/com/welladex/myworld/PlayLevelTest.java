/*
 * Checks the hero's controls and movement on level 0. The intro blocks input, and the on-screen
 * buttons and the J, K, A and D keys move, jump and shoot. Bullets run out, and ground, slopes and
 * walls hold the hero. Positions are checked in frames of 1/60 s: the hero walks 5 px a frame, so
 * 2 s of 120 frames moves it 600 px.
 */
package com.welladex.myworld;

import static org.junit.Assert.*;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.math.Vector2;

import org.junit.Test;

public class PlayLevelTest extends LevelBase {
	/** Holds an on-screen control button down for the given seconds. */
	void press(Actor button, float seconds) {
		Stage stage = button.getStage();
		// Touches the button 20 px inside its bottom-left corner and keeps it down across the
		// frames of run().
		Vector2 p = stage.stageToScreenCoordinates(button.localToStageCoordinates(new Vector2(20, 20)));
		stage.touchDown((int) p.x, (int) p.y, 0, 0);
		run(seconds);
		stage.touchUp((int) p.x, (int) p.y, 0, 0);
	}

	@Test
	public void introThenButtonsAndKeysMoveJumpAndShoot() {
		s = show(new GameScreen(0));
		hero = s.mHero;
		run(1);
		hold(Input.Keys.D, 0.5f);
		// Input during the intro is ignored: the hero stays at 162.
		assertFalse(s.mGameData.isStart);
		assertEquals(162, hero.posx, 0.01f);
		run(2.5f);
		assertTrue(s.mGameData.isStart);
		assertEquals(108, hero.posy, 0.01f);

		press(front(Assets.btn_right), 2);
		assertEquals(162 + 120 * 5, hero.posx, 1);
		// The camera follows the hero (a frame behind).
		assertEquals(hero.getCenterX(), s.mStageMap.getCamera().position.x, 5.01f);
		press(front(Assets.btn_left), 0.5f);
		// From 762, half a second to the left is 30 frames of 5 px.
		assertEquals(762 - 30 * 5, hero.posx, 1);
		press(front(Assets.btn_jump), 0.2f);
		assertTrue(hero.posy > 150);
		run(1.5f);
		assertEquals(108, hero.posy, 0.01f);

		hold(Input.Keys.A, 0.2f);
		float x = hero.posx;
		hold(Input.Keys.J, 0.2f);
		assertTrue(hero.posy > 150);
		run(1.5f);
		hold(Input.Keys.D, 0.2f);
		// 0.2 s is 12 frames of 5 px to the right.
		assertEquals(x + 12 * 5, hero.posx, 1);

		int bullets = s.mGameData.left_bullet;
		shoot();
		assertEquals(bullets - 1, s.mGameData.left_bullet);
		assertEquals(1, countBullets());
		for (int i = 1; i < bullets; i++) {
			click(s.btn_shoot);
		}
		assertEquals(0, s.mGameData.left_bullet);
		assertFalse(s.btn_shoot.isVisible());
		// With no bullets left, the shoot button is swapped for the no-bullet one, and K then
		// fires nothing.
		assertTrue(s.btn_nobullet.isVisible());
		run(2);
		shoot();
		assertEquals(0, s.mGameData.left_bullet);
		assertEquals(0, countBullets());
	}

	int countBullets() {
		int n = 0;
		for (Actor a : s.mStageMap.getActors()) {
			n += a instanceof BulletActor ? 1 : 0;
		}
		return n;
	}

	@Test
	public void heroLandsOnGroundAndSlopesAndWallsStopIt() {
		start(0);
		// A wall: the map's left edge column.
		hold(Input.Keys.A, 1);
		assertEquals(54, hero.posx, 0.01f);
		// Dropped over the lower half of the 1:2 slope, it lands on the slope line.
		hero.setPosition(28 * 54 + 7, 200);
		run(1);
		assertTrue(hero.onGround);
		// The hero's feet rest on the slope line, 13.5 px above the 108 ground top.
		assertEquals(108 + 13.5f, hero.posy, 0.5f);
		// Walking up the 1:2 and 45 degree slopes and down the other side.
		place(25, 2);
		float top = 0;
		s.mStageFront.keyDown(Input.Keys.D);
		for (int i = 0; i < 180; i++) {
			run(FRAME);
			top = Math.max(top, hero.posy);
			assertTrue(hero.onGround);
		}
		s.mStageFront.keyUp(Input.Keys.D);
		// The highest point reached is 216 (row 4), the hero is on the ground every frame, and it
		// ends past column 39 back at 108.
		assertEquals(216, top, 0.01f);
		assertTrue(hero.posx > 39 * 54);
		assertEquals(108, hero.posy, 0.01f);
	}
}
