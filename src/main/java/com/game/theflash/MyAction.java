package com.game.theflash;

import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * What a button does when it is used.
 */
public abstract class MyAction {

	public abstract void doSomething();

	/** An action that removes actor from its parent. */
	public static MyAction removeActor(final Actor actor) {
		return new MyAction() {
			@Override
			public void doSomething() {
				actor.remove();
			}
		};
	}
}
