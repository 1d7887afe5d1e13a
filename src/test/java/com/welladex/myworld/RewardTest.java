/*
 * Checks the map screen's daily reward box and the wait and login-day rules behind it in MyUtils.
 * There are up to four boxes a day, and box n (from 0) pays RewardDefine.getDamonds(day, n) gems.
 * After each one the box closes with a countdown until its wait passes. The state lives in
 * Settings.prefs, which resetProgress clears before each test, so a test writes the prefs it needs
 * before showing the screen.
 */
package com.welladex.myworld;

import static org.junit.Assert.*;

import com.game.theflash.MyUtils;

import org.junit.Test;

public class RewardTest extends UiTestBase {
	/**
	 * One day in milliseconds.
	 */
	static final long DAY = 24 * 3600 * 1000L;

	/** Collects the open box of the map and checks the gems it adds. */
	static void collect(ScrollLevelScreen map, int day, int n) {
		assertTrue(map.boxOpen.isVisible());
		int gems = MyGame.info.x_gem;
		click(map.boxOpen);
		run(0.3f);
		assertEquals(gems + RewardDefine.getDamonds(day, n), MyGame.info.x_gem);
		// The saved reward number counts the boxes taken, and the saved time is now.
		assertEquals(n + 1, Settings.prefs.getInteger(Settings.LAST_REWARD_NUM, 0));
		assertTrue(System.currentTimeMillis() - Settings.prefs.getLong(Settings.LAST_REWARD_TIME, 0) < 5000);
	}

	@Test
	public void fourBoxesADayThenTheBoxHides() {
		ScrollLevelScreen map = show(new ScrollLevelScreen());
		assertTrue(map.textCollect.isVisible());
		assertEquals("" + RewardDefine.getDamonds(1, 0), text(map.num_reward));
		collect(map, 1, 0);
		// The next box waits: closed, with its countdown.
		assertTrue(map.boxClose.isVisible());
		assertFalse(map.boxOpen.isVisible());
		assertTrue(map.num_time.isVisible());
		assertEquals(MyUtils.getTimeFormatHour(MyUtils.getNeedSecond(map.last_reward_time, 1)), text(map.num_time));
		for (int n = 1; n < 4; n++) {
			// The wait is over an hour ago; the next second's check opens the box.
			map.last_reward_time -= 3600 * 1000L;
			run(1.1f);
			collect(map, 1, n);
		}
		// After the fourth box the reward group hides, and it stays hidden on a new map screen.
		assertFalse(map.rewardGroup.isVisible());
		map = show(new ScrollLevelScreen());
		assertFalse(map.rewardGroup.isVisible());
	}

	@Test
	public void countdownShowsTheSavedWait() {
		Settings.prefs.putLong(Settings.LAST_LOGIN_TIME, System.currentTimeMillis());
		Settings.prefs.putInteger(Settings.CONTINUE_LOGIN_DAYS, 2);
		Settings.prefs.putInteger(Settings.LAST_REWARD_NUM, 2);
		Settings.prefs.putLong(Settings.LAST_REWARD_TIME, System.currentTimeMillis() - 60 * 1000L);
		ScrollLevelScreen map = show(new ScrollLevelScreen());
		assertFalse(map.textCollect.isVisible());
		// Two boxes taken, the last a minute ago: 540 s are left of a 600 s wait, shown as 8:59 or
		// 9:00 depending on the second boundary.
		assertTrue(text(map.num_time).matches("00:0(8:59|9:00)"));
		assertEquals("" + RewardDefine.getDamonds(2, 2), text(map.num_reward));
		int gems = MyGame.info.x_gem;
		click(map.boxClose);
		assertEquals("a closed box gives nothing", gems, MyGame.info.x_gem);
	}

	@Test
	public void waitRules() {
		long now = System.currentTimeMillis();
		// The wait for 1 is 300 s: 301 s ago gives 0, and 100 s ago gives 200 or 199.
		assertEquals(0, MyUtils.getNeedSecond(now - 301 * 1000L, 1));
		int left = MyUtils.getNeedSecond(now - 100 * 1000L, 1);
		assertTrue(left == 200 || left == 199);
		// A clock set back never makes the wait longer than the rule.
		assertEquals(1800, MyUtils.getNeedSecond(now + 3600 * 1000L, 3));
		// 3725 s is 1 h, 2 min and 5 s; negative seconds show as zero.
		assertEquals("01:02:05", MyUtils.getTimeFormatHour(3725));
		assertEquals("00:00:00", MyUtils.getTimeFormatHour(-5));
	}

	@Test
	public void loginStreakGrowsAfterYesterdayAndRestartsAfterAGap() {
		Settings.prefs.putLong(Settings.LAST_LOGIN_TIME, System.currentTimeMillis() - DAY);
		Settings.prefs.putInteger(Settings.CONTINUE_LOGIN_DAYS, 2);
		Settings.prefs.putInteger(Settings.LAST_REWARD_NUM, 4);
		assertTrue(MyUtils.shouldUpdateLoginDays());
		ScrollLevelScreen map = show(new ScrollLevelScreen());
		// A login a day after the last grows the streak from 2 to 3, and the box comes back with
		// the day's first reward although 4 were taken.
		assertEquals(3, map.continueLoginDay);
		// A new day brings the box back with the day's first reward.
		assertTrue(map.rewardGroup.isVisible());
		assertEquals("" + RewardDefine.getDamonds(3, 0), text(map.num_reward));
		// Once updated today, the streak is not updated again.
		assertFalse(MyUtils.shouldUpdateLoginDays());
		assertEquals(3, MyUtils.getContinueLoginDays());
		assertEquals(3, Settings.prefs.getInteger(Settings.CONTINUE_LOGIN_DAYS, 0));

		Settings.prefs.putLong(Settings.LAST_LOGIN_TIME, System.currentTimeMillis() - 3 * DAY);
		assertTrue(MyUtils.shouldUpdateLoginDays());
		// A three-day gap resets the streak to 1.
		assertEquals(1, MyUtils.getContinueLoginDays());
		assertEquals(1, Settings.prefs.getInteger(Settings.CONTINUE_LOGIN_DAYS, 0));
	}
}
