/*
 * Builds the level-select popup for one world of 20 levels. A dimming layer and this dialog share
 * one wrapper group added to the parent, and the close button removes that wrapper. The level
 * buttons sit in a scroll pane, and each frame act slides the side bar to match the scroll
 * position. Unlocked buttons open a ShopDialog for their level when clicked.
 */
package com.welladex.myworld;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.theflash.ImageFont;
import com.game.theflash.MyAction;
import com.game.theflash.MyImageButton;
import com.game.theflash.MyScrollPane;
import com.game.theflash.MyUtils;

public class LevelDialog extends Group {

	MyScrollPane scrollPane;
	Image uiBar;
	int upPos=410;
	int downPos=77;
	public LevelDialog(Group parent, int level) {

		Group mGroup = new Group();
		mGroup.addActor(PopWindow.getZhezhao());

		//GeneralBg
		Image img_bg = new Image(Assets.rectGeneral);
		addActor(img_bg);
		setSize(img_bg.getWidth(), img_bg.getHeight());
		MyUtils.setCenterOrigin(this);
		setPosition(640-getWidth()/2, 90);
		
		MyImageButton close = new MyImageButton(Assets.btnClose);
		close.setPosition(950, 465);
		addActor(close);
		close.setAction(MyAction.removeActor(mGroup));
		
		Image choose_lev = new Image(Assets.titleChooseLv);
		choose_lev.setPosition(50, 317);
		addActor(choose_lev);
		
		//scene_trophy
		Image icon_trophy = new Image(Assets.icoTrophy);
		icon_trophy.setPosition(94, 137);
		addActor(icon_trophy);
		
		//ico_star
		Image icon_star = new Image(Assets.icoStar);
		icon_star.setPosition(50, 52);
		addActor(icon_star);
		
		Image img_total = new Image(Assets.rectTotal);
		img_total.setPosition(117, 52);
		addActor(img_total);
		
		ImageFont star_total = new ImageFont(Assets.num_shop, 13, 0.8f);
		// Sums levels from level*20 up to but not including (level+1)*20. The 60 is 20 levels at 3
		// stars each.
		star_total.setText(""+MyGame.info.getTotalStar(level*20, (level+1)*20)+"/60");
		star_total.setPosition(196-star_total.getWidth()/2, 59);
		addActor(star_total);
		Image trophy_star = new Image(Assets.trophyStar);
		trophy_star.setPosition(97, 221);
		MyUtils.setCenterOrigin(trophy_star);
		addActor(trophy_star);
		trophy_star.setScale(0);
		// Starting from scale 0, each loop waits 2 s, then over 3 s turns 180 degrees while
		// growing to full size and shrinking back to 0.
		trophy_star.addAction(Actions.forever(Actions.sequence(Actions.delay(2),Actions.parallel(Actions.rotateBy(180, 3),Actions.sequence(Actions.scaleBy(1.0f, 1.0f, 1.5f),Actions.scaleBy(-1.0f, -1.0f, 1.5f))))));
		
		Group selectGroup = new Group();
		float item_width = 0;
		float item_height = 0;
		for(int i=0;i<5;i++){
			for(int j=0;j<4;j++){
				// Five rows of four: in world 1, row 2 column 3 is level 2*4+3+20 = 31.
				LevelButton item = new LevelButton(parent,i*4+j+level*20);
				item_width = item.getWidth();
				item_height = item.getHeight();
				// Row 0 gets y = 4*(10+height), so the first levels sit at the top of the group.
				item.setPosition(10+j*(10+item.getWidth()), (10+item.getHeight())*(4-i));
				selectGroup.addActor(item);
			}
		}
		float width = 10+(item_width+10)*4;
		float height = (item_height+10)*5;
		selectGroup.setSize(width, height);
		scrollPane = new MyScrollPane(selectGroup);
		scrollPane.setupOverscroll(200, 2000, 2000);
		// Shows three rows less 50 units; the rest is reached by scrolling.
		scrollPane.setSize(width, (item_height+10)*3-50);
		scrollPane.setScrollSpeedRate(2);
		scrollPane.setFlingTime(0.2f);
		scrollPane.setFlingStopTime(0.1f);
		scrollPane.setPosition(308, 46);
		addActor(scrollPane);
		
		//up_dir
		Image up_dir = new Image(Assets.widgetArrowUp);
		up_dir.setPosition(912,459);
		addActor(up_dir);
		Image down_dir = new Image(Assets.widgetArrowDown);
		down_dir.setPosition(912,48);
		addActor(down_dir);
		
		//ui_brace
		Image ui_brace = new Image(Assets.uiBrace);
		ui_brace.setPosition(920,78);
		addActor(ui_brace);
		//ui_bar
		uiBar = new Image(Assets.uiBar);
		addActor(uiBar);
		
		mGroup.addActor(this);
		parent.addActor(mGroup);
		setScale(0.9f);
		addAction(MyUtils.getScaleUpAction());
		
	}
	
	

	public class LevelButton extends Group{
		public LevelButton(Group parent,int lev){
			// type 1: level not yet unlocked
			int type = 0;
			// Levels up to and including x_active_count are open; only later ones are locked.
			if(lev > MyGame.info.x_active_count){
				type = 1;
			}

			Group contentGroup = new Group();
			addActor(contentGroup);
			Image bg=new Image(Assets.btn_level[type]);
			contentGroup.setSize(bg.getWidth(), bg.getHeight());
			setSize(bg.getWidth(), bg.getHeight());
			contentGroup.addActor(bg);
			MyUtils.setCenterOrigin(contentGroup);
			if(type == 0){
				int star_num = MyGame.info.levs[lev].starNum;
				
				for(int i=0;i<3;i++){
					Image img_s=new Image(Assets.level_star[1]);
					img_s.setPosition(8+i*img_s.getWidth(), 86);
					contentGroup.addActor(img_s);
					// Every slot gets the empty star, and the first starNum slots also get the
					// filled star drawn over it, 2 units further right.
					if(i < star_num){
						Image img_ss=new Image(Assets.level_star[0]);
						img_ss.setPosition(10+i*img_ss.getWidth(), 86);
						contentGroup.addActor(img_ss);
					}
				}
				
				ImageFont font = new ImageFont(Assets.num_select_level, 10, 0.7f);
				// Numbers restart in each world, so level 31 shows 12.
				font.setText(""+(lev%20+1));
				font.setPosition(62-font.getWidth()/2, 30);
				contentGroup.addActor(font);
			}
			if(type == 0){
				addListener(new ClickListener(){
					@Override
					public void clicked(InputEvent event, float x, float y) {
						// The press bounces up and back over 0.2 s. Only then does the last action
						// play the sound and open the shop, and returning true ends it after one
						// run.
						contentGroup.addAction(Actions.sequence(Actions.scaleBy(0.1f, 0.1f, 0.1f,Interpolation.sine),Actions.scaleBy(-0.1f, -0.1f, 0.1f,Interpolation.sine),new Action(){
							@Override
							public boolean act(float delta) {
								MyUtils.playSound(Assets.sound_btnDown);
								new ShopDialog(parent,lev);
								return true;
							}}));													
					}
				});	
			}
		}
	}
	@Override
	public void act(float delta) {
		super.act(delta);
		// Maps the scroll percent to the bar's y between 410 at the top and 77 at the bottom: at
		// 0.5 it is 410 - 333*0.5 = 243.5.
		uiBar.setPosition(905, upPos-(upPos-downPos)*scrollPane.getVisualScrollPercentY());
	}
}
