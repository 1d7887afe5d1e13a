package com.game.theflash;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.welladex.myworld.GameScreen;

/**
 * The services the platform around the game gives it: ads, rewarded video, store rating, privacy
 * pages, analytics and exit. MyGame keeps the one it is started with in MyGame.myRequestHandler.
 */
public interface IActivityRequestHandler {

	/** Prepares the ad network; called when the main menu shows. */
	void initAd();

	/** True when the game should show a banner (the play screen moves its buttons up then). */
	boolean showBanner();

	void showAds();

	void hideAds();

	/** True when a rewarded video can be played now. */
	boolean isVideoAvaiable();

	/** Plays a rewarded video; true when it was watched to the end and the reward is due. */
	boolean playVideoAd();

	/**
	 * Plays a rewarded video for a revive. When it was watched, removes window and calls
	 * screen.showRevive(false).
	 */
	void playVideoAd(GameScreen screen, Group window);

	/** Analytics: a level was paused (type 1), passed (2) or failed (4); level is 1-based. */
	void gamePause(int type, int level);

	/** Analytics: play goes on. */
	void gameResume();

	/** Opens the store page to rate the game. */
	void rate();

	/** The preferences key that records that the player has commented. */
	String getCommentKey();

	void commentNow();

	void commentLater();

	/** Shows the user agreement (0), the privacy policy (1) or the feedback page (-1). */
	void showPrivacy(int type);

	boolean isChinese();

	boolean isOppo();

	/** True once the platform's own splash is done, so the menu may show. */
	boolean splashFinished();

	void exit();
}
