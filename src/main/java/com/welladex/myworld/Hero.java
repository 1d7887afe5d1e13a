/*
 * Each act turns the left and right presses into speedX and adds the motion of a platform it
 * stands on. It then moves along x against walls, applies gravity and moves along y, landing on
 * the highest ground crossed or bumping its head. Falling below the map kills it; otherwise,
 * unless it is stopped or the level is finished, it takes props, meets enemies and tests triggers.
 * Power-ups are the running state of GameScreen's cool-down icons. The screen and the monster,
 * prop and platform lists must be set before the first act, which uses them unchecked.
 */
package com.welladex.myworld;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.math.MathUtils;
import com.game.theflash.MyUtils;

import java.util.ArrayList;

/**
 * The player. Speeds are pixels per 1/60 s frame. posx/posy is the bottom left of a 40x50 body
 * that collides with the map's ground layer, its slopes, bridges and top slopes, and with the
 * platforms, props, enemies and triggers of the level.
 */
public class Hero extends BaseActor {
	/**
	 * Pixels per frame; MAX_FALL caps the downward speed, so a fall covers at most 15 px a frame.
	 */
	static final float RUN_SPEED = 5, JUMP_SPEED = 15, HIGH_JUMP_SPEED = 18, MAX_FALL = 15;
	static final int WIDTH = 40, HEIGHT = 50;
	// How far the feet may step up or follow the ground down while walking.
	static final float SNAP = 27;
	/**
	 * A random block that hides no prop gives one of these, each equally likely.
	 */
	static final int[] RANDOM_PROPS = {PropActor.COIN, PropActor.TIME, PropActor.MAGNET, PropActor.SHIELD, PropActor.SPEED, PropActor.LIFE, PropActor.JUMP};

	GameScreen gameScreen;
	ArrayList<MoveActor> monsters;
	ArrayList<PropActor> props;
	ArrayList<PlatformActor> platforms;
	boolean pressLeft, pressRight, pressJump;
	/**
	 * onGround and onSlope are set only by a landing in moveY; stopped is set by setStopAndDismiss
	 * and cleared by revive.
	 */
	boolean isDead, onGround, onSlope, stopped;
	boolean lookRight = true;
	int currentHp;
	/**
	 * While hurtTime is above 0, hurt does nothing. pushTime adds up the time spent pushing a move
	 * box. promptTime lets an INFO prop prompt at most once every 3 s.
	 */
	float hurtTime, pushTime, promptTime;
	PlatformActor standPlatform;
	boolean bossReported;
	TextureRegion[][] run = new TextureRegion[2][];
	TextureRegion[] idle = new TextureRegion[2], jumping = new TextureRegion[2];

	public Hero(TiledMapActor mTiledMapActor) {
		super(mTiledMapActor);
		// The map actor keeps a reference to its hero.
		mTiledMapActor.hero = this;
		collision_bound.setSize(WIDTH, HEIGHT);
		setSize(WIDTH, HEIGHT);
		// revive restores the same number of starting lives.
		currentHp = PropElement.getParam(6);
		// The atlas frames look left; index 1 holds them mirrored, looking right.
		run[0] = getTextureRegion(Assets.leo_run);
		run[1] = getTextureRegionFlip(Assets.leo_run);
		idle[0] = getTextureRegion(Assets.leo_idle[0]);
		idle[1] = getTextureRegionFlip(Assets.leo_idle[0]);
		jumping[0] = getTextureRegion(Assets.leo_jump);
		jumping[1] = getTextureRegionFlip(Assets.leo_jump);
	}

	public void setGameScreen(GameScreen gameScreen) {
		this.gameScreen = gameScreen;
	}

	public void setMonsters(ArrayList<MoveActor> monsters) {
		this.monsters = monsters;
	}

	public void setProps(ArrayList<PropActor> props) {
		this.props = props;
	}

	public void setPlatforms(ArrayList<PlatformActor> platforms) {
		this.platforms = platforms;
	}

	/** True while the left-looking frames are drawn mirrored, that is while the hero looks right. */
	public boolean faceLeft() {
		return lookRight;
	}

	public void jump() {
		// onGround stays false until moveY lands again, so pressing jump in the air does nothing.
		if (isDead || stopped || !onGround) {
			return;
		}
		// With the jump power-up running, the jump starts at 18 instead of 15.
		boolean high = gameScreen.jumperIcon.isRunning();
		speedY = high ? HIGH_JUMP_SPEED : JUMP_SPEED;
		onGround = false;
		standPlatform = null;
		MyUtils.playSound(high ? Assets.sound_jumphigh : Assets.sound_jump);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		stateTime += delta;
		// f is the number of 1/60 s frames the delta spans, capped at 3, so one slow frame moves
		// and accelerates the hero by at most three frames' worth.
		float f = Math.min(delta * 60, 3);
		// Once dead, it only rises from die's speed of 12 and falls under gravity, through
		// everything.
		if (isDead) {
			speedY -= gravity * f;
			posy += speedY * f;
			return;
		}
		hurtTime -= delta;
		promptTime -= delta;
		// The speed power-up gives 5 * 1.5 = 7.5 px per frame.
		float run = RUN_SPEED * (gameScreen.fastIcon.isRunning() ? 1.5f : 1);
		// With both keys or neither pressed it stands still; lookRight changes only while moving.
		if (!stopped && pressLeft != pressRight) {
			lookRight = pressRight;
			speedX = pressRight ? run : -run;
		} else {
			speedX = 0;
		}
		float dx = speedX * f;
		// standPlatform comes from the last moveY. Its dx and dy are added as they are, not scaled
		// by f.
		if (standPlatform != null) {
			// Carried by the platform it stands on.
			dx += standPlatform.dx;
			posy += standPlatform.dy;
		}
		moveX(dx, delta);
		// With f = 1, speedY drops by gravity each frame until it reaches -15.
		speedY = Math.max(speedY - gravity * f, -MAX_FALL);
		moveY(speedY * f);
		getBound();
		// A body whose top is below 0 has fallen out of the map.
		if (getTop() < 0) {
			die();
			return;
		}
		if (!stopped && !gameScreen.mGameData.isFinish) {
			checkProps();
			checkMonsters();
			checkTriggers();
		}
	}

	/**
	 * Everything but slopes, top slopes and bridges blocks sideways motion.
	 */
	boolean isWall(MyCell cell) {
		return !cell.isBottomSlop() && !cell.isTopSlop() && !MarioUtil.isBridge(cell);
	}

	/** Height, in world pixels, of the slope line of a slope or top slope cell at x. */
	static float surface(MyCell cell, float x) {
		// Math.tan takes radians. Take base height and base width 0 and an angle of π/4 (slope 1):
		// at 10 px into the cell, the line is 10 px above the cell's bottom. A negative slope
		// measures from the right edge, and h is kept within the cell.
		float slope = (float) Math.tan(cell.getAngle());
		float local = MathUtils.clamp(x - cell.getX(), 0, Settings.tile_size);
		float h;
		if (slope >= 0) {
			h = cell.getBaseHight() + (local - cell.getBaseWidth()) * slope;
		} else {
			h = cell.getBaseHight() + (Settings.tile_size - local - cell.getBaseWidth()) * -slope;
		}
		return cell.getY() + MathUtils.clamp(h, 0, Settings.tile_size);
	}

	void moveX(float dx, float delta) {
		if (dx == 0) {
			pushTime = 0;
			return;
		}
		float oldX = posx;
		// The body never leaves the map's width.
		posx = MathUtils.clamp(posx + dx, 0, mTiledMapActor.getMapWidth() - WIDTH);
		// The leading side. The right side is taken 0.01 in, so a right side lying exactly on a
		// cell boundary is not read as the next column.
		float edge = dx > 0 ? posx + WIDTH - 0.01f : posx;
		int col = toCell(edge);
		// Rows start 2 px above the feet, so the ground under them is no wall. On a slope they
		// start 27 px up, so rising ground ahead is climbed, not hit.
		int row1 = toCell(posy + (onSlope ? SNAP : 2)), row2 = toCell(posy + HEIGHT - 1);
		for (int row = row1; row <= row2; row++) {
			MyCell cell = mTiledMapActor.getMyCell(col, row);
			if (cell == null) {
				continue;
			}
			if (cell.isTopSlop()) {
				// A top slope blocks only where the head is above its line, and then the whole
				// move is undone.
				if (posy + HEIGHT > surface(cell, edge)) {
					posx = oldX;
					return;
				}
			} else if (isWall(cell)) {
				// A wall stops the body flush against the cell's side.
				posx = dx > 0 ? cell.getX() - WIDTH : cell.getRight();
				if (MarioUtil.isMoveBox(cell.getId()) && onGround) {
					// A box moves one cell after it has been pushed for a moment.
					pushTime += delta;
					// Once pushing on the ground has lasted past 0.25 s, the box is smashed from
					// the side pushed and the count starts again.
					if (pushTime > 0.25f) {
						pushTime = 0;
						cell.smash(mTiledMapActor.propGroup, dx > 0 ? MarioUtil.HIT_POSITION.LEFT : MarioUtil.HIT_POSITION.RIGHT);
					}
				}
				return;
			}
		}
		// Any step that no wall blocks resets the push count.
		pushTime = 0;
	}

	void moveY(float dy) {
		float prev = posy;
		posy += dy;
		boolean wasOnGround = onGround;
		// All three are cleared each step and set again only by a landing found below.
		onGround = false;
		onSlope = false;
		standPlatform = null;
		if (dy > 0) {
			checkHead();
			return;
		}
		// A hero that was on the ground searches 27 px above and below its feet, so it follows
		// slopes and steps down instead of falling off. In the air only a top crossed this frame
		// counts: prev 100, posy 95 and a top at 96 land it at 96.
		float snap = wasOnGround ? SNAP : 0;
		float best = -Float.MAX_VALUE;
		MyCell bestCell = null;
		int centerCol = toCell(getCenterX());
		for (int col = toCell(posx + 1); col <= toCell(posx + WIDTH - 1); col++) {
			for (int row = toCell(posy - snap); row <= toCell(prev + snap); row++) {
				MyCell cell = mTiledMapActor.getMyCell(col, row);
				// Slope cells count only in the centre column, at the height of the line under the
				// centre.
				if (cell == null || (cell.isBottomSlop() && col != centerCol)) {
					continue;
				}
				float top = cell.isBottomSlop() ? surface(cell, getCenterX()) : cell.getTop();
				if (prev >= top - snap - 0.01f && posy <= top + snap && top > best) {
					best = top;
					bestCell = cell;
				}
			}
		}
		for (PlatformActor platform : platforms) {
			float top = platform.getTop();
			// Only solid platforms under the body whose top was crossed count. The abs(dy)
			// allowance lets a rising platform catch feet just below its new top. Cells are
			// checked first, so a cell wins a tie.
			if (platform.isSolid() && posx + WIDTH > platform.getX() && posx < platform.getRight()
					&& prev >= top - 0.01f - Math.abs(platform.dy) && posy <= top && top > best) {
				best = top;
				bestCell = null;
				standPlatform = platform;
			}
		}
		if (best == -Float.MAX_VALUE) {
			return;
		}
		posy = best;
		speedY = 0;
		onGround = true;
		if (bestCell != null) {
			standPlatform = null;
			onSlope = bestCell.isBottomSlop();
			bestCell.beStandOn(mTiledMapActor.propGroup);
		} else {
			standPlatform.beStandOn();
		}
	}

	/**
	 * Only the row at the head is searched. Bottom slopes and bridges are skipped, so the hero
	 * jumps up through bridges, and top slopes count only in the centre column.
	 */
	void checkHead() {
		float head = posy + HEIGHT;
		int row = toCell(head);
		int centerCol = toCell(getCenterX());
		MyCell hit = null;
		for (int col = toCell(posx + 1); col <= toCell(posx + WIDTH - 1); col++) {
			MyCell cell = mTiledMapActor.getMyCell(col, row);
			if (cell == null || cell.isBottomSlop() || MarioUtil.isBridge(cell)
					|| (cell.isTopSlop() && col != centerCol)) {
				continue;
			}
			float bottom = cell.isTopSlop() ? surface(cell, getCenterX()) : cell.getY();
			if (head > bottom) {
				// The head is put below the cell and rising stops.
				posy = Math.min(posy, bottom - HEIGHT);
				speedY = 0;
				// The block in the centre column takes the hit when there is one; otherwise the
				// first one found does.
				if (hit == null || col == centerCol) {
					hit = cell;
				}
			}
		}
		if (hit != null) {
			hitBlock(hit);
		}
	}

	/** A block hit from below: bricks break and free what they hide, move boxes go up. */
	void hitBlock(MyCell cell) {
		int id = cell.getId();
		if (MarioUtil.isNormalBrickTile(id) || MarioUtil.isQuesTile(id)) {
			cell.smash(mTiledMapActor.propGroup, MarioUtil.HIT_POSITION.BOTTOM);
			// What a brick hides comes from the tile layers; only RANDOM_BLOCK falls back to a
			// random prop.
			releaseProp(cell.col, cell.row, id == MyCell.RANDOM_BLOCK);
		} else if (MarioUtil.isMoveBox(id)) {
			cell.smash(mTiledMapActor.propGroup, MarioUtil.HIT_POSITION.BOTTOM);
		} else {
			MyUtils.playSound(Assets.sound_hitwall);
		}
	}

	void releaseProp(int col, int row, boolean random) {
		int type = 0;
		// Every visible tile layer is read at the cell, and a prop tile on a later layer replaces
		// one found earlier; 0 means none.
		for (MyMapLayer layer : mTiledMapActor.mMapRenderer.getTileLayers()) {
			TiledMapTileLayer.Cell cell = ((TiledMapTileLayer) layer.getMapLayer()).getCell(col, row);
			if (layer.getMapLayer().isVisible() && cell != null && cell.getTile() != null
					&& PropActor.isProp(cell.getTile().getId())) {
				type = cell.getTile().getId();
			}
		}
		if (type == 0 && random) {
			type = RANDOM_PROPS[MathUtils.random(RANDOM_PROPS.length - 1)];
		}
		if (type != 0) {
			PropActor prop = new PropActor(mTiledMapActor, type, col, row);
			props.add(prop);
			mTiledMapActor.propGroup.addActor(prop);
		}
	}

	void checkProps() {
		boolean magnet = gameScreen.magneticIcon.isRunning();
		// The loop runs backwards, so removing index i does not skip the next prop.
		for (int i = props.size() - 1; i >= 0; i--) {
			PropActor prop = props.get(i);
			if (gameScreen.mGameData.isCollected(prop)) {
				// The level's record already holds this star.
				prop.remove();
				props.remove(i);
				continue;
			}
			// With the magnet, each coin within 250 px moves 8 px per act toward the hero, not
			// scaled by delta. Requiring a distance above 1 keeps the division away from zero.
			if (magnet && prop.mType == PropActor.COIN) {
				float distance = MyUtils.getDistance(getCenterX(), getCenterY(), prop.getCenterX(), prop.getCenterY());
				if (distance < 250 && distance > 1) {
					prop.moveBy((getCenterX() - prop.getCenterX()) * 8 / distance, (getCenterY() - prop.getCenterY()) * 8 / distance);
				}
			}
			// When collect returns false the prop stays; INFO, GOAL and check points remain in the
			// level.
			if (prop.getBound().overlaps(collision_bound) && collect(prop)) {
				prop.remove();
				props.remove(i);
			}
		}
	}

	/** Takes the prop's effect; true when the prop is used up. */
	boolean collect(PropActor prop) {
		GameData gameData = gameScreen.mGameData;
		switch (prop.mType) {
		case PropActor.COIN:
			gameScreen.getCoin(prop);
			MyUtils.playSound(Assets.sound_coin);
			return true;
		case PropActor.TREASURE:
			// A treasure counts as 15 coins.
			for (int i = 0; i < 15; i++) {
				gameScreen.getCoin(prop);
			}
			MyUtils.playSound(Assets.sound_treat);
			return true;
		case PropActor.LIFE:
			currentHp++;
			gameScreen.playGetProp(prop);
			MyUtils.playSound(Assets.sound_getLife);
			return true;
		case PropActor.TIME:
			gameScreen.playGetProp(prop);
			MyUtils.playSound(Assets.sound_getTime);
			return true;
		case PropActor.MAGNET:
		case PropActor.SHIELD:
		case PropActor.SPEED:
		case PropActor.JUMP:
			gameScreen.playGetProp(prop);
			MyUtils.playSound(Assets.sound_collectprop);
			return true;
		case PropActor.INFO:
			// The prompt shows at once, then again only 3 s later if the hero is still touching.
			if (promptTime <= 0) {
				promptTime = 3;
				gameScreen.showPrompt(prop);
			}
			return false;
		case PropActor.GOAL:
			gameScreen.showGameSuccess();
			return false;
		}
		// Stars and check points are recognised by type, after the fixed types above.
		if (PropActor.isStar(prop.mType)) {
			gameScreen.getStar(prop);
			MyUtils.playSound(Assets.sound_getstar);
			return true;
		}
		// raised lets each check point count once.
		if (PropActor.isCheckPoint(prop.mType) && !prop.raised) {
			prop.setRaised();
			gameScreen.gotFlag(prop);
			// Kept in the level's record, so leaving and coming back starts here.
			gameData.check_point[prop.check_point_order - 1] = 1;
			GameInfo.LevInfo record = MyGame.info.getLevInfo(gameData.level);
			record.lastX = prop.posx;
			record.lastY = prop.posy;
			MyUtils.playSound(Assets.sound_checkpoints);
		}
		return false;
	}

	void checkMonsters() {
		for (MoveActor monster : monsters) {
			if (monster.isDead || !monster.getBound().overlaps(collision_bound)) {
				continue;
			}
			// A stomp needs the hero not rising, its feet at most 16 px below the monster's top,
			// and a monster that allows it. The hero then bounces up at 9; any other touch hurts.
			if (speedY <= 0 && posy >= monster.getTop() - 16 && monster.canStomp()) {
				monster.hit();
				speedY = 9;
			} else {
				hurt();
			}
		}
		for (MoveActor monster : monsters) {
			// bossReported shows the boss's defeat only once.
			if (monster.isBoss() && monster.isDead && !bossReported) {
				bossReported = true;
				gameScreen.showBossDefeated();
			}
		}
	}

	void checkTriggers() {
		for (int i = 0; i < gameScreen.triggers.size(); i++) {
			gameScreen.triggers.get(i).check(this);
		}
		for (int i = 0; i < gameScreen.collisionTriggers.size(); i++) {
			gameScreen.collisionTriggers.get(i).check(this);
		}
	}

	/** Costs one life and blinks a moment; on the last life the hero dies. The shield protects. */
	public void hurt() {
		// The shield and the blink after a hit both block damage.
		if (isDead || hurtTime > 0 || gameScreen.shieldIcon.isRunning()) {
			return;
		}
		// With one life left a hit kills instead of counting down to 0.
		if (currentHp <= 1) {
			die();
			return;
		}
		currentHp--;
		gameScreen.updateHp();
		MyUtils.playSound(Assets.sound_losthp);
		blink(1.5f);
	}

	void blink(float time) {
		hurtTime = time;
		// One blink takes 0.25 s, so 1.5 s gives 6 blinks, matching the time hurtTime blocks
		// damage; revive's 2 s gives 8.
		addAction(repeat((int) (time / 0.25f), sequence(alpha(0.3f, 0.125f), alpha(1, 0.125f))));
	}

	public void die() {
		// die does nothing once the hero is dead or stopped or the level is finished, so it runs
		// once per life.
		if (isDead || stopped || gameScreen.mGameData.isFinish) {
			return;
		}
		isDead = true;
		// It pops up at 12, then falls through the map in act's dead branch.
		speedY = 12;
		pressLeft = pressRight = pressJump = false;
		MyUtils.playSound(Assets.sound_fail);
		gameScreen.showGameOver(Settings.HP_OUT);
	}

	public void revive(float x, float y) {
		isDead = false;
		stopped = false;
		currentHp = PropElement.getParam(6);
		setPosition(x, y);
		speedX = speedY = 0;
		// The level is open again after a game over.
		gameScreen.mGameData.isFinish = false;
		blink(2);
	}

	/** Ends the run: the hero stops taking input and fades away. */
	public void setStopAndDismiss(int type) {
		stopped = true;
		pressLeft = pressRight = pressJump = false;
		// type scales the wait before the 0.5 s fade.
		addAction(sequence(delay(0.5f * type), fadeOut(0.5f)));
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Index 1 holds the mirrored frames, looking right.
		int dir = lookRight ? 1 : 0;
		TextureRegion frame;
		if (isDead) {
			frame = Assets.leo_dead;
		} else if (!onGround) {
			frame = jumping[dir];
		} else if (speedX != 0) {
			// Each run frame lasts 0.1 s, and the frames loop.
			frame = run[dir][(int) (stateTime / 0.1f) % run[dir].length];
		} else {
			frame = idle[dir];
		}
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		// The frame is centred on the 40 px body, so a wider frame overhangs both sides equally.
		batch.draw(frame, posx + (WIDTH - frame.getRegionWidth()) / 2f, posy);
		if (gameScreen.shieldIcon.isRunning()) {
			TextureRegion shield = Assets.playerShield;
			batch.draw(shield, getCenterX() - shield.getRegionWidth() / 2f, getCenterY() - shield.getRegionHeight() / 2f);
		}
		// The batch is left white for whatever draws next.
		batch.setColor(Color.WHITE);
	}
}
