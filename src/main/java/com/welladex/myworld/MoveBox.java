package com.welladex.myworld;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.game.theflash.MyUtils;

/**
 * Tracks a move box of the ground layer, which draws it. MyCell moves the tile when hitFrom
 * allows the move.
 */
public class MoveBox extends BaseActor {
	int col, row;
	TextureRegion region;

	public MoveBox(TiledMapActor mTiledMapActor) {
		super(mTiledMapActor);
	}

	public void init(TextureRegion region) {
		this.region = region;
	}

	public void setPos(int col, int row) {
		this.col = col;
		this.row = row;
		setPosition(col * Settings.tile_size, row * Settings.tile_size);
	}

	/**
	 * direct 1: pushed from the left, 2: from the right, 4: hit from below. The box moves one cell
	 * away, only into a free cell inside the map.
	 */
	public boolean hitFrom(int direct) {
		int toCol = col + (direct == 1 ? 1 : direct == 2 ? -1 : 0);
		int toRow = row + (direct == 4 ? 1 : 0);
		if (toCol < 0 || toCol >= mTiledMapActor.col || toRow >= mTiledMapActor.row
				|| mTiledMapActor.getMyCell(toCol, toRow) != null) {
			MyUtils.playSound(Assets.sound_hitwall);
			return false;
		}
		setPos(toCol, toRow);
		MyUtils.playSound(Assets.sound_spring);
		return true;
	}
}
