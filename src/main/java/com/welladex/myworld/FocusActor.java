package com.welladex.myworld;

import com.badlogic.gdx.scenes.scene2d.Actor;

/** A focus highlight; GameScreen makes one and shows none, so it draws nothing. */
public class FocusActor extends Actor {
}
