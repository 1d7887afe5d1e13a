/*
 * Builds the in-game shop: a modal panel whose scrolling strip holds seven upgradeable props, each
 * with a level indicator, stat text and a gem price button. The constructor puts the panel and the
 * PopWindow.getZhezhao overlay in a separate wrapper group and adds that group to the given
 * parent, so creating the object shows it, and closing removes both. Releasing a price button
 * calls upgradeProp, which spends x_gem, upgrades the PropElement, refreshes the item's widgets
 * and plays showUpgradeEffect. Without enough gems it opens the buy-gem dialog instead. Indicator
 * draws a row of level slots.
 */
package com.welladex.myworld;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.theflash.BeatButton;
import com.game.theflash.ImageFont;
import com.game.theflash.MyAction;
import com.game.theflash.MyImageButton;
import com.game.theflash.MyScrollPane;
import com.game.theflash.MyUtils;

/**
 * The ShopDialog itself is the panel; its parent is the wrapper group built in the constructor,
 * which later popups reach through getParent().
 */
public class ShopDialog extends Group{
	public ShopDialog(Group parent, int level){
		// The close button removes this wrapper, so the overlay goes away with the panel.
		Group shopDialog = new Group();
		shopDialog.addActor(PopWindow.getZhezhao());
		
		Image rectbg = new Image(Assets.rectGeneral);
		addActor(rectbg);
		// Panel size comes from the background image so centring and the centre origin used for
		// scaling match it.
		setSize(rectbg.getWidth(), rectbg.getHeight());
		MyUtils.setCenterOrigin(this);
		
		Image title = new Image(Assets.titleShop);
		title.setPosition(395, 555);
		addActor(title);
		
		MyImageButton btnClose = new MyImageButton(Assets.btnClose);
		btnClose.setPosition(968, 554);
		addActor(btnClose);
		btnClose.setAction(MyAction.removeActor(shopDialog));
		
		Group propGroup = new Group();
		for(int i = 0; i < 7; i++){
			final int index = i;
			Group propItem = new Group();
			// PropElement types are 1-based while the Assets arrays are 0-based, so item i uses
			// type i + 1, and showUpgradeEffect maps back with mType - 1.
			final PropElement propElement = new PropElement(index + 1);
			
			Image prop_bg = new Image(Assets.rectShopProp);
			propItem.addActor(prop_bg);
			
			Image icon_help = new Image(Assets.rectShopPropSmall);
			icon_help.setPosition(26, 138);
			propItem.addActor(icon_help);
			
			icon_help.addListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y) {
					MyUtils.playSound(Assets.sound_btnDown);
					// The intro goes to the constructor's parent, stacking above the shop wrapper.
					showPropIntro(parent, index);
				}
			});
			
			Image icon_name = new Image(Assets.propName[index]);
			icon_name.setPosition(110 - icon_name.getWidth() / 2, 313);
			propItem.addActor(icon_name);
			
			Image icon_prop = new Image(Assets.icoProp[index]);
			icon_prop.setPosition(116 - icon_prop.getWidth() / 2, 172);
			icon_prop.setTouchable(Touchable.disabled);
			propItem.addActor(icon_prop);
			
			Image icon_tip = new Image(Assets.tipPropHelp);
			icon_tip.setTouchable(Touchable.disabled);
			icon_tip.setPosition(159, 265);
			propItem.addActor(icon_tip);
			
			
			final Indicator indicator = new Indicator(propElement.getMaxLevel());
			indicator.setTouchable(Touchable.disabled);
			indicator.setCurrentIndex(propElement.getCurrentLevel());
			indicator.setPosition(112 - indicator.getWidth() / 2, 143);
			propItem.addActor(indicator);
			
			final ImageFont propDesc = new ImageFont(Assets.num_shop_up, 15, 0.8f);
			// Below max level the text shows the current and next values joined by "-"; at max
			// level only the current one.
			if (propElement.isMaxLevel()) {
				propDesc.setText(propElement.getParamString());
			}else
				propDesc.setText(propElement.getParamString() + "-" + propElement.getNextParamString());
			propDesc.setPosition(107 - propDesc.getWidth() / 2, 36);
			propItem.addActor(propDesc);
			
			Image icon_hint = null;
			// Items 1 and 5 have their own hint images; every other item shares propFunc[0].
			if (i == 1) {
				icon_hint = new Image(Assets.propFunc[1]);
			}else if (i == 5) {
				icon_hint = new Image(Assets.propName[5]);
			}else {
				icon_hint = new Image(Assets.propFunc[0]);
			}
			
			icon_hint.setPosition(110 - icon_hint.getWidth() / 2, 68);
			propItem.addActor(icon_hint);
			
			final Group buttonGroup = new Group();
			Image btnBlank = new Image(Assets.btnBlank);
			buttonGroup.addActor(btnBlank);
			// The button sits 88 pixels below the item's origin, and its centre origin lets the
			// press scaling shrink it in place.
			buttonGroup.setPosition(-2, -88);
			buttonGroup.setSize(btnBlank.getWidth(), btnBlank.getHeight());
			MyUtils.setCenterOrigin(buttonGroup);
			propItem.addActor(buttonGroup);
			
			final Image max = new Image(Assets.textMax);
			max.setPosition(46, 23);
			buttonGroup.addActor(max);
			
			
			final Image diamond = new Image(Assets.icoShopDiamond);
			diamond.setPosition(24, 16);
			buttonGroup.addActor(diamond);
			
			
			final ImageFont price = new ImageFont(Assets.num_shop_gem, 13, 0.8f);
			price.setText(propElement.getPrice() + "");
			price.setPosition(76, 23);
			buttonGroup.addActor(price);
			
			
			// Only the Max label or the diamond-and-price pair is visible; at max level the button
			// also stops taking touches.
			if (propElement.isMaxLevel()) {
				buttonGroup.setTouchable(Touchable.disabled);
				diamond.setVisible(false);
				price.setVisible(false);
			}else 
				max.setVisible(false);
			
			buttonGroup.addListener(new InputListener(){
				@Override
				public boolean touchDown(InputEvent event, float x,  float y,
						int pointer, int button) {
					MyUtils.playSound(Assets.sound_btnDown);
					// Returning true claims the touch so touchUp reaches this listener, where the
					// 0.1 shrink is undone.
					buttonGroup.addAction(Actions.scaleBy(-0.1f, -0.1f, 0.1f));
					return true;
				}

				@Override
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {
					buttonGroup.addAction(Actions.scaleBy(0.1f, 0.1f, 0.1f));
					// Only a release over the button buys; a drag of the shop or a release
					// elsewhere does not.
					if (buttonGroup.hit(x, y, true) != null)
						upgradeProp(propElement, buttonGroup, max, diamond, price, propDesc, indicator);
				}
			});
			
			
			propGroup.addActor(propItem);
			// Items sit 233 pixels apart from x 40, so item 6 starts at 1438 and the strip is
			// 233*7 + 40 = 1671 wide, far more than the 955-pixel pane shows at once.
			propItem.setPosition(233 * i + 40, 124);
			propItem.setSize(prop_bg.getWidth(), prop_bg.getHeight());
			propItem.setScale(0.9f);
		}
		propGroup.setSize(233 * 7 + 40, 450);
		MyScrollPane mScrollPane = new MyScrollPane(propGroup);
		mScrollPane.setupOverscroll(200, 2000, 2000);
		mScrollPane.setSize(1005 - 50, 500 - 30);
		mScrollPane.setScrollSpeedRate(2);
		mScrollPane.setFlingTime(0.2f);
		mScrollPane.setFlingStopTime(0.1f);
		mScrollPane.setPosition(50, 33);
		addActor(mScrollPane);
		
		
		// Centred horizontally: a panel 1000 wide would sit at x 140. It starts hidden at scale
		// 0.9 before the scale-up action is added.
		setPosition((Settings.WIDTH - getWidth()) / 2, 90);
		setVisible(false);
		setScale(0.9f);
		
		shopDialog.addActor(this);
		addAction(MyUtils.getScaleUpAction());
		
		// A non-negative level adds a button that opens a GameScreen for that level; a negative
		// level gives the shop without it.
		if (level >= 0) {
			BeatButton btnContinue = new BeatButton(Assets.btnPauseContinue, new Action(){
				@Override
				public boolean act(float delta) {
					MyGame.mGame.setScreen(new GameScreen(level));
					return true;
				}
				
			});
			btnContinue.setVisible(false);
			btnContinue.setPosition(1044 , 10);
			addActor(btnContinue);
			// The button starts at scale 1, drops to 0 at once, waits 0.6 s, becomes visible,
			// grows to 1.2 over 0.2 s and settles back to 1.0 over another 0.2 s.
			btnContinue.addAction(Actions.sequence(Actions.scaleBy(-1, -1), Actions.delay(0.6f), Actions.visible(true), Actions.scaleBy(1.2f, 1.2f, 0.2f), Actions.scaleBy(-0.2f, -0.2f, 0.2f)));
		}
		// Attaching here means the caller does not add the dialog itself.
		parent.addActor(shopDialog);
		
	}
	
	
	private void showPropIntro(Group parent, int index){
		Group group = new Group();
		// Same pattern as the shop: overlay and panel share one group, so the close button clears
		// both.
		group.addActor(PopWindow.getZhezhao());
		
		final Group introductionGroup = new Group();
		
		Image rect_introduct = new Image(Assets.rectintroduce);
		introductionGroup.addActor(rect_introduct);
		introductionGroup.setSize(rect_introduct.getWidth(), rect_introduct.getHeight());
		MyUtils.setCenterOrigin(introductionGroup);
		
		MyImageButton btn_introduct_close = new MyImageButton(Assets.btnClose);
		btn_introduct_close.setPosition(387, 410);
		introductionGroup.addActor(btn_introduct_close);
		btn_introduct_close.setAction(MyAction.removeActor(group));
		
		Image icon_title = new Image(Assets.propTitle[index]);
		icon_title.setPosition(220 - icon_title.getWidth() / 2, 388);
		introductionGroup.addActor(icon_title);
		
		Image icon_prop = new Image(Assets.icoProp[index]);
		icon_prop.setPosition(220 - icon_prop.getWidth() / 2, 262);
		introductionGroup.addActor(icon_prop);
		
		Image icon_introduction = new Image(Assets.introduce[index]);
		icon_introduction.setPosition(39, 45);
		introductionGroup.addActor(icon_introduction);
		
		introductionGroup.addAction(MyUtils.getScaleUpAction());
		
		group.addActor(introductionGroup);
		introductionGroup.setPosition((Settings.WIDTH - introductionGroup.getWidth()) / 2, 120);
		parent.addActor(group);
		
	}
	
	
	public void upgradeProp(PropElement prop,Group buttonGroup, Image max, Image diamond, ImageFont price, ImageFont propDesc, Indicator indicator){
		// Gems are deducted only when the balance covers the price; an exact match leaves zero.
		if (MyGame.info.x_gem >= prop.getPrice()) {
			MyGame.info.x_gem -= prop.getPrice();
			prop.upgrade();
			
			// The indicator lights as many slots as the new level.
			indicator.setCurrentIndex(prop.getCurrentLevel());
			if (prop.isMaxLevel()) {
				max.setVisible(true);
				diamond.setVisible(false);
				price.setVisible(false);
				buttonGroup.setTouchable(Touchable.disabled);
				propDesc.setText(prop.getParamString());
				propDesc.setPosition(107 - propDesc.getWidth() / 2, 22);
			}else {
				// Price and text are refreshed after the upgrade so they show the cost and value
				// of the following level.
				price.setText(prop.getPrice() + "");
				propDesc.setText(prop.getParamString() + "-" + prop.getNextParamString());
				propDesc.setPosition(107 - propDesc.getWidth() / 2, 22);
			}
			showUpgradeEffect(prop);
		}else {
			// getParent() is the shop's wrapper group, which is passed as the parent for the
			// buy-gem dialog.
			PopWindow.showBuyGemDialog(getParent());
		}
	}
	
	
	public void showUpgradeEffect(PropElement prop){
		MyUtils.playSound(Assets.sound_propunlock);
		Group popGroup = new Group();
		popGroup.addActor(PopWindow.getZhezhao());
		
		Image circle = new Image(Assets.effRound);	//最外面的光
		MyUtils.setCenterOrigin(circle);
		circle.setPosition(640 - circle.getWidth() / 2, 400);
		circle.setScale(0.5f);
		// The halo grows from scale 0.5 to 3.5 over 0.3 s, then turns 180 degrees every 3 s.
		circle.addAction(Actions.sequence(Actions.scaleBy(3, 3, 0.3f),Actions.forever(Actions.rotateBy(180, 3))));
		
		Image rectBg = new Image(Assets.lvrectUp); //长方形
		rectBg.setPosition(561, 430);
		
		Image innerIcon = new Image(Assets.icoProp[prop.mType - 1]);
		innerIcon.setPosition(592, 454);
		
		Image word = new Image(Assets.word_levelup);
		word.setPosition(474, 345);
		
		Image up = new Image(Assets.lvupgrade);
		up.setPosition(461, 160);
		
		ImageFont level = new ImageFont(Assets.num_shop_up, 15, 0.8f);
		level.setPosition(663, 162);
		level.setText(prop.getParamString());
		
		
		Image arrow = new Image(Assets.lvuparraw);
		arrow.setPosition(723, 153);
		// The arrow rises 50 pixels over 0.5 s and jumps back at once, since moveBy without a
		// duration is instant, repeating until removed.
		arrow.addAction(Actions.forever(Actions.sequence(Actions.moveBy(0, 50, 0.5f), Actions.moveBy(0, -50))));
		
		// Adding order is drawing order: the halo lies behind the rectangle, icon and texts.
		popGroup.addActor(circle);
		popGroup.addActor(rectBg);
		popGroup.addActor(innerIcon);
		popGroup.addActor(word);
		popGroup.addActor(up);
		popGroup.addActor(level);
		popGroup.addActor(arrow);
		
		// The whole popup, its forever actions included, is removed after 3 seconds.
		popGroup.addAction(Actions.delay(3.f, Actions.removeActor()));
		getParent().addActor(popGroup);
	}
	
	
	/**
	 * Row of totalCount equal slots; the first current slots use shop_indicator[0] and the rest
	 * shop_indicator[1], so 5 slots with current 2 draw two lit slots then three unlit.
	 */
	class Indicator extends Actor{
		TextureRegion[] actived;
		TextureRegion[] inactived;
		int total_count;
		int current = 0;
		final int space = 0;
		
		public Indicator(int totalCount) {
			actived = new TextureRegion[totalCount];
			inactived = new TextureRegion[totalCount];
			
			for (int i = 0; i < totalCount; i++) {
				actived[i] = new TextureRegion(Assets.shop_indicator[0]);
				inactived[i] = new TextureRegion(Assets.shop_indicator[1]);
			}
			
			// Width is slot width times count because space is 0; height is that of one slot.
			setSize((inactived[0].getRegionWidth() + space) * totalCount 
					, inactived[0].getRegionHeight());
			this.total_count = totalCount;
		}
		
		@Override
		public void draw(Batch batch, float parentAlpha) {
			super.draw(batch, parentAlpha);
			for (int i = 0; i < total_count; i++) {
				if (i < current)
					batch.draw(actived[i], getX() + (actived[i].getRegionWidth() + space) * i, getY());
				else
					batch.draw(inactived[i], getX() + (actived[i].getRegionWidth() + space) * i , getY());
			}
			
		}
		
		/**
		 * Values above total_count light every slot; zero or less lights none.
		 */
		public void setCurrentIndex(int index){
			current = index;
		}
		
	}
	
}
