/*
 * Builds a scene2d level-select screen: a background, a horizontally paged scroll pane of map
 * pages with one marker per level, page indicator dots, a gem counter, a shop button, a timed
 * reward chest, a video button and a back button. show() creates the whole stage each time the
 * screen is shown, render() acts and draws it, and hide() disposes it, so every visit starts from
 * a new instance. PagedScrollPane snaps to the nearest page when scrolling stops and drives the
 * indicator, while each Page scales and fades its map by its distance from the view. The reward
 * chest's count and last collection time live in preferences and are rechecked once per second.
 * The flags disableScroll, hasSelectLevel and isSpreaded are shared between the pane's click
 * listener, the level buttons and the spread and close animations.
 */
package com.welladex.myworld;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.game.theflash.ImageFont;
import com.game.theflash.MyAction;
import com.game.theflash.MyImageButton;
import com.game.theflash.MyScreen;
import com.game.theflash.MyScrollPane;
import com.game.theflash.MyStage;
import com.game.theflash.MyUtils;

import java.util.ArrayList;

/**
 * Screen whose actors are all built in show() and released in hide(). The constructors only store
 * the start options.
 */
public class SceneLevelScreen implements MyScreen {
	/**
	 * Pane holding the map pages. The Page and LevelButton listeners read it directly.
	 */
	PagedScrollPane scrollPane;
	MyStage mStage;
	/**
	 * Loaded in show() and disposed in dispose(), next to the stage.
	 */
	Texture background;
	Image textCollect;
	public SceneLevelScreen() {
		// A lastLevel of -1 is replaced in show() with the player's active level count.
		this(-1, false);
	}
	public SceneLevelScreen(int lastLevel) {
		this(lastLevel, false);
	}
	public SceneLevelScreen(int lastLevel, boolean isShowStart) {
		this.lastLevel	= lastLevel;
		this.isShowStart	= isShowStart;
	}
	@Override
	public void render(float delta) {
		// Act runs before draw, so actions and the per-frame text updates appear in the same
		// frame.
		mStage.act();
		mStage.draw();
	}

	@Override
	public void show() {
		MyGame.myRequestHandler.showAds();
		MyGame.myRequestHandler.gameResume();
		MyGame.inGameScreen = false;

		MyUtils.stopMusic(Assets.music_bgmain);
		// The login streak is recomputed when MyUtils reports that it is due. Otherwise the stored
		// value is used, with a default of 1.
		if (MyUtils.shouldUpdateLoginDays()) {
			continueLoginDay = MyUtils.getContinueLoginDays();
		} else {
			continueLoginDay = Settings.prefs.getInteger(Settings.CONTINUE_LOGIN_DAYS, 1);
		}

        // These are read before the reward group is built, because its amount, countdown and
        // visibility depend on them.
        last_reward_time = Settings.prefs.getLong(Settings.LAST_REWARD_TIME, 0);
        last_reward_num = Settings.prefs.getInteger(Settings.LAST_REWARD_NUM, 0);

		// A new stage is made on every show(). dispose() releases it when the screen is hidden.
		mStage = new MyStage();

		background = MyUtils.getBgTexture("level_bg.png");
		Image bg = new Image(background);
		bg.setSize(Settings.WIDTH, Settings.HEIGHT);
		mStage.addActor(bg);

		scrollPane = new PagedScrollPane();
		scrollPane.setupOverscroll(200, 2000, 2000);

		// Each page covers twenty level indices, both ends included. The third argument picks the
		// scene texture and the item_pos row. The argument-free Page is a narrow 64-wide empty
		// page that addPage centres at 6 * 640, so it spans x 3808 to 3872 and ends the container.
		scrollPane.addPage(new Page(0, 19, 0));
		scrollPane.addPage(new Page(20, 39, 1));
		scrollPane.addPage(new Page(40, 59, 2));
		scrollPane.addPage(new Page(60, 79, 3));
		scrollPane.addPage(new Page(80, 99, 4));
		scrollPane.addPage(new Page());
		// Installs the container as the scroll widget. The pages are already its children.
		scrollPane.setup();
		scrollPane.setSize(Settings.WIDTH, Settings.HEIGHT);
		scrollPane.setScrollSpeedRate(2);
		scrollPane.setFlingTime(0.2f);
		scrollPane.setFlingStopTime(0.1f);
		mStage.addActor(scrollPane);
		
		Gdx.input.setInputProcessor(mStage);
		// Lays the pane out before the listeners are added and before the start page's scroll
		// position is set at the end of show().
		scrollPane.validate();
		
		// A level button's click sets hasSelectLevel first, so the pane's click for that same tap
		// only clears the flag and leaves the spread state alone.
		scrollPane.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x,  float y) {
				if (hasSelectLevel) {
					hasSelectLevel = false;
				} else {
					// Only a click outside the level buttons, after the spread animation has
					// finished, re-enables scrolling and closes the spread pages.
					if (disableScroll && scrollPane.isSpreaded) {
						disableScroll	= false;
						scrollPane.setDisableScroll(disableScroll);
						scrollPane.onScrollChanged();
					}
				}
			}
		});
		
		// Five dots, one for each level page. indicator.setPosition(577, 120) below is the actor's
		// float position, not the one-int page overload.
		Indicator indicator	= new Indicator(5);
		scrollPane.setIndicator(indicator);
		indicator.setPosition(577, 120);
        
        final Group gemGroup = new Group();
        Image back = new Image(Assets.rectGemBack);
        gemGroup.addActor(back);
        gemGroup.setSize(back.getWidth(), back.getHeight());
        MyUtils.setCenterOrigin(gemGroup);
        Image coinIcon		= new Image(Assets.diamond);
        gemGroup.addActor(coinIcon);
        coinIcon.setPosition(-10, 1);
        Image icoPlus	= new Image(Assets.icoPlus);
        gemGroup.addActor(icoPlus);
        icoPlus.setPosition(194, -6);

        // Shows the current gem count, centred on x 111 of the gem group.
        final ImageFont gold_num = new ImageFont(Assets.num_gem, 13, 0.8f);
        gold_num.setText("" + MyGame.info.x_gem);
        gold_num.setPosition(111 - gold_num.getWidth() / 2, 10);
        gemGroup.addActor(gold_num);
        // This action returns false, so it never finishes. It rewrites and recentres the count
        // every frame, so gems gained through dialogs show up at once.
        gold_num.addAction(new Action() {
			@Override
			public boolean act(float delta) {
				gold_num.setText("" + MyGame.info.x_gem);
		        gold_num.setPosition(111 - gold_num.getWidth() / 2, 10);
				return false;
			}
		});
        
        gemGroup.setPosition(20, 644);
        mStage.addActor(gemGroup);
        gemGroup.addListener(new InputListener() {
        	@Override
        	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        		MyUtils.playSound(Assets.sound_btnDown);
        		// Pressing shrinks the group by 0.1 and releasing restores it. The buy dialog
        		// opens on release.
        		gemGroup.addAction(Actions.scaleBy(-0.1f, -0.1f, 0.1f));
        		return true;
        	}
        	@Override
        	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        		gemGroup.addAction(Actions.scaleBy(0.1f, 0.1f, 0.1f));
        		PopWindow.showBuyGemDialog(mStage.getRoot());
        	}
        });
        
        final Image btn_shop	= new Image(Assets.btnShop);
        MyUtils.setCenterOrigin(btn_shop);
        // Waits five seconds, plays two shakes, and repeats for as long as the button is on stage.
        btn_shop.addAction(Actions.forever(Actions.sequence(
        		Actions.delay(5),
        		MyUtils.getShakeAction(),
        		MyUtils.getShakeAction()
        		)));
        btn_shop.addListener(new InputListener() {
        	@Override
        	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        		MyUtils.playSound(Assets.sound_btnDown);
        		btn_shop.addAction(Actions.scaleBy(-0.1f, -0.1f, 0.1f));
        		// Unlike the gem group, the shop dialog opens on press, not on release.
        		PopWindow.showShopDialog(mStage.getRoot());
        		return true;
        	}
        	@Override
        	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        		btn_shop.addAction(Actions.scaleBy(0.1f, 0.1f, 0.1f));
        	}
        });

        btn_shop.setPosition(11, 122);
        mStage.addActor(btn_shop);
        
        // The closed and open box images are stacked. The open box stays hidden until
        // updateRewardGroup finds the countdown at zero.
        rewardGroup = new Group();
        boxClose = new Image(Assets.imgClose);
        boxOpen = new Image(Assets.imgOpen);
        boxOpen.setVisible(false);
		rewardGroup.setSize(boxClose.getWidth(), boxClose.getHeight());
        MyUtils.setCenterOrigin(rewardGroup);
        rewardGroup.addActor(boxClose);
        rewardGroup.addActor(boxOpen);
        
        Image greenDiamond = new Image(Assets.rectGreenDiamond);
        greenDiamond.setPosition(29, -5);
        rewardGroup.setPosition(-18, 468);
        rewardGroup.addActor(greenDiamond);
        num_reward = new ImageFont(Assets.num_reward, 13, 0.8f);
        // The amount depends on the login streak and on how many rewards have already been
        // collected.
        num_reward.setText("" + RewardDefine.getDamonds(continueLoginDay, last_reward_num));
        num_reward.setPosition(87, 24);
        textCollect = new Image(Assets.textCollect);
        textCollect.setPosition(58, 9);
        textCollect.setVisible(false);
        rewardGroup.addActor(num_reward);
        rewardGroup.addActor(textCollect);
        // Created before the first updateRewardGroup call, which sets its text, and added to the
        // group afterwards.
        num_time = new ImageFont(Assets.num_time, 13, 0.8f);
        
        // Fills the countdown now instead of waiting for the first one-second tick.
        updateRewardGroup();
        
        // Each delay of one second ends by running an action that returns true. forever then
        // restarts it, so updateRewardGroup runs about once per second.
        num_time.addAction(Actions.forever(Actions.delay(1.0f, new Action() {
			@Override
			public boolean act(float delta) {
				updateRewardGroup();
				return true;
			}
        })));
        rewardGroup.addActor(num_time);
        rewardGroup.addListener(new InputListener() {
        	@Override
        	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        		MyUtils.playSound(Assets.sound_btnDown);

        		rewardGroup.addAction(Actions.scaleBy(-0.1f, -0.1f, 0.1f));
        		return true;
        	}
        	@Override
        	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        		rewardGroup.addAction(Actions.scaleBy(0.1f, 0.1f, 0.1f));
        		
        		// The collect text being visible is the ready signal that updateRewardGroup sets
        		// when the wait reaches zero.
        		if (textCollect.isVisible()) {
					MyUtils.playSound(Assets.sound_getDiamond);
					// The amount is computed with the count before the increment, so it matches
					// the number that was shown.
					MyGame.info.x_gem	+= RewardDefine.getDamonds(continueLoginDay, last_reward_num);
					last_reward_time	= System.currentTimeMillis();
					last_reward_num	++;
					Settings.prefs.putLong(Settings.LAST_REWARD_TIME, last_reward_time);
					Settings.prefs.putInteger(Settings.LAST_REWARD_NUM, last_reward_num);
					Settings.prefs.flush();
					// The count starts at 0 and rises by one per collection. With the stored
					// value, the chest hides after the fourth collection, when the count goes from
					// 3 to 4.
					if (last_reward_num > 3) {
						rewardGroup.setVisible(false);
					} else {
						boxClose.setVisible(true);
						boxOpen.setVisible(false);
						textCollect.setVisible(false);
						num_time.setVisible(true);
						// Resets the chest to its closed, counting-down state for the next reward
						// and shows that reward's amount.
						num_reward.setText("" + RewardDefine.getDamonds(continueLoginDay, last_reward_num));
						updateRewardGroup();
					}
        		}
        	}
        });
        mStage.addActor(rewardGroup);
        // Repeats the hide check at build time, so a used-up chest stays hidden on later visits.
        if (last_reward_num > 3) {
        	rewardGroup.setVisible(false);
        }
        
        final Group btnVideo = new Group();
        Image video = new Image(Assets.btnVideo);
        btnVideo.setSize(video.getWidth(), video.getHeight());
        MyUtils.setCenterOrigin(btnVideo);
        btnVideo.addActor(video);
        Image freeText = new Image(Assets.textFree);
        MyUtils.setCenterOrigin(freeText);
        freeText.setPosition(27, -7);
        btnVideo.addActor(freeText);
        // The free label shakes twice after every three seconds.
        freeText.addAction(Actions.forever(Actions.sequence(
        		Actions.delay(3),
        		MyUtils.getShakeAction(),
        		MyUtils.getShakeAction()
        		)));
        btnVideo.setPosition(12, 272);
        btnVideo.addListener(new InputListener() {
        	@Override
        	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        		MyUtils.playSound(Assets.sound_btnDown);

        		btnVideo.addAction(Actions.scaleBy(-0.1f, -0.1f, 0.1f));
        		return true;
        	}
        	@Override
        	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        		btnVideo.addAction(Actions.scaleBy(0.1f, 0.1f, 0.1f));
        		PopWindow.showVideoDialog(mStage.getRoot());
        	}
        });
        mStage.addActor(btnVideo);
        
		MyImageButton btnBack	= new MyImageButton(Assets.btnBack);
		btnBack.setAction(new MyAction() {
			@Override
			public void doSomething() {
				// Switching screens calls hide(), which disposes this screen's stage and
				// background.
				MyGame.mGame.setScreen(new MenuScreen());
			}
		});
		btnBack.setPosition(1145, 591);
		mStage.addActor(btnBack);

		// The -1 sentinel from the constructors resolves to the player's active level count.
		if (-1 == lastLevel) {
			lastLevel	= MyGame.info.x_active_count;
		}
		// Twenty levels per page. A lastLevel of 19 opens page 0, and a lastLevel of 20 opens
		// page 1 (levels 20 to 39) at scrollX 640.
		int lastIndex	= lastLevel / 20;
		scrollPane.setScrollX(lastIndex * 640);
		// Brings the displayed scroll position in line with the value just set.
		scrollPane.updateVisualScroll();

		MyUtils.playBgMusic(Assets.music_menu); 
	}

    /**
     * Does nothing once more than three rewards have been collected or while the group is hidden.
     * When the remaining seconds reach zero or less, it swaps to the open box and collect text and
     * hides the timer. Otherwise it writes the hour-formatted time, centred on x 92.
     */
    public void updateRewardGroup() {
    	if (last_reward_num <= 3) {
			if (rewardGroup.isVisible()) {
				int nSec = MyUtils.getNeedSecond(last_reward_time, last_reward_num);
				if (nSec <= 0) {
					boxClose.setVisible(false);
					boxOpen.setVisible(true);
					textCollect.setVisible(true);
					num_time.setVisible(false);
				} else {
					num_time.setText("" + MyUtils.getTimeFormatHour(nSec));
					num_time.setPosition(92 - num_time.getWidth() / 2, 5);
				}
			}
		}
    }
    
	/**
	 * Every eighth level is a boss. For example, indices 7, 15 and 23 are levels 8, 16 and 24.
	 */
	public static boolean isBossLev(int lev_num) {
		return (lev_num + 1) % 8 == 0;
	}
	public boolean isBossLevelUnlocked(int bossLev) {
		return MyGame.info.getTotalStar() >= getNeedStar(bossLev);
	}
	/**
	 * Maps a boss index to a slot of unlock_star. Index 7 gives (8 / 8) - 1 = 0, which needs 15
	 * stars. Index 15 needs 40, index 23 needs 65 and index 31 needs 90.
	 */
	public int getNeedStar(int bossLev) {
		return unlock_star[(bossLev + 1) / 8 - 1];
	}
	
	@Override
	public void resize(int width, int height) {
		
	}

	@Override
	public void hide() {
		// Hiding disposes everything, so this instance is not shown again. The screen changes here
		// always build a new one.
		dispose();
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void dispose() {
		mStage.dispose();
		background.dispose();
	}

	@Override
	public Group getTopGroup() {
		return mStage.getRoot();
	}

	/**
	 * Returns a fifth of the given distance. For example, 100 gives 20.
	 */
	public float getOverDistance(float distance) {
		return distance * 0.2f;
	}
	
	/**
	 * Scroll pane that lays pages out 640 apart, snaps to the nearest page after a pan, drag or
	 * fling, and forwards the current page index to the indicator.
	 */
	class PagedScrollPane extends MyScrollPane {
		
		private Indicator mIndicator;
		/**
		 * Records whether the pane was scrolling on the previous frame, so the snap runs once, on
		 * the first frame after scrolling stops.
		 */
		private boolean wasPanDragFling = false;
		/**
		 * Count of pages added so far. It sets each new page's x and bounds the loop in getIndex.
		 */
		private int childrenCount = 0;
		private Group container = new Group();
		boolean isSpreaded	= false;
		
		public PagedScrollPane(){
			// No widget is given here. setup() installs the container after the pages are added.
			super(null);
		}
		
		public void setIndicator(Indicator indicator){
			this.mIndicator = indicator;
		}
		
		public void setup(){
			super.setWidget(container);
		}
		
		public void addPages(Actor... pages){
			for (int i=0; i < pages.length; i++) {
				addPage(pages[i]);
			}
		}
		
		public void addPage(Actor page){
	        // Centres page n at (n + 1) * 640. A 640-wide page 0 goes to x 320 and page 1 to x
	        // 960.
	        page.setX((childrenCount + 1) * 640 - page.getWidth() / 2);
	        childrenCount++;
	        container.addActor(page);
	        // Widens the container to the right edge of the newest page, so the scroll range grows
	        // with each page.
	        container.setSize(page.getX() + page.getWidth(), page.getHeight());
		}
		
		@Override
	    public void act(float delta){
	    	super.act(delta);
	        
	        if (null != mIndicator){
	            // Runs every frame. Indicator.setPosition returns early when the page is
	            // unchanged.
	            mIndicator.setPosition(getIndex());
	        }
	        
	    	final boolean scrolling	= (isPanning() || isDragging() || isFlinging());
	    	
	    	// once scrolling stops, snap to the nearest page
	    	if (wasPanDragFling && !scrolling){
	            wasPanDragFling = false;
	            scrollToPage();
	        }
	    	else if (scrolling) {
	    		wasPanDragFling = true;
	    	}
	    }
		
		public int getIndex() {
			// The clamp makes overscroll past either end count as the first or last page.
			float current = MathUtils.clamp(getScrollX(), 0, getMaxX());
			if (childrenCount > 0) {
				for (int i = 0; i < childrenCount; i++) {
					 // Page i covers scroll positions below 640 * i + 320. A scrollX of 1000 fails
					 // i = 0 (320) and i = 1 (960) and returns 2.
					 if (current < 640 * i + 320) {
						 return i;
					 }
				}
			}
			return 0;
		}
		
		/**
		 * Picks the first panel whose centre lies right of scrollPos + 320, then scrolls to that
		 * panel's x minus 320. For example, at 900, page 0 fails (1220 is not below 640) and page
		 * 1 passes (1220 is below 1280), so scrollX becomes 640. A page at x 640(n + 1) - 320
		 * therefore lands on 640n.
		 */
		private void scrollToPage() {
			final float scrollPos = getScrollX();
			final float maxX = getMaxX();
	        
	        // At or past the right end, and at 0 or below, the position is left as it is.
	        if (scrollPos >= maxX ) {
	        }
	        else if (scrollPos > 0) {
		    	float distance = 0;
		    	
		        final Array<Actor> panelActors = container.getChildren();

		        if (panelActors.size > 0) {
		        	for (Actor panel : panelActors) {
		            	distance = panel.getX();
		            	if (scrollPos + 320 < distance + panel.getWidth() * 0.5) {
		            		break;
		            	}
					}
		        	
		        	// If no panel matches, distance keeps the last panel's x.
		        	setScrollX(distance - 320);
		        }
	        }
		}
		
		/**
		 * Each container child is cast to Page, which matches the pages added in show(). Active
		 * pages spread while scrolling is disabled and close otherwise.
		 */
		public void onScrollChanged() {
			final Array<Actor> panelActors = container.getChildren();
			if (disableScroll) {
				for (int i=0; i<panelActors.size; i++) {
					Page p	= (Page) panelActors.get(i);
					if (p.active) {
						p.spread();
					}
				}
			} else {
				for (int i=0; i<panelActors.size; i++) {
					Page p	= (Page) panelActors.get(i);
					if (p.active) {
						p.close();
					}
				}
			}
		}
	}
	
	/**
	 * One map page: a scene image holding level markers, scaled and faded by its horizontal
	 * distance from the view.
	 */
	class Page extends Group {
		static final int pageHeight = 720;
		final int pageWidth = 640;
		Group level_entry;
		Image level_name;
		boolean active= false;
		boolean isSpreaded= false;
		ArrayList<LevelButton> buttons = new ArrayList();
		
		final float MAX_SCALE	= 0.5f;
		/**
		 * Indexed as [page][level % 20] = {x, y}. This is the marker position inside level_entry
		 * for each of the twenty levels on each of the five pages.
		 */
		final int[][][] item_pos = new int[][][]{// page0
			{{72, 177}, {156, 122}, {228, 210}, {339, 210}, {457, 210}, {456, 120}, {594, 120}, {720, 120}, {772, 213}, {772, 323},
				{673, 373}, {536, 373}, {414, 373}, {288, 373}, {174, 410}, {156, 511}, {262, 511}, {366, 515}, {517, 515}, {599, 551}},
			// page1
			{{177, 151}, {265, 200}, {300, 286}, {219, 285}, {220, 379}, {119, 380}, {219, 482}, {320, 481}, {414, 455}, {492, 401},
				{538, 494}, {594, 404}, {640, 492}, {695, 403}, {755, 319}, {754, 223}, {755, 132}, {652, 223}, {652, 132}, {540, 132}},
			// page2
			{{77, 227}, {139, 134}, {241, 136}, {328, 194}, {403, 251}, {326, 328}, {229, 329}, {158, 400}, {135, 490}, {46, 492},
				{215, 556}, {333, 557}, {410, 501}, {565, 487}, {653, 489}, {659, 403}, {774, 400}, {719, 330}, {785, 263}, {682, 172}},
			// page3
			{{735, 120}, {735, 198}, {789, 276}, {734, 383}, {642, 335}, {570, 278}, {524, 191}, {462, 119}, {328, 161}, {168, 111},
				{113, 201}, {118, 327}, {178, 418}, {116, 535}, {244, 540}, {354, 542}, {470, 541}, {582, 538}, {547, 430}, {459, 425}},
			// page4
			{{108, 526}, {193, 524}, {170, 432}, {167, 331}, {122, 241}, {121, 140}, {232, 142}, {346, 174}, {451, 136}, {576, 135},
				{697, 174}, {584, 268}, {483, 355}, {376, 416}, {374, 529}, {483, 530}, {596, 528}, {665, 468}, {732, 414}, {797, 356}}};
		
		// empty page
		public Page() {
			super();
			// The empty trailing page is 64 wide and has no level_entry, so act() skips the
			// scaling for it.
			setSize(64, pageHeight);
		}
		
		public Page(int from, int end, int num) {
			super();
			setSize(pageWidth, pageHeight);
			setup(from, end, num);
		}
		
		public void setup(final int from, final int end, final int num) {
			this.level_entry	= new Group();
			
			// The scene image for this page sets level_entry's size.
			Image start	= new Image(Assets.scene[num]);
			level_entry.setSize(start.getWidth(), start.getHeight());
			level_entry.addActor(start);
            
            // Centred horizontally in the 640-wide page at y 50. The centre origin makes the
            // scaling in act() shrink it around its middle.
            level_entry.setPosition(320 - level_entry.getWidth() / 2, 50);
            MyUtils.setCenterOrigin(level_entry);
            addActor(level_entry);
            
            // can't be touched, page out
			if (from > MyGame.info.x_active_count) {
				level_entry.addActor(new CloudGroup());
    			return;
    		}
            
    		for (int i = from; i <= end; i++) {
				final int index = i;
				// Index x_active_count itself is unlocked, so it is the highest playable index.
				boolean is_lock	= index > MyGame.info.x_active_count;
    			if (is_lock) {
    				Image lockItem	= new Image(Assets.map_item[1]);
    				// index % 20 selects this level's slot on the page, because each page starts
    				// at a multiple of 20.
    				lockItem.setPosition(item_pos[num][index % 20][0], item_pos[num][index % 20][1]);
    				level_entry.addActor(lockItem);
    			} else {
    				Group levelButton	= new Group();
    				Image map_item	= new Image(Assets.map_item[0]);
    				levelButton.setSize(map_item.getWidth(), map_item.getHeight());
    				
    				levelButton.addActor(map_item);
    				levelButton.setPosition(item_pos[num][index % 20][0], item_pos[num][index % 20][1]);
    				level_entry.addActor(levelButton);
    				
    				Image coin	= new Image(Assets.map_item[2]);
    				coin.setPosition(0, -13);
    				levelButton.addActor(coin);
                    
                    // The first starNum of the three stars use the filled texture.
                    int starNum	= MyGame.info.levs[index].starNum;
                    for (int j = 0; j < 3; j++) {
                        Image star;
    					if (j < starNum) {
    						star	= new Image(Assets.map_star[0]);
    					} else {
    						star	= new Image(Assets.map_star[1]);
    					}
    					star.setPosition(4 + (star.getWidth() + 1) * j, -4);
    					levelButton.addActor(star);
                    }
    				
    				ImageFont levelNum	= new ImageFont(Assets.num_map, 10, 0.7f);
    				// Shown as a 1-based level number.
    				levelNum.setText("" + (index + 1));
    				levelNum.setPosition(27 - levelNum.getWidth() / 2, 25);
    				levelButton.addActor(levelNum);
    				
    				// The mark bounces over the highest unlocked level (index == x_active_count is
    				// still unlocked) and also over the last level.
    				if (index == MyGame.info.x_active_count || index == Settings.MAX_LEVEL - 1) {
    		            Image markImage	= new Image(Assets.map_item[3]);
    		            markImage.setPosition(5, 50);
    		    		levelButton.addActor(markImage);

    		    		// A damped bounce: 10 up and down over 0.5 s each, then 5 over 0.25 s,
    		    		// then 2 over 1/6 s. Each pair returns to the start, so repeating it
    		    		// forever never drifts.
    		    		Interpolation in	= Interpolation.sineOut;
    		    		Interpolation out	= Interpolation.sineIn;
    		    		MoveByAction up		= Actions.moveBy(0, 10, 0.5f, in);
    		    		MoveByAction down	= Actions.moveBy(0, -10, 0.5f, out);
    		    		MoveByAction mid_up		= Actions.moveBy(0, 5, 0.25f, in);
    		    		MoveByAction mid_down	= Actions.moveBy(0, -5, 0.25f, out);
    		    		MoveByAction low_up		= Actions.moveBy(0, 2, 1 / 6f, in);
    		    		MoveByAction low_down	= Actions.moveBy(0, -2, 1 / 6f, out);
    		    		SequenceAction moveAction = new SequenceAction();
    		    		moveAction.addAction(up);
    		    		moveAction.addAction(down);
    		    		moveAction.addAction(mid_up);
    		    		moveAction.addAction(mid_down);
    		    		moveAction.addAction(low_up);
    		    		moveAction.addAction(low_down);
    		    		markImage.addAction(Actions.forever(moveAction));
    		    	}
    				
    				levelButton.addListener(new ClickListener() {
						@Override
						public void clicked(InputEvent event, float x, float y) {
							MyUtils.playSound(Assets.sound_btnDown);
							// A marker tap opens a ShopDialog for that level index.
							new ShopDialog(mStage.getRoot(), index);
						}
					});
    			}
    		}
		}

		@Override
		public void act(float delta) {
			super.act(delta);
			
			// change scene scale with Group pos
			if (level_entry != null) {
				// The page centre plus the parent's x gives the distance d. The value 640 -
				// clamp(|d - 640|, 0, 640) is divided by 1280, giving a rate from 0 to 0.5, and
				// the scale becomes 0.5 + rate. For example, d = 640 gives scale 1, d = 960 gives
				// 0.75, and d at 1280 or more gives 0.5.
				float range	= pageWidth;
				float distanceX = getX(Align.center) + getParent().getX();
				distanceX	= range - MathUtils.clamp(Math.abs(distanceX - range), 0, range);
				float rate	= distanceX / (range * 2);
				float scale	= MAX_SCALE + rate * 2 * (1 - MAX_SCALE);
				level_entry.setScale(scale);
				
				Color scColor	= level_entry.getColor();
				// The alpha uses the same formula, so a page fades to half while it shrinks to
				// half size.
				scColor.a = MAX_SCALE + rate * 2 * (1 - MAX_SCALE);
				level_entry.setColor(scColor);
			}
		}

		// spread level btn
		public void spread() {
			level_entry.addAction(Actions.sequence(
					Actions.moveBy(0, -160, 0.3f),
					Actions.moveBy(0, +30, 0.1f, Interpolation.sine),
					new Action() {
						@Override
						public boolean act(float delta) {
							scrollPane.isSpreaded	= true;
							return true;
						}
					}
			));
			level_name.addAction(Actions.alpha(0, 0.2f));
			for (int j = 0; j < buttons.size(); j++) {
				buttons.get(j).comeOut();
			}
		}
		
		// come back from level btn
		public void close() {
			level_entry.addAction(Actions.sequence(
					Actions.moveBy(0, +160, 0.3f, Interpolation.sine),
					Actions.moveBy(0, -30, 0.1f, Interpolation.sine),
					new Action() {
						@Override
						public boolean act(float delta) {
							scrollPane.isSpreaded	= false;
							return true;
						}
					}
			));
			level_name.addAction(Actions.delay(0.3f, Actions.alpha(1, 0.2f)));
			for (int j = 0; j < buttons.size(); j++) {
				buttons.get(j).comeIn();
			}
		}

		/**
		 * Level button that slides between its placed position and a slot in a three-, five- or
		 * seven-wide zigzag set by mType, with mIndex as its place in that set.
		 */
		public class LevelButton extends Group {
			static final int TYPE3	= 1;
			static final int TYPE5	= 2;
			static final int TYPE7	= 3;
			int mType;
			int mIndex;
			/**
			 * GAP is the slot spacing. overDistance is how far the slide overshoots before it
			 * settles.
			 */
			final float GAP	= 150;
			final float overDistance	= 50;
			float orgX;
			float orgY;
			float startX;
			float startY;
			float overX;
			float overY;
			/**
			 * deltax and deltay run from the computed slot to the placed position. comeOut
			 * subtracts them and comeIn adds them back.
			 */
			float deltax;		// real distance when come out
			float deltay;
			float time;
			
			public LevelButton(final int index, int mIndex, int mType) {
				super();
				this.mIndex	= mIndex;
				this.mType	= mType;
				
				final boolean isBossLev	= isBossLev(index);
				
                final Group levelGroup	= new Group();
                addActor(levelGroup);
                
                final Image levelButton	= new Image(Assets.btn_level[0]);
                levelGroup.setSize(levelButton.getWidth(), levelButton.getHeight());
                setSize(levelButton.getWidth(), levelButton.getHeight());
                levelGroup.addActor(levelButton);
                MyUtils.setCenterOrigin(levelGroup);
                
                // Only ordinary levels show their number. Boss buttons show stars only.
                if (!isBossLev) {
                	ImageFont btnLabel	= new ImageFont(Assets.num_maplevel, 0.6f);
                	btnLabel.setText("" + (index + 1));
                	btnLabel.setTouchable(Touchable.disabled);
                	btnLabel.setPosition((getWidth() - btnLabel.getWidth()) / 2 - 8, 20);
                	levelGroup.addActor(btnLabel);
                }
                
        		// A locked boss shows the stars it needs instead of earned stars.
        		if (isBossLev && !isBossLevelUnlocked(index)) {
        			ImageFont starCount	= new ImageFont(Assets.gold_num, 0.8f);
        			starCount.setText("" + getNeedStar(index));
        			starCount.setPosition(50, 75);
        			levelGroup.addActor(starCount);
                    Image starImage	= new Image(Assets.level_star[0]);
                    starImage.setPosition(25, 75);
                    levelGroup.addActor(starImage);
        		} else {
                    int starNum	= MyGame.info.levs[index].starNum;
                    for (int j = 0; j < 3; j++) {
                        Image star;
    					if (j < starNum) {
    						star	= new Image(Assets.level_star[0]);
    					} else {
    						star	= new Image(Assets.level_star[1]);
    					}
    					// Earned stars sit side by side from x 22 with no gap, at y 75.
    					star.setPosition(22 + j * star.getWidth(), 75);
    					levelGroup.addActor(star);
                    }
        		}

                // hasSelectLevel is set before the tap reaches the pane's click listener. The
                // button pulses by 0.1 for 0.2 s, then opens the level, or the not-enough-stars
                // popup for a locked boss.
                addListener(new ClickListener() {
                	@Override
                	public void clicked(InputEvent event, float x, float y) {
                		hasSelectLevel	= true;
		            	levelGroup.addAction(Actions.sequence(
		            			Actions.scaleBy(0.1f, 0.1f, 0.1f, Interpolation.sine),
		            			Actions.scaleBy(-0.1f, -0.1f, 0.1f, Interpolation.sine),
		            			new Action() {
									@Override
									public boolean act(float delta) {
										MyUtils.playSound(Assets.sound_btnDown);
										if (isBossLev && !isBossLevelUnlocked(index)) {
											PopWindow.showNoEnoughStars(mStage.getRoot());
										} else {
											MyGame.mGame.setScreen(new GameScreen(index));
										}
										return true;
									}
								}
            			));
                	}
                });
			}

			@Override
			public void setPosition(float x, float y) {
				// Only this two-float overload records the start position that initOrgPos and the
				// slide deltas rely on.
				super.setPosition(x, y);
				startX	= x;
				startY	= y;
			}

			/**
			 * Sets the slot x to offsets of GAP / 2 around the current x: -75, 0 and 75 for TYPE3,
			 * up to ±150 for TYPE5, and up to ±225 for TYPE7. Odd mIndex values rise 120, and even
			 * ones rise a further 129.9, which is GAP * sqrt(3) / 2. For example, a TYPE3 button
			 * with mIndex 0 at (0, 0) gets deltax 75 and deltay -249.9, a distance of 260.9, an
			 * overshoot of (14.4, -47.9) and a time of 0.389 s.
			 */
			public void initOrgPos() {
				switch (mType) {
				case LevelButton.TYPE3:
					orgX	= getX() + GAP / 2 * (mIndex - 1);
					break;
				case LevelButton.TYPE5:
					orgX	= getX() + GAP / 2 * (mIndex - 2);
					break;
				case LevelButton.TYPE7:
					orgX	= getX() + GAP / 2 * (mIndex - 3);
					break;
				default:
					break;
				}
				orgY	= getY() + GAP * (float) Math.sqrt(3) / 2 * ((mIndex + 1) % 2) + 120;
				float distance	= MyUtils.getDistance(0, 0, (deltax	= startX - orgX), (deltay	= startY - orgY));
				overX	= overDistance * deltax / distance;
				overY	= overDistance * deltay / distance;
				// The slide moves at 800 units per second, overshoot included.
				time	= (distance + overDistance) / 800;
			}
			
			public void comeOut() {
				// Moves past the slot by the overshoot, then steps back 0.1 s later, ending
				// exactly on the slot.
				addAction(Actions.sequence(
						Actions.moveBy(-deltax - overX, -deltay - overY, time, Interpolation.sine),
						Actions.moveBy(overX, overY, 0.1f, Interpolation.sine)
				));
			}
			
			public void comeIn() {
				// Returns past the start by the overshoot, then settles back in 0.0625 s, ending
				// on the start position.
				addAction(Actions.sequence(
						Actions.moveBy(deltax + overX, deltay + overY, time, Interpolation.sine),
						Actions.moveBy(-overX, -overY, 0.0625f, Interpolation.sine)
				));
			}
		}
	}
	
	boolean isShowStart	= false;
	int lastLevel = -1;
	/**
	 * Passed to the pane and read by onScrollChanged. The pane's click clears it once a spread has
	 * finished.
	 */
	boolean disableScroll			= false;
	/**
	 * Set by a level button's click so the same tap's pane click is ignored.
	 */
	boolean hasSelectLevel	= false;
	
	final Color GREY_COLOR = new Color(0.9f, 0.9f, 0.9f, 1.0f);
	
	/**
	 * A row of page dots in which only the current page's dot uses the active texture.
	 */
	class Indicator extends Group {
		final int space	= 0;
		int current		= 0;

		TextureRegion actived;
		TextureRegion inactived;
		
		ArrayList<Image> dots = new ArrayList();

		public Indicator(int count) {
			actived		= new TextureRegion(Assets.scenePoint);
			inactived	= new TextureRegion(Assets.scenePointH); 
			// With space at 0, the dots sit edge to edge, and the group is count dot-widths wide.
			setSize((inactived.getRegionWidth() + space) * count , inactived.getRegionHeight());
			for (int i = 0; i < count; i++) {
				Image dot;
				if (i == current) {
					dot	= new Image(actived);
				} else {
					dot	= new Image(inactived);
				}
				dot.setX((inactived.getRegionWidth() + space) * i);
				dots.add(dot);
				addActor(dot);
			}
		}
		
		public void setPosition(int page) {
			// Called every frame from the pane's act(). The early return avoids building new
			// drawables when the page has not changed.
			if (page == current) 	return;
			dots.get(current).setDrawable(new TextureRegionDrawable(inactived));
			current	= page;
			dots.get(current).setDrawable(new TextureRegionDrawable(actived));
		}
	}

	/**
	 * The reward count and time mirror the LAST_REWARD_NUM and LAST_REWARD_TIME preferences and
	 * are written back on each collection.
	 */
	int last_reward_num, continueLoginDay = 1;
	long last_reward_time;
	ImageFont num_reward;
	ImageFont num_time;
	Group rewardGroup;
	Image boxOpen, boxClose;
	
	/**
	 * Stars needed for each boss, in order, indexed by getNeedStar.
	 */
	public static final int[] unlock_star = new int[] {15, 40, 65, 90};
	
	/**
	 * Three clouds laid over a page that is not yet reachable.
	 */
	class CloudGroup extends Group {
		final int[][] pos	= new int[][] {
				{22, 320},
				{39, 134},
				{54, -59}
		};
		
		public CloudGroup() {
			super();
			
			for (int i = 0; i < pos.length; i++) {
				Image cloud	= new Image(Assets.yun[0]);
				cloud.setPosition(pos[i][0], pos[i][1]);
				addActor(cloud);
			}
		}
		
		@Override
		public void draw(Batch batch, float parentAlpha) {
			// Draws with full parent alpha, so the clouds stay opaque while Page.act fades the
			// level_entry around them.
			super.draw(batch, 1.0f);
		}
	}
}
