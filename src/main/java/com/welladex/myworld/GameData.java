/*
 * Holds the running state of one level, namely the timer, bullets, coins, revives, and star and
 * checkpoint flags, and keeps the HUD labels and shoot buttons in step with it. The constructor
 * reads prop parameters and links the checkpoint flags. init must run before any update, since it
 * creates the labels and links star_num. Both flag arrays are the saved LevInfo arrays themselves,
 * so writes land straight in that record.
 */
package com.welladex.myworld;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.game.theflash.ImageFont;
import com.game.theflash.MyUtils;

public class GameData {

	boolean isStart=false;
	boolean isPause = false;
	boolean isFinish = false;
	
	public int level;
	public int score;
	public int highScore;
	public float lastX,lastY;
	ImageFont leftTimeLabel,bulletLabel;
	int left_time;
	int collected_coin,total_coin;
	int[] star_num = new int[3];
	int[] check_point = new int[3];
	float time_tick = 1; 
	final int MAX_REVIVE_TIME = 3;
	int revived_time;
	int MAX_BULLET_COUNT;
	int ADD_TIME_COUNT;
	int left_bullet;
	ImageFont lifeLable;
	ImageFont coinLabel;
	GameScreen mGameScreen;
	boolean hasGotFlag=false;
	
	
	public GameData(GameScreen gameScreen,int level){
		mGameScreen = gameScreen;
		this.level = level;
		revived_time = 0;
		MAX_BULLET_COUNT = PropElement.getParam(2);
		ADD_TIME_COUNT = PropElement.getParam(5);
		left_bullet = MAX_BULLET_COUNT;
		// Linked before the layer scan, whose isCheck raises the flags that the record holds.
		check_point = MyGame.info.levs[level].getCheckPoint();
	}
	public boolean canRevived(){
		// revived_time starts at 0 here, so this allows a revive while it is 0, 1 or 2.
		return revived_time < MAX_REVIVE_TIME;
	}
	public void init(){
		
		leftTimeLabel = new ImageFont(Assets.num_gem, 13, 0.8f);
		leftTimeLabel.setText(""+left_time);
		leftTimeLabel.setPosition(620, 658);

		bulletLabel = new ImageFont(Assets.num_gem, 13, 0.8f);
		bulletLabel.setText(left_bullet+"/"+MAX_BULLET_COUNT);
		bulletLabel.setPosition(247-bulletLabel.getWidth()/2, 660);
		
		coinLabel = new ImageFont(Assets.num_bullet, 13, 0.8f);
		coinLabel.setText(collected_coin+"/"+total_coin);
		coinLabel.setPosition(435-coinLabel.getWidth()/2, 663);
		
		lifeLable = new ImageFont(Assets.num_gem, 13, 0.8f);
		lifeLable.setPosition(96, 660);
		// Shows currentHp minus one, so a hero with 3 hp shows 2.
		lifeLable.setText(""+(mGameScreen.mHero.currentHp-1));
		
		// This is the same array as the saved record, so collectStar marks the star there directly
		// and isCollected reads it back.
		star_num= MyGame.info.levs[level].getStars();
	}
	public void saveLevelData(boolean complete){
		if(complete){
			MyGame.info.saveScore(level, 0, getStars());
		}
	}
	
	public int getStars(){
		int stars = 1;
		//根据收集的数量
		float rate = (1.0f*collected_coin/total_coin);
		if(rate >=0.5f && rate < 0.8f){
			stars = 2;
		}else if(rate >= 0.8f){
			stars = 3;
		}
		return stars;
	}
	public boolean isCollected(PropActor prop){
		// star_order and check_point_order count from 1, so order 1 reads index 0.
		return PropActor.isStar(prop.mType) && star_num[prop.star_order-1] == 1;
	}
	
	public void checkFlag(PropActor prop){
		hasGotFlag  = true;
		lastX = prop.posx;
		lastY = prop.posy;
	}
	public void collectStar(int star_order){
		star_num[star_order-1] = 1;
	}
	public boolean isCheck(PropActor prop){
		return PropActor.isCheckPoint(prop.mType) && check_point[prop.check_point_order-1] == 1;
	}
	
	public boolean isGamePlaying(){
		return isStart && !isPause;
	}
	
	public void addTime(){
		left_time += ADD_TIME_COUNT;
		leftTimeLabel.setText(""+left_time);
	}
	
	public void updateTime(float delta){
		if(!isStart || isPause || isFinish){
			return;
		}
		time_tick -= delta;
		// The tick resets to 1 rather than carrying the overshoot: deltas of 0.3 reach -0.2 on the
		// fourth frame, and that 0.2 is dropped.
		if(time_tick <= 0){
			time_tick = 1;
			left_time -= 1;
			if(left_time < 10){
				MyUtils.playSound(Assets.sound_timetick);
				// Under ten seconds the clock grows by 0.2 and wobbles +30, -60, +30 degrees
				// twice, so it ends unrotated. It then shrinks back.
				mGameScreen.icon_clock.addAction(Actions.sequence(Actions.scaleBy(0.2f, 0.2f, 0.1f),Actions.repeat(2, Actions.sequence(Actions.rotateBy(30, 0.05f),Actions.rotateBy(-60, 0.1f), Actions.rotateBy(30, 0.05f))),Actions.scaleBy(-0.2f, -0.2f, 0.1f)));
			}
			leftTimeLabel.setText(""+left_time);		
			if(left_time <= 0){
				mGameScreen.showGameOver(Settings.TIME_OUT);
			}
		}
	}
	
	public void updateBullet(int count){
		left_bullet += count;
		// The count is clamped to 0..MAX_BULLET_COUNT. The buttons are swapped only when the
		// visible one no longer matches, so repeated calls leave them alone.
		if(left_bullet < 0){
			left_bullet = 0;
		}else if(left_bullet > MAX_BULLET_COUNT){
			left_bullet = MAX_BULLET_COUNT;
		}
		
		if(left_bullet == 0){
			if(mGameScreen.btn_shoot.isVisible()){
				mGameScreen.btn_shoot.setVisible(false);
				mGameScreen.btn_nobullet.setVisible(true);				
			}
		}else{
			if(mGameScreen.btn_nobullet.isVisible()){
				mGameScreen.btn_shoot.setVisible(true);
				mGameScreen.btn_nobullet.setVisible(false);				
			}
		}
		bulletLabel.setText(left_bullet+"/"+MAX_BULLET_COUNT);
		// Re-centred on x 247 because the text width changes with the number of digits.
		bulletLabel.setPosition(247-bulletLabel.getWidth()/2, 660);
	}
	
	public void updateCoin(int count){
		collected_coin += count;
		coinLabel.setText(collected_coin+"/"+total_coin);
		coinLabel.setPosition(435-coinLabel.getWidth()/2, 663);
	}
}
