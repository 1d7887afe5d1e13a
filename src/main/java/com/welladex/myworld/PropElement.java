package com.welladex.myworld;

/**
 * One of the seven shop props, by type 1..7: 1 shield seconds, 2 bullets per level, 3 speed
 * seconds, 4 jump seconds, 5 seconds added by the time pickup, 6 lives, 7 magnet seconds. Each
 * has a saved level 0..MAX_LEVEL; the level picks the parameter, and each upgrade costs more.
 */
public class PropElement {

	static final int MAX_LEVEL = 5;

	/** PARAMS[type - 1][level]. */
	static final int[][] PARAMS = {
			{8, 10, 12, 14, 17, 20},	// shield seconds
			{5, 7, 9, 11, 13, 15},		// bullets per level
			{8, 10, 12, 14, 17, 20},	// speed seconds
			{8, 10, 12, 14, 17, 20},	// jump seconds
			{10, 14, 18, 22, 26, 30},	// seconds added by the time pickup
			{3, 4, 5, 6, 7, 8},			// lives
			{8, 10, 12, 14, 17, 20},	// magnet seconds
	};

	/** PRICES[level]: gems to go from level to level + 1. */
	static final int[] PRICES = {200, 400, 800, 1600, 3200};

	public int mType;

	public PropElement(int type) {
		mType = type;
	}

	public int getMaxLevel() {
		return MAX_LEVEL;
	}

	public int getCurrentLevel() {
		return getLevel(mType);
	}

	public boolean isMaxLevel() {
		return getCurrentLevel() >= MAX_LEVEL;
	}

	/** Gems for the next upgrade; 0 at max level. */
	public int getPrice() {
		if (isMaxLevel()) {
			return 0;
		}
		return PRICES[getCurrentLevel()];
	}

	/** The parameter now, digits only. */
	public String getParamString() {
		return "" + PARAMS[mType - 1][getCurrentLevel()];
	}

	/** The parameter after the next upgrade (the current one at max level), digits only. */
	public String getNextParamString() {
		return "" + PARAMS[mType - 1][Math.min(getCurrentLevel() + 1, MAX_LEVEL)];
	}

	/** Raises the level by one (not past max) and saves it at once. */
	public void upgrade() {
		int level = Math.min(getCurrentLevel() + 1, MAX_LEVEL);
		Settings.prefs.putInteger(getKey(mType), level);
		Settings.prefs.flush();
	}

	/** The parameter of type at its saved level. */
	public static int getParam(int type) {
		return PARAMS[type - 1][getLevel(type)];
	}

	static int getLevel(int type) {
		int level = Settings.prefs.getInteger(getKey(type), 0);
		return Math.max(0, Math.min(level, MAX_LEVEL));
	}

	static String getKey(int type) {
		return "prop_level_" + type;
	}
}
