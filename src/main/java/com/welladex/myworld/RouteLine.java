/*
 * Builds a tall route map that scrolls. It stacks background images, then adds one marker group
 * per level. Each marker is placed from a ten-slot coordinate table that repeats on every
 * background. Unlocked markers get a row of three star images and a bounce when tapped. The
 * constructor also records currentY, the distance from the map top to the marker to focus on.
 */
package com.welladex.myworld;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.theflash.BubbleGroup;
import com.game.theflash.ImageFont;
import com.game.theflash.MyUtils;

public class RouteLine extends Group{
	
	/**
	 * Ten marker offsets (x, y) within one background screen; level i uses entry i%10, lifted by
	 * one screen height for every ten levels.
	 */
	int[][] MAP_POS={
			{126,-1},{120,138},
			{230,217},{330,315},
			{182,337},{103,448},
			{260,471},{368,609},
			{207,640},{53,688}
	};
	final int mapCap=10;
	MapScreen mMapScreen;
	float currentY;
	
	public RouteLine(MapScreen mMapScreen,int selectedLevel){
		this.mMapScreen=mMapScreen;
		// The division is integer before ceil, so with 80 levels yCount is 8+1=9 backgrounds,
		// stacked from y=0 upward.
		int yCount=MathUtils.ceil(Settings.MAX_LEVEL/mapCap)+1;
		float mapHeight=yCount*Settings.HEIGHT;
		setSize(Settings.WIDTH, mapHeight);
		
		for(int i=0;i<yCount;i++){
			Image curImg=new Image(Assets.temp);
			curImg.setPosition(0, i*Settings.HEIGHT);
			addActor(curImg);
		}
		
		int x_active_count=MyGame.info.x_active_count;
		for(int i=Settings.MAX_LEVEL-1;i>=0;i--){
			// For i=23: bgIndex is 2 and posIndex is 3, so the marker sits at (330, 315+2*HEIGHT).
			int bgIndex=i/mapCap;
			int mapIndex=bgIndex%2;
			int posIndex=i%mapCap;
			
			final Group torch=new Group();
			addActor(torch);
			torch.setPosition(MAP_POS[posIndex][0], MAP_POS[posIndex][1]+(bgIndex*Settings.HEIGHT));
			ImageFont textLevel=new ImageFont(Assets.level_num);
			textLevel.setText((i+1)+"");
			
			Image touchArea;
			// Levels up to and including x_active_count get the playable look; x_active_count
			// itself also gets the bubble below.
			if(i<=x_active_count){
				touchArea=new Image(Assets.temp2[MapScreen.Level_Type[i]]);
				//星星
				int stars=MyGame.info.getStarsInLevel(i);
				
				// Draws three stars: the first `stars` use temp2[0] and the rest use temp2[1],
				// spaced 27 px apart from 10 px right of the marker.
				for(int j=0;j<3;j++){
					Image starImg;
					if(j<stars)
						starImg=new Image(Assets.temp2[0]);
					else
						starImg=new Image(Assets.temp2[1]);
					
					starImg.setPosition(torch.getX()+10+(j*27), torch.getY());
					addActor(starImg);
				}
				
				//点击事件
				ClickListener mClickListener=new ClickListener(){
					@Override
					public void clicked(InputEvent event, float x, float y) {
						super.clicked(event, x, y);
						MyUtils.playSound(Assets.sound_btnDown);
						torch.addAction(MyUtils.getJellyAction());
					}
				};
				torch.addListener(mClickListener);
				
				if(i==x_active_count){
					BubbleGroup curBubble=new BubbleGroup(Assets.temp,true);
					curBubble.setPosition(torch.getX()+(touchArea.getWidth()/2)-(curBubble.getWidth()/2), torch.getY()+70);
					addActor(curBubble);
					curBubble.addListener(mClickListener);
					// With no selection (-1) the current level's marker sets currentY; otherwise
					// only the selected level's marker sets it.
					if(selectedLevel==-1){
						currentY=mapHeight-torch.getY();
					}
				}
				if(selectedLevel!=-1&&i==selectedLevel){
					currentY=mapHeight-torch.getY();
				}
			}else{
				// Locked levels use the image three entries further into temp2 and get no stars or
				// click listener.
				touchArea=new Image(Assets.temp2[MapScreen.Level_Type[i]+3]);
				addActor(touchArea);
			}
			torch.addActor(touchArea);
			torch.setSize(touchArea.getWidth(), touchArea.getHeight());
			// A bottom-centre origin makes the jelly action scale the marker from its base.
			torch.setOrigin(torch.getWidth()/2, 0);
			
			textLevel.setPosition((touchArea.getWidth()-textLevel.getWidth())/2-6, 40);
			
			// Disabled so taps on the number fall through to the torch's click listener.
			textLevel.setTouchable(Touchable.disabled);
			torch.addActor(textLevel);
		}
	}
}
