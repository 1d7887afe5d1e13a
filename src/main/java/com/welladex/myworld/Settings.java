/*
 * Shared constants for the game: preference key strings, game state and mode codes, layout sizes
 * and asset folder paths. It also holds a Preferences store opened under pref_file when the class
 * loads. Because prefs calls Gdx.app during static initialization, the first use of Settings has
 * to come after the libGDX application has started.
 */
package com.welladex.myworld;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class Settings {
	/**
	 * Keys for values kept in prefs.
	 */
	public static final String HAS_BUY = "has_buy";
	public static final String CONTINUE_LOGIN_DAYS = "continue_login_days";
	public static final String FIRST_LOGIN = "first_login";
	public static final String LAST_LOGIN_TIME = "last_login_time";
	public static final String SHARED = "shared";
	public static final String FIRST_PROMPT = "first_prompt";
	public static final String COMMENT = "comment";
	public static final String LAST_REWARD_TIME = "last_reward_time";
	public static final String LAST_REWARD_NUM = "last_reward_num";
	
	public static final float BOX2D_RATE = 	0.01f;	//除以100，就是米为单位了
	public static final String BEST_SCORE = "best_score";
	public static final String BEST_SCORE_MOVE = "best_score_move";
	public static final String BEST_SCORE_TIME = "best_score_time";
	public static final int HP_OUT = 2;
	public static final int TIME_OUT = 1;
	public static final int CENTERX = 384;
	public static final int CENTERY = 216;
	/**
	 * The three state codes 1, 2 and 4 are distinct powers of two.
	 */
	public static final int GAME_PAUSE = 1;
	public static final int GAME_PASS = 2;
	
	public static final int GAME_FAIL = 4;
	
	
	public static final String LAST_SCORE = "last_score";
	public static final String CURRENT_HP = "current_hp";
	public static final String MAX_LIFE = "max_hp";
	public static final String HP_SECOND = "hp_second";
	public static final String MUSIC_ON = "music_on";
	public static final String SOUND_ON = "sound_on";
	public static final String LEVEL = "level";
	public static final String LEVEL_DATA = "level_data";
	public static final String SCORE = "score";
	public static final String START_WINDOW  = "start_window";
	public static final String PAUSE_WINDOW = "pause_window";
	public static final String EXIT_WINDOW = "exit_window";
	public static final String LEVEL_WINDOW = "level_window";
	public static final String HELP_WINDOW = "help_window";
	public static final String SHOW_PROMPT = "lock_hp_prompt";
	public static final String WORD_COUNT = "word_count";
	public static final String LEFT_COUNT = "left_count";
	public static final int CLASSICS_MODE = 1;
	
	public static final int ARCADE_MOVE_MODE = 2;
	public static final int ARCADE_TIME_MODE = 3;
	public static final int STORY_MODE = 4;
	
	public static final int LEADERBOARD = 2;
	public static final int ACHIEVEMENTS = 3;
	/**
	 * Virtual screen size; ScrollMapGroup clips to HEIGHT and ShopDialog centres itself with
	 * (WIDTH - width) / 2.
	 */
	public static final int WIDTH = 1280;
	public static final int HEIGHT = 720;
	public static final String TAG = "CandyPop";
	public static final String pref_file = "hero";
	public static final int MAX_HP = 5;
	public static final int BOTTOM_HEIGHT = 100;
	public static final boolean TEST_MODE = false;
	/**
	 * Equals the five maps of sixteen level spots in ScrollMapGroup.pos.
	 */
	public static final int MAX_LEVEL = 80;
	public static final float[] starNumRate = {1f, 1.5f, 2.2f};
	public static final int[] RewardGolds = {500, 1000, 1500, 2000, 2500};
	/**
	 * Unlike most fields here, map_width, map_height and after_fix are not final and can change at
	 * run time.
	 */
	public static int map_width;
	public static int map_height;
	public static final  String bgpath = "bg/";
	public static final int BRIDGE = 23;
	public static final String atlapath = "atlas/";
	public static final int DONOTHING = 1;
	public static final float scale = 1.35f;
	public final static int tile_size = 54;
	/**
	 * Evaluates to 900.
	 */
	public static final int hpNeedTimes = 15 * 60;
	
	public static final int MAX_WORD_COUNT = 5;
	
	public static String after_fix = "";
	
	/**
	 * Opened once for the whole game; values written to it reach storage only when flush is
	 * called.
	 */
	public static Preferences prefs = Gdx.app.getPreferences(pref_file);
	
	
	
}
