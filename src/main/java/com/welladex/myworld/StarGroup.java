package com.welladex.myworld;

import com.badlogic.gdx.scenes.scene2d.Group;

/** A HUD row of stars or lives; GameScreen declares two and fills none. */
public class StarGroup extends Group {
}
