/*
 * The constructor sets frames, speed, hit points and scale by tile id and records the spawn point.
 * act then moves the enemy in one of four ways: walkers use walk to test the level's cells, while
 * the spider, bee and flyers stay bounded around the spawn point. hit and draw meet through isDead
 * and the actor colour, which carries hit's blink.
 */
package com.welladex.myworld;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.game.theflash.MyUtils;

/**
 * An enemy. Walkers turn at walls and ledges, flyers patrol left and right, the spider goes up
 * and down, the bee hops, the beetle tree stands. A stomp or a bullet costs one hit point; the
 * boss has several. The frames look left and are mirrored while moving right.
 */
public class MoveActor extends BaseActor {
	public static final int MUSH = 113, BEETLE_TREE = 114, BIG_BEETLE = 115, SPIKE_BEETLE = 116, SNAIL = 117;
	public static final int SPIDER = 118, BAT = 119, BEE = 120, BIRD_YELLOW = 121, BIRD_RED = 122, BOSS = 123;

	int mType;
	int hp = 1;
	boolean isDead, active;
	float startX, startY, scale = 1;
	TextureRegion[] frames;
	TextureRegion deadFrame;

	public MoveActor(TiledMapActor mTiledMapActor, int type, float x, float y) {
		super(mTiledMapActor);
		mType = type;
		switch (type) {
		case MUSH:
			frames = Assets.beetle;
			deadFrame = Assets.beetle_dead;
			speedX = -1.5f;
			break;
		case BEETLE_TREE:
			frames = Assets.cactus;
			break;
		case BIG_BEETLE:
			frames = Assets.big_beetle;
			deadFrame = Assets.big_beetle_dead;
			speedX = -1;
			break;
		case SPIKE_BEETLE:
			frames = Assets.spike_beetle;
			speedX = -1.5f;
			break;
		case SNAIL:
			frames = Assets.snail_red;
			deadFrame = Assets.snail_red_intoshell[Assets.snail_red_intoshell.length - 1];
			speedX = -1;
			break;
		case SPIDER:
			frames = Assets.spider;
			speedY = -1.5f;
			break;
		case BAT:
			frames = Assets.bat;
			speedX = -2;
			break;
		case BEE:
			frames = Assets.Jump_bird;
			break;
		case BIRD_YELLOW:
			frames = Assets.Bird;
			speedX = -2;
			break;
		case BIRD_RED:
			frames = Assets.BumbleBee;
			speedX = -2.5f;
			break;
		// Any id not listed, BOSS included, falls here and gets five hit points at double size.
		default:
			frames = Assets.big_beetle;
			deadFrame = Assets.big_beetle_dead;
			speedX = -2;
			hp = 5;
			scale = 2;
		}
		collision_bound.setSize(frames[0].getRegionWidth() * scale, frames[0].getRegionHeight() * scale);
		setSize(collision_bound.width, collision_bound.height);
		// Centred across its cell with the bottom on y; for example, a 24-wide frame in a 32-wide
		// tile sits 4 to the right of x.
		setPosition(x + (Settings.tile_size - getWidth()) / 2, y);
		startX = posx;
		startY = posy;
	}

	public static boolean isEnemy(int type) {
		return type >= MUSH && type <= BOSS;
	}

	public boolean isBoss() {
		return mType == BOSS;
	}

	/** Spiked ones hurt the hero that lands on them. */
	public boolean canStomp() {
		return mType != SPIKE_BEETLE && mType != BEETLE_TREE;
	}

	boolean isWalker() {
		return mType == MUSH || mType == BIG_BEETLE || mType == SPIKE_BEETLE || mType == SNAIL || mType == BOSS;
	}

	/** A stomp or a bullet: one hit point less; at none left the enemy dies. */
	public void hit() {
		// Only the boss starts above one hit point, so every other enemy dies on the first hit.
		hp--;
		if (hp > 0) {
			MyUtils.playSound(Assets.sound_hitbybullet);
			addAction(repeat(3, sequence(alpha(0.3f, 0.1f), alpha(1, 0.1f))));
			return;
		}
		isDead = true;
		MyUtils.playSound(Assets.sound_lasthit);
		addAction(sequence(delay(0.5f), removeActor()));
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		stateTime += delta;
		getBound();
		checkInScreen();
		// Enemies wait until the camera first reaches them.
		active |= isInScreen;
		if (isDead || !active) {
			return;
		}
		// Movement is scaled to 60 frames per second and capped: a delta of 1/30 gives 2, while a
		// 0.1 s stall gives 3 instead of 6.
		float f = Math.min(delta * 60, 3);
		if (isWalker()) {
			walk(f);
		} else if (mType == SPIDER) {
			posy += speedY * f;
			// speedY starts negative, so the spider goes down first and turns once it is more than
			// two tiles below its spawn point or back above it.
			if (posy < startY - 2 * Settings.tile_size || posy > startY) {
				speedY = -speedY;
			}
		} else if (mType == BEE) {
			// On reaching spawn height the bee is snapped back to it and launched again at speed
			// 10, so it hops in place.
			speedY -= gravity * f;
			posy += speedY * f;
			if (posy <= startY) {
				posy = startY;
				speedY = 10;
			}
		} else if (speedX != 0) {
			posx += speedX * f;
			if (Math.abs(posx - startX) > 3 * Settings.tile_size) {
				speedX = -speedX;
			}
		}
	}

	/**
	 * Tests the column at the leading edge of the next position. If that position leaves the map,
	 * has no cell under the feet (a ledge), or has a cell between feet and head (a wall), the
	 * walker turns instead of moving.
	 */
	void walk(float f) {
		float nx = posx + speedX * f;
		int col = toCell(speedX > 0 ? nx + getWidth() : nx);
		boolean blocked = nx < 0 || nx + getWidth() > mTiledMapActor.getMapWidth()
				|| mTiledMapActor.getMyCell(col, toCell(posy) - 1) == null;
		// The + 2 keeps the floor row out of the wall test when posy falls just below a cell
		// boundary, and the - 1 keeps a top edge lying exactly on a boundary out of the row above.
		for (int row = toCell(posy + 2); row <= toCell(posy + getHeight() - 1); row++) {
			blocked |= mTiledMapActor.getMyCell(col, row) != null;
		}
		if (blocked) {
			speedX = -speedX;
		} else {
			posx = nx;
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		TextureRegion frame = frames[(int) (stateTime / 0.15f) % frames.length];
		if (isDead && deadFrame != null) {
			frame = deadFrame;
		}
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		float w = frame.getRegionWidth() * scale, h = frame.getRegionHeight() * scale;
		// Drawing from the right edge with negative width mirrors the left-facing frame in place.
		if (speedX > 0) {
			batch.draw(frame, posx + w, posy, -w, h);
		} else {
			batch.draw(frame, posx, posy, w, h);
		}
		batch.setColor(Color.WHITE);
	}
}
