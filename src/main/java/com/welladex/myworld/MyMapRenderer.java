/*
 * The constructor wraps every tile layer of the map in a MyMapLayer carrying the map size and
 * skips object layers. renderTileLayer replaces the library's per-layer drawing so that cells
 * whose ids isActorTile accepts stay empty on screen.
 */
package com.welladex.myworld;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTile;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;

import java.util.ArrayList;

/**
 * Draws the visible layers of a level and lists its tile layers, in map order, shown or hidden.
 * Tiles that GameScreen turns into actors (props, platforms, enemies, the hero) are left to those
 * actors.
 */
public class MyMapRenderer extends OrthogonalTiledMapRenderer {
	ArrayList<MyMapLayer> tileLayers = new ArrayList<MyMapLayer>();

	public MyMapRenderer(TiledMap map, int col, int row) {
		super(map);
		for (MapLayer layer : map.getLayers()) {
			if (layer instanceof TiledMapTileLayer) {
				tileLayers.add(new MyMapLayer(layer, col, row));
			}
		}
	}

	public ArrayList<MyMapLayer> getTileLayers() {
		return tileLayers;
	}

	/**
	 * Checkpoints are tested apart from isProp, which does not include them.
	 */
	public static boolean isActorTile(int id) {
		return PropActor.isProp(id) || PropActor.isCheckPoint(id) || PlatformActor.isPlatform(id)
				|| MoveActor.isEnemy(id) || MarioUtil.isHeroTile(id);
	}

	@Override
	public void renderTileLayer(TiledMapTileLayer layer) {
		final Color color = batch.getColor();
		float alpha = color.a;
		batch.setColor(color.r, color.g, color.b, alpha * layer.getOpacity());
		float tw = layer.getTileWidth() * unitScale, th = layer.getTileHeight() * unitScale;
		// Only cells inside the camera's view are drawn, clamped to the layer; for example, view x
		// 100, width 320 and tiles 32 wide give columns 3 to 13, with the + 1 taking in the partly
		// visible last column.
		int col1 = Math.max(0, (int) (viewBounds.x / tw));
		int col2 = Math.min(layer.getWidth(), (int) ((viewBounds.x + viewBounds.width) / tw) + 1);
		int row1 = Math.max(0, (int) (viewBounds.y / th));
		int row2 = Math.min(layer.getHeight(), (int) ((viewBounds.y + viewBounds.height) / th) + 1);
		for (int row = row1; row < row2; row++) {
			for (int col = col1; col < col2; col++) {
				TiledMapTileLayer.Cell cell = layer.getCell(col, row);
				TiledMapTile tile = cell == null ? null : cell.getTile();
				if (tile == null || isActorTile(tile.getId())) {
					continue;
				}
				batch.draw(tile.getTextureRegion(), col * tw + tile.getOffsetX() * unitScale,
						row * th + tile.getOffsetY() * unitScale);
			}
		}
		// The batch alpha is restored so this layer's opacity does not carry into the next layer.
		batch.setColor(color.r, color.g, color.b, alpha);
	}
}
