package com.welladex.myworld;

import com.badlogic.gdx.maps.MapLayer;

/**
 * A map layer found by name: a tile layer or an object group. Rows and columns are the map's, in
 * tiles.
 */
public class MyMapLayer {
	MapLayer mapLayer;
	int row, col;

	public MyMapLayer(MapLayer mapLayer, int col, int row) {
		this.mapLayer = mapLayer;
		this.col = col;
		this.row = row;
	}

	public MapLayer getMapLayer() {
		return mapLayer;
	}

	public int getRow() {
		return row;
	}

	public int getCol() {
		return col;
	}

	public void show() {
		mapLayer.setVisible(true);
	}

	public void hide() {
		mapLayer.setVisible(false);
	}
}
