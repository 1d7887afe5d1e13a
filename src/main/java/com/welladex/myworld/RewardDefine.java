package com.welladex.myworld;

/**
 * Gems in the reward box: four boxes a day, more on later days of a login streak.
 */
public class RewardDefine {

	/** DAMONDS[day - 1][n]; days past 5 get day 5's boxes. */
	static final int[][] DAMONDS = {
			{10, 20, 30, 50},
			{15, 25, 40, 60},
			{20, 30, 50, 80},
			{25, 40, 60, 100},
			{30, 50, 80, 120},
	};

	/** Gems of box n (0..3) on login day `day` (capped to 1..5); n outside 0..3 is capped too. */
	public static int getDamonds(int day, int n) {
		int d = Math.max(1, Math.min(day, DAMONDS.length)) - 1;
		int i = Math.max(0, Math.min(n, DAMONDS[d].length - 1));
		return DAMONDS[d][i];
	}
}
