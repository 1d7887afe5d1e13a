package com.welladex.myworld;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * One level's Tiled map. It draws the visible layers under the map stage's camera, keeps that
 * camera on the hero within the map and indexes the cells of the colliding "ground" layer as
 * MyCells.
 */
public class TiledMapActor extends Actor {
	TiledMap map;
	MyMapRenderer mMapRenderer;
	TiledMapTileLayer groundLayer;
	MapLayer objectLayer;
	Camera camera;
	Background background;
	Group propGroup;
	Hero hero;
	MyCell[][] mycells;
	int col, row;
	Rectangle viewRect = new Rectangle();

	public TiledMapActor(String path, Camera camera, Background background) {
		this.camera = camera;
		this.background = background;
		map = new TmxMapLoader().load(path);
		groundLayer = (TiledMapTileLayer) map.getLayers().get("ground");
		objectLayer = map.getLayers().get("objects");
		col = groundLayer.getWidth();
		row = groundLayer.getHeight();
		mMapRenderer = new MyMapRenderer(map, col, row);
		mycells = new MyCell[col][row];
		for (int i = 0; i < col; i++) {
			for (int j = 0; j < row; j++) {
				TiledMapTileLayer.Cell cell = groundLayer.getCell(i, j);
				if (cell != null && cell.getTile() != null) {
					addToMycells(cell, i, j);
				}
			}
		}
	}

	public MyCell addToMycells(TiledMapTileLayer.Cell cell, int col, int row) {
		if (mycells[col][row] == null || mycells[col][row].cell != cell) {
			mycells[col][row] = new MyCell(cell, col, row);
		}
		return mycells[col][row];
	}

	public void moveMycell(int col, int row, int toCol, int toRow) {
		mycells[toCol][toRow] = mycells[col][row];
		mycells[col][row] = null;
	}

	/** The ground cell at col,row, or null where there is none or its tile is gone. */
	public MyCell getMyCell(int col, int row) {
		if (col < 0 || row < 0 || col >= this.col || row >= this.row) {
			return null;
		}
		MyCell cell = mycells[col][row];
		return cell == null || cell.cell.getTile() == null ? null : cell;
	}

	public MyMapLayer getLayerByName(String name) {
		for (MyMapLayer layer : mMapRenderer.getTileLayers()) {
			if (name.equals(layer.getMapLayer().getName())) {
				return layer;
			}
		}
		MapLayer layer = map.getLayers().get(name);
		return layer == null ? null : new MyMapLayer(layer, col, row);
	}

	public MyMapLayer getTriggerLayer() {
		return getLayerByName("trigger");
	}

	public void setPropGroup(Group propGroup) {
		this.propGroup = propGroup;
		// Props, platforms, boxes and enemies draw over the tiles and under the hero.
		getParent().addActorAfter(this, propGroup);
	}

	public int getMapWidth() {
		return col * Settings.tile_size;
	}

	public int getMapHeight() {
		return row * Settings.tile_size;
	}

	public float getCameraLX() {
		return camera.position.x - camera.viewportWidth / 2;
	}

	public float getCameraBY() {
		return camera.position.y - camera.viewportHeight / 2;
	}

	public boolean isInViewPort(Rectangle rect) {
		viewRect.set(getCameraLX(), getCameraBY(), camera.viewportWidth, camera.viewportHeight);
		return viewRect.overlaps(rect);
	}

	/** Centres the camera on the hero, kept inside the map, and scrolls the background with it. */
	public void focusHeroPos() {
		float halfW = camera.viewportWidth / 2, halfH = camera.viewportHeight / 2;
		float x = MathUtils.clamp(hero.getCenterX(), halfW, Math.max(halfW, getMapWidth() - halfW));
		float y = MathUtils.clamp(hero.getCenterY(), halfH, Math.max(halfH, getMapHeight() - halfH));
		background.translateBy(x - camera.position.x, y - camera.position.y);
		camera.position.set(x, y, 0);
		camera.update();
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (hero != null) {
			focusHeroPos();
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.end();
		mMapRenderer.setView(camera.combined, getCameraLX(), getCameraBY(), camera.viewportWidth, camera.viewportHeight);
		mMapRenderer.render();
		batch.begin();
	}
}
