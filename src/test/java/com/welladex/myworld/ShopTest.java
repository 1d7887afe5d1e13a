/*
 * Tests the shop's prop upgrades, which are opened from the map's shop button or built for one
 * level. A tap on a slot's buy button takes the shown price in gems and raises that prop's level,
 * stored in Settings.prefs under "prop_level_" plus the prop type. It then updates the price and
 * effect text and shows a level-up effect. The tests also cover the MAX state at level 5, and the
 * video dialog shown when gems are short. They check the help intro, the close button, and a
 * continue button found only in a shop built for a level. The helpers reach slots through the
 * dialog's scroll pane and buy buttons through the diamond icon.
 */
package com.welladex.myworld;

import static org.junit.Assert.*;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.theflash.BeatButton;
import com.game.theflash.ImageFont;
import com.game.theflash.MyScrollPane;

import org.junit.Test;

public class ShopTest extends UiTestBase {

	/** Opens the shop with the map's shop button. */
	static ShopDialog openShop() {
		show(new ScrollLevelScreen());
		click(image(top(), Assets.btnShop));
		run(0.5f);
		return all(top(), ShopDialog.class).get(0);
	}

	/** The slot of prop type (slot + 1). */
	static Group slot(ShopDialog shop, int slot) {
		// Slots are the children of the scroll pane's actor, and slot 0 holds prop type 1.
		Group props = (Group) all(shop, MyScrollPane.class).get(0).getActor();
		return (Group) props.getChild(slot);
	}

	/** The upgrade button of the slot: the group holding its price. */
	static Group buyButton(ShopDialog shop, int slot) {
		return image(slot(shop, slot), Assets.icoShopDiamond).getParent();
	}

	@Test
	public void upgradeWithEnoughGemsDeductsRaisesAndSavesTheLevel() {
		ShopDialog shop = openShop();
		// The props group holds seven slots.
		assertEquals(7, slot(shop, 0).getParent().getChildren().size);
		Group button = buyButton(shop, 0);
		ImageFont price = all(button, ImageFont.class).get(0);
		assertEquals("200", text(price));
		assertEquals("8-10", text(all(slot(shop, 0), ImageFont.class).get(0)));
		click(button);
		// 500 starting gems minus the price of 200 leaves 300.
		assertEquals(300, MyGame.info.x_gem);
		assertEquals(1, Settings.prefs.getInteger("prop_level_1", 0));
		assertEquals(10, PropElement.getParam(1));
		assertEquals("400", text(price));
		// The range rises from 8-10 to 10-12, and the next price doubles to 400.
		assertEquals("10-12", text(all(slot(shop, 0), ImageFont.class).get(0)));
		Image effect = image(top(), Assets.word_levelup);
		assertNotNull(effect);
		// After 3.1 seconds the level-up effect has removed itself.
		run(3.1f);
		assertNull("the effect removes itself", effect.getStage());
	}

	@Test
	public void aTouchReleasedOffTheBuyButtonSpendsNothing() {
		ShopDialog shop = openShop();
		Group button = buyButton(shop, 0);
		// The touch goes down at local point (10, 10) inside the button. It is released 200 screen
		// pixels lower, off the button, so nothing is bought.
		Vector2 p = button.localToStageCoordinates(new Vector2(10, 10));
		button.getStage().stageToScreenCoordinates(p);
		button.getStage().touchDown((int) p.x, (int) p.y, 0, 0);
		button.getStage().touchUp((int) p.x, (int) p.y + 200, 0, 0);
		assertEquals(500, MyGame.info.x_gem);
		assertEquals(0, Settings.prefs.getInteger("prop_level_1", 0));
	}

	@Test
	public void lastUpgradeShowsMaxAndTakesNoTaps() {
		// Starting at level 4 means one upgrade reaches level 5, the last one.
		Settings.prefs.putInteger("prop_level_2", 4);
		MyGame.info.x_gem = 5000;
		ShopDialog shop = openShop();
		Group button = buyButton(shop, 1);
		click(button);
		// This step costs 3200, so 5000 - 3200 = 1800 is left.
		assertEquals(5000 - 3200, MyGame.info.x_gem);
		assertEquals(5, Settings.prefs.getInteger("prop_level_2", 0));
		assertTrue(image(button, Assets.textMax).isVisible());
		assertFalse(image(button, Assets.icoShopDiamond).isVisible());
		// Touch is turned off, so the second click below neither spends gems nor raises the level.
		assertEquals(Touchable.disabled, button.getTouchable());
		assertEquals("15", text(all(slot(shop, 1), ImageFont.class).get(0)));
		run(3.1f);
		click(button);
		assertEquals(1800, MyGame.info.x_gem);
		assertEquals(5, Settings.prefs.getInteger("prop_level_2", 0));
		// A shop opened at max level shows MAX from the start.
		shop = openShop();
		assertTrue(image(buyButton(shop, 1), Assets.textMax).isVisible());
		assertEquals(Touchable.disabled, buyButton(shop, 1).getTouchable());
	}

	@Test
	public void tooFewGemsOpensTheVideoDialog() {
		// 199 is one gem below the first upgrade's price of 200.
		MyGame.info.x_gem = 199;
		ShopDialog shop = openShop();
		click(buyButton(shop, 0));
		run(0.5f);
		assertEquals(199, MyGame.info.x_gem);
		assertEquals(0, Settings.prefs.getInteger("prop_level_1", 0));
		assertNull(image(top(), Assets.word_levelup));
		assertNotNull(image(top(), Assets.btnFree));
	}

	@Test
	public void helpIconOpensThePropIntroductionAndCloseShutsTheShop() {
		ShopDialog shop = openShop();
		// The small prop frame in slot 2 opens introduce[2].
		click(image(slot(shop, 2), Assets.rectShopPropSmall));
		run(0.5f);
		Image intro = image(top(), Assets.introduce[2]);
		assertNotNull(intro);
		click(image(intro.getParent(), Assets.btnClose));
		assertNull(intro.getStage());
		// Closing the intro leaves the shop open.
		assertNotNull(shop.getStage());
		click(image(shop, Assets.btnClose));
		assertNull(shop.getStage());
		assertTrue(all(top(), ShopDialog.class).isEmpty());
	}

	@Test
	public void shopForALevelContinuesToThatLevel() {
		ScrollLevelScreen map = show(new ScrollLevelScreen());
		// A shop built for level 3 on the map's top group gets a continue button.
		ShopDialog shop = new ShopDialog(map.getTopGroup(), 3);
		// 1.2 seconds pass before the continue button is tapped.
		run(1.2f);
		// Tapping the continue button replaces the screen with a GameScreen for level 3.
		click(all(shop, BeatButton.class).get(0));
		assertEquals(3, ((GameScreen) screen()).mGameData.level);
		// The map's own shop has no continue button.
		assertTrue(all(openShop(), BeatButton.class).isEmpty());
	}
}
