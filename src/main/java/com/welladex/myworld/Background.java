package com.welladex.myworld;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.theflash.MyUtils;

public class Background extends Group {
	Image[] backgrounds = new Image[2];
	Texture[] textures = new Texture[2];
	float rate = 0.1f;
	int posy=0;
	int[] index = {0,1,0,0,1};
	public Background(int lev)
	{
		setSize(Settings.WIDTH, Settings.HEIGHT);
		// Levels come in groups of twenty: levels 0 to 19 use tile 0, 20 to 39 use tile 1, and so
		// on.
		Image tile = new Image(Assets.tile[lev/20]);
		// The tile is 1.2 times the 1280x720 screen. Offsetting it by half the excess (128, 72)
		// keeps it centered, with a margin on every side.
		tile.setSize(Settings.WIDTH * 1.2f, Settings.HEIGHT * 1.2f);
		tile.setPosition(-128, -72);
		addActor(tile);
		for(int i=0; i<2; i++)
		{
			textures[i] = MyUtils.getBgTexture("background"+(lev/20)+".png");
			textures[i].setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			backgrounds[i] = new Image(textures[i]);
			backgrounds[i].setSize(Settings.WIDTH, Settings.HEIGHT);
			backgrounds[i].setX(i*Settings.WIDTH);
			addActor(backgrounds[i]);
		}
		// cloud drifting across the screen
		Image cloud = new Image(Assets.cloud[index[lev/20]]);
		cloud.setPosition(-cloud.getWidth(), 500);
		// The cloud drifts from fully off the left edge to the right edge over 60 seconds, then jumps back
		// instantly.
		cloud.addAction(Actions.forever(Actions.sequence(Actions.moveBy(cloud.getWidth()+Settings.WIDTH, 0,60),Actions
				.moveBy(-Settings.WIDTH-cloud.getWidth(), 0))));
		addActor(cloud);
	}
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
	}
	public void dispose()
	{
		textures[0].dispose();
		textures[1].dispose();
	}
	public void translateBy(float dx, float dy) {
		// The two screens scroll at rate times the camera's move and wrap round, so together they
		// always cover the view.
		for (Image image : backgrounds) {
			float x = image.getX() - dx * rate;
			if (x <= -Settings.WIDTH) {
				x += 2 * Settings.WIDTH;
			} else if (x >= Settings.WIDTH) {
				x -= 2 * Settings.WIDTH;
			}
			image.setX(x);
		}
	}
}
