package com.welladex.myworld;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.game.theflash.MyUtils;

/**
 * A platform the hero can stand on and is carried by: 130 moves left and right, 132 up and down,
 * 131 breaks and falls soon after it is stood on, 139 runs back and forth along the points of a
 * polyline of the object layer.
 */
public class PlatformActor extends BaseActor {
	public static final int MOVE_X = 130, BREAK = 131, MOVE_Y = 132, POLYLINE = 139;
	static final float SPEED = 1.5f;

	int mType;
	TextureRegion region;
	float dx, dy, startX, startY, breakTime = -1;
	int dir = 1, target = 1;
	float[] points;

	public PlatformActor(TiledMapActor mTiledMapActor, int type, int col, int row, TextureRegion tileRegion) {
		super(mTiledMapActor);
		mType = type;
		region = type == MOVE_Y ? Assets.platform_blue : type == POLYLINE ? Assets.platform_red : Assets.platform_normal;
		float w = type == BREAK ? Assets.platform_broken0.getRegionWidth() + Assets.platform_broken1.getRegionWidth()
				: region.getRegionWidth();
		collision_bound.setSize(w, region.getRegionHeight());
		setSize(w, region.getRegionHeight());
		// The top lines up with the top of the cell.
		setPosition(col * Settings.tile_size, (row + 1) * Settings.tile_size - getHeight());
		startX = posx;
		startY = posy;
	}

	public static boolean isPlatform(int type) {
		return type == MOVE_X || type == BREAK || type == MOVE_Y;
	}

	/** Polyline vertices relative to the object's cell corner; the platform rests on the points. */
	public void setPoints(float[] vertices) {
		points = new float[vertices.length];
		for (int i = 0; i < vertices.length; i += 2) {
			points[i] = startX + vertices[i];
			points[i + 1] = startY + getHeight() - Settings.tile_size + vertices[i + 1];
		}
		setPosition(points[0], points[1]);
	}

	public boolean isSolid() {
		return breakTime < 0.5f;
	}

	public void beStandOn() {
		if (mType == BREAK && breakTime < 0) {
			breakTime = 0;
			MyUtils.playSound(Assets.sound_break_brick);
		}
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		float f = Math.min(delta * 60, 3), oldX = posx, oldY = posy;
		float range = 2 * Settings.tile_size;
		if (mType == MOVE_X) {
			posx += SPEED * dir * f;
			if (Math.abs(posx - startX) > range) {
				dir = -dir;
			}
		} else if (mType == MOVE_Y) {
			posy += SPEED * dir * f;
			if (Math.abs(posy - startY) > range) {
				dir = -dir;
			}
		} else if (mType == BREAK && breakTime >= 0) {
			breakTime += delta;
			if (!isSolid()) {
				posy -= 6 * f;
			}
		} else if (points != null && points.length > 2) {
			followPoints(f);
		}
		dx = posx - oldX;
		dy = posy - oldY;
		getBound();
	}

	void followPoints(float f) {
		float tx = points[target * 2], ty = points[target * 2 + 1];
		float distance = MyUtils.getDistance(posx, posy, tx, ty);
		float step = SPEED * f;
		if (distance <= step) {
			posx = tx;
			posy = ty;
			// Back and forth along the points.
			if (target + dir < 0 || target + dir >= points.length / 2) {
				dir = -dir;
			}
			target += dir;
		} else {
			posx += (tx - posx) * step / distance;
			posy += (ty - posy) * step / distance;
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (mType == BREAK) {
			// The halves part as the platform falls.
			float gap = isSolid() ? 0 : (breakTime - 0.5f) * 60;
			batch.draw(Assets.platform_broken0, posx - gap, posy);
			batch.draw(Assets.platform_broken1, posx + Assets.platform_broken0.getRegionWidth() + gap, posy);
		} else {
			batch.draw(region, posx, posy);
		}
	}
}
