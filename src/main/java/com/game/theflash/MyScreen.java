package com.game.theflash;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * A screen that gives the group popups are added to, over everything else it shows.
 */
public interface MyScreen extends Screen {
	Group getTopGroup();
}
