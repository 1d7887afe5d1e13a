package com.game.theflash;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.welladex.myworld.Settings;

/**
 * Small shared helpers: textures, sound and music, actor placement, stock actions and the time
 * rules of the daily reward box.
 */
public class MyUtils {

	/**
	 * Seconds to wait after the previous collection before box number n (0..3) of a day may be
	 * opened. The first box of a day is ready at once.
	 */
	static final int[] REWARD_WAIT = {0, 300, 600, 1800};

	/** The caller owns the texture and disposes it. */
	public static Texture getBgTexture(String name) {
		return new Texture(Gdx.files.internal(Settings.bgpath + name));
	}

	public static void playSound(Sound sound) {
		if (sound != null) {
			sound.play();
		}
	}

	/** Loops the music, only while the saved music switch is on (on by default). */
	public static void playBgMusic(Music music) {
		if (music == null) {
			return;
		}
		if (Settings.prefs.getBoolean(Settings.MUSIC_ON, true)) {
			music.setLooping(true);
			if (!music.isPlaying()) {
				music.play();
			}
		}
	}

	public static void stopMusic(Music music) {
		if (music != null) {
			music.stop();
		}
	}

	/**
	 * The button shows the saved music switch; a click flips it, saves it and plays or stops
	 * music.
	 */
	public static void initMusicBtn(CheckButton button, final Music music) {
		button.setChecked(Settings.prefs.getBoolean(Settings.MUSIC_ON, true));
		button.setOnCheckListener(new CheckButton.OnCheckListener() {
			@Override
			public void onCheck(boolean checked) {
				Settings.prefs.putBoolean(Settings.MUSIC_ON, checked);
				Settings.prefs.flush();
				if (checked) {
					playBgMusic(music);
				} else {
					stopMusic(music);
				}
			}
		});
	}

	public static void setCenterOrigin(Actor actor) {
		actor.setOrigin(actor.getWidth() / 2, actor.getHeight() / 2);
	}

	/** Centres the actor on the 1280x720 stage. */
	public static void setScreenCenter(Actor actor) {
		actor.setPosition((Settings.WIDTH - actor.getWidth()) / 2, (Settings.HEIGHT - actor.getHeight()) / 2);
	}

	/** Cuts the region into n frames of equal width, laid side by side from the left. */
	public static TextureRegion[] getSplitTextureRegions(TextureRegion region, int n) {
		TextureRegion[] regions = new TextureRegion[n];
		int width = region.getRegionWidth() / n;
		int height = region.getRegionHeight();
		for (int i = 0; i < n; i++) {
			regions[i] = new TextureRegion(region, i * width, 0, width, height);
		}
		return regions;
	}

	/**
	 * The window pop-in: shown at once from scale 0.1, grows to 1.2, then settles at 1. Set the
	 * origin to the centre first.
	 */
	public static Action getScaleUpAction() {
		return Actions.sequence(Actions.scaleTo(0.1f, 0.1f), Actions.visible(true),
				Actions.scaleTo(1.2f, 1.2f, 0.2f, Interpolation.sine),
				Actions.scaleBy(-0.2f, -0.2f, 0.1f, Interpolation.sine));
	}

	/** A short wobble that ends at the rotation it started from. */
	public static Action getShakeAction() {
		return Actions.sequence(Actions.rotateBy(10, 0.05f), Actions.rotateBy(-20, 0.1f),
				Actions.rotateBy(10, 0.05f));
	}

	/** A squash and stretch that ends at scale 1. */
	public static Action getJellyAction() {
		return Actions.sequence(Actions.scaleTo(1.2f, 0.8f, 0.1f), Actions.scaleTo(0.9f, 1.1f, 0.1f),
				Actions.scaleTo(1f, 1f, 0.1f));
	}

	public static float getDistance(float x1, float y1, float x2, float y2) {
		float dx = x2 - x1;
		float dy = y2 - y1;
		return (float) Math.sqrt(dx * dx + dy * dy);
	}

	/**
	 * Seconds left until box number lastRewardNum may be opened, counted from lastRewardTime
	 * (millis, the previous collection). 0 means ready; it is never negative.
	 */
	public static int getNeedSecond(long lastRewardTime, int lastRewardNum) {
		int index = Math.max(0, Math.min(lastRewardNum, REWARD_WAIT.length - 1));
		long wait = REWARD_WAIT[index];
		long passed = (System.currentTimeMillis() - lastRewardTime) / 1000;
		// A clock set back never makes the wait longer than the rule.
		long left = Math.min(wait, wait - passed);
		return (int) Math.max(0, left);
	}

	/** "hh:mm:ss", e.g. 3725 gives "01:02:05". */
	public static String getTimeFormatHour(int seconds) {
		if (seconds < 0) {
			seconds = 0;
		}
		int h = seconds / 3600;
		int m = seconds % 3600 / 60;
		int s = seconds % 60;
		return String.format("%02d:%02d:%02d", h, m, s);
	}

	/** True when today is another calendar day than the day of the saved last login. */
	public static boolean shouldUpdateLoginDays() {
		long last = Settings.prefs.getLong(Settings.LAST_LOGIN_TIME, 0);
		return daysBetween(last, System.currentTimeMillis()) != 0;
	}

	/**
	 * Counts today's login: the streak grows by one after a login yesterday and starts again at
	 * 1 after a longer gap. A new day also resets the reward box. Saves at once and returns the
	 * streak.
	 */
	public static int getContinueLoginDays() {
		long now = System.currentTimeMillis();
		long last = Settings.prefs.getLong(Settings.LAST_LOGIN_TIME, 0);
		int days = Settings.prefs.getInteger(Settings.CONTINUE_LOGIN_DAYS, 0);
		long gap = daysBetween(last, now);
		if (gap == 0) {
			// Already counted today.
			return Math.max(1, days);
		}
		if (gap == 1 && last != 0) {
			days = Math.max(1, days + 1);
		} else {
			days = 1;
		}
		Settings.prefs.putInteger(Settings.CONTINUE_LOGIN_DAYS, days);
		Settings.prefs.putLong(Settings.LAST_LOGIN_TIME, now);
		Settings.prefs.putInteger(Settings.LAST_REWARD_NUM, 0);
		Settings.prefs.putLong(Settings.LAST_REWARD_TIME, 0);
		Settings.prefs.flush();
		return days;
	}

	/** Gold of login day `day` (1-based), capped to the table. */
	public static int getRewardGold(int day) {
		int index = Math.max(1, Math.min(day, Settings.RewardGolds.length)) - 1;
		return Settings.RewardGolds[index];
	}

	/** Calendar days from the day of `from` to the day of `to`, in the local time zone. */
	private static long daysBetween(long from, long to) {
		ZoneId zone = ZoneId.systemDefault();
		LocalDate fromDay = Instant.ofEpochMilli(from).atZone(zone).toLocalDate();
		LocalDate toDay = Instant.ofEpochMilli(to).atZone(zone).toLocalDate();
		return ChronoUnit.DAYS.between(fromDay, toDay);
	}
}
