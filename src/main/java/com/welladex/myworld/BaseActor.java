/*
 * Base for map actors that keeps its own position in posx/posy and takes its size from
 * collision_bound rather than from the image. Visibility comes from asking the TiledMapActor
 * whether that box lies in its viewport. The region helpers return copies, and the Flip variants
 * mirror only those copies.
 */
package com.welladex.myworld;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class BaseActor extends Image {

	TiledMapActor mTiledMapActor;

	public BaseActor(TiledMapActor mTiledMapActor) {
		this.mTiledMapActor = mTiledMapActor;
	}

	public TextureRegion[] getTextureRegion(TextureAtlas.AtlasRegion[] src) {
		TextureRegion[] dest = new TextureRegion[src.length];
		for (int i = 0; i < src.length; i++) {
			dest[i] = new TextureRegion(src[i]);
		}
		return dest;
	}

	public TextureRegion[] getTextureRegion(TextureRegion[] src) {
		TextureRegion[] dest = new TextureRegion[src.length];
		for (int i = 0; i < src.length; i++) {
			dest[i] = new TextureRegion(src[i]);
		}
		return dest;
	}
	
	/**
	 * Each region is copied before flip(true, false), so the mirror applies only to the copy and
	 * the source regions keep their orientation.
	 */
	public static TextureRegion[] getTextureRegionFlip(
			TextureAtlas.AtlasRegion[] src) {
		TextureRegion[] dest = new TextureRegion[src.length];
		for (int i = 0; i < src.length; i++) {
			dest[i] = new TextureRegion(src[i]);
			dest[i].flip(true, false);
		}
		return dest;
	}
	
	public static TextureRegion[] getTextureRegionFlip(TextureRegion[] src) {
		TextureRegion[] dest = new TextureRegion[src.length];
		for (int i = 0; i < src.length; i++) {
			dest[i] = new TextureRegion(src[i]);
			dest[i].flip(true, false);
		}
		return dest;
	}
	
	public TextureRegion getTextureRegion(TextureAtlas.AtlasRegion src) {
		return new TextureRegion(src);
	}

	public TextureRegion getTextureRegion(TextureRegion src) {
		return new TextureRegion(src);
	}
	
	public static TextureRegion getTextureRegionFlip(
			TextureAtlas.AtlasRegion src) {
		TextureRegion dest = new TextureRegion(src);
		dest.flip(true, false);
		return dest;
	}
	
	public static TextureRegion getTextureRegionFlip(TextureRegion src) {
		TextureRegion dest = new TextureRegion(src);
		dest.flip(true, false);
		return dest;
	}

	Rectangle internal_bound = new Rectangle();
	Rectangle collision_bound_temp = new Rectangle();
	Rectangle collision_bound = new Rectangle();
	float posx;
	float posy;
	float speedX;
	float speedY;
	float gravity = 0.675f;
	boolean hasGravity = false;
	/**
	 * collision_bound is tested as it stands; its position only follows posx/posy once getBound
	 * runs, so call getBound first or the test uses the old place.
	 */
	public void checkInScreen() {
		isInScreen = mTiledMapActor.isInViewPort(collision_bound);
	}

	boolean isInScreen = false;
	Vector2 tempPos = new Vector2();
	float stateTime = 0;
	
	
	@Override
	public void setPosition(float x, float y) {
		posx = x;
		posy = y;
	}
	@Override
	public float getX() {
		return posx;
	}
	@Override
	public float getY() {
		return posy;
	}
	@Override
	public float getRight() {
		// Width and height come from collision_bound, so right, top and centre describe the
		// collision box, not the drawn image.
		return posx + collision_bound.width;
	}
	@Override
	public float getTop() {
		return posy + collision_bound.height;
	}
	
	public float getCenterX(){
		return posx + collision_bound.width/2;
	}
	public float getCenterY(){
		return posy + collision_bound.height/2;
	}
	/** collision_bound placed at the actor's position. */
	public Rectangle getBound() {
		// Moves and returns the shared collision_bound itself, not a copy, so anyone holding it
		// sees it move on later calls.
		return collision_bound.setPosition(posx, posy);
	}

	/** The map column or row that holds the coordinate v. */
	static int toCell(float v) {
		// Math.floor keeps negative coordinates in the right cell: with a tile size of 32, v = -1
		// gives floor(-0.03125) = -1, where a plain int cast would give 0.
		return (int) Math.floor(v / Settings.tile_size);
	}

	@Override
	public void moveBy(float deltaX, float deltaY) {
		// A zero move returns early, so positionChanged fires only on real movement.
		if(deltaX ==0 && deltaY == 0) {
			return;
		}
		posx += deltaX;
		posy += deltaY;
		positionChanged();
	}
}
