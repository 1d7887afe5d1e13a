/*
 * Plays levels 0 and 7 and checks how enemies and the hero hurt each other. A stomp kills a MUSH,
 * side contact with a BIG_BEETLE or landing on a SPIKE_BEETLE costs one hp, and the last hp ends
 * the level. Bullets kill and stop at walls, and the BOSS needs five hits.
 */
package com.welladex.myworld;

import static org.junit.Assert.*;

import com.badlogic.gdx.Input;

import org.junit.Test;

public class LevelEnemiesTest extends LevelBase {
	@Test
	public void stompKillsSideHitHurtsAndTheLastLifeDies() {
		start(0);
		MoveActor mush = monster(MoveActor.MUSH);
		// Dropped 20 px above the mush, the hero falls onto it within 0.3 s and keeps all 3 hp.
		hero.setPosition(mush.posx, mush.getTop() + 20);
		run(0.3f);
		assertTrue(mush.isDead);
		assertEquals(3, hero.currentHp);

		MoveActor beetle = monster(MoveActor.BIG_BEETLE);
		place(57, 2);
		assertFalse(beetle.isDead);
		hold(Input.Keys.A, 0.5f);
		assertEquals(2, hero.currentHp);
		assertFalse(beetle.isDead);
		assertFalse(hero.isDead);

		// Once the blink is over, a touch on the last life is death.
		place(40, 2);
		run(hero.hurtTime + 0.1f);
		hero.currentHp = 1;
		hero.setPosition(beetle.getRight() + 2, 108);
		hold(Input.Keys.A, 0.3f);
		assertTrue(hero.isDead);
		assertTrue(s.mGameData.isFinish);
	}

	@Test
	public void spikedEnemyHurtsFromAboveAndBulletsKillButStopAtWalls() {
		start(0);
		// Facing left, the shot hits the map's left wall.
		hold(Input.Keys.A, FRAME);
		shoot();
		// peek() takes the last actor added to the map stage, which is the bullet just fired.
		BulletActor bullet = (BulletActor) s.mStageMap.getActors().peek();
		run(0.3f);
		assertNull(bullet.getStage());
		// The bullet left the stage while its right edge was still past x 0, so the wall stopped
		// it inside the map.
		assertTrue(bullet.getRight() > 0);

		MoveActor spiked = monster(MoveActor.SPIKE_BEETLE);
		place(100, 2);
		hero.setPosition(spiked.posx, spiked.getTop() + 20);
		run(0.3f);
		assertEquals(2, hero.currentHp);
		assertFalse(spiked.isDead);

		place(99, 2);
		hold(Input.Keys.D, FRAME);
		shoot();
		run(1);
		assertTrue(spiked.isDead);
	}

	@Test
	public void bossTakesFiveHitsThenTheLevelIsWon() {
		start(7);
		MoveActor boss = monster(MoveActor.BOSS);
		place(55, 2);
		for (int i = 0; i < 4; i++) {
			shoot();
			run(0.25f);
		}
		run(0.5f);
		assertFalse(boss.isDead);
		// Four hits leave the boss at 1 hp, and the fifth kills it.
		assertEquals(1, boss.hp);
		shoot();
		run(0.8f);
		assertTrue(boss.isDead);
		assertTrue(s.mGameData.isFinish);
		// The win title is not up yet when the boss dies; it shows within the next 3 s.
		assertNull(front(Assets.titleWin));
		run(3);
		assertNotNull(front(Assets.titleWin));
	}
}
