/*
 * Wraps one tile-map cell with its column and row, turning grid indices into world coordinates and
 * classifying the tile id as a bottom, top or bridge slope or as a smashable block. getAngle,
 * getBaseWidth and getBaseHight give slope geometry for particular ids. beStandOn crumbles a
 * dropping block one stage per stand. smash either bursts a brick into flying pieces or, for a
 * move box attached with bindMoveBox, shifts the cell one tile in the layer. bound is set in the
 * constructor and refreshed only when smash moves the cell.
 */
package com.welladex.myworld;

import com.badlogic.gdx.maps.tiled.TiledMapTile;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.tiles.StaticTiledMapTile;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.game.theflash.MyUtils;

public class MyCell {
	public static final int POWERUP_BLOCK = 10;
	static final int SLOP_30A = 2;
	static final int SLOP_30B = 3;
	static final int SLOP_45 = 11;

	static final int TOP_SLOP_120A = 4999;
	static final int TOP_SLOP_120B = 5999;
	static final int TOP_SLOP_60A = 2999;
	static final int TOP_SLOP_60B = 3999;
	static final int TOP_SLOP_45 = 33;
	static final int SLOP_135 = 16;
	static final int TOP_SLOP_135 = 34;
	static final int SLOP_150A = 5;
	static final int SLOP_150B = 4;
	static final int TOP_SLOP_150A = 52;
	static final int TOP_SLOP_150B = 1992;
	static final int TOP_SLOP_30A = 53;
	static final int TOP_SLOP_30B = 54;
	static final int BRIDGE_SLOP_30A = 94;
	static final int BRIDGE_SLOP_30B = 95;
	static final int BRIDGE_SLOP_45 = 103;
	static final int BRIDGE_SLOP_150A = 97;
	static final int BRIDGE_SLOP_150B = 98;
	static final int BRIDGE_SLOP_135 = 109;

	static final int SLOP_120A = 9993;
	static final int SLOP_120B = 9994;
	static final int SLOP_60A = 9991;
	static final int SLOP_60B = 9992;
	static final int DISABLE_SWITCH = 1109;
	TiledMapTileLayer.Cell cell;
	public static final int DROPING_BLOCK = 19;
	public static final int RANDOM_BLOCK = 20;
	int col, row;
	int drop_time = 0;
	final int MAX_DROP_TIME = 4;
	TiledMapTileLayer mMapLayer;
	MoveBox mMoveBox;
	Rectangle bound = new Rectangle();

	public MyCell(TiledMapTileLayer.Cell cell, int col, int row) {
		super();
		this.cell = cell;
		this.col = col;
		this.row = row;
		bound.set(getX(), getY(), Settings.tile_size, Settings.tile_size);
	}

	public float getRight() {
		// Grid to world: with tile_size 32, column 3 spans x 96 (getX) to 128 (getRight); rows map
		// to y the same way.
		return (col + 1) * Settings.tile_size;
	}

	public float getX() {
		return col * Settings.tile_size;
	}

	public float getY() {
		return row * Settings.tile_size;
	}

	public float getTop() {
		return (row + 1) * Settings.tile_size;
	}
	
	public String toString(){
		return getX()+","+getY()+","+Settings.tile_size+","+Settings.tile_size;
	}

	public float getCenterX() {
		// tile_size is an int, so tile_size / 2 is integer division and an odd size puts the
		// centre half a unit low.
		return getX() + Settings.tile_size / 2;
	}

	public float getCenterY() {
		return getY() + Settings.tile_size / 2;
	}

	public Rectangle getBound() {
		return bound;
	}

	public int getId() {

		return cell.getTile().getId();
	}

	public boolean isBottomSlop() {
		return isBottomSlop(getId());
	}

	/**
	 * Bridge slopes also count as bottom slopes; top-slope ids form a separate set that isTopSlop
	 * checks.
	 */
	public static boolean isBottomSlop(int id) {
		return id == SLOP_30A || id == SLOP_30B || id == SLOP_45 || id == SLOP_60A
				|| id == SLOP_60B || id == SLOP_120A || id == SLOP_120B || id == SLOP_135
				|| id == SLOP_150A || id == SLOP_150B || isBridgeSlop(id);
	}
	static boolean isBridgeSlop(int id) {
		return id == BRIDGE_SLOP_30A || id == BRIDGE_SLOP_30B || id == BRIDGE_SLOP_45
				|| id == BRIDGE_SLOP_150A || id == BRIDGE_SLOP_150B || id == BRIDGE_SLOP_135;
	}
	public static boolean isTopSlop(int id){
		return 	id == MyCell.TOP_SLOP_30A
				|| id == MyCell.TOP_SLOP_30B
				|| id == MyCell.TOP_SLOP_45
				|| id == MyCell.TOP_SLOP_60A
				|| id == MyCell.TOP_SLOP_60B
				|| id == MyCell.TOP_SLOP_120A
				|| id == MyCell.TOP_SLOP_120B
				|| id == MyCell.TOP_SLOP_135
				|| id == MyCell.TOP_SLOP_150A
				|| id == MyCell.TOP_SLOP_150B;

	}
	public boolean isTopSlop() {
		return isTopSlop(getId());
	}

	
	/**
	 * atan(0.5) is the angle of a slope rising one unit over two, about 26.6 degrees, in radians;
	 * getAngle derives every case except the 45 and 135 ones from it.
	 */
	final float DEG_30 = (float) Math.atan(0.5);

	/**
	 * Returns the slope angle in radians. For example, the 120 ids give π/2 + DEG_30 and the 150
	 * ids give π − DEG_30. Any id not listed, including non-slopes, falls through to 0.
	 */
	public double getAngle() {
		double angle = 0;
		switch (getId()) {
		case SLOP_30A:
		case SLOP_30B:
		case BRIDGE_SLOP_30A:
		case BRIDGE_SLOP_30B:
			return DEG_30;
		case SLOP_45:
			return Math.PI / 4;
		case SLOP_60A:
		case SLOP_60B:
			return Math.PI / 2 - DEG_30;
		case SLOP_120A:
		case SLOP_120B:
		case TOP_SLOP_120A:
		case TOP_SLOP_120B:
			return Math.PI / 2 + DEG_30;
		case BRIDGE_SLOP_45:
		case TOP_SLOP_45:
			return Math.PI / 4;
		case TOP_SLOP_30A:
		case TOP_SLOP_30B:
			return DEG_30;
		case TOP_SLOP_60A:
		case TOP_SLOP_60B:
			return Math.PI / 2 - DEG_30;
			
		case SLOP_135:
		case BRIDGE_SLOP_135:
		case TOP_SLOP_135:
			return Math.PI * 3 / 4;
		case BRIDGE_SLOP_150A:
		case BRIDGE_SLOP_150B:
		case SLOP_150A:
		case SLOP_150B:
			return Math.PI-DEG_30;
		case TOP_SLOP_150A:
		case TOP_SLOP_150B:
			return Math.PI-DEG_30;

		}
		return angle;
	}

	/**
	 * Returns half a tile for the four listed ids and 0 for all others, so 16 with tile_size 32;
	 * getBaseHight does the same for its six ids.
	 */
	public int getBaseWidth() {
		if (getId() == SLOP_60B || getId() == SLOP_120B
				|| getId() == TOP_SLOP_60A || getId() == TOP_SLOP_120A) {
			return Settings.tile_size / 2;
		}
		return 0;
	}

	public int getBaseHight() {
		if (getId() == SLOP_30B || getId() == BRIDGE_SLOP_30B
				|| getId() == SLOP_150B || getId() == BRIDGE_SLOP_150A
				|| getId() == TOP_SLOP_30A || getId() == TOP_SLOP_150A) {
			return Settings.tile_size / 2;
		}
		return 0;
	}

	public boolean isSmashable() {
		return getId() == DROPING_BLOCK || MarioUtil.isNormalBrickTile(this.getId())
				|| MarioUtil.isSwitchTile(this.getId())|| this.getId() == POWERUP_BLOCK
				|| MarioUtil.isMoveBox(this.getId()) || MarioUtil.isQuesTile(this.getId());
	}

	public void beStandOn(final Group group) {
		// isDroping keeps repeated stands from scheduling more than one pending crumble step at a
		// time.
		if (this.getId() == DROPING_BLOCK && !isDroping) {
			isDroping = true;
			DelayAction delayAction = Actions.delay(0.5f, new Action() {
				@Override
				public boolean act(float delta) {
					// If the tile was cleared during the 0.5 s delay, this step does nothing.
					if (cell.getTile() != null) {
						// drop_time runs from 1 to 4, so pieces 0 to 3 of the six-way split are
						// used. On the fourth step the tile is removed and isDroping stays true,
						// so the block never crumbles again.
						drop_time++;
						FlyStone stone = new FlyStone(MyUtils.getSplitTextureRegions(
								Assets.brick_pieces[0],6)[drop_time - 1]);
						stone.setPosition(getCenterX(), getY());
						group.addActor(stone);
						stone.fly(0, 2);
						if (drop_time >= MAX_DROP_TIME)
							cell.setTile(null);
						else {
							TiledMapTile mapTile = new StaticTiledMapTile(
									MyUtils.getSplitTextureRegions(Assets.brick_pieces[0],6)[drop_time - 1]);
							// The replacement tile keeps the id and offsets, so it still counts as
							// DROPING_BLOCK and sits where the old one did; clearing isDroping
							// lets the next stand trigger the next stage.
							mapTile.setId(getId());
							mapTile.setOffsetX(cell.getTile().getOffsetX());
							mapTile.setOffsetY(cell.getTile().getOffsetY());
							cell.setTile(mapTile);
							isDroping = false;

						}
					}
					// Returning true ends the action after this single run.
					return true;
				}
			});
			group.addAction(delayAction);
		}
	}

	boolean isDroping = false;

	public void smash(Group group, MarioUtil.HIT_POSITION hitPosition) {
		if (MarioUtil.isNormalBrickTile(getId()) || MarioUtil.isQuesTile(getId())) {
			MyUtils.playSound(Assets.sound_break_brick);
			for (int i = 0; i < 4; i++) {
				FlyStone stone;
				if(getId() == RANDOM_BLOCK){
					stone = new FlyStone(MyUtils.getSplitTextureRegions(
							Assets.brick_pieces[2],6)[i]);
				}else if(getId() == POWERUP_BLOCK){
					stone = new FlyStone(MyUtils.getSplitTextureRegions(
							Assets.brick_pieces[1],6)[i]);
				}else
				stone = new FlyStone(MyUtils.getSplitTextureRegions(
						Assets.brick_pieces[0],6)[i]);
				stone.setPosition(getCenterX(), getCenterY());
				group.addActor(stone);
				// Four pieces burst out. Pieces 0 and 2 pass 2 as fly's first argument and pieces
				// 1 and 3 pass -2. Because i / 2 is integer division, the second argument is 10
				// for pieces 0 and 1 and 6.5 for pieces 2 and 3.
				stone.fly(MathUtils.cosDeg(i * 180)*2,
						10-i/2*3.5f);
			}
			cell.setTile(null);
		} else if (MarioUtil.isMoveBox(getId())) {
			// A LEFT hit moves the box one column right with direction 1, a RIGHT hit one column
			// left with direction 2, and any other hit one row higher with direction 4.
			int direct = 4;
			int col_step=0,row_step=0;
			if (hitPosition==MarioUtil.HIT_POSITION.LEFT) {
				direct = 1;
				col_step = 1;
			} else if(hitPosition==MarioUtil.HIT_POSITION.RIGHT){
				col_step = -1;
				direct = 2;
			}else{
				row_step = 1;
			}
			boolean ret = mMoveBox.hitFrom( direct);
			// The move happens only if hitFrom accepts it: the cell then moves in the layer and in
			// the map actor, and col, row and bound are updated so the coordinates follow the new
			// position.
			if(ret){
				mMapLayer.setCell(col+col_step, row+row_step, cell);
				mMapLayer.setCell(col, row, null);
				mMoveBox.mTiledMapActor.moveMycell(col, row, col+col_step, row+row_step);
				col+=col_step;
				row+=row_step;
				bound.set(getX(), getY(), Settings.tile_size, Settings.tile_size);
			}
		}

	}

	public void bindMoveBox(MoveBox mMoveBox, TiledMapTileLayer mMapLayer) {
		this.mMoveBox = mMoveBox;
		this.mMapLayer = mMapLayer;
		// The cell must hold a tile here, because the move box is initialised from that tile's
		// texture region.
		this.mMoveBox.init(cell.getTile().getTextureRegion());
	}

	public void setTile(TiledMapTile tile) {
		cell.setTile(tile);
	}
}
