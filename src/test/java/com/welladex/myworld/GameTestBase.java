package com.welladex.myworld;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.game.theflash.MyScreen;
import com.welladex.myworld.desktop.DesktopRequestHandler;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.BeforeClass;

/**
 * Test helper: libGDX's headless backend with a GL20 stand-in that reports shaders as compiled, a
 * fixed 1/60 s frame, and the game started as the launcher starts it (MyGame with the stubs/
 * handler, which here also records the calls the tests look for). Each test starts from the
 * bundled save and empty preferences.
 */
public abstract class GameTestBase {
	static final float FRAME = 1 / 60f;
	static MyGame game;
	static RecordingHandler handler;

	static class RecordingHandler extends DesktopRequestHandler {
		ArrayList<String> calls = new ArrayList<String>();

		@Override
		public void showPrivacy(int type) {
			calls.add("showPrivacy " + type);
		}

		@Override
		public void rate() {
			calls.add("rate");
		}

		@Override
		public void exit() {
			calls.add("exit");
		}

		@Override
		public boolean playVideoAd() {
			calls.add("playVideoAd");
			return super.playVideoAd();
		}
	}

	@BeforeClass
	public static void startGame() {
		if (game != null) {
			return;
		}
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		config.updatesPerSecond = -1;
		new HeadlessApplication(new ApplicationAdapter() {
		}, config);
		Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class},
				(proxy, method, args) -> {
					String name = method.getName();
					if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv"))
							&& ((Integer) args[1] == GL20.GL_COMPILE_STATUS || (Integer) args[1] == GL20.GL_LINK_STATUS)) {
						((IntBuffer) args[2]).put(0, 1);
					}
					Class<?> type = method.getReturnType();
					if (type == int.class) {
						return name.startsWith("glCreate") || name.startsWith("glGen") ? 1 : 0;
					}
					return type == boolean.class ? false : type == String.class ? "" : type == float.class ? 0f : null;
				});
		Gdx.graphics = new MockGraphics() {
			@Override
			public float getDeltaTime() {
				return FRAME;
			}

			@Override
			public int getWidth() {
				return Settings.WIDTH;
			}

			@Override
			public int getHeight() {
				return Settings.HEIGHT;
			}
		};
		Gdx.files.local("info.txt").delete();
		Gdx.app.getPreferences(Settings.pref_file).clear();
		handler = new RecordingHandler();
		game = new MyGame(handler);
		game.create();
		// The asset manager loads on its own thread, so frames go on until the menu is up.
		long end = System.currentTimeMillis() + 60000;
		while (!(game.getScreen() instanceof MenuScreen) && System.currentTimeMillis() < end) {
			game.render();
		}
	}

	@Before
	public void resetProgress() {
		Gdx.files.local("info.txt").delete();
		Settings.prefs.clear();
		Settings.prefs.flush();
		MyGame.info = game.getGameinfo();
		handler.calls.clear();
	}

	/** Shows the screen as the game does and returns it. */
	static <T extends MyScreen> T show(T screen) {
		game.setScreen(screen);
		return screen;
	}

	/** Renders the current screen for the given seconds of 1/60 s frames. */
	static void run(float seconds) {
		for (int i = 0; i < Math.round(seconds / FRAME); i++) {
			game.render();
		}
	}

	static MyScreen screen() {
		return (MyScreen) game.getScreen();
	}

	/** A touch down and up at the middle of the actor, through its stage's input. */
	static void click(Actor actor) {
		Stage stage = actor.getStage();
		Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		stage.stageToScreenCoordinates(p);
		stage.touchDown((int) p.x, (int) p.y, 0, 0);
		stage.touchUp((int) p.x, (int) p.y, 0, 0);
	}
}
