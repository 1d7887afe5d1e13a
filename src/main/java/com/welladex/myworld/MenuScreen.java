/*
 * Builds the main menu each time it is shown: a full-screen background, a pulsing title, corner
 * buttons, a blinking start word that opens ScrollLevelScreen, a music toggle and looping
 * decorations. All of these sit on one MyStage, which also receives input. render only advances
 * and draws that stage. The textures made in show belong to the screen and are released in
 * dispose, which hide calls, so a later show rebuilds everything. Clearing MyGame.inGameScreen
 * makes pause and resume in MyGame pick the menu music.
 */
package com.welladex.myworld;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.theflash.BubbleButton;
import com.game.theflash.CheckButton;
import com.game.theflash.MyScreen;
import com.game.theflash.MyStage;
import com.game.theflash.MyUtils;

public class MenuScreen implements MyScreen {
	Texture background;
	
	MyStage mStage;
	Texture tex_private;
	Texture tex_user;
	Texture tex_feed;
	Texture tex_more;
	@Override
	public void render(float delta) {
		mStage.act();
		mStage.draw();
	}

	@Override
	public void show() {
		
		MyGame.myRequestHandler.initAd();
		MyGame.myRequestHandler.hideAds();
		background = MyUtils.getBgTexture("background.png");
		MyGame.inGameScreen = false;
		mStage = new MyStage();
		Gdx.input.setInputProcessor(mStage);
		
		Image image = new Image(background);
		mStage.addActor(image);

		
		
		BubbleButton title = new BubbleButton(Assets.title);
		// Centres the title horizontally. With a 600-wide title on a 1280-wide screen, x is (1280
		// - 600) / 2 = 340, at a fixed y of 370.
		title.setFirstPosition((Settings.WIDTH - title.getWidth()) / 2, 370);
		title.setBubbleLike(true);
		title.setRatio(0.003f);
		mStage.addActor(title);
		
		tex_private = getTexture("btn_private.png");
		tex_user = getTexture("btn_user.png");
		tex_feed = getTexture("btn_feed.png");
		tex_more = getTexture("btn_more.png");
		
		Image userbtn = new Image(tex_user);
		userbtn.setPosition(30, 675);
		mStage.addActor(userbtn);
		userbtn.addListener(new ClickListener(){
			public void clicked(InputEvent event,
	                float x,
	                float y) {
				super.clicked(event, x, y);
				MyUtils.playSound(Assets.sound_btnDown);
				MyGame.myRequestHandler.showPrivacy(0);
			}
		});
		
		Image privatebtn = new Image(tex_private);
		privatebtn.setPosition(170, 675);
		mStage.addActor(privatebtn);
		privatebtn.addListener(new ClickListener(){
			public void clicked(InputEvent event,
	                float x,
	                float y) {
				super.clicked(event, x, y);
				MyUtils.playSound(Assets.sound_btnDown);
				MyGame.myRequestHandler.showPrivacy(1);
			}
		});
		
		Image feedbtn = new Image(tex_feed);
		feedbtn.setPosition(1157, 675);
		mStage.addActor(feedbtn);
		feedbtn.addListener(new ClickListener(){
			public void clicked(InputEvent event,
	                float x,
	                float y) {
				super.clicked(event, x, y);
				MyUtils.playSound(Assets.sound_btnDown);
				MyGame.myRequestHandler.showPrivacy(-1);
			}
		});
		
		final Image morebtn = new Image(tex_more);
		morebtn.setPosition(1017, 675);
		// The more button gets its listener either way, but it can only be hit when
		// myRequestHandler.isOppo() returns true, because otherwise it is never added to the
		// stage.
		if(MyGame.myRequestHandler.isOppo()){
			mStage.addActor(morebtn);
		}
		morebtn.addListener(new ClickListener(){
			public void clicked(InputEvent event,
	                float x,
	                float y) {
				super.clicked(event, x, y);
				MyUtils.playSound(Assets.sound_btnDown);
				MyGame.myRequestHandler.rate();
			}
		});
		
		
		Image start = new Image(Assets.word_start);
		start.setPosition(467, 158);
		mStage.addActor(start);
		// Blink cycle: fade to transparent over 0.3 s, jump straight back to opaque, then hold for
		// 0.5 s, so one loop lasts 0.8 s.
		start.addAction(forever(sequence(alpha(0f,0.3f),alpha(1f),delay(0.5f))));
		
		// The stage's hit test skips a disabled actor, so touches on the title pass through to
		// whatever lies beneath it.
		title.setTouchable(Touchable.disabled);
		
		start.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event,
					float x, float y) {
				super.clicked(event, x, y);
				MyUtils.playSound(Assets.sound_btnDown);
				// Game.setScreen calls hide on this screen, which disposes its stage and textures
				// and saves the game info, so nothing from this screen may be used after this
				// call.
				MyGame.mGame.setScreen(new ScrollLevelScreen());
			}
		});
		
		CheckButton music = new CheckButton(Assets.btn_music);
		music.setPosition(21, 243);
		MyUtils.initMusicBtn(music, Assets.music_menu);
		mStage.setMyKeyAction(new MyStage.MyKeyAction() {
			
			@Override
			public void keyDownAction(int keycode) {
				// Both the system back key and delete quit through the handler; the back key only
				// arrives here because MyGame.create asks the input system to catch it.
				if (keycode == Keys.BACK || keycode == Keys.DEL) {
					MyGame.myRequestHandler.exit();

				}
			}
		});
		MyUtils.setCenterOrigin(music);
		music.addAction(MyUtils.getScaleUpAction());
		Image item0 = new Image(Assets.menu_item[0]);		
		item0.setPosition(915, 290);
		// Each item bobs 30 units up over 1 s and back down over 1 s, a 2 s loop that always
		// returns to its start.
		item0.addAction(forever(sequence(moveBy(0, 30, 1),moveBy(0, -30, 1))));
		Image item1 = new Image(Assets.menu_item[1]);
		item1.setPosition(152, 170);
		item1.addAction(forever(sequence(moveBy(0, 30, 1),moveBy(0, -30, 1))));
		Image shadow1 = new Image(Assets.startScreenShadow);
		MyUtils.setCenterOrigin(shadow1);
		// With the origin at the centre, the horizontal scale drops by 0.2 and recovers over the
		// same 2 s as the bobbing items, so the shadow narrows toward its middle.
		shadow1.addAction(forever(sequence(scaleBy(-0.2f, 0, 1), scaleBy(0.2f,0,1))));
		shadow1.setPosition(249, 137);
		Image shadow2 = new Image(Assets.startScreenShadow);
		shadow2.addAction(forever(sequence(scaleBy(-0.2f, 0, 1), scaleBy(0.2f,0,1))));
		MyUtils.setCenterOrigin(shadow2);
		shadow2.setPosition(894, 255);
		// These actors are added last, so the stage draws them above the background, title and
		// buttons.
		mStage.addActor(music, item0, item1, shadow1, shadow2);
		
		Gdx.input.setInputProcessor(mStage);
		MyUtils.playBgMusic(Assets.music_menu);
	}

	/**
	 * Loads a new texture with linear filtering for both minifying and magnifying; every call
	 * allocates, so the caller must dispose the result.
	 */
	Texture getTexture(String uri) {
		Texture tex = new Texture(uri);
		tex.setFilter(Texture.TextureFilter.Linear,
				Texture.TextureFilter.Linear);
		return tex;
	}

	

	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void hide() {
		dispose();
		MyGame.saveGameinfo();
	}

	@Override
	public void dispose() {
		mStage.dispose();
		background.dispose();

		tex_private.dispose();
		tex_feed.dispose();
		tex_user.dispose();
		tex_more.dispose();
	}

	@Override
	public Group getTopGroup() {
		return mStage.getRoot();
	}

	@Override
	public void resize(int width, int height) {
		
	}

}
