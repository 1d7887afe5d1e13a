/*
 * Holds the game's image regions, sounds, music tracks and atlases as public static fields, filled
 * in two phases from one shared libGDX AssetManager. load queues five texture atlases and, through
 * loadMusic, every audio file; nothing is read until the manager is driven to finish, and
 * AssetManager.get throws for a file that is not loaded yet. getLoading then pulls only the menu
 * regions, getGameAtlas pulls the dialog, level, game-main and map regions, and getMusic pulls the
 * audio, each by name lookups in the loaded resources. The getMultRegion and getRegions helpers
 * fill the indexed and split animation arrays, and dispose releases the background music and four
 * of the atlases.
 */
package com.welladex.myworld;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.game.theflash.MyUtils;

import java.util.HashMap;

public class Assets {

	public static TextureAtlas.AtlasRegion black;

	public static TextureAtlas.AtlasRegion dialog_bg;

	public static TextureAtlas.AtlasRegion btnStart;
	public static TextureAtlas.AtlasRegion btnRate;
	public static TextureAtlas.AtlasRegion btnSet;
	public static TextureAtlas.AtlasRegion btnShop;
	public static TextureAtlas.AtlasRegion btnGo;
	public static TextureAtlas.AtlasRegion btnVideo;
	public static TextureAtlas.AtlasRegion btnYes;
	public static TextureAtlas.AtlasRegion btnBack;
	public static TextureAtlas.AtlasRegion btnMenu;
	public static TextureAtlas.AtlasRegion btnFree;
	public static TextureAtlas.AtlasRegion btnRestart;
	public static TextureAtlas.AtlasRegion btnContinue;
	public static TextureAtlas.AtlasRegion btnCancle;
	public static TextureAtlas.AtlasRegion btnClose;
	public static TextureAtlas.AtlasRegion btnBlank;
	public static TextureAtlas.AtlasRegion btnPauseMenu;
	public static TextureAtlas.AtlasRegion btnPauseRestart;
	public static TextureAtlas.AtlasRegion btnPauseContinue;

	// 滚动背景
	public static TextureAtlas.AtlasRegion start_bg;
	public static TextureAtlas.AtlasRegion star_bg;
	// 闪光
	public static TextureAtlas.AtlasRegion success_light;
	// 花朵星星
	public static TextureAtlas.AtlasRegion particle_star;
	// 大红棒棒
	public static TextureAtlas.AtlasRegion red_stick;
	// 大白棒棒
	public static TextureAtlas.AtlasRegion white_stick;
	// 小红花
	public static TextureAtlas.AtlasRegion trophyStar;
	// 成功界面星星
	public static TextureAtlas.AtlasRegion bar_star;
	// 成功界面金币
	public static TextureAtlas.AtlasRegion bar_gold;

	/**
	 * Two-slot arrays like this one are filled by getMultRegion from regions sharing one name with
	 * indices 0 and 1, so slot 0 holds index 0 of "btn_sound" and slot 1 holds index 1.
	 */
	public static TextureAtlas.AtlasRegion[] btn_sound = new TextureAtlas.AtlasRegion[2];
	public static TextureAtlas.AtlasRegion[] btn_music = new TextureAtlas.AtlasRegion[2];

	public static TextureAtlas.AtlasRegion[] menu_item = new TextureAtlas.AtlasRegion[2];

	public static TextureAtlas.AtlasRegion title;
	public static TextureAtlas.AtlasRegion life;

	public static TextureAtlas.AtlasRegion startScreenShadow;
	public static TextureAtlas.AtlasRegion zhezhao;
	public static TextureAtlas.AtlasRegion xuanguang;
	public static TextureAtlas.AtlasRegion rectGeneral;
	public static TextureAtlas.AtlasRegion rectGeneralSmall;
	public static TextureAtlas.AtlasRegion rectintroduce;

	public static TextureAtlas.AtlasRegion titleSetting;
	public static TextureAtlas.AtlasRegion titleShop;
	public static TextureAtlas.AtlasRegion uiTextWorld;
	public static TextureAtlas.AtlasRegion btn_wechat;

	/**
	 * getLoading sizes the lookup by this array's length, so all five slots are filled from the
	 * indexed "tips" regions plus the Settings.after_fix suffix; tipBG below gets six slots from
	 * the regions named "tip".
	 */
	public static TextureAtlas.AtlasRegion[] tips = new TextureAtlas.AtlasRegion[5];
	public static TextureAtlas.AtlasRegion[] tipBG = new TextureAtlas.AtlasRegion[6];
	public static TextureAtlas.AtlasRegion imText;
	public static TextureAtlas.AtlasRegion word_free;
	public static TextureAtlas.AtlasRegion word_loading;
	public static TextureAtlas.AtlasRegion scenePoint;
	public static TextureAtlas.AtlasRegion scenePointH;
	public static TextureAtlas.AtlasRegion word_share;
	public static TextureAtlas.AtlasRegion word_comment;
	public static TextureAtlas.AtlasRegion titleGems;
	// 遮光暗影(map左右遮光）
	public static TextureAtlas.AtlasRegion effectShadeLeft;
	public static TextureAtlas.AtlasRegion effectShadeRight;
	// Game 状态下的暂停
	public static TextureAtlas.AtlasRegion word_pause;
	public static TextureAtlas.AtlasRegion[] dialog_star = new TextureAtlas.AtlasRegion[2];
	public static TextureAtlas.AtlasRegion[] game_star = new TextureAtlas.AtlasRegion[3];
	public static TextureAtlas.AtlasRegion word_levelup;
	/**
	 * getGameAtlas passes an explicit count of 5 here and 8 for white_flag, matching these
	 * lengths; a count larger than the array would throw ArrayIndexOutOfBoundsException inside
	 * getMultRegion.
	 */
	public static TextureAtlas.AtlasRegion[] red_flag = new TextureAtlas.AtlasRegion[5];
	public static TextureAtlas.AtlasRegion[] white_flag = new TextureAtlas.AtlasRegion[8];
	public static TextureAtlas.AtlasRegion pause_bg;
	public static TextureAtlas.AtlasRegion titlePause;
	public static TextureAtlas.AtlasRegion fail_bg;
	public static TextureAtlas.AtlasRegion titleOver;
	public static TextureAtlas.AtlasRegion dollar;
	public static TextureAtlas.AtlasRegion diamond;
	/**
	 * Filled from the map atlas with five indexed "scene" regions once getGameAtlas runs.
	 */
	public static TextureAtlas.AtlasRegion[] scene = new TextureAtlas.AtlasRegion[5];
	public static TextureAtlas.AtlasRegion word_coming;
	public static TextureAtlas.AtlasRegion titleWin;
	public static TextureAtlas.AtlasRegion[] icoDiamond = new TextureAtlas.AtlasRegion[4];
	public static TextureAtlas.AtlasRegion word_start;
	public static TextureAtlas.AtlasRegion word_lose;
	public static TextureAtlas.AtlasRegion word_nogold;
	public static TextureAtlas.AtlasRegion word_nostar;
	public static TextureAtlas.AtlasRegion word_nolife;
	public static TextureAtlas.AtlasRegion word_timeup;
	public static TextureAtlas.AtlasRegion word_prompt;
	public static TextureAtlas.AtlasRegion textContinue;

	public static TextureAtlas.AtlasRegion[] discountValue = new TextureAtlas.AtlasRegion[4];
	public static TextureAtlas.AtlasRegion discountRect;
	public static TextureAtlas.AtlasRegion hummer;
	public static TextureAtlas.AtlasRegion refresh;
	public static TextureAtlas.AtlasRegion lock;
	public static TextureAtlas.AtlasRegion[] textDiamondPrice = new TextureAtlas.AtlasRegion[4];
	public static TextureAtlas.AtlasRegion textFree;
	public static TextureAtlas.AtlasRegion word_watch;
	public static TextureAtlas.AtlasRegion prop_finger;
	public static TextureAtlas.AtlasRegion tick;
	public static TextureAtlas.AtlasRegion tipPropHelp;
	public static TextureAtlas.AtlasRegion focus_around;
	public static TextureAtlas.AtlasRegion focus_center;

	// 按钮
	public static TextureAtlas.AtlasRegion btn_pause;
	public static TextureAtlas.AtlasRegion btn_left;
	public static TextureAtlas.AtlasRegion btn_right;
	public static TextureAtlas.AtlasRegion btn_empty;
	public static TextureAtlas.AtlasRegion btn_jump;
	public static TextureAtlas.AtlasRegion btn_shoot;
	public static TextureAtlas.AtlasRegion btn_play;
	public static TextureAtlas.AtlasRegion btn_playon;
	public static TextureAtlas.AtlasRegion btn_comment;
	public static TextureAtlas.AtlasRegion btn_share;
	public static TextureAtlas.AtlasRegion btn_next;
	public static TextureAtlas.AtlasRegion btn_ok;
	public static TextureAtlas.AtlasRegion btn_restart;
	public static TextureAtlas.AtlasRegion btn_resume;
	public static TextureAtlas.AtlasRegion btn_watch;
	/**
	 * propName, icoProp, introduce and propTitle all hold seven slots, and getGameAtlas fills each
	 * with a count of 7, so index i in one lines up with index i in the others.
	 */
	public static TextureAtlas.AtlasRegion[] propName = new TextureAtlas.AtlasRegion[7];
	public static TextureAtlas.AtlasRegion textMax;
	public static TextureAtlas.AtlasRegion[] icoProp = new TextureAtlas.AtlasRegion[7];
	public static TextureAtlas.AtlasRegion gear;
	public static TextureAtlas.AtlasRegion[] introduce = new TextureAtlas.AtlasRegion[7];
	/**
	 * Not assigned by any getter in this class, so it stays null unless code elsewhere sets it.
	 */
	public static TextureAtlas.AtlasRegion num_coin;
	public static TextureAtlas.AtlasRegion textCollect;
	public static TextureAtlas.AtlasRegion[] propTitle = new TextureAtlas.AtlasRegion[7];
	public static TextureAtlas.AtlasRegion light;
	public static TextureAtlas.AtlasRegion getFreeDiamondsMing;
	public static TextureAtlas.AtlasRegion add_move;
	public static TextureAtlas.AtlasRegion add_time;
	public static TextureAtlas.AtlasRegion btn_freecoin;

	public static TextureAtlas.AtlasRegion lvupgrade;
	public static TextureAtlas.AtlasRegion waiting;

	public static TextureAtlas.AtlasRegion[] propFunc = new TextureAtlas.AtlasRegion[2];
	public static TextureAtlas.AtlasRegion info;
	public static TextureAtlas.AtlasRegion info_shoot;
	public static TextureAtlas.AtlasRegion info_double_jump;
	public static TextureAtlas.AtlasRegion word_success;

	public static TextureAtlas.AtlasRegion fire_ball;
	public static TextureAtlas.AtlasRegion coins;
	public static TextureAtlas.AtlasRegion[] shop_indicator = new TextureAtlas.AtlasRegion[2];

	// 选关界面
	public static TextureAtlas.AtlasRegion[] level_title = new TextureAtlas.AtlasRegion[5];
	public static TextureAtlas.AtlasRegion level_title_bg;
	public static TextureAtlas.AtlasRegion titleChooseLv;
	public static TextureAtlas.AtlasRegion arrow_left;
	public static TextureAtlas.AtlasRegion word_level;
	public static TextureAtlas.AtlasRegion titleRect;
	public static TextureAtlas.AtlasRegion scrollLeft, scrollRight;

	public static TextureAtlas.AtlasRegion rectMask;
	public static TextureAtlas.AtlasRegion widgetRing;
	public static TextureAtlas.AtlasRegion rectTotal;
	public static TextureAtlas.AtlasRegion uiBar;
	public static TextureAtlas.AtlasRegion uiBrace;
	public static TextureAtlas.AtlasRegion effRound;
	public static TextureAtlas.AtlasRegion lvuparraw;
	public static TextureAtlas.AtlasRegion lvrectUp;

	public static TextureAtlas.AtlasRegion level_bg;

	public static TextureAtlas.AtlasRegion icoCoin;

	public static TextureAtlas.AtlasRegion icoPlus;
	public static TextureAtlas.AtlasRegion rectGemBack;
	public static TextureAtlas.AtlasRegion rectGreenDiamond;
	public static TextureAtlas.AtlasRegion plusDiamond;
	public static TextureAtlas.AtlasRegion widgetArrowUp;
	public static TextureAtlas.AtlasRegion widgetArrowDown;

	public static TextureAtlas.AtlasRegion imgClose;
	public static TextureAtlas.AtlasRegion imgOpen;
	public static TextureAtlas.AtlasRegion level_entry;
	public static TextureAtlas.AtlasRegion game_box_select;

	// 关卡选择的部分
	public static TextureAtlas.AtlasRegion num_select_level;
	public static TextureAtlas.AtlasRegion level_head;
	public static TextureAtlas.AtlasRegion level_name;
	public static TextureAtlas.AtlasRegion level_num;

	// 小聚点
	public static TextureAtlas.AtlasRegion[] indicator = new TextureAtlas.AtlasRegion[2];

	public static TextureAtlas.AtlasRegion imgLock;

	// 关卡成就
	public static TextureAtlas.AtlasRegion icoTrophy;
	public static TextureAtlas.AtlasRegion[] level_star = new TextureAtlas.AtlasRegion[2];
	public static TextureAtlas.AtlasRegion icoStar;

	// 数字
	public static TextureAtlas.AtlasRegion gamelevel_num;
	public static TextureAtlas.AtlasRegion gamelife_num;
	public static TextureAtlas.AtlasRegion gold_num;
	public static TextureAtlas.AtlasRegion num_get_diamond;
	public static TextureAtlas.AtlasRegion num_reward;
	public static TextureAtlas.AtlasRegion num_time;
	public static TextureAtlas.AtlasRegion num_bullet;
	public static TextureAtlas.AtlasRegion num_gem;
	public static TextureAtlas.AtlasRegion num_shop;
	public static TextureAtlas.AtlasRegion num_shop_gem;
	public static TextureAtlas.AtlasRegion num_shop_up;
	public static TextureAtlas.AtlasRegion num_start;

	// 加金币
	public static TextureAtlas.AtlasRegion rectDiamondSmall;
	public static TextureAtlas.AtlasRegion num_levelprogress;
	public static TextureAtlas.AtlasRegion num_maplevel;
	public static TextureAtlas.AtlasRegion num_map;
	// 图标区

	public static TextureAtlas.AtlasRegion icoShopDiamond;
	public static TextureAtlas.AtlasRegion rectShopPropSmall, rectShopProp;
	public static TextureAtlas.AtlasRegion rectRevive;
	public static TextureAtlas.AtlasRegion rectYellow;
	public static TextureAtlas.AtlasRegion rectNumDiamond;
	public static TextureAtlas.AtlasRegion icoTime;

	// btnBack界面
	public static TextureAtlas.AtlasRegion btn_back;
	public static TextureAtlas.AtlasRegion btn_menu;
	public static TextureAtlas.AtlasRegion bullet, bulletTail;
	public static TextureAtlas.AtlasRegion white;
	public static TextureAtlas.AtlasRegion playerShield;
	public static TextureAtlas.AtlasRegion effect_mag;
	public static TextureAtlas.AtlasRegion effect_shield;

	/**
	 * Each of these atlas references is owned by assetManager and is set only by getLoading (menu)
	 * or getGameAtlas (the other four); the region fields point into their textures, so drawing a
	 * region after its atlas is disposed uses a released texture.
	 */
	public static TextureAtlas testAtlas;
	public static TextureAtlas dialogAtlas, menuAtlas, levelAtlas, gameMainAtlas, mapAtlas;
	public static TextureAtlas.AtlasRegion chick;
	public static TextureAtlas.AtlasRegion clond;
	public static TextureAtlas.AtlasRegion greenParticle;

	/**
	 * Single manager created when the class initialises; every load, get and the Texture hook in
	 * load go through this one instance, so file paths act as its keys.
	 */
	public static AssetManager assetManager = new AssetManager();

	public static Music music_bgmain, music_menu;
	public static Sound sound_btnDown, sound_check, sound_collectprop, sound_propunlock;
	public static Sound sound_booster_gain, sound_booster_unlocked;
	public static Sound sound_coin, sound_getstar, sound_fail, sound_game_lose, sound_success, sound_hitwall;
	public static Sound sound_lasthit, sound_losthp;
	public static Sound sound_jump;
	public static Sound sound_shoot, sound_hitbybullet;
	public static Sound sound_use_prop, sound_scroll;
	public static Sound sound_spring, sound_treat, sound_break_brick;
	public static Sound sound_timetick;
	public static Sound sound_getnewbee, sound_jumphigh, sound_getTime, sound_getLife, sound_starHit, sound_getDiamond, sound_checkpoints;

	public static TextureRegionDrawable[] CANDY = new TextureRegionDrawable[31];
	/**
	 * The array created here is replaced in getGameAtlas by the one getRegions returns, so this
	 * declared length of 8 does not limit the frame count.
	 */
	public static TextureRegion[] Bird = new TextureRegion[8];
	public static TextureRegion[] BumbleBee = new TextureRegion[8];
	public static TextureAtlas.AtlasRegion[] DrippingPlant = new TextureAtlas.AtlasRegion[7];
	public static TextureAtlas.AtlasRegion DrippingPlant_Drop;
	public static TextureAtlas.AtlasRegion[] Goblin_arm = new TextureAtlas.AtlasRegion[5];
	public static TextureAtlas.AtlasRegion Goblin_head;
	public static TextureAtlas.AtlasRegion Goblin_body;
	public static TextureAtlas.AtlasRegion Goblin_bullet;
	public static TextureAtlas.AtlasRegion[] Toad = new TextureAtlas.AtlasRegion[7];
	public static TextureAtlas.AtlasRegion Toad_Fly, Toad_Jump;
	/**
	 * Declared as an AtlasRegion array but typed as TextureRegion[]; getGameAtlas replaces it with
	 * the result of splitting the "bee" region into four.
	 */
	public static TextureRegion[] Jump_bird = new TextureAtlas.AtlasRegion[4];

	// 地形模块
	public static TextureAtlas.AtlasRegion[] cloud = new TextureAtlas.AtlasRegion[2];
	public static TextureAtlas.AtlasRegion[] eff = new TextureAtlas.AtlasRegion[3];
	// 基本元素
	public static TextureAtlas.AtlasRegion spike;
	public static TextureAtlas.AtlasRegion spike_up, spike_down;
	public static TextureAtlas.AtlasRegion[] tile = new TextureAtlas.AtlasRegion[5];
	public static TextureAtlas.AtlasRegion[] smoke = new TextureAtlas.AtlasRegion[5];
	// 木头框
	public static TextureAtlas.AtlasRegion wood_info;

	// 道具
	public static TextureAtlas.AtlasRegion pickup_star;
	public static TextureAtlas.AtlasRegion pickup_life;
	public static TextureAtlas.AtlasRegion pickup_treasure;
	public static TextureAtlas.AtlasRegion pickup_extratime;
	public static TextureAtlas.AtlasRegion pickup_gravity;
	public static TextureAtlas.AtlasRegion pickup_hp;
	public static TextureAtlas.AtlasRegion pickup_invincible;
	public static TextureAtlas.AtlasRegion pickup_jumphigher;
	public static TextureAtlas.AtlasRegion pickup_magnet;
	public static TextureAtlas.AtlasRegion pickup_pinecone;
	public static TextureAtlas.AtlasRegion pickup_runfaster;

	// 地砖
	public static TextureAtlas.AtlasRegion platform_normal;
	public static TextureAtlas.AtlasRegion platform_broken0;
	public static TextureAtlas.AtlasRegion platform_broken1;
	public static TextureAtlas.AtlasRegion platform_blue;
	public static TextureAtlas.AtlasRegion platform_red;
	public static TextureAtlas.AtlasRegion platform_pink;
	public static TextureAtlas.AtlasRegion platform_purpel;
	public static TextureAtlas.AtlasRegion bridge, flagpole;
	public static TextureAtlas.AtlasRegion rectBulletNum, rectLifeNum, rectGoldNum;
	public static TextureAtlas.AtlasRegion playerBullet;

	public static TextureAtlas.AtlasRegion block_move, block_fall;
	public static TextureAtlas.AtlasRegion spikeplant;

	public static TextureAtlas.AtlasRegion[] brick_pieces = new TextureAtlas.AtlasRegion[3];
	public static TextureAtlas.AtlasRegion[] heart = new TextureAtlas.AtlasRegion[2];

	// 普通石块的碎片
	public static TextureAtlas.AtlasRegion[] normal_stone_pieces = new TextureAtlas.AtlasRegion[4];

	public static TextureAtlas.AtlasRegion[] break_brick = new TextureAtlas.AtlasRegion[3];

	// 金块的碎片
	public static TextureAtlas.AtlasRegion[] power_stone_pieces = new TextureAtlas.AtlasRegion[4];

	// 角色与敌人
	public static TextureAtlas.AtlasRegion leo_dead;
	public static TextureAtlas.AtlasRegion beetle_dead;
	public static TextureAtlas.AtlasRegion big_beetle_dead;
	public static TextureAtlas.AtlasRegion leo_fly;
	public static TextureAtlas.AtlasRegion leo_jump;
	/**
	 * A one-slot array so idle can be handled like the other animation arrays; getGameAtlas sets
	 * slot 0 directly from the single "leo_idle" region.
	 */
	public static TextureAtlas.AtlasRegion[] leo_idle = new TextureAtlas.AtlasRegion[1];
	public static TextureAtlas.AtlasRegion[] leo_run = new TextureAtlas.AtlasRegion[4];
	/**
	 * Filled from regions named "mush", not "beetle"; the field names in this class do not always
	 * match the atlas names.
	 */
	public static TextureAtlas.AtlasRegion[] beetle = new TextureAtlas.AtlasRegion[3];
	/**
	 * The TextureRegion[] fields initialised with AtlasRegion arrays here are overwritten by
	 * getRegions in getGameAtlas, so their runtime element type and length come from
	 * MyUtils.getSplitTextureRegions.
	 */
	public static TextureRegion[] big_beetle = new TextureAtlas.AtlasRegion[4];
	public static TextureRegion[] spike_beetle = new TextureAtlas.AtlasRegion[4];
	public static TextureAtlas.AtlasRegion[] snail_green = new TextureAtlas.AtlasRegion[2];
	public static TextureAtlas.AtlasRegion[] snail_green_intoshell = new TextureAtlas.AtlasRegion[4];
	public static TextureRegion[] snail_red_intoshell = new TextureAtlas.AtlasRegion[4];
	public static TextureRegion[] snail_red = new TextureAtlas.AtlasRegion[2];
	public static TextureRegion[] spider = new TextureAtlas.AtlasRegion[3];
	/**
	 * Filled by getRegions from the "dragon" region in six parts, while the dragon field itself is
	 * not assigned in this class.
	 */
	public static TextureRegion[] bat = new TextureRegion[6];
	public static TextureAtlas.AtlasRegion[] bee = new TextureAtlas.AtlasRegion[2];
	public static TextureAtlas.AtlasRegion[] cactus = new TextureAtlas.AtlasRegion[2];
	public static TextureAtlas.AtlasRegion[] dragon = new TextureAtlas.AtlasRegion[2];
	public static TextureAtlas.AtlasRegion[] flydragon = new TextureAtlas.AtlasRegion[2];
	public static TextureAtlas.AtlasRegion[] ghost = new TextureAtlas.AtlasRegion[2];
	public static TextureAtlas.AtlasRegion[] pumkin = new TextureAtlas.AtlasRegion[2];
	public static TextureAtlas.AtlasRegion[] water = new TextureAtlas.AtlasRegion[2];

	public static TextureAtlas.AtlasRegion[] flag = new TextureAtlas.AtlasRegion[2];
	public static TextureAtlas.AtlasRegion[] save = new TextureAtlas.AtlasRegion[2];

	public static TextureAtlas.AtlasRegion[] spring = new TextureAtlas.AtlasRegion[4];

	public static TextureAtlas.AtlasRegion[] star_eff = new TextureAtlas.AtlasRegion[7];

	// 最终boss
	public static TextureAtlas.AtlasRegion[] boss_hp = new TextureAtlas.AtlasRegion[2];
	public static TextureAtlas.AtlasRegion[] pine_half = new TextureAtlas.AtlasRegion[2];
	// 关底小碎片
	public static TextureAtlas.AtlasRegion[] piece = new TextureAtlas.AtlasRegion[40];
	public static TextureAtlas.AtlasRegion[] received = new TextureAtlas.AtlasRegion[5];
	public static TextureAtlas.AtlasRegion[] unreceived = new TextureAtlas.AtlasRegion[5];

	public static TextureAtlas.AtlasRegion temp;

	public static TextureAtlas.AtlasRegion[] temp2;

	public static ShaderProgram CirclarShader;// 收缩对话框
	public static ShaderProgram FlashEffectShader;// 滚蛋过程
	public static ShaderProgram GrayImageShader;// 建筑待解锁
	public static ShaderProgram BlurShader;// 普通模糊

	/**
	 * Only queues files; the caller must pump assetManager.update() until it reports done, or call
	 * finishLoading(), before getLoading, getGameAtlas or getMusic, otherwise get throws because
	 * the asset is not loaded.
	 */
	public static void load() {
		// Atlas paths here must match the strings passed to assetManager.get later exactly, since
		// the manager looks assets up by file name.
		assetManager.load("atlas/menu.txt", TextureAtlas.class);
		assetManager.load("atlas/level.txt", TextureAtlas.class);
		assetManager.load("atlas/map.txt", TextureAtlas.class);
		assetManager.load("atlas/game_main.txt", TextureAtlas.class);
		assetManager.load("atlas/dialog.txt", TextureAtlas.class);
		// Audio is queued in the same batch as the atlases, so one completed load covers both the
		// image getters and getMusic.
		loadMusic();
		// Hands the manager to Texture so textures it loaded can be reloaded by the manager after
		// the OpenGL context is lost, as happens on Android when the app is paused.
		Texture.setAssetManager(assetManager);
	}

	/**
	 * Two files are queued as Music, which libGDX streams, and every other file as Sound, which is
	 * fully loaded into memory; getMusic must get each path back under the same type it was queued
	 * with.
	 */
	public static void loadMusic() {
		assetManager.load("sound/bg_music.mp3", Music.class);// 音乐
		assetManager.load("sound/music_menu.mp3", Music.class);// 音乐
		assetManager.load("sound/sound_booster_gain.mp3", Sound.class);
		assetManager.load("sound/sound_booster_unlocked.mp3", Sound.class);
		assetManager.load("sound/sound_break_brick.mp3", Sound.class);
		assetManager.load("sound/sound_btnDown.mp3", Sound.class);
		assetManager.load("sound/sound_check.mp3", Sound.class);
		assetManager.load("sound/sound_coin.mp3", Sound.class);
		assetManager.load("sound/sound_collectprop.mp3", Sound.class);
		assetManager.load("sound/sound_fail.mp3", Sound.class);
		assetManager.load("sound/sound_game_lose.mp3", Sound.class);
		assetManager.load("sound/sound_getstar.mp3", Sound.class);
		assetManager.load("sound/sound_hitwall.mp3", Sound.class);
		assetManager.load("sound/sound_hitbybullet.mp3", Sound.class);

		assetManager.load("sound/sound_jump.mp3", Sound.class);
		assetManager.load("sound/sound_lasthit.mp3", Sound.class);
		assetManager.load("sound/sound_losthp.mp3", Sound.class);
		assetManager.load("sound/sound_propunlock.mp3", Sound.class);

		assetManager.load("sound/sound_scroll.mp3", Sound.class);
		assetManager.load("sound/sound_shoot.mp3", Sound.class);
		assetManager.load("sound/sound_spring.mp3", Sound.class);
		assetManager.load("sound/sound_success.mp3", Sound.class);
		assetManager.load("sound/sound_treat.mp3", Sound.class);
		assetManager.load("sound/sound_use_prop.mp3", Sound.class);
		assetManager.load("sound/sound_timetick.mp3", Sound.class);

		assetManager.load("sound/sound_getnewbee.mp3", Sound.class);
		assetManager.load("sound/sound_jumphigh.mp3", Sound.class);
		assetManager.load("sound/sound_getTime.mp3", Sound.class);
		assetManager.load("sound/sound_getLife.mp3", Sound.class);
		assetManager.load("sound/sound_starHit.mp3", Sound.class);
		assetManager.load("sound/sound_getDiamond.mp3", Sound.class);
		assetManager.load("sound/sound_checkpoints.mp3", Sound.class);
	}

	/**
	 * Needs only atlas/menu.txt to be loaded, so it can be used for a loading screen before the
	 * other atlases are ready; it looks up each region by name and leaves a field null if the name
	 * is absent from the atlas.
	 */
	public static void getLoading() {
		menuAtlas = assetManager.get("atlas/menu.txt");
		title = menuAtlas.findRegion("title");
		word_start = menuAtlas.findRegion("word_start");
		// The suffix from Settings.after_fix is appended to the base name, so which "word_loading"
		// region is used depends on that setting; the same happens for the tips array below.
		word_loading = menuAtlas.findRegion("word_loading" + Settings.after_fix);
		// btn_rank is declared further down the class; static fields exist from class
		// initialisation, so its position in the file does not matter.
		btn_rank = menuAtlas.findRegion("btn_rank");
		btnRate = menuAtlas.findRegion("btnRate");
		btnSet = menuAtlas.findRegion("btnSet");
		btn_share = menuAtlas.findRegion("btn_share");
		btnStart = menuAtlas.findRegion("btnStart");
		startScreenShadow = menuAtlas.findRegion("startScreenShadow");
		// The three-argument overload reads as many indexed regions as the target array has slots,
		// here two.
		getMultRegion(menuAtlas, btn_sound, "btn_sound");
		getMultRegion(menuAtlas, btn_music, "btn_music");
		getMultRegion(menuAtlas, menu_item, "menu_item");
		getMultRegion(menuAtlas, tips, "tips" + Settings.after_fix);
	}

	/**
	 * Requires the dialog, level, game_main and map atlases all to be loaded; it fetches each in
	 * turn and copies regions into the static fields, so calling it again just repeats the same
	 * lookups.
	 */
	public static void getGameAtlas() {
		dialogAtlas = assetManager.get("atlas/dialog.txt");
		word_comment = dialogAtlas.findRegion("word_comment");

		start_bg = dialogAtlas.findRegion("start_bg");
		star_bg = dialogAtlas.findRegion("star_bg");

		btn_play = dialogAtlas.findRegion("btn_play");
		btn_comment = dialogAtlas.findRegion("btn_comment");

		pause_bg = dialogAtlas.findRegion("pause_bg");
		fail_bg = dialogAtlas.findRegion("fail_bg");
		success_light = dialogAtlas.findRegion("success_light");

		red_stick = dialogAtlas.findRegion("red_stick");
		white_stick = dialogAtlas.findRegion("white_stick");
		btn_pause = dialogAtlas.findRegion("btn_pause");
		btnCancle = dialogAtlas.findRegion("btnCancle");
		btnFree = dialogAtlas.findRegion("btnFree");
		btnGo = dialogAtlas.findRegion("btnGo");
		btnShop = dialogAtlas.findRegion("btnShop");
		btnYes = dialogAtlas.findRegion("btnYes");

		dollar = dialogAtlas.findRegion("dollar");
		getFreeDiamondsMing = dialogAtlas.findRegion("getFreeDiamondsMing");
		imText = dialogAtlas.findRegion("imText");

		// Explicit counts in these calls equal the array lengths declared above; changing an
		// array's size means changing the count here too.
		getMultRegion(dialogAtlas, introduce, "introduce", 7);
		lvupgrade = dialogAtlas.findRegion("lvupgrade");
		getMultRegion(dialogAtlas, game_star, "game_star", 3);
		getMultRegion(dialogAtlas, red_flag, "red_flag", 5);
		getMultRegion(dialogAtlas, white_flag, "white_flag", 8);
		getMultRegion(dialogAtlas, propFunc, "propFunc", 2);
		getMultRegion(dialogAtlas, propName, "propName", 7);
		getMultRegion(dialogAtlas, propTitle, "propTitle", 7);
		textCollect = dialogAtlas.findRegion("textCollect");
		textContinue = dialogAtlas.findRegion("textContinue");
		// No count is given, so all four slots of textDiamondPrice are filled from indices 0 to 3.
		getMultRegion(dialogAtlas, textDiamondPrice, "textDiamondPrice");
		// The field is named tipBG but the region base name is "tip"; its six slots come from
		// "tip" indices 0 to 5.
		getMultRegion(dialogAtlas, tipBG, "tip");
		textFree = dialogAtlas.findRegion("textFree");
		textMax = dialogAtlas.findRegion("textMax");
		titleChooseLv = dialogAtlas.findRegion("titleChooseLv");
		titleGems = dialogAtlas.findRegion("titleGems");
		titleOver = dialogAtlas.findRegion("titleOver");
		titlePause = dialogAtlas.findRegion("titlePause");
		titleShop = dialogAtlas.findRegion("titleShop");
		titleWin = dialogAtlas.findRegion("titleWin");
		uiTextWorld = dialogAtlas.findRegion("uiTextWorld");
		word_levelup = dialogAtlas.findRegion("word_levelup");
		word_share = dialogAtlas.findRegion("word_share");
		btnPauseMenu = dialogAtlas.findRegion("btnPauseMenu");
		btnPauseRestart = dialogAtlas.findRegion("btnPauseRestart");
		btnPauseContinue = dialogAtlas.findRegion("btnPauseContinue");

		// levelAtals
		levelAtlas = assetManager.get("atlas/level.txt");
		getMultRegion(levelAtlas, icoDiamond, "icoDiamond", 4);
		getMultRegion(levelAtlas, discountValue, "discountValue", 4);
		// btn_level is declared at the end of the class but, as a static field with an
		// initialiser, it is already a two-slot array by the time this method can run.
		getMultRegion(levelAtlas, btn_level, "btn_level", 2);
		getMultRegion(levelAtlas, icoProp, "icoProp", 7);
		getMultRegion(levelAtlas, shop_indicator, "shop_indicator", 2);
		getMultRegion(levelAtlas, level_title, "level_title", 5);
		getMultRegion(levelAtlas, level_star, "level_star", 2);

		scenePoint = levelAtlas.findRegion("scenePoint");
		scenePointH = levelAtlas.findRegion("scenePointH");

		trophyStar = levelAtlas.findRegion("trophyStar");
		level_title_bg = levelAtlas.findRegion("level_title_bg");
		arrow_left = levelAtlas.findRegion("arrow_left");
		word_level = levelAtlas.findRegion("word_level");
		// The atlas uses underscore names for these two while the fields use camel case.
		scrollLeft = levelAtlas.findRegion("scroll_left");
		scrollRight = levelAtlas.findRegion("scroll_right");
		diamond = levelAtlas.findRegion("diamond");
		rectGemBack = levelAtlas.findRegion("rectGemBack");
		icoPlus = levelAtlas.findRegion("icoPlus");
		rectGreenDiamond = levelAtlas.findRegion("rectGreenDiamond");
		btnVideo = levelAtlas.findRegion("btnVideo");
		btnBack = levelAtlas.findRegion("btnBack");
		imgClose = levelAtlas.findRegion("imgClose");
		imgOpen = levelAtlas.findRegion("imgOpen");
		imgLock = levelAtlas.findRegion("imgLock");

		num_shop = levelAtlas.findRegion("num_shop");
		num_gem = levelAtlas.findRegion("num_gem");
		num_bullet = levelAtlas.findRegion("num_bullet");
		num_time = levelAtlas.findRegion("num_time");
		num_select_level = levelAtlas.findRegion("num_select_level");
		num_shop_gem = levelAtlas.findRegion("num_shop_gem");
		num_shop_up = levelAtlas.findRegion("num_shop_up");
		num_get_diamond = levelAtlas.findRegion("num_get_diamond");
		num_reward = levelAtlas.findRegion("num_reward");

		rectDiamondSmall = levelAtlas.findRegion("rectDiamondSmall");
		rectShopProp = levelAtlas.findRegion("rectShopProp");
		rectGeneral = levelAtlas.findRegion("rectGeneral");
		rectGeneralSmall = levelAtlas.findRegion("rectGeneralSmall");
		zhezhao = levelAtlas.findRegion("zhezhao");
		btnClose = levelAtlas.findRegion("btnClose");
		icoCoin = levelAtlas.findRegion("icoCoin");
		titleRect = levelAtlas.findRegion("titleRect");
		widgetRing = levelAtlas.findRegion("widgetRing");
		// 最后一些无分组的图片
		discountRect = levelAtlas.findRegion("discountRect");
		btnBlank = levelAtlas.findRegion("btnBlank");
		plusDiamond = levelAtlas.findRegion("plusDiamond");
		icoTrophy = levelAtlas.findRegion("icoTrophy");
		icoStar = levelAtlas.findRegion("icoStar");

		rectTotal = levelAtlas.findRegion("rectTotal");
		widgetArrowUp = levelAtlas.findRegion("widgetArrowUp");
		widgetArrowDown = levelAtlas.findRegion("widgetArrowDown");
		uiBrace = levelAtlas.findRegion("uiBrace");
		uiBar = levelAtlas.findRegion("uiBar");
		effectShadeLeft = levelAtlas.findRegion("effectShadeLeft");
		effectShadeRight = levelAtlas.findRegion("effectShadeRight");
		tipPropHelp = levelAtlas.findRegion("tipPropHelp");
		icoShopDiamond = levelAtlas.findRegion("icoShopDiamond");
		rectShopPropSmall = levelAtlas.findRegion("rectShopPropSmall");
		rectintroduce = levelAtlas.findRegion("rectintroduce");
		effRound = levelAtlas.findRegion("effRound");
		lvrectUp = levelAtlas.findRegion("lvrectUp");
		lvuparraw = levelAtlas.findRegion("lvuparraw");

		// Gameplay controls, the player, enemies, platforms and pickups come from the game-main
		// atlas.
		gameMainAtlas = assetManager.get("atlas/game_main.txt");
		btn_left = gameMainAtlas.findRegion("btn_left");
		btn_right = gameMainAtlas.findRegion("btn_right");
		btn_jump = gameMainAtlas.findRegion("btn_jump");
		btn_shoot = gameMainAtlas.findRegion("btn_shoot");
		btn_empty = gameMainAtlas.findRegion("btn_empty");
		btn_wechat = gameMainAtlas.findRegion("btn_wechat");
		icoTime = gameMainAtlas.findRegion("icoTime");
		coins = gameMainAtlas.findRegion("coins");
		waiting = gameMainAtlas.findRegion("waiting");
		info = gameMainAtlas.findRegion("info");
		leo_idle[0] = gameMainAtlas.findRegion("leo_idle");
		// These calls pass no count, so cloud fills 2 slots, eff 3, tile 5, brick_pieces 3,
		// leo_run 4, and flag, save, dialog_star and spring use their own declared lengths.
		getMultRegion(gameMainAtlas, cloud, "cloud");
		getMultRegion(gameMainAtlas, eff, "eff");
		getMultRegion(gameMainAtlas, tile, "tile");
		getMultRegion(gameMainAtlas, brick_pieces, "brick_pieces");
		getMultRegion(gameMainAtlas, leo_run, "leo_run");
		getMultRegion(gameMainAtlas, flag, "flag");
		getMultRegion(gameMainAtlas, save, "save");
		getMultRegion(gameMainAtlas, dialog_star, "dialog_star");
		getMultRegion(gameMainAtlas, spring, "spring");
		// cactus on the next line likewise reads regions named "beetle_tree".
		getMultRegion(gameMainAtlas, beetle, "mush");
		getMultRegion(gameMainAtlas, cactus, "beetle_tree");
		// getRegions returns a new array, so these assignments replace the arrays declared with
		// the fields; for example snail_red was declared with 2 slots but receives whatever
		// splitting "snail_red" into 3 produces.
		big_beetle = getRegions(gameMainAtlas, "big_beetle", 4);
		spike_beetle = getRegions(gameMainAtlas, "spike_beetle", 4);
		snail_red_intoshell = getRegions(gameMainAtlas, "snail_red_intoshell", 3);
		snail_red = getRegions(gameMainAtlas, "snail_red", 3);
		spider = getRegions(gameMainAtlas, "spider", 3);
		bat = getRegions(gameMainAtlas, "dragon", 6);
		Jump_bird = getRegions(gameMainAtlas, "bee", 4);
		Bird = getRegions(gameMainAtlas, "bird_yellow", 8);
		BumbleBee = getRegions(gameMainAtlas, "bird_red", 8);
		beetle_dead = gameMainAtlas.findRegion("beetle_dead");
		big_beetle_dead = gameMainAtlas.findRegion("big_beetle_dead");
		// Both fields end up holding the same region object, so the jump and fly poses draw
		// identically.
		leo_jump = leo_fly = gameMainAtlas.findRegion("leo_jump");
		leo_dead = gameMainAtlas.findRegion("leo_dead");
		platform_normal = gameMainAtlas.findRegion("platform_normal");
		// The two broken-platform halves come from regions named for the left and right sides.
		platform_broken0 = gameMainAtlas.findRegion("platform_break_left");
		platform_broken1 = gameMainAtlas.findRegion("platform_break_right");
		platform_blue = gameMainAtlas.findRegion("platform_blue");
		platform_red = gameMainAtlas.findRegion("platform_red");
		platform_purpel = gameMainAtlas.findRegion("platform_purple");
		flagpole = gameMainAtlas.findRegion("flagpole");

		playerBullet = gameMainAtlas.findRegion("playerBullet");
		playerShield = gameMainAtlas.findRegion("playerShield");
		effect_mag = gameMainAtlas.findRegion("effect_mag");

		// Pickup fields map to differently named regions, for example pickup_pinecone reads
		// "bullet" and pickup_hp reads "heart".
		pickup_extratime = gameMainAtlas.findRegion("time");
		pickup_gravity = gameMainAtlas.findRegion("gravity");
		pickup_invincible = gameMainAtlas.findRegion("shield");
		pickup_jumphigher = gameMainAtlas.findRegion("jumper");
		// The region name is spelled "maginet" in the atlas and must stay that way for the lookup
		// to succeed.
		pickup_magnet = gameMainAtlas.findRegion("maginet");
		pickup_runfaster = gameMainAtlas.findRegion("speed_shoes");
		pickup_hp = gameMainAtlas.findRegion("heart");
		pickup_pinecone = gameMainAtlas.findRegion("bullet");
		pickup_treasure = gameMainAtlas.findRegion("treasure");

		btnMenu = gameMainAtlas.findRegion("btnMenu");
		btnRestart = gameMainAtlas.findRegion("btnRestart");
		btnContinue = gameMainAtlas.findRegion("btnContinue");
		rectRevive = gameMainAtlas.findRegion("rectRevive");
		num_start = gameMainAtlas.findRegion("num_start");
		rectLifeNum = gameMainAtlas.findRegion("rectLifeNum");
		rectGoldNum = gameMainAtlas.findRegion("rectGoldNum");
		rectBulletNum = gameMainAtlas.findRegion("rectBulletNum");
		rectYellow = gameMainAtlas.findRegion("rectYellow");
		rectMask = gameMainAtlas.findRegion("rectMask");
		rectNumDiamond = gameMainAtlas.findRegion("rectNumDiamond");
		white = gameMainAtlas.findRegion("white");
		gear = gameMainAtlas.findRegion("gear");
		spike = gameMainAtlas.findRegion("spike");
		spike_down = gameMainAtlas.findRegion("spike_down");
		spike_up = gameMainAtlas.findRegion("spike_up");

		// The map atlas supplies the world map; scene, map_item, map_star and yun are filled with
		// counts 5, 4, 2 and 2, matching their declared lengths.
		mapAtlas = assetManager.get("atlas/map.txt");
		num_map = mapAtlas.findRegion("num_map");
		getMultRegion(mapAtlas, scene, "scene", 5);
		getMultRegion(mapAtlas, map_item, "map_item", 4);
		getMultRegion(mapAtlas, map_star, "map_star", 2);
		getMultRegion(mapAtlas, yun, "yun", 2);

	}
	/**
	 * Looks up one named region and returns the array MyUtils.getSplitTextureRegions builds from
	 * it and count; a missing region name passes null to that helper.
	 */
	public static TextureRegion[] getRegions(TextureAtlas atlas, String region, int count) {
		return MyUtils.getSplitTextureRegions(atlas.findRegion(region), count);
	}

	/**
	 * Writes temp[0] to temp[num - 1] with the region of the given name at index i + startIndex;
	 * for example num 3 and startIndex 1 stores indices 1, 2 and 3 in slots 0, 1 and 2. Slots
	 * whose index is missing from the atlas become null, and num greater than temp.length throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static void getMultRegion(TextureAtlas atlas, TextureAtlas.AtlasRegion[] temp, String regionName, int num, int startIndex) {
		for (int i = 0; i < num; i++) {
			temp[i] = atlas.findRegion(regionName, i + startIndex);
		}
	}

	/**
	 * Fills the whole array from index 0, so the number of regions read always equals temp.length.
	 */
	public static void getMultRegion(TextureAtlas textureAtlas, TextureAtlas.AtlasRegion[] temp, String itemName) {
		getMultRegion(textureAtlas, temp, itemName, temp.length, 0);
	}

	/**
	 * Starts at index 0 and reads num regions, leaving any slots past num unchanged.
	 */
	public static void getMultRegion(TextureAtlas textureAtlas, TextureAtlas.AtlasRegion[] temp, String itemName, int num) {
		getMultRegion(textureAtlas, temp, itemName, num, 0);
	}

	/**
	 * Stores one drawable per index under the keys "0" to num - 1, for example num 3 gives keys
	 * "0", "1" and "2"; an existing entry with the same key is replaced.
	 */
	public static void getMultFontRegion(TextureAtlas textureAtlas, HashMap<String, TextureRegionDrawable> temp, String itemName, int num) {
		for (int i = 0; i < num; i++) {
			// The region is looked up with index i starting at 0, so the string key matches the
			// region's index.
			temp.put("" + i, new TextureRegionDrawable(textureAtlas.findRegion(itemName, i)));
		}
	}

	public static TextureAtlas.AtlasRegion btn_rank;

	/**
	 * Requires every audio file queued by loadMusic to be loaded; it returns without doing
	 * anything once music_bgmain is set, so repeated calls do not fetch the assets again.
	 */
	public static void getMusic() {
		// Only music_bgmain is tested, so the method treats the whole set as fetched once that
		// first field is non-null.
		if (music_bgmain != null)
			return;
		music_bgmain = assetManager.get("sound/bg_music.mp3");
		music_menu = assetManager.get("sound/music_menu.mp3");
		sound_booster_gain = assetManager.get("sound/sound_booster_gain.mp3");
		sound_booster_unlocked = assetManager.get("sound/sound_booster_unlocked.mp3");
		sound_break_brick = assetManager.get("sound/sound_break_brick.mp3");
		sound_btnDown = assetManager.get("sound/sound_btnDown.mp3");
		sound_check = assetManager.get("sound/sound_check.mp3");
		sound_coin = assetManager.get("sound/sound_coin.mp3");
		sound_collectprop = assetManager.get("sound/sound_collectprop.mp3");
		sound_fail = assetManager.get("sound/sound_fail.mp3");
		sound_game_lose = assetManager.get("sound/sound_game_lose.mp3");
		sound_getstar = assetManager.get("sound/sound_getstar.mp3");
		sound_hitwall = assetManager.get("sound/sound_hitwall.mp3");
		sound_hitbybullet = assetManager.get("sound/sound_hitbybullet.mp3");

		sound_jump = assetManager.get("sound/sound_jump.mp3");
		sound_lasthit = assetManager.get("sound/sound_lasthit.mp3");
		sound_losthp = assetManager.get("sound/sound_losthp.mp3");
		sound_propunlock = assetManager.get("sound/sound_propunlock.mp3");

		sound_scroll = assetManager.get("sound/sound_scroll.mp3");
		sound_shoot = assetManager.get("sound/sound_shoot.mp3");
		sound_spring = assetManager.get("sound/sound_spring.mp3");
		sound_success = assetManager.get("sound/sound_success.mp3");
		sound_treat = assetManager.get("sound/sound_treat.mp3");
		sound_use_prop = assetManager.get("sound/sound_use_prop.mp3");
		sound_timetick = assetManager.get("sound/sound_timetick.mp3");

		sound_getnewbee = assetManager.get("sound/sound_getnewbee.mp3");
		sound_jumphigh = assetManager.get("sound/sound_jumphigh.mp3");
		sound_getTime = assetManager.get("sound/sound_getTime.mp3");
		sound_getLife = assetManager.get("sound/sound_getLife.mp3");
		sound_starHit= assetManager.get("sound/sound_starHit.mp3");
		sound_getDiamond= assetManager.get("sound/sound_getDiamond.mp3");
		sound_checkpoints= assetManager.get("sound/sound_checkpoints.mp3");
	}

	public static TextureAtlas.AtlasRegion reward_bg;
	public static TextureAtlas.AtlasRegion btn_cancel;
	/**
	 * Filled in getGameAtlas from the map atlas, as are map_star and map_item below.
	 */
	public static TextureAtlas.AtlasRegion[] yun = new TextureAtlas.AtlasRegion[2];
	public static TextureAtlas.AtlasRegion[] map_star = new TextureAtlas.AtlasRegion[2];
	public static TextureAtlas.AtlasRegion[] map_item = new TextureAtlas.AtlasRegion[4];

	// 字体的创建
	public static BitmapFont font;

	/**
	 * Compiles the vertex and fragment shader pair from internal files and throws
	 * IllegalArgumentException carrying the compiler log if compilation fails, so a caller either
	 * gets a compiled program or an exception; the other three create methods follow the same
	 * pattern with their own files.
	 */
	private static ShaderProgram createCirclarShader() {
		ShaderProgram shader = new ShaderProgram(Gdx.files.internal("shader/circlar.vert"),
				Gdx.files.internal("shader/circlar.frag"));
		if (shader.isCompiled() == false) {
			throw new IllegalArgumentException("couldn't compile shader: circlar, for: " + shader.getLog());
		}
		return shader;
	}

	/**
	 * Same compile-or-throw steps as createCirclarShader, using the flash shader pair.
	 */
	private static ShaderProgram createFlashEffectShader() {
		ShaderProgram shader = new ShaderProgram(Gdx.files.internal("shader/flash.vert"),
				Gdx.files.internal("shader/flash.frag"));
		if (shader.isCompiled() == false) {
			throw new IllegalArgumentException("couldn't compile shader: flash, for: " + shader.getLog());
		}
		return shader;
	}

	/**
	 * Same compile-or-throw steps, using the building shader pair.
	 */
	private static ShaderProgram createGrayImageShader() {
		ShaderProgram shader = new ShaderProgram(Gdx.files.internal("shader/building.vert"),
				Gdx.files.internal("shader/building.frag"));
		if (shader.isCompiled() == false) {
			throw new IllegalArgumentException("couldn't compile shader: building, for: " + shader.getLog());
		}
		return shader;
	}

	/**
	 * Same compile-or-throw steps, using the blur shader pair.
	 */
	private static ShaderProgram createBlurShader() {
		ShaderProgram shader = new ShaderProgram(Gdx.files.internal("shader/blur.vert"),
				Gdx.files.internal("shader/blur.frag"));
		if (shader.isCompiled() == false) {
			throw new IllegalArgumentException("couldn't compile shader: building, for: " + shader.getLog());
		}
		return shader;
	}

	/**
	 * Expects getMusic and getGameAtlas to have run first, since it calls dispose on fields they
	 * set and a null field throws NullPointerException; it releases the background music and the
	 * level, map, dialog and game-main atlases directly rather than through assetManager.
	 */
	public static void dispose() {
		music_bgmain.dispose();
		levelAtlas.dispose();
		mapAtlas.dispose();
		dialogAtlas.dispose();
		gameMainAtlas.dispose();
	}

	/**
	 * Two-slot array filled in getGameAtlas from the level atlas with count 2.
	 */
	public static TextureAtlas.AtlasRegion[] btn_level = new TextureAtlas.AtlasRegion[2];
}
