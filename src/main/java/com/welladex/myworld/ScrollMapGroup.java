/*
 * Shows one of five world maps as a background image with sixteen level buttons, and animates a
 * map change by closing the visible area from both sides and opening it again. draw clips all
 * children to widgetAreaBounds with a scissor rectangle. act narrows that rectangle while a change
 * runs, calls changeLevel to swap the texture and buttons at the narrowest point, then widens it
 * back to the bounds saved by setWidgetAreaBounds. folded starts a change, and dispose frees the
 * current map texture.
 */
package com.welladex.myworld;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.game.theflash.ImageFont;
import com.game.theflash.MyUtils;

public class ScrollMapGroup extends Group{
	/**
	 * Button positions as pos[map][spot] = {x, y} in group coordinates: five maps of sixteen
	 * spots, so targetIndex must stay in 0..4.
	 */
	public static int[][][] pos = new int[][][]{
		{{166, 102}, {249, 218}, {178, 305}, {207, 392}, {337, 455}, {446, 376}, {419, 233}, {489, 102}, {604, 195}, {646, 327}, {738, 449}, {883, 484}, {1001, 419}, {978, 310}, {842, 238}, {958, 135}},
		{{319, 460}, {143, 398}, {275, 317}, {145, 224}, {239, 116}, {399, 113}, {520, 194}, {680, 141}, {689, 266}, {537, 346}, {640, 461}, {815, 460}, {967, 429}, {1049, 323}, {979, 187}, {844, 327}},
		{{155, 357}, {186, 257}, {311, 195}, {436, 113}, {567, 193}, {668, 119}, {830, 165}, {988, 156}, {1056, 262}, {960, 373}, {912, 489}, {734, 517}, {571, 490}, {420, 441}, {519, 337}, {724, 329}},
		{{196, 475}, {310, 401}, {272, 294}, {172, 213}, {232, 110}, {372, 110}, {478, 202}, {486, 330}, {604, 400}, {745, 382}, {810, 267}, {784, 153}, {899, 70}, {1027, 152}, {990, 267}, {995, 392}},
		{{195, 473}, {299, 399}, {266, 292}, {161, 218}, {224, 118}, {367, 116}, {466, 206}, {474, 326}, {594, 437}, {733, 392}, {759, 270}, {662, 164}, {838, 116}, {950, 228}, {1021, 364}, {883, 465}}
	};
	/**
	 * Visible area in local coordinates; scissorBounds is its screen-space counterpart, refilled
	 * on each draw.
	 */
	private final Rectangle widgetAreaBounds = new Rectangle();
	private final Rectangle scissorBounds = new Rectangle();
	/**
	 * Pixels per act call, independent of delta; positive while folding, negated for unfolding.
	 */
	private float fold_speed = 0;
	boolean changing = false;
	private boolean foldup = true;
	private float mapStartX = 0, mapWidth = 0;
	
	int targetIndex = 0;
	Group spotGroup = new Group();
	Texture mapTexture = null;
	Image mapBg;
	public ScrollMapGroup(int index){
		mapTexture = MyUtils.getBgTexture("map_bg" + index + ".png");
		targetIndex = index;
		mapBg = new Image(mapTexture);
		addActor(mapBg);
		
		addActor(spotGroup);
		initLevelSpot();
		setWidgetAreaBounds(0, 0, mapBg.getWidth(), Settings.HEIGHT);
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		// only draw children inside the (possibly folding) visible area
		applyTransform(batch, computeTransform());
		Stage stage = getStage();
		stage.calculateScissors(widgetAreaBounds, scissorBounds);
		// pushScissors returns false for an empty area, and then nothing is drawn.
		if (ScissorStack.pushScissors(scissorBounds)) {
			 drawChildren(batch, parentAlpha);
			 // Flush while the clip is still in place so the batched sprites are clipped.
			 batch.flush();
			 ScissorStack.popScissors();
		}
		resetTransform(batch);
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		if(changing){
			// The left edge moves by the step while the width changes by twice it, so the area
			// shrinks evenly about its centre, or grows when the step is negative.
			widgetAreaBounds.setX(widgetAreaBounds.getX() + fold_speed);
			widgetAreaBounds.setWidth(widgetAreaBounds.getWidth() - fold_speed * 2);
			if (foldup) {
				if (widgetAreaBounds.getWidth() <= 120) {
					foldup = false;
					fold_speed *= -1;
					// The map is swapped while only a 120-pixel strip shows, then the same motion
					// runs in reverse.
					changeLevel();
				}
			}else {
				// Snap to the saved bounds, since the last step usually overshoots them.
				if (widgetAreaBounds.getWidth() >= mapWidth) {
					widgetAreaBounds.setX(mapStartX);
					widgetAreaBounds.setWidth(mapWidth);
					changing = false;
				}
			}
			
		}
	}
	
	public void setWidgetAreaBounds(float x1, float y1, float x2, float y2){
		widgetAreaBounds.set(x1, y1, x2 - x1, y2 - y1);
		mapStartX = x1;
		mapWidth = x2 - x1;
	}
	
	public void folded(float time, int index){
		if (changing) {
			return;
		}
		targetIndex = index;
		// The step makes folding down to 120 pixels take time*60 act calls: width 1200 and time 1
		// give 1080/120 = 9, narrowing 18 per call, so 60 calls, and about as many to reopen.
		fold_speed = (widgetAreaBounds.getWidth() - 120) / (time * 120);
		changing = true;
		foldup = true;
	}
	
	private void changeLevel(){
		
		spotGroup.clear();
		mapTexture.dispose();
		mapTexture = MyUtils.getBgTexture("map_bg" + targetIndex + ".png");
		mapBg.setDrawable(new TextureRegionDrawable(new TextureRegion(mapTexture)));
		initLevelSpot();
		
		
	}
	
	private void initLevelSpot(){
		for (int i = 0; i < 16; i++) {
			// Map 2, spot 3 gives level 35, labelled 36. A spot is locked when its level exceeds
			// x_active_count; isLock then selects btn_level[1], otherwise btn_level[0].
			final int level = targetIndex * 16 + i;
			final int isLock = (level > MyGame.info.x_active_count ? 1 : 0);
			Image btn_level = new Image(Assets.btn_level[isLock]);
			btn_level.setPosition(pos[targetIndex][i][0], pos[targetIndex][i][1]);
			spotGroup.addActor(btn_level);
			
			ImageFont level_num = new ImageFont(Assets.num_gem, 13, 0.8f);
			level_num.setText("" + (level + 1));
			
			level_num.setPosition(btn_level.getX() + 30 - level_num.getWidth() / 2, btn_level.getY() + 20);
			spotGroup.addActor(level_num);
			level_num.setTouchable(Touchable.disabled);
			
			int starNum = MyGame.info.levs[level].starNum;
			// The first starNum of the three stars use level_star[0], the rest level_star[1]; the
			// middle star sits 10 pixels lower.
			for (int j = 0; j < 3; j++) {
				Image level_s;
				if(j < starNum){
					level_s = new Image(Assets.level_star[0]);
				}else
					level_s = new Image(Assets.level_star[1]);
				level_s.setPosition(btn_level.getX() + j * level_s.getWidth() - 17, btn_level.getY() - 15 - (j == 1 ? 10 : 0));
				spotGroup.addActor(level_s);
				level_s.setTouchable(Touchable.disabled);
			}
			
			btn_level.addListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y) {
					if(isLock == 0){
						MyUtils.playSound(Assets.sound_btnDown);
						PopWindow.showLevelWindow(getParent(), level);
					}
				}
			});
		}
	}
	
	public void dispose(){
		mapTexture.dispose();
		mapTexture = null;
	}
	
}
