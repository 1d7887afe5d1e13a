/*
 * Checks the map objects of level 0 one kind at a time: coins, tips and power-ups, then breakable,
 * random, pushable and dropping blocks. It goes on to spikes and dead tiles, moving and breaking
 * platforms, trigger areas and the star. Each check puts the hero at a cell, where cell (col,row)
 * starts at x = col × 54, y = row × 54. It then asserts on props, platforms, the ground cells from
 * getMyCell and the save in MyGame.info.
 */
package com.welladex.myworld;

import static org.junit.Assert.*;

import com.badlogic.gdx.Input;

import org.junit.Test;

public class LevelObjectsTest extends LevelBase {
	/**
	 * The first platform of the given type, or null.
	 */
	PlatformActor platform(int type) {
		for (PlatformActor p : s.platforms) {
			if (p.mType == type) {
				return p;
			}
		}
		return null;
	}

	/** Moves the hero onto the prop. */
	void touch(PropActor p) {
		// Sets the hero's position to the prop's and runs 0.1 s so the pickup happens.
		hero.setPosition(p.posx, p.posy);
		run(0.1f);
	}

	@Test
	public void coinsTipsPickupsAndCheckpoints() {
		start(0);
		place(6, 2);
		assertNotNull(image(s.propGroup, Assets.tipBG[0]));

		int props = s.props.size();
		place(9, 2);
		jump();
		run(1.5f);
		assertTrue(s.mGameData.collected_coin > 0);
		// Each coin taken is removed from the props, so the count drops by exactly the coins
		// collected.
		assertEquals(props - s.mGameData.collected_coin, s.props.size());

		// The power-up block frees the speed prop it hides; taken, it flies to its HUD icon.
		place(15, 2);
		jump();
		run(0.5f);
		assertNull(s.tiledMapActor.getMyCell(15, 5));
		touch(prop(PropActor.SPEED));
		assertNull(prop(PropActor.SPEED));
		assertFalse(s.fastIcon.isRunning());
		run(0.5f);
		assertTrue(s.fastIcon.isRunning());
		place(8, 2);
		hold(Input.Keys.D, 0.5f);
		// With the speed power-up, 0.5 s is 30 frames at 7.5 px a frame instead of the usual 5.
		assertEquals(8 * 54 + 7 + 30 * 7.5f, hero.posx, 1);

		PropActor flag = prop(87);
		assertFalse(flag.raised);
		place(54, 2);
		assertTrue(flag.raised);
		assertTrue(s.mGameData.hasGotFlag);
		// The checkpoint is saved to the level record at once, with the flag's x as lastX.
		assertEquals(1, MyGame.info.levs[0].flags[0]);
		assertEquals(flag.posx, MyGame.info.levs[0].lastX, 0.01f);
		assertEquals(flag.posx, s.mGameData.lastX, 0.01f);
	}

	@Test
	public void blocksBreakFromBelowBoxesMoveIntoFreeCellsDroppingBlocksFall() {
		start(0);
		int props = s.props.size();
		// Under two blocks the one over the hero's centre breaks.
		hero.setPosition(14 * 54 - 15, 108);
		run(0.1f);
		jump();
		run(0.3f);
		assertNull(s.tiledMapActor.getMyCell(14, 5));
		assertNotNull(s.tiledMapActor.getMyCell(13, 5));
		place(13, 2);
		jump();
		run(0.3f);
		assertNull(s.tiledMapActor.getMyCell(13, 5));
		assertEquals(props, s.props.size());
		// The random block gives the coin behind it, in its cell, where the next jump takes it.
		place(17, 2);
		jump();
		run(0.5f);
		assertNull(s.tiledMapActor.getMyCell(17, 5));
		// 5 × 54 = 270, the bottom of the row-5 block.
		assertEquals(5 * 54, prop(PropActor.COIN).posy, 0.01f);
		int coins = s.mGameData.collected_coin;
		jump();
		run(0.5f);
		assertEquals(coins + 1, s.mGameData.collected_coin);

		// Pushed right cell by cell until the slope at column 28 stops it.
		place(20, 2);
		hold(Input.Keys.D, 5);
		assertNull(s.tiledMapActor.getMyCell(22, 2));
		assertEquals(24, s.tiledMapActor.getMyCell(27, 2).getId());
		assertEquals(2, s.tiledMapActor.getMyCell(28, 2).getId());
		// The hero ends 40 px left of column 27 (27 × 54 − 40 = 1418), behind the box it pushed.
		assertEquals(27 * 54 - 40, hero.posx, 0.01f);

		hero.setPosition(62 * 54 + 7, 270);
		run(1.8f);
		// For 1.8 s the block at (62,4) still holds the hero at 270 (row 5). By 2.2 s that cell is
		// empty and the hero has dropped.
		assertNotNull(s.tiledMapActor.getMyCell(62, 4));
		assertEquals(270, hero.posy, 0.01f);
		run(0.4f);
		assertNull(s.tiledMapActor.getMyCell(62, 4));
		assertNotNull(s.tiledMapActor.getMyCell(61, 4));
		assertTrue(hero.posy < 270);
	}

	@Test
	public void spikesHurtShieldProtectsMagnetPullsDeadTilesKill() {
		start(0);
		place(51, 2);
		// One step onto the spikes at column 51 costs one hp, and another second there costs
		// nothing more.
		assertEquals(2, hero.currentHp);
		run(1);
		assertEquals(2, hero.currentHp);

		hero.setPosition(87 * 54 + 7, 162);
		run(0.7f);
		assertTrue(s.magneticIcon.isRunning());
		place(69, 2);
		run(1);
		// The magnet pulls three coins in while the hero stays put at column 69.
		assertEquals(3, s.mGameData.collected_coin);
		assertEquals(69 * 54 + 7, hero.posx, 0.01f);

		hero.setPosition(161 * 54 + 7, 162);
		run(0.7f);
		assertTrue(s.shieldIcon.isRunning());
		place(51, 2);
		run(2);
		// With the shield running, two seconds on the same spikes leave hp at 2.
		assertEquals(2, hero.currentHp);
		assertFalse(hero.isDead);

		place(47, 1);
		assertTrue(hero.isDead);
		run(1.1f);
		assertNotNull(front(Assets.titleOver));
	}

	@Test
	public void fallingOffTheMapKills() {
		start(0);
		place(97, 1);
		assertFalse(hero.isDead);
		run(1);
		assertTrue(hero.isDead);
		assertTrue(s.mGameData.isFinish);
	}

	@Test
	public void platformsCarryTheHeroAndBreakingOnesFall() {
		start(0);
		PlatformActor moving = platform(PlatformActor.MOVE_X);
		hero.setPosition(moving.posx + 10, moving.getTop() + 1);
		run(1);
		// The platform has moved from its start, and the hero has stayed within 4 px of the same
		// 10 px offset on its top.
		assertNotEquals(moving.startX, moving.posx, 1);
		assertEquals(moving.posx + 10, hero.posx, 4);
		assertEquals(moving.getTop(), hero.posy, 2);

		PlatformActor breaking = platform(PlatformActor.BREAK);
		// Its right end: the moving platform passes over its left end.
		hero.setPosition(breaking.posx + 110, breaking.getTop() + 1);
		run(0.3f);
		// The breaking platform holds still under the hero for 0.3 s, then falls and takes the
		// hero down by 0.9 s.
		assertEquals(breaking.startY, breaking.posy, 0.01f);
		assertEquals(breaking.getTop(), hero.posy, 0.01f);
		run(0.6f);
		assertTrue(breaking.posy < breaking.startY);
		assertTrue(hero.posy < breaking.startY);
	}

	@Test
	public void triggersActOnce() {
		start(0);
		int props = s.props.size(), platforms = s.platforms.size();
		place(133, 2);
		// Column 133 adds three props, and coming back adds none. 139 adds three props and a
		// platform, 151 hides the decor layer, and 153 adds five props after a delay, once only.
		assertEquals(props + 3, s.props.size());
		place(131, 2);
		place(133, 2);
		assertEquals(props + 3, s.props.size());
		place(139, 2);
		assertEquals(props + 6, s.props.size());
		assertEquals(platforms + 1, s.platforms.size());
		place(151, 2);
		assertFalse(s.tiledMapActor.getLayerByName("decor").getMapLayer().isVisible());
		place(153, 2);
		assertEquals(props + 6, s.props.size());
		run(0.6f);
		assertEquals(props + 11, s.props.size());
		place(152, 2);
		place(153, 2);
		run(0.6f);
		assertEquals(props + 11, s.props.size());
	}

	@Test
	public void aStarIsKeptInTheRecordAndNotShownAgain() {
		start(0);
		PropActor star = prop(84);
		hero.setPosition(star.posx, star.posy);
		run(0.1f);
		assertNull(prop(84));
		assertEquals(1, MyGame.info.levs[0].stars[0]);
		start(0);
		// The next start reads the star from the record and leaves it out of the level.
		assertNull(prop(84));
		assertNull(image(s.propGroup, Assets.dialog_star[0]));
	}
}
