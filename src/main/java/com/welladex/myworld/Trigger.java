package com.welladex.myworld;

import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.math.Rectangle;

/**
 * A spot that acts on the hero inside it: a spike tile hurts, a dead tile kills; a trigger-layer
 * object AddItem / ShowExtra / HideExtra / ShowCoins acts once on the layer its name gives, any
 * other object type kills.
 */
public class Trigger {
	GameScreen gameScreen;
	Rectangle rect = new Rectangle();
	int tileType;
	String type, layerName;
	boolean done;

	public Trigger(GameScreen gameScreen, int col, int row, int type) {
		this.gameScreen = gameScreen;
		tileType = type;
		int size = Settings.tile_size;
		// The spike's points fill the lower half of its cell.
		rect.set(col * size + 8, row * size, size - 16, MarioUtil.isSpikeTile(type) ? size / 2 : size - 8);
	}

	public Trigger(GameScreen gameScreen, MapObject obj) {
		this.gameScreen = gameScreen;
		rect.set(((RectangleMapObject) obj).getRectangle());
		type = MarioUtil.getObjType(obj);
		layerName = obj.getName();
	}

	public void check(Hero hero) {
		if (done || !rect.overlaps(hero.collision_bound)) {
			return;
		}
		if (type == null) {
			if (MarioUtil.isSpikeTile(tileType)) {
				hero.hurt();
			} else {
				hero.die();
			}
		} else if ("AddItem".equalsIgnoreCase(type) || "ShowExtra".equalsIgnoreCase(type)) {
			done = true;
			gameScreen.initLayerWithName(layerName);
		} else if ("HideExtra".equalsIgnoreCase(type)) {
			done = true;
			gameScreen.hideLayer(layerName);
		} else if ("ShowCoins".equalsIgnoreCase(type)) {
			done = true;
			gameScreen.showCoinList(layerName);
		} else {
			hero.die();
		}
	}
}
