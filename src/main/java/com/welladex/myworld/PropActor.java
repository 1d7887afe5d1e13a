/*
 * The constructor takes a frame by tile id, derives a star or checkpoint order from the id, sizes
 * the bounds to the frame and stands the prop centred on its cell's bottom edge. setRaised swaps a
 * checkpoint's frame, and draw renders whatever frame is current.
 */
package com.welladex.myworld;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * A map prop standing in its cell: coins, treasure, stars, pickups, checkpoints, the info sign
 * and the goal. The hero collects it on touch.
 */
public class PropActor extends BaseActor {
	public static final int COIN = 71, TIME = 73, MAGNET = 76, SHIELD = 77, SPEED = 78, LIFE = 79, JUMP = 80;
	public static final int TREASURE = 83, STAR = 84, CHECK_POINT = 87, INFO = 90, GOAL = 91;

	int mType;
	int star_order, check_point_order;
	boolean raised;
	TextureRegion currentFrame;

	public PropActor(TiledMapActor mTiledMapActor, int type, int col, int row) {
		super(mTiledMapActor);
		mType = type;
		currentFrame = getFrame(type);
		if (isStar(type)) {
			// Stars use three consecutive ids from 84 and checkpoints three from 87, so the order
			// runs 1..3; for example, id 85 gives star_order 2.
			star_order = type - STAR + 1;
		} else if (isCheckPoint(type)) {
			check_point_order = type - CHECK_POINT + 1;
		}
		float w = currentFrame.getRegionWidth(), h = currentFrame.getRegionHeight();
		collision_bound.setSize(w, h);
		setSize(w, h);
		setPosition(col * Settings.tile_size + (Settings.tile_size - w) / 2, row * Settings.tile_size);
	}

	static TextureRegion getFrame(int type) {
		switch (type) {
		case COIN:
			return Assets.coins;
		case TIME:
			return Assets.pickup_extratime;
		case MAGNET:
			return Assets.pickup_magnet;
		case SHIELD:
			return Assets.pickup_invincible;
		case SPEED:
			return Assets.pickup_runfaster;
		case LIFE:
			return Assets.pickup_hp;
		case JUMP:
			return Assets.pickup_jumphigher;
		case TREASURE:
			return Assets.pickup_treasure;
		case INFO:
			return Assets.info;
		case GOAL:
			return Assets.flagpole;
		}
		// Stars and checkpoints fall through here: stars get the first dialog star, and anything
		// else gets flag[0].
		return isStar(type) ? Assets.dialog_star[0] : Assets.flag[0];
	}

	public static boolean isProp(int type) {
		// Ids 76..80 are the timed pickups and the life pickup; checkpoints are not counted as
		// props here.
		return type == COIN || type == TIME || (type >= MAGNET && type <= JUMP) || type == TREASURE
				|| isStar(type) || type == INFO || type == GOAL;
	}

	public static boolean isStar(int type) {
		return type >= STAR && type < STAR + 3;
	}

	public static boolean isCheckPoint(int type) {
		return type >= CHECK_POINT && type < CHECK_POINT + 3;
	}

	/** The checkpoint's flag goes up. */
	public void setRaised() {
		raised = true;
		// flag[1] replaces the flag[0] that getFrame chose for a checkpoint.
		currentFrame = Assets.flag[1];
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color color = getColor();
		// Multiplying in parentAlpha lets group fades and changes to the actor's colour show, and
		// white is restored afterwards so later draws are untinted.
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		batch.draw(currentFrame, posx, posy);
		batch.setColor(Color.WHITE);
	}
}
