/*
 * Bullets come from a BulletPool, which builds each one around the pool's map and monster list.
 * Each act moves posx and then checks, in order, the map cell under the centre, the live monsters
 * and the screen. The first of these that ends the flight calls recycle. Shooting sets only
 * speedX, so the caller places the bullet first.
 */
package com.welladex.myworld;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Pool;
import com.game.theflash.MyUtils;

import java.util.ArrayList;

/**
 * The hero's shot. It flies straight until it hits a wall, an enemy or leaves the view, then goes
 * back to its pool.
 */
public class BulletActor extends BaseActor implements Pool.Poolable {
	static final float SPEED = 12;
	ArrayList<MoveActor> monsters;
	BulletPool pool;
	TextureRegion region = Assets.playerBullet;

	public BulletActor(TiledMapActor mTiledMapActor, ArrayList<MoveActor> monsters, BulletPool pool) {
		super(mTiledMapActor);
		this.monsters = monsters;
		this.pool = pool;
		collision_bound.setSize(region.getRegionWidth(), region.getRegionHeight());
		setSize(region.getRegionWidth(), region.getRegionHeight());
	}

	public void shootRight() {
		speedX = SPEED;
	}

	public void shootLeft() {
		speedX = -SPEED;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// delta * 60 counts 1/60 s frames, capped at 3: at 60 fps the bullet moves 12 px, and one
		// slow frame moves it 36 px at most.
		posx += speedX * Math.min(delta * 60, 3);
		getBound();
		MyCell cell = mTiledMapActor.getMyCell(toCell(getCenterX()), toCell(getCenterY()));
		// Any cell but a bridge stops it, so shots pass through bridges.
		if (cell != null && !MarioUtil.isBridge(cell)) {
			MyUtils.playSound(Assets.sound_hitwall);
			recycle();
			return;
		}
		for (MoveActor monster : monsters) {
			// The return means one bullet hits at most one monster.
			if (!monster.isDead && monster.getBound().overlaps(collision_bound)) {
				monster.hit();
				recycle();
				return;
			}
		}
		checkInScreen();
		if (!isInScreen) {
			recycle();
		}
	}

	/**
	 * Pool.free calls reset, which zeros speedX before the bullet is handed out again.
	 */
	void recycle() {
		remove();
		pool.free(this);
	}

	@Override
	public void reset() {
		speedX = 0;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		float w = region.getRegionWidth();
		if (speedX < 0) {
			// A negative width mirrors the region; starting at posx + w keeps it over the same
			// span.
			batch.draw(region, posx + w, posy, -w, region.getRegionHeight());
		} else {
			batch.draw(region, posx, posy);
		}
	}

	public static class BulletPool extends Pool<BulletActor> {
		TiledMapActor mTiledMapActor;
		ArrayList<MoveActor> monsters;

		public BulletPool(TiledMapActor mTiledMapActor, ArrayList<MoveActor> monsters) {
			this.mTiledMapActor = mTiledMapActor;
			this.monsters = monsters;
		}

		@Override
		protected BulletActor newObject() {
			return new BulletActor(mTiledMapActor, monsters, this);
		}
	}
}
