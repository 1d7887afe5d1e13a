package com.welladex.myworld.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.welladex.myworld.MyGame;

/**
 * Starts the game in a 1280x720 desktop window.
 */
public class DesktopLauncher {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("My World");
		// Literal sizes: touching Settings before the application exists would fail (its prefs need
		// Gdx.app).
		config.setWindowedMode(1280, 720);
		config.setForegroundFPS(60);
		new Lwjgl3Application(new MyGame(new DesktopRequestHandler()), config);
	}
}
