/*
 * Shows a level select screen split into five chapters. It has a scroll map for one chapter,
 * arrows that roll the scroll shut and open onto the next chapter, a live gem counter, shop and
 * video buttons, a back button and a timed reward chest. show() builds every widget on a new
 * stage, and render() then acts and draws that stage each frame. The chest's state lives in
 * last_reward_time and last_reward_num, which are kept in preferences, and updateRewardGroup()
 * refreshes it once a second. hide() disposes everything.
 */
package com.welladex.myworld;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.game.theflash.ImageFont;
import com.game.theflash.MyAction;
import com.game.theflash.MyImageButton;
import com.game.theflash.MyScreen;
import com.game.theflash.MyStage;
import com.game.theflash.MyUtils;

public class ScrollLevelScreen implements MyScreen {

	MyStage mStage;
	Texture background;
	int lastLevel=-1;
	boolean isShowStart=false;
	boolean disableScroll=false;
	boolean hasSelectLevel=false;
	ScrollMapGroup scrollMapGroup;
	
	public ScrollLevelScreen(int lastLevel, boolean isShowStart){
		this.lastLevel=lastLevel;
		this.isShowStart=isShowStart;
	}
	
	public ScrollLevelScreen(int lastLevel){
		this(lastLevel, false);
	}
	
	public ScrollLevelScreen(){
		this(-1, false);
	}
	
	/**
	 * Stars needed to unlock boss levels, indexed through getNeedStar: entry 0 serves level 7 and
	 * entry 3 serves level 31.
	 */
	public static final int[] unlock_star={15, 40, 65, 90};
	@Override
	public void render(float delta) {
		mStage.act();
		mStage.draw();
	}
	final Color GREY_COLOR=new Color(0.9f,0.9f,0.9f,1);
	/**
	 * Consecutive login days, used with last_reward_num to size each chest reward; falls back to 1
	 * when nothing is stored.
	 */
	int continueLoginDay=1;
	Group rewardGroup;Image boxClose;Image boxOpen;
	ImageFont num_reward;ImageFont num_time;Image textCollect;
	/**
	 * Time of the last chest collection in milliseconds and how many chests were collected; both
	 * are read from and written to preferences.
	 */
	long last_reward_time;int last_reward_num;
	/**
	 * Chapter shown by the scroll map, kept within 0 to 4 by the arrow handlers.
	 */
	int levelIndex=0;
	@Override
	public void show() {
		
		MyGame.myRequestHandler.hideAds();
		MyGame.myRequestHandler.gameResume();
		
		MyGame.inGameScreen=false;
		MyUtils.stopMusic(Assets.music_bgmain);
		
		// Recounts login days only when MyUtils reports it should; otherwise the stored count is
		// reused.
		if(MyUtils.shouldUpdateLoginDays()){
			continueLoginDay=MyUtils.getContinueLoginDays();
		}else{
			continueLoginDay=Settings.prefs.getInteger(Settings.CONTINUE_LOGIN_DAYS,1);
		}
		
		last_reward_time=Settings.prefs.getLong(Settings.LAST_REWARD_TIME, 0);
		last_reward_num=Settings.prefs.getInteger(Settings.LAST_REWARD_NUM, 0);
		
		mStage=new MyStage();
		// Set as the input processor so every listener added below receives touches through this
		// stage.
		Gdx.input.setInputProcessor(mStage);
		
		background=MyUtils.getBgTexture("level_bg.png");
		Image bgImage=new Image(background);
		bgImage.setSize(Settings.WIDTH, Settings.HEIGHT);
		mStage.addActor(bgImage);
		
		//如果lastlevel=-1，则定位到最后的关卡。
		if (lastLevel == -1) {
			lastLevel=MyGame.info.x_active_count;
		}
		// Sixteen levels per chapter, capped at the fifth: lastLevel 37 gives chapter 2, and
		// lastLevel 90 gives 5, which is clamped to 4.
		levelIndex=lastLevel/16;
		if(levelIndex>4){
			levelIndex=4;
		}
		
		scrollMapGroup=new ScrollMapGroup(levelIndex);
		scrollMapGroup.setX(25);
		mStage.addActor(scrollMapGroup);
		
		final Image scrollLeft=new Image(Assets.scrollLeft);
		scrollLeft.setPosition(scrollMapGroup.getX()-6, -5);
		
		final Image scrollRight=new Image(Assets.scrollLeft);
		// Both scroll ends use the same texture; the right end sits 1158 px to the right of the
		// map's left edge.
		scrollRight.setPosition(scrollMapGroup.getX()+1158, -4);
		
		mStage.addActor(scrollLeft);
		mStage.addActor(scrollRight);
		
		Image levelTitleBg=new Image(Assets.level_title_bg);
		levelTitleBg.setPosition(403, 564);
		final Image level_title=new Image(Assets.level_title[levelIndex]);
		level_title.setPosition(506, 607);
		
		mStage.addActor(levelTitleBg);
		mStage.addActor(level_title);
		
		final MyImageButton arrowLeft=new MyImageButton(Assets.arrow_left);		
		TextureRegion rightRegion=new TextureRegion(Assets.arrow_left);
		// The right arrow is a horizontally flipped copy of the left arrow's region.
		rightRegion.flip(true, false);
		final MyImageButton arrowRight=new MyImageButton(rightRegion);
		arrowRight.setPosition(1164, 307);
		arrowLeft.setPosition(26, 307);
		
		arrowLeft.setAction(new MyAction() {
			@Override
			public void doSomething() {
				// Taps are ignored while the map is still folding, so transitions never overlap.
				if(scrollMapGroup.changing)return;				
				if(levelIndex>0){
					MyUtils.playSound(Assets.sound_scroll);
					// levelIndex is decremented before folding, and the title swap action below
					// reads the new value when it runs.
					scrollMapGroup.folded(0.5f, --levelIndex);
					
					// The left end slides 535 px right while the right end slides 535 px left,
					// closing the scroll over 0.5 s; the title changes at the closed point, then
					// both ends slide back.
					scrollLeft.addAction(Actions.sequence(Actions.moveBy(535, 10, 0.5f), new Action() {
						@Override
						public boolean act(float delta) {
							level_title.setDrawable(new TextureRegionDrawable(Assets.level_title[levelIndex]));
							return true;
						}
					},Actions.moveBy(-535, -10, 0.5f)));
					scrollRight.addAction(Actions.sequence(Actions.moveBy(-535, 0, 0.5f), Actions.moveBy(535, 0, 0.5f)));
					// Hides this arrow at the first chapter and makes sure the opposite arrow is
					// shown again.
					if(levelIndex==0)arrowLeft.setVisible(false);
					if(!arrowRight.isVisible())arrowRight.setVisible(true);
				}
			}
		});
		
		mStage.addActor(arrowLeft);
		
		arrowRight.setAction(new MyAction() {
			@Override
			public void doSomething() {
				if(scrollMapGroup.changing)return;
				if(levelIndex<4){
					MyUtils.playSound(Assets.sound_scroll);
					// Mirrors the left arrow: advances to the next chapter, up to 4.
					scrollMapGroup.folded(0.5f, ++levelIndex);
					
					scrollLeft.addAction(Actions.sequence(Actions.moveBy(535, 10, 0.5f), new Action() {
						@Override
						public boolean act(float delta) {
							level_title.setDrawable(new TextureRegionDrawable(Assets.level_title[levelIndex]));
							return true;
						}
					},Actions.moveBy(-535, -10, 0.5f)));
					scrollRight.addAction(Actions.sequence(Actions.moveBy(-535, 0, 0.5f), Actions.moveBy(535, 0, 0.5f)));
					if(levelIndex==4)arrowRight.setVisible(false);
					if(!arrowLeft.isVisible())arrowLeft.setVisible(true);
				}
			}
		});
		mStage.addActor(arrowRight);

		// At start only one bound can hold, so at most one arrow is hidden.
		if(levelIndex==0){
			arrowLeft.setVisible(false);
		}else if(levelIndex==4){
			arrowRight.setVisible(false);
		}
		
		final Group gemGroup=new Group();
		Image gemBack=new Image(Assets.rectGemBack);
		gemGroup.addActor(gemBack);
		gemGroup.setSize(gemBack.getWidth(), gemBack.getHeight());
		MyUtils.setCenterOrigin(gemGroup);
		
		Image diamondImage=new Image(Assets.diamond);
		gemGroup.addActor(diamondImage);
		diamondImage.setPosition(-24, 7);
		
		Image plusIcon=new Image(Assets.icoPlus);
		gemGroup.addActor(plusIcon);
		plusIcon.setPosition(194, -6);
		
		final ImageFont gold_num=new ImageFont(Assets.num_gem, 13, 0.8f);
		gold_num.setText(MyGame.info.x_gem+"");
		gold_num.setPosition(111-(gold_num.getWidth()/2), 10);

		gemGroup.addActor(gold_num);
		// Returning false keeps this action alive, so the gem count is re-read and re-centred on
		// x=111 every frame, picking up changes made by the dialogs.
		gold_num.addAction(new Action() {
			
			@Override
			public boolean act(float delta) {
				gold_num.setText(MyGame.info.x_gem+"");
				gold_num.setPosition(111-(gold_num.getWidth()/2), 10);
				return false;
			}
		});
		
		gemGroup.setPosition(Settings.WIDTH-330, Settings.HEIGHT-76);
		mStage.addActor(gemGroup);
		// Shrinks by 0.1 on press and restores on release, and the buy-gem dialog opens on
		// release.
		gemGroup.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event,
					float x, float y, int pointer, int button) {
				MyUtils.playSound(Assets.sound_btnDown);
				gemGroup.addAction(Actions.scaleBy(-0.1f, -0.1f,0.1f));
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x,
					float y, int pointer, int button) {
				gemGroup.addAction(Actions.scaleBy(0.1f, 0.1f,0.1f));
				PopWindow.showBuyGemDialog(mStage.getRoot());
			}
		});
		
		
		final Image btn_shop=new Image(Assets.btnShop);
		MyUtils.setCenterOrigin(btn_shop);
		// Every 5 seconds the shop button shakes twice, repeating forever.
		btn_shop.addAction(Actions.forever(Actions.sequence(Actions.delay(5),MyUtils.getShakeAction(),MyUtils.getShakeAction())));
		btn_shop.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event,
					float x, float y, int pointer, int button) {
				MyUtils.playSound(Assets.sound_btnDown);
				btn_shop.addAction(Actions.scaleBy(-0.1f, -0.1f,0.1f));
				// Unlike the gem and video buttons, the shop opens its dialog on press rather than
				// on release.
				PopWindow.showShopDialog(mStage.getRoot());
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x,
					float y, int pointer, int button) {
				btn_shop.addAction(Actions.scaleBy(0.1f, 0.1f,0.1f));
			}
		});
		
		btn_shop.setPosition(193, 625);
		mStage.addActor(btn_shop);
		
		rewardGroup=new Group();
		boxClose=new Image(Assets.imgClose);
		boxOpen=new Image(Assets.imgOpen);
		boxOpen.setVisible(false);
		rewardGroup.setSize(boxClose.getWidth(), boxClose.getHeight());
		MyUtils.setCenterOrigin(rewardGroup);
		rewardGroup.addActor(boxClose);
		rewardGroup.addActor(boxOpen);
		
		Image greenDiamond=new Image(Assets.rectGreenDiamond);
		greenDiamond.setPosition(29, -5);
		rewardGroup.setPosition(-13, 545);
		rewardGroup.addActor(greenDiamond);
		
		num_reward=new ImageFont(Assets.num_reward,13,0.8f);
		// The reward amount depends on login days and on how many chests were already collected.
		num_reward.setText(""+RewardDefine.getDamonds(continueLoginDay, last_reward_num));
		num_reward.setPosition(87, 24);
		textCollect=new Image(Assets.textCollect);
		textCollect.setPosition(58, 9);
		textCollect.setVisible(false);
		
		rewardGroup.addActor(num_reward);
		rewardGroup.addActor(textCollect);
		
		num_time=new ImageFont(Assets.num_time,13,0.8f);
		
		// Called once now so the chest shows the right state before the first one-second tick
		// below.
		updateRewardGroup();
		// Re-checks the chest countdown once a second for as long as this action runs.
		num_time.addAction(Actions.forever(Actions.delay(1, new Action() {
			
			@Override
			public boolean act(float delta) {
				updateRewardGroup();
				return true;
			}
		})));
		rewardGroup.addActor(num_time);
		
		rewardGroup.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event,
					float x, float y, int pointer, int button) {
				MyUtils.playSound(Assets.sound_btnDown);
				rewardGroup.addAction(Actions.scaleBy(-0.1f, -0.1f,0.1f));
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x,
					float y, int pointer, int button) {
				rewardGroup.addAction(Actions.scaleBy(0.1f, 0.1f,0.1f));
				// textCollect is only visible once the countdown has run out, so earlier taps only
				// animate the chest.
				if(textCollect.isVisible()){
					MyUtils.playSound(Assets.sound_getDiamond);
					// Grants the gems, stamps the time, counts the collection and flushes both
					// values so the next countdown survives a restart.
					MyGame.info.x_gem+=RewardDefine.getDamonds(continueLoginDay, last_reward_num);
					last_reward_time=System.currentTimeMillis();
					last_reward_num+=1;
					Settings.prefs.putLong(Settings.LAST_REWARD_TIME, last_reward_time);
					Settings.prefs.putInteger(Settings.LAST_REWARD_NUM, last_reward_num);
					Settings.prefs.flush();
					
					// After the fourth collection the chest disappears; otherwise it returns to
					// the closed box with a fresh timer and amount.
					if(last_reward_num>3){
						rewardGroup.setVisible(false);
					}else{
						boxClose.setVisible(true);
						boxOpen.setVisible(false);
						textCollect.setVisible(false);
						num_time.setVisible(true);
						num_reward.setText(""+RewardDefine.getDamonds(continueLoginDay, last_reward_num));
						updateRewardGroup();
					}
				}
			}
		});
		mStage.addActor(rewardGroup);	
		// The chest stays hidden on later visits once four rewards were collected.
		if(last_reward_num>3){
			rewardGroup.setVisible(false);
		}
		
		
		final Group btnVideo=new Group();
		Image btnVideoImage=new Image(Assets.btnVideo);
		btnVideo.setSize(btnVideoImage.getWidth(), btnVideoImage.getHeight());
		MyUtils.setCenterOrigin(btnVideo);
		btnVideo.addActor(btnVideoImage);
		Image freeText=new Image(Assets.textFree);
		MyUtils.setCenterOrigin(freeText);
		freeText.setPosition(27, -7);
		freeText.addAction(Actions.forever(Actions.sequence(Actions.delay(3),MyUtils.getShakeAction(),MyUtils.getShakeAction())));
		
		btnVideo.setPosition(294, Settings.HEIGHT-95);
		btnVideo.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event,
					float x, float y, int pointer, int button) {
				MyUtils.playSound(Assets.sound_btnDown);
				btnVideo.addAction(Actions.scaleBy(-0.1f, -0.1f,0.1f));
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x,
					float y, int pointer, int button) {
				btnVideo.addAction(Actions.scaleBy(0.1f, 0.1f,0.1f));
				PopWindow.showVideoDialog(mStage.getRoot());
			}
		});
		mStage.addActor(btnVideo);
		
		
		MyImageButton backButton=new MyImageButton(Assets.btnBack);
		backButton.setAction(new MyAction() {
			@Override
			public void doSomething() {
				// Switching screens triggers hide(), which disposes this screen's stage,
				// background and scroll map.
				MyGame.mGame.setScreen(new MenuScreen());
			}
		});
		
		backButton.setPosition(46, 32);
		mStage.addActor(backButton);
		
		MyUtils.playBgMusic(Assets.music_menu);
		
		// The device back key does the same as the back button.
		mStage.setMyKeyAction(keyCode -> {
			if(keyCode==Keys.BACK){
				MyGame.mGame.setScreen(new MenuScreen());
			}
		});
	}
	
	public void updateRewardGroup(){
		// Nothing to update once the chest is used up or hidden.
		if(last_reward_num>3||!rewardGroup.isVisible()){
			return;
		}
		// getNeedSecond gives the seconds left until the next chest; zero or less opens the box
		// and swaps the timer for the collect label.
		int remain_time=MyUtils.getNeedSecond(last_reward_time,last_reward_num);
		if(remain_time<=0){
			boxClose.setVisible(false);
			boxOpen.setVisible(true);
			textCollect.setVisible(true);
			num_time.setVisible(false);
		}else{
			num_time.setText(""+MyUtils.getTimeFormatHour(remain_time));
			// Re-centres the timer text on x=92 inside the chest group.
			num_time.setPosition(92-num_time.getWidth()/2, 5);			
		}
	}
	
	/**
	 * Every eighth level is a boss level: indices 7, 15, 23, 31 and so on.
	 */
	public static boolean isBossLev(int level){
		return (level+1)%8==0;
	}

	public boolean isBossLevelUnlocked(int level){
		return MyGame.info.getTotalStar()>=getNeedStar(level);
	}
	
	/**
	 * Maps a boss level to its star threshold: level 7 gives index 8/8-1=0, so 15 stars; level 23
	 * gives index 2, so 65 stars.
	 */
	public int getNeedStar(int level){
		return unlock_star[(level+1)/8-1];
	}
	
	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {
	}

	@Override
	public void hide() {
		// Disposing on hide means this instance cannot be shown again; leaving and returning needs
		// a new screen.
		dispose();
	}

	@Override
	public void dispose() {
		mStage.dispose();
		// The background texture comes from getBgTexture and is released here together with the
		// stage and scroll map.
		background.dispose();
		scrollMapGroup.dispose();
	}

	@Override
	public Group getTopGroup() {
		return mStage.getRoot();
	}
	/**
	 * Scales a distance by 0.2; for example, 100 becomes 20.
	 */
	public float getOverDistance(float normalD){
		return normalD*0.2f;
	}
}
