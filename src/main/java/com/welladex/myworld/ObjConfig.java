package com.welladex.myworld;

import com.badlogic.gdx.maps.MapLayer;

/** The level's object layer, which holds the polylines of the moving platforms. */
public class ObjConfig {
	MapLayer objectLayer;

	public ObjConfig(MapLayer objectLayer) {
		this.objectLayer = objectLayer;
	}
}
