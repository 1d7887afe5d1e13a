/*
 * Builds the game's pop-up windows as scene2d groups: the daily reward, pause, level success,
 * revive, fail, rate prompt, gem gift, short notices and the waiting spinner. Most windows stack a
 * full-screen dim layer from getZhezhao under a panel that pops in by scale, with buttons placed
 * at fixed panel offsets. Some return the group for the caller to attach, and others add it to the
 * group they are given. Button callbacks write to the shared MyGame.info and Settings.prefs, call
 * the platform request handler, or switch screens through MyGame.mGame.
 */
package com.welladex.myworld;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.theflash.CheckButton;
import com.game.theflash.ImageFont;
import com.game.theflash.MyAction;
import com.game.theflash.MyAnimation;
import com.game.theflash.MyImageButton;
import com.game.theflash.MyUtils;

public class PopWindow {

	/**
	 * Works out the login streak from the stored last-login time, pays that day's gold into x_gem,
	 * saves the new time and streak, then animates a five-slot reward strip that drops in, holds
	 * for about two seconds, slides down and removes itself.
	 */
	public static Group showDailyReward(long curTime) {
		MyUtils.playSound(Assets.sound_use_prop);
		Group group = new Group();
		group.setSize(Settings.WIDTH, Settings.HEIGHT);
		group.addActor(PopWindow.getZhezhao());

		Group pan = new Group();
		group.addActor(pan);
		Image backGround = new Image(Assets.reward_bg);
		pan.setSize(backGround.getWidth(), backGround.getHeight());
		MyUtils.setScreenCenter(pan);
		pan.addActor(backGround);

		long lastLoginTime = Settings.prefs.getLong(Settings.LAST_LOGIN_TIME, 0);
		long lastTime = curTime - lastLoginTime;
		// Dividing by 86400 treats both times as seconds and turns the gap into whole days,
		// rounded down; a first login reads 0 as the stored time, so the gap is large and the
		// streak starts at 1.
		lastTime /= 3600 * 24L;
		int continueLoginDays = 1;
		// Example: a gap of 50 hours gives 2 days and resets the streak to 1; a gap of 30 hours
		// gives 1 day and adds one to the stored count; under 24 hours gives 0 and leaves the
		// streak at 1.
		if (lastTime >= 2) {
			continueLoginDays = 1;
		} else if (lastTime >= 1) {
			continueLoginDays = Settings.prefs.getInteger(
					Settings.CONTINUE_LOGIN_DAYS, 0);
			// A negative stored count is raised to 0 first, so the streak after the increment is
			// at least 1.
			if (continueLoginDays < 0) {
				continueLoginDays = 0;
			}
			continueLoginDays++;
		}

		// the reward tier stops at 5 days while the stored streak keeps counting
		int rewardDay = continueLoginDays;
		if (rewardDay >= 5)
			rewardDay = 5;
		int rewardGold = MyUtils.getRewardGold(rewardDay);

		// The reward is saved together with the time and streak and flushed in one step, so the
		// dialog grants it once per call.
		MyGame.info.x_gem += rewardGold;
		Settings.prefs.putLong(Settings.LAST_LOGIN_TIME, curTime);
		Settings.prefs.putInteger(Settings.CONTINUE_LOGIN_DAYS, continueLoginDays);
		Settings.prefs.flush();

		Image light = new Image(Assets.light);
		// alpha(0) runs at once so the light starts hidden, while the rotation never ends.
		light.addAction(Actions.sequence(Actions.alpha(0),
				Actions.forever(Actions.rotateBy(360, 4))));
		// This second action runs alongside the spin: it fades the light in from 0.7s to 1.2s and
		// out again from 2.2s to 2.7s, timed with the current slot's pop.
		light.addAction(Actions.sequence(Actions.delay(0.7f, Actions.alpha(1f,
				0.5f)), Actions.delay(1f, Actions.alpha(0f, 0.5f))));
		light.setOrigin(153, 159);

		// rewardDay is always between 1 and 5, so exactly one of the five slots is named
		// "current".
		for (int i = 0; i < 5; i++) {
			Group g = getRewardGroup(rewardDay, i);
			if (i == rewardDay - 1) {
				g.setName("current");
			}

			float space = 25;
			float width = g.getWidth();
			// Each slot starts at 25 plus its own width times its index, so equal-width slots sit
			// side by side with no gap between them.
			float x = width * i + space;
			g.setPosition(x, 50);
			pan.addActor(g);

			// The current slot grows by 0.2 about its centre after 0.7s, plays the gain sound,
			// then shrinks back 1.4s later.
			if (i == rewardDay - 1) {
				float delay = 0.7f;
				MyUtils.setCenterOrigin(g);
				g.addAction(Actions.sequence(
						Actions.delay(delay, Actions.scaleBy(0.2f, 0.2f, 0.3f)),
						new Action() {
							@Override
							public boolean act(float delta) {
								MyUtils.playSound(Assets.sound_booster_gain);
								return true;
							}
						}, Actions.delay(1.4f, Actions
								.scaleBy(-0.2f, -0.2f, 0.3f))));
				// The light is centred on the current slot, nudged 5 to the right.
				light.setPosition(
						g.getX() + (g.getWidth() - light.getWidth()) / 2
								+ 5,
						g.getY() + (g.getHeight() - light.getHeight()) / 2);
			}
		}

		pan.addActor(light);
		// The light is added after all five slots, so without this the light would be drawn over
		// the current slot; setZIndex(10) is clamped to the last child and puts that slot on top.
		pan.findActor("current").setZIndex(10);

		// y is the centred position. The panel starts just above the screen, overshoots to 80
		// below centre, settles back, waits 2s, rises 40 and then drops by y plus its height,
		// which ends with its top edge at 40 before the whole group is removed.
		float y = pan.getY();
		pan.setY(Settings.HEIGHT);
		pan.addAction(Actions.sequence(Actions.moveBy(0, y - Settings.HEIGHT
				- 80, 0.4f, Interpolation.sine), Actions.moveBy(0, 80, 0.3f,
				Interpolation.sine), Actions.delay(2,
				Actions.moveBy(0, 40, 0.3f, Interpolation.sine)),
				new Action() {
					@Override
					public boolean act(float delta) {
						MyUtils.playSound(Assets.sound_use_prop);
						return true;
					}
				}, Actions.moveBy(0, -y - pan.getHeight(), 0.2f,
						Interpolation.sineIn),

				Actions.removeActor(group)));
		return group;
	}

	/**
	 * Images for slots before the streak day are the received ones and the rest are unreceived;
	 * only the streak day's slot gets the tick. Example: a streak of 3 marks slots 0–2 as received
	 * and ticks slot 2.
	 */
	public static Group getRewardGroup(int continueLoginDays, int index) {
		Group g = new Group();
		Image im = null;

		if (index <= continueLoginDays - 1) {
			im = new Image(Assets.received[index]);
		} else {
			im = new Image(Assets.unreceived[index]);
		}
		g.setSize(im.getWidth(), im.getHeight());
		g.addActor(im);

		if (index == continueLoginDays - 1) {
			Image img = new Image(Assets.tick);
			img.setPosition(g.getWidth() - img.getWidth(),
					g.getHeight() - img.getHeight() - 15);
			g.addActor(img);
		}

		return g;
	}

	/**
	 * Marks the game as paused and reports the pause with a one-based level number. The window is
	 * named PAUSE_WINDOW so other code can find it by name.
	 */
	public static Group showPauseWindow(final GameData gameData) {
		MyGame.myRequestHandler.showAds();
		MyGame.myRequestHandler.gamePause(Settings.GAME_PAUSE, gameData.level+1);
		gameData.isPause = true;
		Group window = new Group();
		window.addActor(PopWindow.getZhezhao());
		window.setName(Settings.PAUSE_WINDOW);

		Group pan = new Group();
		window.addActor(pan);

		final Image bg = new Image(Assets.pause_bg);
		pan.setSize(bg.getWidth(), bg.getHeight());
		MyUtils.setCenterOrigin(pan);
		pan.addActor(bg);

		// Centres the panel on the point (640, 360) rather than on the Settings size.
		pan.setPosition(640f - pan.getWidth() / 2,
				360f - pan.getHeight() / 2);

		Image word = new Image(Assets.titlePause);
		word.setPosition(71, 145);
		pan.addActor(word);

		CheckButton cb = new CheckButton(Assets.btn_music);
		cb.setPosition(167, -82);
		MyUtils.initMusicBtn(cb, Assets.music_bgmain);
		pan.addActor(cb);

		MyImageButton bt_continue = new MyImageButton(Assets.btnPauseContinue);
		bt_continue.setAction(new MyAction() {
			@Override
			public void doSomething() {
		    	gameData.isPause = false;
		    	// Ads are hidden on resume only when showBanner reports false.
		    	if (MyGame.myRequestHandler.showBanner() == false) {
					MyGame.myRequestHandler.hideAds();
				}
        		MyGame.myRequestHandler.gameResume();
				window.remove();
			}
		});
		bt_continue.setPosition(280, 29);
		pan.addActor(bt_continue);

		MyImageButton bt_restart = new MyImageButton(Assets.btnPauseRestart);
		bt_restart.setAction(new MyAction() {
			@Override
			public void doSomething() {
		        // Restart and Menu replace the screen without resetting isPause.
		        MyGame.mGame.setScreen(new GameScreen(gameData.level));
				window.remove();
			}
		});
		bt_restart.setPosition(154, 29);
		pan.addActor(bt_restart);

		MyImageButton bt_menu = new MyImageButton(Assets.btnPauseMenu);
		bt_menu.setAction(new MyAction() {
			@Override
			public void doSomething() {
                MyGame.mGame.setScreen(new ScrollLevelScreen(gameData.level));
			}
		});
		bt_menu.setPosition(29, 29);
		pan.addActor(bt_menu);

		pan.addAction(getWindowScaleUpAction());
		return window;
	}

	/**
	 * Runs the rate prompt once play count is above 5, using LEFT_COUNT as a countdown between
	 * prompts.
	 */
	public static void showComment(final Group group, final int playTimes) {
		if (playTimes <= 5) {
			return;
		}

		// The prompt shows only while the comment key is unset and the countdown is 0. Showing it
		// resets the count to 5; each later call in the else branch counts down by one, floored at
		// 0. Example: after a prompt the next five calls take 5 down to 0 and the sixth shows it
		// again. Once the key is set, the count just stays at 0.
		if (Settings.prefs.getBoolean(MyGame.myRequestHandler.getCommentKey(),
				false) == false
				&& Settings.prefs.getInteger(Settings.LEFT_COUNT, 0) == 0) {
			Settings.prefs.putInteger(Settings.LEFT_COUNT, 5);
			Settings.prefs.flush();

			final Group bgGroup = new Group();
			Image backGround = new Image(Assets.rectGeneralSmall);
			bgGroup.setSize(backGround.getWidth(), backGround.getHeight());
			bgGroup.addActor(backGround);

			Image word = new Image(Assets.word_comment);
			word.setPosition(73, 165);
			bgGroup.addActor(word);

			MyImageButton bt_comment = new MyImageButton(Assets.btn_comment);
			bt_comment.setPosition(228, 82);
			bt_comment.setAction(new MyAction() {
				@Override
				public void doSomething() {
					MyGame.myRequestHandler.commentNow();
					MyGame.myRequestHandler.rate();
					Settings.prefs.putBoolean(
							MyGame.myRequestHandler.getCommentKey(), true);
					Settings.prefs.flush();
					// The delayed reward goes on the outer group because bgGroup is removed
					// straight after, and actions on an actor that is off the stage do not run.
					// After one second it shows the gift window and adds the 1000 gems.
					group.addAction(Actions.delay(1, new Action() {
						@Override
						public boolean act(float delta) {
							PopWindow.showGetDiamonds(group, 1000);
							MyGame.info.x_gem += 1000;
							return true;
						}
					}));
					bgGroup.remove();
				}
			});
			bgGroup.addActor(bt_comment);

			MyImageButton bt_close = new MyImageButton(Assets.btnClose);
			bt_close.setAction(new MyAction() {
				@Override
				public void doSomething() {
					MyGame.myRequestHandler.commentLater();
					bgGroup.remove();
				}
			});
			bt_close.setPosition(592, 382);
			bgGroup.addActor(bt_close);

			group.addActor(bgGroup);
			MyUtils.setScreenCenter(bgGroup);
		} else {
			int n = Settings.prefs.getInteger(Settings.LEFT_COUNT, 5);
			if (n > 0) {
				n--;
			} else {
				n = 0;
			}
			Settings.prefs.putInteger(Settings.LEFT_COUNT, n);
			Settings.prefs.flush();
		}
	}

	/**
	 * Shows a gift window for n gems over the given group. It only displays the amount; the caller
	 * adds the gems.
	 */
	public static void showGetDiamonds(Group group, int n) {
		Group window = new Group();
		window.addActor(PopWindow.getZhezhao());
		// This shares the pause window's name, so a lookup by that name can find either window.
		window.setName(Settings.PAUSE_WINDOW);

		Group pan = new Group();
		window.addActor(pan);

		final Image bg = new Image(Assets.rectGeneralSmall);
		pan.setSize(bg.getWidth(), bg.getHeight());
		MyUtils.setCenterOrigin(pan);
		pan.addActor(bg);

		Image effRound = new Image(Assets.effRound);
		effRound.setPosition(239, 157);
		MyUtils.setCenterOrigin(effRound);
		pan.addActor(effRound);

		// The glow starts at scale 0.5 and after the sound grows by 3 to 3.5, then spins 180
		// degrees every 3 seconds for as long as the window is shown.
		effRound.setScale(.5f);

		effRound.addAction(Actions.sequence(Actions.delay(0.3f), new Action() {
			@Override
			public boolean act(float delta) {
				MyUtils.playSound(Assets.sound_booster_gain);
				return true;
			}
		}, Actions.scaleBy(3, 3, 0.3f), Actions.forever(Actions.rotateBy(180,
				3))));

		Image diamond = new Image(Assets.icoDiamond[0]);
		diamond.setPosition(163, 203);
		pan.addActor(diamond);

		ImageFont imageFont = new ImageFont(Assets.num_get_diamond, 11, 0.7f);
		// The text goes through ImageFont's own glyph strip, so the prefix is whatever that strip
		// maps it to.
		imageFont.setText(":" + n);
		imageFont.setPosition(317, 213);
		pan.addActor(imageFont);

		MyImageButton bt_close = new MyImageButton(Assets.btnClose);
		bt_close.setAction(new MyAction() {
			@Override
			public void doSomething() {
				window.remove();
			}
		});
		bt_close.setPosition(592, 382);
		pan.addActor(bt_close);

		pan.setPosition(640f - pan.getWidth() / 2,
				360f - pan.getHeight() / 2);

		pan.addAction(getWindowScaleUpAction());
		group.addActor(window);
	}

	/**
	 * Scales to 1.2 and then by -0.2, so it settles at 1.0 whatever scale the actor started from.
	 */
	public static Action getWindowShowAction() {
		return Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.2f,
				Interpolation.sineIn), Actions.scaleBy(-0.2f, -0.2f, 0.1f,
				Interpolation.sineOut));
	}

	/**
	 * Hides the actor at scale 0.1 about its centre, then after the delay shows it and pops it to
	 * 1.2 before it settles at 1.0. Buttons given different delays appear one after another.
	 */
	public static void setButtonScaleUpAction(Actor bt, float delay) {
		MyUtils.setCenterOrigin(bt);
		bt.setScale(.1f);
		bt.setVisible(false);
		bt.addAction(Actions.sequence(Actions.delay(delay), Actions.visible(true),
				Actions.scaleTo(1.2f, 1.2f, 0.2f, Interpolation.sine),
				Actions.scaleBy(-0.2f, -0.2f, 0.1f, Interpolation.sine)));
	}

	/**
	 * The first scaleTo has no duration and snaps to 0.1 at once, so the window grows from almost
	 * nothing to 1.2 and settles at 1.0; the caller must centre the origin for the pop to stay in
	 * place.
	 */
	public static Action getWindowScaleUpAction() {
		return Actions.sequence(Actions.scaleTo(0.1f, 0.1f),
				Actions.scaleTo(1.2f, 1.2f, 0.2f, Interpolation.sine),
				Actions.scaleBy(-0.2f, -0.2f, 0.1f, Interpolation.sine));
	}

	/**
	 * Rises to 1.2, then shrinks by 1.2 to a scale of 0.
	 */
	public static Action getWindowScaleDownAction() {
		return Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.1f,
				Interpolation.sineOut), Actions.scaleBy(-1.20f, -1.20f, 0.25f,
				Interpolation.sineIn));
	}

	/**
	 * Ends a cleared level: reports it, stops the music, saves the result, may unlock the next
	 * level, and builds the win panel with falling stars, a three-star gem bonus and the Continue,
	 * Menu and free-gem buttons.
	 */
	public static Group showSuccessWindow(final GameScreen screen,
			final GameData gameData) {
		MyGame.myRequestHandler.gamePause(Settings.GAME_PASS, gameData.level+1);
		MyGame.myRequestHandler.hideAds();
		MyUtils.stopMusic(Assets.music_bgmain);

		// The stars are read before saveLevelData stores the result.
		int starNum = gameData.getStars();
		gameData.saveLevelData(true);
		// The next level unlocks only when the cleared level is the last open one. Example: active
		// count 4, clearing level 4 sets it to 5, and nothing changes once it reaches MAX_LEVEL.
		if (gameData.level == MyGame.info.x_active_count
				&& MyGame.info.x_active_count < Settings.MAX_LEVEL) {
			MyGame.info.x_active_count++;
		}

		MyUtils.playSound(Assets.sound_success);
		// Three star positions, so starNum must be at most 3 for both xsXY and game_star.
		int[][] xsXY = { { 61, 151 }, { 160, 151 }, { 291, 149 } };
		float star_h = 500;

		Group group = new Group();
		group.addActor(PopWindow.getZhezhao());

		Group pan = new Group();
		Image image = new Image(Assets.success_light);
		image.setPosition(-105, 341);
		pan.addActor(image);

		image = new Image(Assets.red_stick);
		image.setPosition(-109, 310);
		pan.addActor(image);

		MyAnimation ani = new MyAnimation(0.1f, Assets.red_flag);
		ani.setPosition(-197, 153);
		pan.addActor(ani);

		image = new Image(BaseActor.getTextureRegionFlip(Assets.red_stick));
		image.setPosition(380, 306);
		pan.addActor(image);

		ani = new MyAnimation(0.1f, BaseActor.getTextureRegionFlip(Assets.red_flag));
		ani.setPosition(433, 149);
		pan.addActor(ani);

		final Image bg = new Image(Assets.start_bg);
		pan.addActor(bg);
		pan.setSize(bg.getWidth(), bg.getHeight());
		MyUtils.setCenterOrigin(pan);
		pan.setPosition((Settings.WIDTH - pan.getWidth()) / 2, 180);
		group.addActor(pan);

		Image starBg = new Image(Assets.star_bg);
		starBg.setPosition(56, 145);
		pan.addActor(starBg);
		Image wordImage = new Image(Assets.word_level);
		wordImage.setPosition(167, 335);
		pan.addActor(wordImage);
		ImageFont text = new ImageFont(Assets.num_gem, 13, 0.8f);
		text.setText((gameData.level + 1) + "");
		text.setPosition(246, 336);
		pan.addActor(text);

		image = new Image(Assets.titleWin);
		image.setPosition(109, 375);
		pan.addActor(image);

		image = new Image(Assets.icoCoin);
		image.setPosition(228, 350);
		text = new ImageFont(Assets.num_shop, 13, 0.8f);
		text.setPosition(300, 360);
		text.setText(gameData.collected_coin + "/" + gameData.total_coin);

		// Star i starts 500 above its slot, hidden, eight times larger and turned 180 degrees. At
		// 0.5 + 0.3·i seconds it spins, shrinks and falls into place in 0.3s, then plays the hit
		// sound.
		for (int i = 0; i < starNum; i++) {
			image = new Image(Assets.game_star[i]);
			image.setPosition(xsXY[i][0], xsXY[i][1] + star_h);
			MyUtils.setCenterOrigin(image);
			image.setScale(8f);
			image.setRotation(180);
			image.setVisible(false);
			image.addAction(Actions.sequence(Actions.delay(0.5f + i * 0.3f),
					Actions.visible(true), Actions.parallel(Actions.rotateBy(-180, 0.3f),
					Actions.scaleTo(1, 1, 0.3f), Actions.moveBy(0,
							-star_h, 0.3f)), new Action() {
						@Override
						public boolean act(float delta) {
							MyUtils.playSound(Assets.sound_starHit);
							return true;
						}
					}));
			pan.addActor(image);
		}

		// This is when the last star lands. Example: three stars land at 1.4s; the bonus badge
		// then pops and pushes the delay to 1.7s.
		float delay = 0.5f + starNum * 0.3f;
		if (starNum == 3) {
			Group g = new Group();
			// The three-star bonus grows with the level, for example 150 + 4·15 = 210 gems on
			// level 4, and is paid right away before the badge appears.
			int num = 150 + gameData.level * 15;
			MyGame.info.x_gem += num;
			Image img = new Image(Assets.rectNumDiamond);
			img.setScaleX(1.3f);
			g.addActor(img);
			g.setSize(img.getWidth(), img.getHeight());
			img = new Image(Assets.diamond);
			img.setPosition(9, 5);
			g.addActor(img);
			ImageFont t = new ImageFont(Assets.num_shop, 13, 0.8f);
			t.setText("x" + num);
			t.setPosition(54, 11);
			g.addActor(t);
			g.setPosition(123, 73);
			pan.addActor(g);
			MyUtils.setCenterOrigin(g);
			g.setVisible(false);
			g.setScale(0);
			g.addAction(Actions.sequence(Actions.delay(delay),
					Actions.visible(true), new Action() {
						@Override
						public boolean act(float delta) {
							MyUtils.playSound(Assets.sound_getDiamond);
							return true;
						}
					}, Actions.scaleBy(1.2f, 1.2f, 0.2f), Actions.scaleBy(-0.2f,
					-0.2f, 0.1f)));
			delay += 0.3f;
		}

		MyImageButton bt_continue = new MyImageButton(Assets.btnContinue);
		bt_continue.setAction(new MyAction() {
			@Override
			public void doSomething() {
				// The last level has no next one: there Continue is built but never added.
				if (gameData.level < Settings.MAX_LEVEL - 1) {
					MyGame.mGame.setScreen(new GameScreen(gameData.level + 1));
				} else {
					MyGame.mGame.setScreen(new ScrollLevelScreen(gameData.level));
				}
			}
		});
		bt_continue.setPosition(265, -31);
		// With three stars Menu appears at 1.7s and Continue at 2.0s, so Continue always follows
		// Menu by 0.3s.
		setButtonScaleUpAction(bt_continue, 0.3f + delay);
		if (gameData.level < Settings.MAX_LEVEL - 1) {
			pan.addActor(bt_continue);
		}

		pan.addAction(Actions.delay(0.6f + delay, new Action() {
			@Override
			public boolean act(float delta) {
				return true;
			}
		}));

		MyImageButton bt_menu = new MyImageButton(Assets.btnPauseMenu);
		bt_menu.setAction(new MyAction() {
			@Override
			public void doSomething() {
				MyGame.mGame.setScreen(new ScrollLevelScreen(gameData.level));
			}
		});
		setButtonScaleUpAction(bt_menu, delay);
		bt_menu.setPosition(103, -31);
		pan.addActor(bt_menu);

		pan.addAction(getWindowScaleUpAction());

		addFreeCoinBtn(pan, group);
		return group;
	}
	
	/**
	 * Adds a free-gem offer below the panel only when a video ad is available, and returns that
	 * group, or null when there is none.
	 */
	public static Group addFreeCoinBtn(Group pan, Group group) {
		MyImageButton bt_freeGem = new MyImageButton(Assets.btnGo);
		bt_freeGem.setPosition(457, 11);

		if (MyGame.myRequestHandler.isVideoAvaiable()) {
			final Group g = new Group();
			pan.addActor(g);
	
			Image im = new Image(Assets.getFreeDiamondsMing);
			g.setSize(im.getWidth(), im.getHeight());
			g.addActor(im);
	
			bt_freeGem.setAction(new MyAction() {
				@Override
				public void doSomething() {
					// The offer stays until playVideoAd reports that a video started.
					if (MyGame.myRequestHandler.playVideoAd()) {
						g.remove();
					}
				}
			});
			// Centres the offer on the panel's width and places it 164 below the panel's bottom
			// edge.
			g.setPosition(pan.getWidth() / 2 - g.getWidth() / 2, -164);
			g.addActor(bt_freeGem);
			pan.addActor(g);
			return g;
		}
		return null;
	}

	/**
	 * Offers a revive after the player loses: the level is marked finished and saved as not
	 * cleared before the choice is made.
	 */
	public static Group showReviveWindow(final GameScreen gameScreen,
			final GameData gameData) {
		MyGame.myRequestHandler.hideAds();
		gameData.isFinish = true;
		gameData.saveLevelData(false);

		Group group = new Group();
		group.addActor(PopWindow.getZhezhao());

		final Group pan = new Group();
		group.addActor(pan);
		Image image = new Image(Assets.rectGeneralSmall);
		pan.setSize(image.getWidth(), image.getHeight());
		MyUtils.setCenterOrigin(pan);
		MyUtils.setScreenCenter(pan);
		pan.setY(170);
		pan.addActor(image);

		image = new Image(Assets.titleRect);
		image.setPosition(102, 482);
		image.setScale(0.8f);

		image = new Image(Assets.widgetRing);
		image.setPosition(158, 453);
		pan.addActor(image);
		image = new Image(Assets.widgetRing);
		image.setPosition(447, 453);
		pan.addActor(image);

		image = new Image(Assets.rectRevive);
		image.setPosition(238, 209);

		image = new Image(Assets.diamond);
		image.setPosition(226, 203);

		final ImageFont numFont = new ImageFont(Assets.num_shop_gem, 13, 0.8f);

		// Returning false keeps this action alive, so every frame the text shows the current gem
		// count, re-centred on x = 347.
		numFont.addAction(new Action() {
			@Override
			public boolean act(float delta) {
				numFont.setText(MyGame.info.x_gem + "");
				numFont.setPosition(347 - numFont.getWidth() / 2, 207);
				return false;
			}
		});

		numFont.setText(MyGame.info.x_gem + "");
		numFont.setPosition(347 - numFont.getWidth() / 2, 207);

		image = new Image(Assets.textContinue);
		image.setPosition(178, 289);
		pan.addActor(image);

		MyImageButton bt_cancel = new MyImageButton(Assets.btnCancle);
		bt_cancel.setPosition(62, 68);
		bt_cancel.setAction(new MyAction() {
			@Override
			public void doSomething() {
				// The fail window is added to the parent before this group is removed, because
				// after remove() getParent() returns null.
				group.getParent().addActor(
						showFailWindow(gameScreen, gameData));
				group.remove();
			}
		});
		pan.addActor(bt_cancel);

		float delay = 0.5f;
		setButtonScaleUpAction(bt_cancel, delay);

		MyImageButton bt_revive = new MyImageButton(Assets.btnYes);
		bt_revive.setPosition(352, 68);
		bt_revive.setAction(new MyAction() {
			@Override
			public void doSomething() {
				// The video handler gets the screen and this group, so whatever follows the revive
				// is done there.
				MyGame.myRequestHandler.playVideoAd(gameScreen, group);
			}
		});
		pan.addActor(bt_revive);
		delay = 0.9f;
		setButtonScaleUpAction(bt_revive, delay);

		pan.addAction(getWindowScaleUpAction());
		return group;
	}

	/**
	 * Shows the game-over panel: stops the music, reports the failure with a one-based level, and
	 * saves the level as finished and not cleared.
	 */
	public static Group showFailWindow(final GameScreen screen,
			final GameData gameData) {
		MyUtils.stopMusic(Assets.music_bgmain);
		MyUtils.playSound(Assets.sound_game_lose);

		MyGame.myRequestHandler.hideAds();
		MyGame.myRequestHandler.gamePause(Settings.GAME_FAIL, gameData.level+1);
		gameData.isFinish = true;
		gameData.saveLevelData(false);

		Group group = new Group();
		group.addActor(PopWindow.getZhezhao());

		Group pan = new Group();
		group.addActor(pan);

		Image whiteStick = new Image(Assets.white_stick);
		whiteStick.setPosition(-104, 337);
		MyAnimation whiteFlag = new MyAnimation(0.1f, Assets.white_flag);
		whiteFlag.setPosition(-168,200);

		Image whiteStickFlip = new Image(BaseActor.getTextureRegionFlip(Assets.white_stick));
		whiteStickFlip.setPosition(395,336);
		MyAnimation whiteFlagFlip = new MyAnimation(0.1f, BaseActor.getTextureRegionFlip(Assets.white_flag));
		whiteFlagFlip.setPosition(430, 200);

		// The flags are added before the sticks, so the sticks are drawn over them.
		pan.addActor(whiteFlag);
		pan.addActor(whiteFlagFlip);
		pan.addActor(whiteStick);
		pan.addActor(whiteStickFlip);

		Image image = new Image(Assets.fail_bg);
		pan.setSize(image.getWidth(), image.getHeight());
		MyUtils.setCenterOrigin(pan);
		MyUtils.setScreenCenter(pan);
		pan.setY(200);

		pan.addActor(image);

		image = new Image(Assets.titleOver);
		image.setPosition(
				(pan.getWidth() - image.getWidth()) / 2 + 10,
				383);
		pan.addActor(image);

		image = new Image(Assets.icoCoin);
		image.setPosition(222, 330);
		ImageFont text = new ImageFont(Assets.num_shop, 13, 0.8f);
		text.setText(gameData.collected_coin + "/" + gameData.total_coin);
		text.setPosition(298, 339);

		image = new Image(Assets.word_level);
		image.setPosition(167, 335);
		pan.addActor(image);
		ImageFont imageFont = new ImageFont(Assets.num_gem, 13, 0.8f);
		imageFont.setText((gameData.level + 1) + "");
		imageFont.setPosition(246, 336);
		pan.addActor(imageFont);

		MyImageButton bt_restart = new MyImageButton(Assets.btnPauseRestart);
		bt_restart.setPosition(274, 64);
		bt_restart.setAction(new MyAction() {
			@Override
			public void doSomething() {
				// The level's stored record is cleared before the level starts again.
				MyGame.info.getLevInfo(gameData.level).clearRecord();
				MyGame.mGame.setScreen(new GameScreen(gameData.level));
			}
		});
		pan.addActor(bt_restart);
		setButtonScaleUpAction(bt_restart, 0.5f);

		MyImageButton bt_menu = new MyImageButton(Assets.btnPauseMenu);
		bt_menu.setPosition(112, 64);
		bt_menu.setAction(new MyAction() {
			@Override
			public void doSomething() {
				MyGame.mGame.setScreen(new ScrollLevelScreen(gameData.level));
			}
		});
		pan.addActor(bt_menu);
		setButtonScaleUpAction(bt_menu, 0.9f);

		pan.addAction(getWindowScaleUpAction());

		return group;
	}

	public static void showNoEnoughStars(Group group) {
		Group window = new Group();
		window.addActor(PopWindow.getZhezhao());

		Group pan = new Group();
		window.addActor(pan);

		Image bg = new Image(Assets.dialog_bg);
		pan.setSize(bg.getWidth(), bg.getHeight());
		MyUtils.setCenterOrigin(pan);
		MyUtils.setScreenCenter(pan);
		pan.addActor(bg);

		Image word = new Image(Assets.word_nostar);
		word.setPosition((pan.getWidth() - word.getWidth()) / 2, 355);
		pan.addActor(word);

		word = new Image(Assets.word_prompt);
		word.setPosition(92, 172);
		pan.addActor(word);

		MyImageButton bt = new MyImageButton(Assets.btn_ok);
		bt.setAction(MyAction.removeActor(window));
		bt.setPosition(pan.getWidth() / 2 - bt.getWidth() / 2, 74);
		pan.addActor(bt);

		group.addActor(window);
	}

	/**
	 * n picks the heading: word_nogold when n is 0 and word_free for any other value; both
	 * versions offer a video.
	 */
	public static void showNoEnoughGold(Group group, int n) {
		Group window = new Group();
		window.addActor(PopWindow.getZhezhao());

		Group pan = new Group();
		window.addActor(pan);

		Image bg = new Image(Assets.dialog_bg);
		pan.setSize(bg.getWidth(), bg.getHeight());
		MyUtils.setCenterOrigin(pan);
		MyUtils.setScreenCenter(pan);
		pan.addActor(bg);

		Image word = new Image(n == 0 ? Assets.word_nogold : Assets.word_free);
		word.setPosition((pan.getWidth() - word.getWidth()) / 2, 355);
		pan.addActor(word);

		word = new Image(Assets.word_watch);
		word.setPosition(74, 181);
		pan.addActor(word);

		MyImageButton bt = new MyImageButton(Assets.btn_cancel);
		bt.setAction(MyAction.removeActor(window));
		bt.setPosition(80, 64);
		pan.addActor(bt);

		bt = new MyImageButton(Assets.btn_watch);
		bt.setAction(new MyAction() {
			@Override
			public void doSomething() {
				if (MyGame.myRequestHandler.playVideoAd()) {
					window.remove();
				}
			}
		});
		bt.setPosition(308, 64);
		pan.addActor(bt);

		group.addActor(window);
	}

	/**
	 * Only acts while x_HP is below 5. With at least 3000 gems it charges 3000, adds one to x_HP
	 * and closes.
	 * Otherwise it opens the shop over this dialog.
	 */
	public static void showBuyHpDialog(final Group group) {
		final Group window = new Group();
		window.addActor(getZhezhao());
		Group pan = new Group();
		window.addActor(pan);

		Image background = new Image(Assets.temp);
		pan.setSize(background.getWidth(), background.getHeight());
		pan.setPosition((Settings.WIDTH - pan.getWidth()) / 2, 140);
		pan.addActor(background);

		MyImageButton ok = new MyImageButton(Assets.temp);
		ok.setPosition((pan.getWidth() - ok.getWidth()) / 2, 40);
		pan.addActor(ok);
		ok.setAction(new MyAction() {
			@Override
			public void doSomething() {
				if (MyGame.info.x_HP < Settings.MAX_HP) {
					// Exactly 3000 gems is enough. When there are too few, the shop opens over
					// this dialog and this window stays open.
					if (MyGame.info.x_gem - 3000 >= 0) {
						MyGame.info.x_gem -= 3000;
						MyGame.info.x_HP++;
						window.remove();
					} else {
						PopWindow.showShopDialog(group);
					}
				}
			}
		});

		MyImageButton close = new MyImageButton(Assets.temp);
		close.setPosition(368, 406);
		close.setAction(new MyAction() {
			@Override
			public void doSomething() {
				window.clear();
				window.remove();
			}
		});
		pan.addActor(close);

		group.addActor(window);
	}

	public static void showSetting(Group group) {
	}

	public static void showLevelDialog(final Group group, final int level) {
		new LevelDialog(group, level);
	}

	public static void showLevelWindow(final Group group, final int level) {
		// These slots are 30 lower than the win panel's because the star background here sits at y
		// = 115 instead of 145.
		int[][] xsXY = { { 61, 121 }, { 160, 121 }, { 291, 119 } };

		final Group window = new Group();
		window.addActor(PopWindow.getZhezhao());

		Group pan = new Group();
		Image background = new Image(Assets.start_bg);
		pan.addActor(background);
		pan.setSize(background.getWidth(), background.getHeight());
		MyUtils.setCenterOrigin(pan);

		MyImageButton close = new MyImageButton(Assets.btnClose);
		close.setPosition(384, 307);
		pan.addActor(close);
		close.setAction(MyAction.removeActor(window));

		pan.setPosition((Settings.WIDTH - pan.getWidth()) / 2, 220);
		window.addActor(pan);

		Image starBg = new Image(Assets.star_bg);
		starBg.setPosition(56, 115);
		pan.addActor(starBg);
		Image wordImage = new Image(Assets.word_level);
		wordImage.setPosition(167, 335);
		pan.addActor(wordImage);
		ImageFont text = new ImageFont(Assets.num_gem, 13, 0.8f);
		text.setText((level + 1) + "");
		text.setPosition(246, 336);
		pan.addActor(text);

		// The level's saved star count decides how many stars are drawn, so it must be between 0
		// and 3.
		int starNum = MyGame.info.levs[level].starNum;
		for (int i = 0; i < starNum; i++) {
			Image image = new Image(Assets.game_star[i]);
			image.setPosition(xsXY[i][0], xsXY[i][1]);
			pan.addActor(image);
		}

		MyImageButton play = new MyImageButton(Assets.btn_play);
		play.setPosition(127, -17);
		play.setAction(new MyAction() {
			@Override
			public void doSomething() {
				MyGame.mGame.setScreen(new GameScreen(level));
			}
		});
		pan.addActor(play);

		pan.addAction(MyUtils.getScaleUpAction());
		group.addActor(window);
	}

	public static void showShopDialog(final Group group) {
		new ShopDialog(group, -1);
	}

	public static void showVideoDialog(final Group group) {
		final Group window = new Group();
		window.addActor(PopWindow.getZhezhao());
		Group pan = new Group();

		Image bg = new Image(Assets.rectGeneralSmall);
		pan.addActor(bg);
		pan.setSize(bg.getWidth(), bg.getHeight());
		MyUtils.setCenterOrigin(pan);

		MyImageButton close = new MyImageButton(Assets.btnClose);
		close.setPosition(596, 379);
		pan.addActor(close);
		close.setAction(MyAction.removeActor(window));

		pan.setPosition((Settings.WIDTH - pan.getWidth()) / 2, 120);
		window.addActor(pan);

		Image image = new Image(Assets.imText);
		image.setPosition(60, 204);
		pan.addActor(image);

		MyImageButton bt = new MyImageButton(Assets.btnFree);
		bt.setAction(new MyAction() {
			@Override
			public void doSomething() {
				// The window closes only when playVideoAd reports that a video started; if not,
				// the dialog stays up.
				if (MyGame.myRequestHandler.playVideoAd()) {
					window.remove();
				}
			}
		});
		bt.setPosition(221, 65);
		pan.addActor(bt);

		image = new Image(Assets.icoDiamond[1]);
		image.setPosition(139, 302);
		pan.addActor(image);

		image = new Image(Assets.plusDiamond);
		image.setPosition(332, 330);
		pan.addActor(image);

		pan.addAction(MyUtils.getScaleUpAction());
		group.addActor(window);
	}

	public static void showBuyGemDialog(final Group group) {
		showVideoDialog(group);
	}
	
	/**
	 * Returns a full-screen dimmed group with a spinner that turns once every 2 seconds forever.
	 * Nothing here removes it, so whoever adds it must take it down.
	 */
	public static Group getWaiting() {
		Group window = new Group();
		window.setSize(Settings.WIDTH, Settings.HEIGHT);
		window.addActor(PopWindow.getZhezhao());

		Image image = new Image(Assets.waiting);
		MyUtils.setCenterOrigin(image);
		MyUtils.setScreenCenter(image);
		image.addAction(Actions.forever(Actions.rotateBy(360, 2)));
		window.addActor(image);
		return window;
	}

	/**
	 * Builds the shared dim layer: a screen-sized image tinted black at half alpha. Because it is
	 * a touchable, full-size actor drawn above what came before it, it also takes touches meant
	 * for the actors under it.
	 */
	public static Image getZhezhao() {
		Image image = new Image(Assets.zhezhao);
		image.setSize(Settings.WIDTH, Settings.HEIGHT);
		image.setColor(new Color(0, 0, 0, 0.5f));
		return image;
	}
}
