package com.welladex.myworld.desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.game.theflash.IActivityRequestHandler;
import com.welladex.myworld.GameScreen;
import com.welladex.myworld.Settings;

/**
 * A stand-in for the phone activity's services (ads, rewarded video, store rating, privacy pages,
 * analytics). There is no ad network or store here: banners are off, a rewarded video counts as
 * watched at once (a revive goes through the game's own GameScreen.showRevive(false)), store,
 * privacy, rating, comment, ad and analytics calls only log, exit() exits and the splash is
 * always finished.
 */
public class DesktopRequestHandler implements IActivityRequestHandler {

	static final String TAG = "DesktopRequestHandler";

	@Override
	public void initAd() {
		Gdx.app.log(TAG, "initAd");
	}

	@Override
	public boolean showBanner() {
		return false;
	}

	@Override
	public void showAds() {
		Gdx.app.log(TAG, "showAds");
	}

	@Override
	public void hideAds() {
		Gdx.app.log(TAG, "hideAds");
	}

	@Override
	public boolean isVideoAvaiable() {
		return true;
	}

	@Override
	public boolean playVideoAd() {
		Gdx.app.log(TAG, "playVideoAd: counted as watched");
		return true;
	}

	@Override
	public void playVideoAd(GameScreen screen, Group window) {
		Gdx.app.log(TAG, "playVideoAd for revive: counted as watched");
		window.remove();
		screen.showRevive(false);
	}

	@Override
	public void gamePause(int type, int level) {
		Gdx.app.log(TAG, "gamePause type " + type + " level " + level);
	}

	@Override
	public void gameResume() {
		Gdx.app.log(TAG, "gameResume");
	}

	@Override
	public void rate() {
		Gdx.app.log(TAG, "rate");
	}

	@Override
	public String getCommentKey() {
		return Settings.COMMENT;
	}

	@Override
	public void commentNow() {
		Gdx.app.log(TAG, "commentNow");
	}

	@Override
	public void commentLater() {
		Gdx.app.log(TAG, "commentLater");
	}

	@Override
	public void showPrivacy(int type) {
		Gdx.app.log(TAG, "showPrivacy " + type);
	}

	@Override
	public boolean isChinese() {
		return false;
	}

	@Override
	public boolean isOppo() {
		return false;
	}

	@Override
	public boolean splashFinished() {
		return true;
	}

	@Override
	public void exit() {
		Gdx.app.exit();
	}
}
