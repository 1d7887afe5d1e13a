/*
 * The icon is faint (IDLE_ALPHA) while idle and opaque while a cool-down runs. startColdDown sets
 * left back to the full seconds, so a second call restarts the time. act counts left down only
 * while gameData reports play and the level is not finished, and ends the cool-down at 0. Hero
 * reads isRunning to apply each power-up.
 */
package com.welladex.myworld;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.PolygonRegion;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * The HUD icon of a power-up. startColdDown runs it for its time, counted only while the game
 * plays; the time gone is shaded over the icon as a pie drawn by the given batch.
 */
public class ColdDownGroup extends Group {
	static final float IDLE_ALPHA = 0.4f;
	GameData gameData;
	Image icon;
	int seconds;
	PolygonSpriteBatch polygonBatch;
	float left;
	boolean running;
	Vector2 stagePos = new Vector2();

	public ColdDownGroup(GameData gameData, Image icon, int seconds, PolygonSpriteBatch polygonBatch) {
		this.gameData = gameData;
		this.icon = icon;
		this.seconds = seconds;
		this.polygonBatch = polygonBatch;
		addActor(icon);
		setSize(icon.getWidth(), icon.getHeight());
		icon.getColor().a = IDLE_ALPHA;
	}

	public void startColdDown() {
		running = true;
		left = seconds;
		icon.getColor().a = 1;
	}

	public void endColdDown() {
		running = false;
		left = 0;
		icon.getColor().a = IDLE_ALPHA;
	}

	public boolean isRunning() {
		return running;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (running && gameData.isGamePlaying() && !gameData.isFinish) {
			left -= delta;
			if (left <= 0) {
				endColdDown();
			}
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		if (!running) {
			return;
		}
		// A fan from the top, clockwise over the part of the time already gone.
		TextureRegion white = Assets.white;
		float cx = white.getRegionWidth() / 2f, cy = white.getRegionHeight() / 2f, r = Math.min(cx, cy);
		// There is one triangle per 1/24 of the time gone, and never fewer than one: with half the
		// time left, 1 + 12 = 13 triangles.
		int steps = 1 + (int) (24 * (1 - left / seconds));
		float[] vertices = new float[(steps + 2) * 2];
		short[] triangles = new short[steps * 3];
		// Vertex 0 is the centre. Each triangle is (0, i+1, i+2); its first index stays 0, as a
		// new short array holds.
		vertices[0] = cx;
		vertices[1] = cy;
		for (int i = 0; i <= steps; i++) {
			// Angles start at 90 (the top) and fall, so the fan turns clockwise over the fraction
			// of time gone.
			float angle = 90 - 360 * (1 - left / seconds) * i / steps;
			vertices[2 + i * 2] = cx + r * MathUtils.cosDeg(angle);
			vertices[3 + i * 2] = cy + r * MathUtils.sinDeg(angle);
			if (i < steps) {
				triangles[i * 3 + 1] = (short) (i + 1);
				triangles[i * 3 + 2] = (short) (i + 2);
			}
		}
		// The vertices are in the white region's pixels; the draw stretches them to the group's
		// size at its stage position.
		localToStageCoordinates(stagePos.set(0, 0));
		// The other batch is ended for the polygon batch to draw, then begun again for the actors
		// that follow.
		batch.end();
		polygonBatch.begin();
		polygonBatch.setColor(0, 0, 0, 0.5f * parentAlpha);
		polygonBatch.draw(new PolygonRegion(white, vertices, triangles), stagePos.x, stagePos.y, getWidth(), getHeight());
		polygonBatch.end();
		batch.begin();
	}
}
