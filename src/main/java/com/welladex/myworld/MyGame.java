/*
 * Runs the game at the top level. create loads assets and saved progress. render hands off to the
 * current screen, except while assets load, the splash is pending or a screen change is queued;
 * then it draws its own loading stage and polls the asset manager. mapToGame and gameToMap queue
 * changes through static flags: the old screen is hidden at once and the target is shown from
 * render after loading. Progress lives in the static info, read from a local JSON file or its
 * bundled copy and written back on pause.
 */
package com.welladex.myworld;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Json;
import com.game.theflash.IActivityRequestHandler;
import com.game.theflash.MyScreen;
import com.game.theflash.MyStage;
import com.game.theflash.MyUtils;

public class MyGame extends Game {
	public static MyGame mGame;
	MyStage stage;
	boolean showProgress = false;
	public static GameInfo info;
	static Screen target_screen;
	static boolean change_screen;
	public static IActivityRequestHandler myRequestHandler;
	ProgressBar progressBar;
	Texture background;

	public MyGame(IActivityRequestHandler mHandler) {
		// The handler is stored statically, before create runs, so any screen can reach it through
		// MyGame.myRequestHandler.
		myRequestHandler = mHandler;
	}

	@Override
	public void create() {
		
		MyGame.mGame = this;
		// Catching the back key lets it reach the stage key actions, such as the menu's exit
		// handler, instead of closing the app.
		Gdx.input.setCatchBackKey(true);

		init();

		MarioUtil.renderer.setColor(Color.RED);
		background = MyUtils.getBgTexture("background.png");
		
	}

	public void init() {
		Assets.load();
		stage = new MyStage();

		// info is static, so calling init again keeps the progress already in memory instead of
		// rereading the file.
		if (info == null)
			info = getGameinfo();
		if(!myRequestHandler.isChinese()){
			Settings.after_fix = "_en";
		}

	}

	static boolean inGameScreen = false;

	public static void onBuySuccess(String productId) {

		
		// The purchase flag is written and flushed only the first time.
		if(!Settings.prefs.getBoolean("has_buy", false)){
				Settings.prefs.putBoolean("has_buy", true);
				Settings.prefs.flush();
		}
		int n = 0;
		if (productId.equals("com.jingzi.pk.buy99"))
			n = 1100;
		else if (productId.equals("com.jingzi.pk.buy299"))
			n = 3500;
		else if (productId.equals("com.jingzi.pk.buy499"))
			n = 6500;
		else if (productId.equals("com.jingzi.pk.buy999"))
			n = 15000;
		// An unknown product id leaves n at 0, so the gem count is unchanged and no popup appears;
		// the popup needs the current screen to be a MyScreen.
		info.x_gem += n;
		if (n > 0)
			PopWindow.showGetDiamonds(((MyScreen)mGame.getScreen()).getTopGroup(), n);
		

	}
	private boolean firstIn = true;
	private float splashDelay=0;
	@Override
	public void render() {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// The splash timer only advances until the menu is first shown.
		if(firstIn){
			splashDelay += Gdx.graphics.getDeltaTime();
		}
		// The current screen renders only once loading is done, the splash is over and no screen
		// change is pending. Otherwise this method draws its own stage.
		if (!isLoading && !firstIn && !change_screen) {
			super.render();
			return;
		}
		stage.act();
		stage.draw();
		
		// update returns true once every queued asset has loaded; on the first frame after a load
		// the game atlas and music are fetched.
		if(Assets.assetManager.update()){
				if(isLoading){
					isLoading = false;
					Assets.getGameAtlas();
					Assets.getMusic();
				}
				
				if(firstIn){
					// The menu appears only after at least 1.5 s and once the handler reports the
					// splash finished; until then this check repeats every frame.
					if(splashDelay>1.5f){
						if(myRequestHandler.splashFinished()){
							firstIn = false;
							mGame.setScreen(new MenuScreen());
							// The splash background is only needed before the menu; the loading
							// stage lets go of its image.
							if (background != null) {
								stage.clear();
								background.dispose();
								background = null;
							}
						}
					}
				}else{
			if (change_screen) {
				change_screen = false;
				// This can run in the same frame that loading completes, because isLoading was
				// cleared just above.
				mGame.setScreen(target_screen);
			}
				}
		} else if (Assets.assetManager.isLoaded("atlas/level.txt",
				TextureAtlas.class) && !showProgress) {
			// showProgress makes this run only once, as soon as the level atlas has loaded, even
			// while other assets are still loading.
			showProgress = true;
			Assets.getLoading();
			
			stage.addActor(new Image(background));
			Image image = new Image(Assets.word_loading);
			
			image.setPosition((Settings.WIDTH - image.getWidth())/2, 200);
			Image tipimage = new Image(Assets.tips[MathUtils.random(Assets.tips.length-1)]);
			tipimage.setPosition((Settings.WIDTH - tipimage.getWidth())/2, 200);
			stage.addActor(tipimage);
		}

	}

	static boolean isLoading = true;

	public static void mapToGame(Screen screen) {
		isLoading = true;
		// setScreen(null) hides the current screen now. render shows target_screen only after
		// update succeeds, and meanwhile isLoading keeps the loading stage up.
		mGame.setScreen(null);
		change_screen = true;
		target_screen = screen;
	}

	public static void gameToMap(Screen screen) {
		// isLoading is cleared, so the atlas and music are not fetched again before the switch.
		isLoading = false;
		change_screen = true;
		mGame.setScreen(null);
		target_screen = screen;
	}

	@Override
	public void resume() {
		// If assets need to reload after a resume, isLoading sends render back to the loading
		// stage.
		isLoading = !Assets.assetManager.update();
		if (inGameScreen)
			MyUtils.playBgMusic(Assets.music_bgmain);
		else
			MyUtils.playBgMusic(Assets.music_menu);
		super.resume();
	}

	public void pause() {
		super.pause();
		saveGameinfo();
		if (inGameScreen)
			MyUtils.stopMusic(Assets.music_bgmain);
		else
			MyUtils.stopMusic(Assets.music_menu);

	}

	@Override
	public void dispose() {

		super.dispose();

	}

	public GameInfo getGameinfo() {
		Json json = new Json();
		FileHandle f = Gdx.files.local("info.txt");
		String infojson = null;
		// The local copy wins; on the first run the bundled info.txt is read instead.
		if (!f.exists()) {
			infojson = Gdx.files.internal("info.txt").readString();
		} else
			infojson = Gdx.files.local("info.txt").readString();
		GameInfo info = json.fromJson(GameInfo.class, infojson);
		if (info.levs == null) {
			GameInfo.LevInfo[] levs = new GameInfo.LevInfo[Settings.MAX_LEVEL];
			for (int i = 0; i < levs.length; i++) {
				levs[i] = new GameInfo.LevInfo(i);
			}
			info.levs = levs;
		} else if (info.levs.length < Settings.MAX_LEVEL) {
			// Older saves are padded: with 20 saved levels and MAX_LEVEL 30, entries 0 to 19 are
			// kept and 20 to 29 become new LevInfo(i). Longer arrays are left as they are.
			GameInfo.LevInfo[] levs = new GameInfo.LevInfo[Settings.MAX_LEVEL];
			for (int i = 0; i < levs.length; i++) {
				if (i < info.levs.length)
					levs[i] = info.levs[i];
				else
					levs[i] = new GameInfo.LevInfo(i);
			}
			info.levs = levs;
		}
		return info;
	}

	public static void saveGameinfo() {
		Json json = new Json();
		FileHandle f = Gdx.files.local("info.txt");
		// Overwrites the whole local file (append is false) and does nothing while info is null.
		if (info != null)
			f.writeString(json.toJson(info), false);
	}

	

	
	
	public class ProgressBar extends Actor {

		float mProgress;

		public ProgressBar() {
			setSize(kuang.getRegionWidth(), kuang.getRegionHeight());

			setBounds(jindutiao.getRegionWidth(), jindutiao.getRegionHeight());

		}

		float width, height;
		TextureRegion jindutiao, kuang, light;

		@Override
		public void draw(Batch batch, float parentAlpha) {

			batch.draw(kuang, getX(), getY());
			batch.draw(jindutiao, getX() + 1, getY() + 3,
					jindutiao.getRegionWidth() , jindutiao.getRegionHeight());
			batch.draw(light, getX() + jindutiao.getRegionWidth() - 70, getY() - 13);
		}

		@Override
		public void act(float delta) {
			super.act(delta);
			// The fill region is cut to a fraction of the full width stored by setBounds, e.g. 400
			// × 0.25 = 100 pixels.
			jindutiao.setRegionWidth((int) (width * mProgress));

		}

		public void setProgress(float progress) {
			this.mProgress = progress;
		}

		/**
		 * This two-argument overload only stores the full bar size for act; it does not change the
		 * actor's bounds.
		 */
		public void setBounds(float width, float height) {
			this.width = width;
			this.height = height;
		}

	}

	

}
