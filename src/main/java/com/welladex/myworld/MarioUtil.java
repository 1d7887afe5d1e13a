package com.welladex.myworld;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.MapProperties;

/**
 * Tile predicates of the shared tileset and helpers for map objects. Ids are the tileset ids that
 * MyCell.getId() returns; the slope ids live in MyCell.
 */
public class MarioUtil {
	public static final int NORMAL_BRICK = 9;
	public static final int SWITCH = 21;
	public static final int MOVE_BOX = 24;
	public static final int SPIKE = 60;
	public static final int DEAD = 61;
	public static final int HERO = 92;

	/** Which side of a cell the hero hit it from. */
	public enum HIT_POSITION {
		LEFT, RIGHT, BOTTOM
	}

	public static ShapeRenderer renderer = new ShapeRenderer();

	public static boolean isNormalBrickTile(int id) {
		return id == NORMAL_BRICK;
	}

	public static boolean isQuesTile(int id) {
		return id == MyCell.POWERUP_BLOCK || id == MyCell.RANDOM_BLOCK;
	}

	public static boolean isSwitchTile(int id) {
		return id == SWITCH;
	}

	public static boolean isMoveBox(int id) {
		return id == MOVE_BOX;
	}

	public static boolean isSpikeTile(int id) {
		return id == SPIKE;
	}

	public static boolean isDeadTile(int id) {
		return id == DEAD;
	}

	public static boolean isHeroTile(int id) {
		return id == HERO;
	}

	/** Bridges and bridge slopes are landed on from above only. */
	public static boolean isBridge(MyCell cell) {
		return cell.getId() == Settings.BRIDGE || MyCell.isBridgeSlop(cell.getId());
	}

	public static int getObjCol(MapObject o) {
		return (int) (getFloat(o.getProperties(), "x") / Settings.tile_size);
	}

	public static int getObjRow(MapObject o) {
		return (int) (getFloat(o.getProperties(), "y") / Settings.tile_size);
	}

	public static String getObjType(MapObject o) {
		return o.getProperties().get("type", String.class);
	}

	static float getFloat(MapProperties p, String key) {
		return p.get(key, 0f, Float.class);
	}
}
