/*
 * Runs one level of a side-scrolling platformer on libGDX. show() builds three stages (back, map,
 * front), loads the level's tiled map, creates the hero and scans the visible tile layers into the
 * monster, prop and platform lists that the hero is given. It then restores any saved position and
 * sets up bullet and effect pools, the intro overlay and the heads-up display. Buttons and keys
 * set the hero's press flags only after the intro overlay sets isStart and until isFinish is set.
 * render() advances the back and map stages only while mGameData reports play, so pause and end
 * windows on the front stage keep animating over a frozen world. The map stage's camera is needed
 * by TiledMapActor, so initStage() must run before the map is built, and mHero must exist before
 * initTileLayer() places it.
 */
package com.welladex.myworld;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.objects.PolylineMapObject;
import com.badlogic.gdx.maps.tiled.TiledMapTile;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Pool;
import com.game.theflash.ControlButton;
import com.game.theflash.ImageFont;
import com.game.theflash.MyAction;
import com.game.theflash.MyAnimation;
import com.game.theflash.MyImageButton;
import com.game.theflash.MyScreen;
import com.game.theflash.MyStage;
import com.game.theflash.MyUtils;

import java.util.ArrayList;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

/**
 * Lifecycle calls come through MyScreen: show() builds everything, render() runs each frame, and
 * hide() disposes the screen.
 */
public class GameScreen implements MyScreen {
    int mapWidth, mapHeight;
    /**
     * These three lists are handed to the hero in show() and filled later by the tile scan, the
     * object layer, showCoinList() and initLayerWithName(), so the hero sees actors added after it
     * was created.
     */
    ArrayList<MoveActor> monsters = new ArrayList<MoveActor>();
    ArrayList<PropActor> props = new ArrayList<PropActor>();
    ArrayList<PlatformActor> platforms = new ArrayList<PlatformActor>();

    /**
     * propGroup receives props, platforms, move boxes, enemies, coin effects and tips, and is
     * given to tiledMapActor rather than added to a stage here; gameTopGroup holds the heads-up
     * display on the front stage.
     */
    Group waterGroup, propGroup, blocksGroup, backMap, gameTopGroup;
    /**
     * Shared by the four cooldown icons, with its projection set to the front stage camera in
     * initTop(), and disposed in dispose().
     */
    PolygonSpriteBatch polygonSpriteBatch;

    ObjConfig objConfig;


    CoinEffectPool coinEffectPool;
    SmokeEffectPool smokeEffectPool;
    GameData mGameData;

    ColdDownGroup jumperIcon, fastIcon, magneticIcon, shieldIcon;
    StarGroup hpGroup, starGroup;
    Hero mHero;

    Image btn_nobullet, life;
    ControlButton btn_shoot;
    TiledMapActor tiledMapActor;

    MyStage mStageBack, mStageMap, mStageFront;

    /**
     * Only groups, the batch and GameData are created here; stages, map and hero wait for show(),
     * so no other method may run before show().
     */
    public GameScreen(int level) {
        waterGroup = new Group();
        propGroup = new Group();
        blocksGroup = new Group();
        backMap = new Group();
        heroGroup = new Group();
        gameTopGroup = new Group();
        polygonSpriteBatch = new PolygonSpriteBatch();

        mGameData = new GameData(this, level);
    }

    /**
     * Added to the map stage after the tiled map and blocksGroup and before waterGroup, which sets
     * where the hero is drawn among them.
     */
    Group heroGroup;

    Background background;

    /**
     * Walks every cell of the layer, row by row, and turns each known tile id into a game object;
     * the first matching branch wins, so the order of tests decides what a tile id becomes. Needs
     * tiledMapActor and mHero to exist. For a hero tile with tile_size 40 at col 3, row 5, the
     * hero goes to (120, 240), the top of its cell.
     */
    public void initTileLayer(MyMapLayer mapLayer) {

        for (int row = 0; row < mapLayer.getRow(); row++) {
            for (int col = 0; col < mapLayer.getCol(); col++) {
                // getCell takes x first, so col is passed before row.
                TiledMapTileLayer.Cell cell = ((TiledMapTileLayer) mapLayer.getMapLayer()).getCell(col, row);
                // Empty cells and cells without a tile are skipped.
                if (cell == null) continue;
                TiledMapTile tile = cell.getTile();
                if (tile == null) continue;
                int type = cell.getTile().getId();
                //1.先identify prop
                if (PropActor.isProp(type)) {

                    // The ground layer is checked at the same cell to decide whether the prop is
                    // covered.
                    TiledMapTileLayer.Cell cellGround = tiledMapActor.groundLayer.getCell(col, row);
                    // Coin totals count every coin tile, including ones hidden under a ground tile
                    // that get no actor below. A coin adds 1 and a treasure adds 15.
                    if (PropActor.COIN == type) {
                        mGameData.total_coin++;
                    } else if (PropActor.TREASURE == type) {
                        mGameData.total_coin += 15;
                    }
                    // Only props with no ground tile above them get an actor and join the hero's
                    // prop list.
                    if (cellGround == null || cellGround.getTile() == null) {
                        PropActor propActor = new PropActor(tiledMapActor, type, col, row);
                        propGroup.addActor(propActor);
                        props.add(propActor);
                    }
                } else if (PlatformActor.isPlatform(type)) {
                    PlatformActor platformActor = new PlatformActor(tiledMapActor, type, col, row, tile.getTextureRegion());
                    propGroup.addActor(platformActor);
                    platforms.add(platformActor);
                } else if (MarioUtil.isMoveBox(type)) {
                    MoveBox box = new MoveBox(tiledMapActor);
                    box.setPos(col, row);
                    // The move box is bound to its cell in this layer, so the tile and the box
                    // actor are linked.
                    tiledMapActor.addToMycells(cell, col, row).bindMoveBox(box, (TiledMapTileLayer) mapLayer.getMapLayer());
                    propGroup.addActor(box);
                } else if (MarioUtil.isSpikeTile(type) || MarioUtil.isDeadTile(type)) {
                    // Spike and dead tiles become plain triggers in the triggers list, not
                    // collision triggers.
                    Trigger trigger = new Trigger(this, col, row, type);
                    triggers.add(trigger);
                } else if (PropActor.isCheckPoint(type)) {
                    PropActor checkPoint = new PropActor(tiledMapActor, type, col, row);
                    // A checkpoint that mGameData already reports as checked is shown raised when
                    // the layer is scanned.
                    if (mGameData.isCheck(checkPoint)) {
                        checkPoint.setRaised();
                    }
                    props.add(checkPoint);
                    propGroup.addActor(checkPoint);
                } else if (MarioUtil.isHeroTile(type)) {
                    mHero.setPosition(col * Settings.tile_size, (row + 1) * Settings.tile_size);
                    // lastX and lastY are also the point that revive() sends the hero back to.
                    mGameData.lastX = col * Settings.tile_size;
                    mGameData.lastY = (row + 1) * Settings.tile_size;
                } else if (MoveActor.isEnemy(type)) {
                    // Enemies use the bottom of their cell, unlike the hero spawn.
                    MoveActor moveActor = new MoveActor(tiledMapActor, type, col * Settings.tile_size, row * Settings.tile_size);
                    monsters.add(moveActor);
                    propGroup.addActor(moveActor);
                }
            }
        }
    }

    @Override
    public void render(float delta) {
        // World stages act only while the game is playing; the front stage always acts so windows
        // and buttons stay live.
        if (mGameData.isGamePlaying()) {
            mStageBack.act();
            mStageMap.act();
        }
        // Time is updated every frame with the frame delta, whether or not the game is playing;
        // mGameData decides what to do with it.
        mGameData.updateTime(delta);
        mStageFront.act();

        // Drawing order back, map, front puts the heads-up display and windows on top of the
        // world.
        mStageBack.draw();
        mStageMap.draw();
        mStageFront.draw();
    }

    //add trigger to all triggers
    ArrayList<Trigger> triggers = new ArrayList<Trigger>();

    /**
     * Holds the AddItem, ShowExtra, HideExtra and ShowCoins objects from the trigger layer; every
     * other trigger object goes to triggers.
     */
    ArrayList<Trigger> collisionTriggers = new ArrayList<Trigger>();

    /**
     * Makes a hidden tile layer visible and scans it, so its props, platforms and enemies appear
     * mid-level. Each call adds new actors and adds to total_coin again.
     */
    public void initLayerWithName(String layerName) {
        MyMapLayer layerNew = tiledMapActor.getLayerByName(layerName);
        layerNew.show();
        initTileLayer(layerNew);
    }

    public void hideLayer(String layerName) {
        tiledMapActor.getLayerByName(layerName).hide();
    }

    /**
     * Each object in the named layer becomes a coin that appears after its own delay: the first at
     * 0.1 s, the second at 0.2 s and so on, giving a staggered row. A coin joins props only when
     * it appears, so it cannot be collected before.
     */
    public void showCoinList(String objectLayerName) {
        int n = 1;
        for (MapObject o : tiledMapActor.getLayerByName(objectLayerName).getMapLayer().getObjects()) {
            final PropActor coin = new PropActor(tiledMapActor, PropActor.COIN, MarioUtil.getObjCol(o), MarioUtil.getObjRow(o));
            propGroup.addAction(delay(0.1f * n, new Action() {
                @Override
                public boolean act(float delta) {
                    propGroup.addActor(coin);
                    props.add(coin);
                    return true;
                }
            }));
            n++;
        }
    }


    public void show() {
        MyGame.inGameScreen = true;

        if (MyGame.myRequestHandler.showBanner()) {
            MyGame.myRequestHandler.showAds();
        } else {
            MyGame.myRequestHandler.hideAds();
        }
        initStage();
        MyUtils.stopMusic(Assets.music_menu);
        background = new Background(mGameData.level);
        mStageBack.addActor(background);
        // Level numbers start at 0, so level 0 loads data/level1.tmx.
        tiledMapActor = new TiledMapActor("data/level" + (mGameData.level + 1) + ".tmx", mStageMap.getCamera(), background);

        // The add order sets the draw order on the map stage: backMap, tiles, blocksGroup,
        // heroGroup, then waterGroup on top.
        mStageMap.addActor(backMap);
        mStageMap.addActor(tiledMapActor);
        mStageMap.addActor(blocksGroup);
        mStageMap.addActor(heroGroup);
        tiledMapActor.setPropGroup(propGroup);
        mStageMap.addActor(waterGroup);

        // The map size is copied into global Settings for code that reads it from there.
        Settings.map_width = tiledMapActor.getMapWidth();
        Settings.map_height = tiledMapActor.getMapHeight();

        new FocusActor();

        // The hero is created after the map and before the tile scan, since the hero tile moves it
        // and the scan needs it.
        mHero = new Hero(tiledMapActor);
        mHero.setGameScreen(this);
        mHero.setMonsters(monsters);
        mHero.setProps(props);
        mHero.setPlatforms(platforms);

        // Trigger objects are split by type, matched without case.
        if (tiledMapActor.getTriggerLayer() != null) {
            for (MapObject obj : tiledMapActor.getTriggerLayer().getMapLayer().getObjects()) {
                if ("AddItem".equalsIgnoreCase(MarioUtil.getObjType(obj)) || "ShowExtra".equalsIgnoreCase(MarioUtil.getObjType(obj)) || "HideExtra".equalsIgnoreCase(MarioUtil.getObjType(obj)) || "ShowCoins".equalsIgnoreCase(MarioUtil.getObjType(obj))) {
                    collisionTriggers.add(new Trigger(this, obj));
                } else {
                    triggers.add(new Trigger(this, obj));
                }
            }
        }

        // Every object in this layer is cast to PolylineMapObject, so the layer may only contain
        // polylines; each becomes a polyline platform built from its vertices.
        if (tiledMapActor.objectLayer != null) {
            objConfig = new ObjConfig(tiledMapActor.objectLayer);
            for (MapObject o : tiledMapActor.objectLayer.getObjects()) {
                PlatformActor platformActor = new PlatformActor(tiledMapActor, PlatformActor.POLYLINE, MarioUtil.getObjCol(o), MarioUtil.getObjRow(o), null);
                platformActor.setPoints(((PolylineMapObject)o).getPolyline().getVertices());
                propGroup.addActor(platformActor);
                platforms.add(platformActor);
            }
        }


        // Only visible tile layers are scanned now; hidden ones wait for initLayerWithName().
        for (int i = 0; i < tiledMapActor.mMapRenderer.getTileLayers().size(); i++) {
            MyMapLayer mapLayer=tiledMapActor.mMapRenderer.getTileLayers().get(i);
            if (mapLayer.getMapLayer().isVisible()) {
                initTileLayer(mapLayer);
            }
        }

        // A saved position of (0, 0) is treated as no saved position. It is set after the scan,
        // whose hero tile would put the hero back at the level's start.
        if (MyGame.info.getLevInfo(mGameData.level).lastX != 0 || MyGame.info.getLevInfo(mGameData.level).lastY != 0) {
            mHero.setPosition(MyGame.info.getLevInfo(mGameData.level).lastX, MyGame.info.getLevInfo(mGameData.level).lastY);
        }

        heroGroup.addActor(mHero);


        // The camera is moved to the hero only after the spawn and any saved position are applied.
        tiledMapActor.focusHeroPos();

        bulletPool = new BulletActor.BulletPool(tiledMapActor, monsters);
        coinEffectPool = new CoinEffectPool();
        smokeEffectPool = new SmokeEffectPool();


        // The intro overlay runs first; controls stay ignored until it sets isStart about 3
        // seconds later.
        showRevive(true);
        // The map must have a "time" property holding an integer string, or parsing throws.
        mGameData.left_time = Integer.parseInt((String) tiledMapActor.map.getProperties().get("time"));

        mGameData.init();

        // The heads-up display is built after mGameData.init(), and it adds mGameData's labels.
        initTop();
        MyUtils.playBgMusic(Assets.music_bgmain);
    }

    BulletActor.BulletPool bulletPool;


    /**
     * Creates the three stages and the touch and keyboard controls; only the front stage gets
     * input.
     */
    public void initStage() {
        mStageBack = new MyStage();
        mStageMap = new MyStage();
        mStageFront = new MyStage();


        Gdx.input.setInputProcessor(mStageFront);

        mStageFront.setMyKeyAction(new MyStage.MyKeyAction() {
            @Override
            public void keyDownAction(int keycode) {

            }
        });


        // Each ControlButton takes a press action and a release action. Press sets a flag only
        // while started and not finished, but release always clears it, so a held button still
        // lets go after the level ends.
        ControlButton btn_left = new ControlButton(Assets.btn_left);
        btn_left.setAction(new MyAction() {
            @Override
            public void doSomething() {
                if (!mGameData.isFinish && mGameData.isStart) {
                    mHero.pressLeft = true;
                }
            }
        }, new MyAction() {
            @Override
            public void doSomething() {
                mHero.pressLeft = false;
            }
        });

        ControlButton btn_right = new ControlButton(Assets.btn_right);
        btn_right.setAction(new MyAction() {
            @Override
            public void doSomething() {
                Gdx.app.log("gamelog", "frame rate:" + Gdx.graphics.getFramesPerSecond());
                if (!mGameData.isFinish && mGameData.isStart) {
                    mHero.pressRight = true;
                }
            }
        }, new MyAction() {
            @Override
            public void doSomething() {
                mHero.pressRight = false;
            }
        });

        ControlButton btn_jump = new ControlButton(Assets.btn_jump);
        // Jump also requires a living hero, and it calls jump() at once besides setting the flag.
        btn_jump.setAction(new MyAction() {

            @Override
            public void doSomething() {
                if (!mHero.isDead && !mGameData.isFinish && mGameData.isStart) {
                    mHero.pressJump = true;
                    mHero.jump();
                }

            }
        }, new MyAction() {
            @Override
            public void doSomething() {
                mHero.pressJump = false;
            }
        });

        btn_shoot = new ControlButton(Assets.btn_shoot);
        btn_shoot.setAction(new MyAction() {
            @Override
            public void doSomething() {
                // A shot needs a living hero, bullets left, the level started and not finished. It
                // costs one bullet before the pooled bullet is placed.
                if (!mHero.isDead && mGameData.left_bullet != 0 && !mGameData.isFinish && mGameData.isStart) {
                    MyUtils.playSound(Assets.sound_shoot);
                    mGameData.updateBullet(-1);
                    BulletActor bulletActor = bulletPool.obtain();

                    mStageMap.addActor(bulletActor);
                    // The bullet is placed on the side it travels to: at the hero's right edge
                    // when it goes right, and ending at the hero's left edge when it goes left, 10
                    // pixels above posy.
                    if (mHero.faceLeft()) {
                        bulletActor.setPosition(mHero.posx + mHero.getWidth(), mHero.posy + 10);
                        bulletActor.shootRight();
                    } else {
                        bulletActor.setPosition(mHero.posx - bulletActor.getWidth(), mHero.posy + 10);
                        bulletActor.shootLeft();
                    }
                }

            }
        }, new MyAction() {
            @Override
            public void doSomething() {

            }
        });

        //我是根据是否显示广告来分析的
        boolean hasBar = MyGame.myRequestHandler.showBanner();
        btn_left.setPosition(52, hasBar ? 120 : 55);
        btn_right.setPosition(249, hasBar ? 120 : 55);
        btn_jump.setPosition(1107, hasBar ? 120 : 55);
        btn_shoot.setPosition(903, !hasBar ? 55 : 120);

        // Starts hidden at the shoot button's position and scale, covering it when shown.
        btn_nobullet = new Image(Assets.btn_empty);
        btn_nobullet.setVisible(false);
        btn_nobullet.setPosition(btn_shoot.getX(), btn_shoot.getY());
        if (hasBar) {
            btn_left.setScale(0.8f);
            btn_right.setScale(0.8f);
            btn_jump.setScale(0.8f);
            btn_shoot.setScale(0.8f);
            btn_nobullet.setScale(0.8f);
        }

        mStageFront.addActor(btn_left);
        mStageFront.addActor(btn_right);
        mStageFront.addActor(btn_jump);
        mStageFront.addActor(btn_shoot);
        mStageFront.addActor(btn_nobullet);

        // Keyboard mirrors the buttons: J jumps, A and D move, and K shoots with the same bullet
        // rules; presses count only while started and not finished.
        mStageFront.addListener(new InputListener() {

            public boolean keyDown(InputEvent event, int keycode) {
                if (!mGameData.isFinish && mGameData.isStart) {
                    if (keycode == Input.Keys.J) {
                        mHero.pressJump = true;
                        mHero.jump();
                    } else if (keycode == Input.Keys.A) {
                        mHero.pressLeft = true;
                    } else if (keycode == Input.Keys.D) {
                        mHero.pressRight = true;
                    }

                    // K is tested separately from the movement chain, so one key event is either a
                    // move key or a shot.
                    if (keycode == Input.Keys.K) {
                        if (!mHero.isDead && mGameData.left_bullet != 0 && !mGameData.isFinish) {
                            mGameData.updateBullet(-1);
                            MyUtils.playSound(Assets.sound_shoot);

                            BulletActor bulletActor = bulletPool.obtain();
                            mStageMap.addActor(bulletActor);
                            if (mHero.faceLeft()) {
                                bulletActor.setPosition(mHero.posx + mHero.getWidth(), mHero.posy + 10);
                                bulletActor.shootRight();
                            } else {
                                bulletActor.setPosition(mHero.posx - bulletActor.getWidth(), mHero.posy + 10);
                                bulletActor.shootLeft();
                            }

                        }

                    }

                }

                // Returning false leaves the event unhandled for other listeners.
                return false;
            }

            // Key releases clear the flags in every state.
            public boolean keyUp(InputEvent event, int keycode) {
                if (keycode == Input.Keys.J) {
                    mHero.pressJump = false;
                } else if (keycode == Input.Keys.A) {
                    mHero.pressLeft = false;
                } else if (keycode == Input.Keys.D) {
                    mHero.pressRight = false;
                }

                return false;
            }
        });

    }

    /**
     * Pulses the life icon up by 0.2 and back over 0.2 s and shows one less than currentHp, so 3
     * hit points show as 2. Needs initTop() to have set life.
     */
    public void updateHp() {
        life.addAction(sequence(scaleBy(0.2f, 0.2f, 0.1f), scaleBy(-0.2f, -0.2f, 0.1f)));
        mGameData.lifeLable.setText("" + (mHero.currentHp - 1));
    }

    public void gotFlag(PropActor f) {
        mGameData.checkFlag(f);
    }

    public void getStar(PropActor propActor) {
        mGameData.collectStar(propActor.star_order);
    }


    /**
     * Adds one coin and plays a pooled coin effect, shifted 27 pixels left and down from the
     * coin's centre; the effect removes itself when it ends.
     */
    public void getCoin(PropActor coin) {
        mGameData.updateCoin(1);
        MyAnimation coinEffect = coinEffectPool.obtain();
        coinEffect.setPosition(coin.getCenterX() - 27, coin.getCenterY() - 27);
        propGroup.addActor(coinEffect);
    }

    Image icon_clock;
    /**
     * Flies a copy of the picked prop from where it shows on screen to its display icon. World
     * position minus the camera's left and bottom edges gives screen space; a prop at x 1000 with
     * the camera's left edge at 600 starts at x 400 in gameTopGroup. For any type not listed no
     * action is attached and the copy stays.
     */
    public void playGetProp(final PropActor prop) {
        final Image smallProp = new Image(prop.currentFrame);
        smallProp.setPosition(prop.getX() - tiledMapActor.getCameraLX(), prop.getY() - tiledMapActor.getCameraBY());
        switch (prop.mType) {
            case PropActor.LIFE:
                // Life and time copies fly for 0.3 s while shrinking by half; the others fly for
                // 0.5 s at full size.
                smallProp.addAction(sequence(
                        parallel(moveTo(life.getX(Align.center) - smallProp.getWidth() / 2, life.getY(Align.center) - smallProp.getHeight() / 2, 0.3f), scaleBy(-0.5f, -0.5f, 0.3f))
                        , new Action() {
                            @Override
                            public boolean act(float delta) {
                                updateHp();
                                smallProp.remove();
                                return true;
                            }
                        }));
                break;
            case PropActor.SPEED:
                smallProp.addAction(sequence(
                        parallel(moveTo(fastIcon.getX(Align.center) - smallProp.getWidth() / 2, fastIcon.getY(Align.center) - smallProp.getHeight() / 2, 0.5f), scaleBy(0, 0, 0.5f))
                        , new Action() {
                            @Override
                            public boolean act(float delta) {
                                // The power-up's cooldown starts only when the copy reaches its
                                // icon.
                                fastIcon.startColdDown();
                                smallProp.remove();
                                return true;
                            }
                        }));
                break;
            case PropActor.JUMP:
                smallProp.addAction(sequence(
                        parallel(moveTo(jumperIcon.getX(Align.center) - smallProp.getWidth() / 2, jumperIcon.getY(Align.center) - smallProp.getHeight() / 2, 0.5f), scaleBy(0, 0, 0.5f))
                        , new Action() {
                            @Override
                            public boolean act(float delta) {
                                jumperIcon.startColdDown();
                                smallProp.remove();
                                return true;
                            }
                        }));
                break;
            case PropActor.MAGNET:
                smallProp.addAction(sequence(
                        parallel(moveTo(magneticIcon.getX(Align.center) - smallProp.getWidth() / 2, magneticIcon.getY(Align.center) - smallProp.getHeight() / 2, 0.5f), scaleBy(0, 0, 0.5f))
                        , new Action() {
                            @Override
                            public boolean act(float delta) {
                                magneticIcon.startColdDown();
                                smallProp.remove();
                                return true;
                            }
                        }));
                break;
            case PropActor.SHIELD:
                smallProp.addAction(sequence(
                        parallel(moveTo(shieldIcon.getX(Align.center) - smallProp.getWidth() / 2, shieldIcon.getY(Align.center) - smallProp.getHeight() / 2, 0.5f), scaleBy(0, 0, 0.5f))
                        , new Action() {
                            @Override
                            public boolean act(float delta) {
                                shieldIcon.startColdDown();
                                smallProp.remove();
                                return true;
                            }
                        }));
                break;
            case PropActor.TIME:
                smallProp.addAction(sequence(
                        parallel(moveTo(icon_clock.getX(Align.center) - smallProp.getWidth() / 2, icon_clock.getY(Align.center) - smallProp.getHeight() / 2, 0.3f), scaleBy(-0.5f, -0.5f, 0.3f))
                        , new Action() {
                            @Override
                            public boolean act(float delta) {
                                icon_clock.addAction(sequence(scaleBy(0.3f, 0.3f, 0.1f), scaleBy(-0.3f, -0.3f, 0.1f)));
                                mGameData.addTime();
                                smallProp.remove();
                                return true;
                            }
                        }));
                break;
        }
        gameTopGroup.addActor(smallProp);
    }

    /**
     * Ends the level, then waits 3 s before the success window, against 1 s in showGameSuccess();
     * the two pass different values to setStopAndDismiss.
     */
    public void showBossDefeated() {
        mHero.setStopAndDismiss(2);
        mGameData.isFinish = true;
        mStageFront.addAction(delay(3, new Action() {
            @Override
            public boolean act(float delta) {
                mStageFront.addActor(PopWindow.showSuccessWindow(GameScreen.this, mGameData));
                return true;
            }
        }));
    }

    public void showGameSuccess() {
        mHero.setStopAndDismiss(1);
        mGameData.isFinish = true;
        mStageFront.addAction(delay(1, new Action() {
            @Override
            public boolean act(float delta) {
                mStageFront.addActor(PopWindow.showSuccessWindow(GameScreen.this, mGameData));
                return true;
            }
        }));
    }

    /**
     * Picks a tip image by the sign's column: the first threshold above the column gives the
     * index. A sign centred at column 20 fails 10 and 16 and passes 30, giving index 2; a column
     * of 150 or more matches none and keeps index 0.
     */
    public void showPrompt(PropActor sign) {

        int[] cols = {10, 16, 30, 50, 75, 150};
        float x = sign.getCenterX();
        float y = sign.getTop();
        float xCol = x / Settings.tile_size;
        int index = 0;
        for (int i = 0; i < cols.length; i++) {
            if (xCol < cols[i]) {
                index = i;
                break;
            }
        }
        Image tip = new Image(Assets.tipBG[index]);
        // The tip sits 45 pixels above the sign, stays 2 s, fades over 1 s and removes itself.
        tip.setPosition(x - tip.getWidth() / 2, y + 45);
        tip.addAction(sequence(delay(2), fadeOut(1), removeActor()));
        propGroup.addActor(tip);
    }

    public void showGameOver(final int type) {
        // isFinish is set at once so controls stop, while the window opens after 1 s.
        mGameData.isFinish = true;
        mStageFront.addAction(delay(1, new Action() {
            @Override
            public boolean act(float delta) {
                // The revive window needs a flag already taken, revives left, time left, a type
                // other than TIME_OUT and a request handler that is not isOppo. Otherwise the fail window
                // is shown.
                if (mGameData.hasGotFlag && mGameData.canRevived() && mGameData.left_time > 0 && type != Settings.TIME_OUT && !MyGame.myRequestHandler.isOppo()) {
                    mStageFront.addActor(PopWindow.showReviveWindow(GameScreen.this, mGameData));
                } else {
                    mStageFront.addActor(PopWindow.showFailWindow(GameScreen.this, mGameData));
                }
                return true;
            }
        }));
    }


    /**
     * Builds the heads-up display and sets the life and icon_clock fields that updateHp() and
     * playGetProp() use, so it must run before either.
     */
    public void initTop() {
        Image lifeBg = new Image(Assets.rectLifeNum);
        lifeBg.setPosition(37, 650);
        MyUtils.setCenterOrigin(life= new Image(Assets.icoProp[5]));
        life.setScale(0.7f);
        life.setPosition(2, 623);
        gameTopGroup.addActor(lifeBg);
        gameTopGroup.addActor(life);
        gameTopGroup.addActor(mGameData.lifeLable);

        Image coinBg = new Image(Assets.rectGoldNum);
        coinBg.setPosition(323, 650);
        Image coin = new Image(Assets.icoCoin);
        coin.setPosition(319, 649);
        gameTopGroup.addActor(coinBg);
        gameTopGroup.addActor(coin);
        gameTopGroup.addActor(mGameData.coinLabel);


        MyUtils.setCenterOrigin(icon_clock=new Image(Assets.icoTime));
        icon_clock.setScale(0.8f);
        icon_clock.setPosition(575, 650);
        gameTopGroup.addActor(icon_clock);
        gameTopGroup.addActor(mGameData.leftTimeLabel);


        Image bulletBg = new Image(Assets.rectBulletNum);
        bulletBg.setPosition(160, 650);


        Image bulletIcon = new Image(Assets.icoProp[1]);
        MyUtils.setCenterOrigin(bulletIcon);
        bulletIcon.setScale(0.7f);
        bulletIcon.setPosition(140, 631);
        gameTopGroup.addActor(bulletBg);
        gameTopGroup.addActor(bulletIcon);
        gameTopGroup.addActor(mGameData.bulletLabel);


        MyImageButton pauseImgBtn = new MyImageButton(Assets.btn_pause);
        pauseImgBtn.setPosition(1174, 633);
        pauseImgBtn.setAction(new MyAction() {
            @Override
            public void doSomething() {
                if (!mGameData.isPause) {
                    mStageFront.addActor(PopWindow.showPauseWindow(mGameData));
                }
            }
        });
        gameTopGroup.addActor(pauseImgBtn);

        mStageFront.addActor(gameTopGroup);

        // The batch uses the front stage camera so the cooldown icons draw in heads-up display
        // coordinates.
        polygonSpriteBatch.setProjectionMatrix(mStageFront.getCamera().combined);

        jumperIcon = new ColdDownGroup(mGameData, new Image(Assets.pickup_jumphigher), PropElement.getParam(4), polygonSpriteBatch);
        // The four cooldown icons share one y and sit 90 pixels apart, from x 770 to 1040.
        jumperIcon.setPosition(770, 625);

        fastIcon = new ColdDownGroup(mGameData, new Image(Assets.pickup_runfaster), PropElement.getParam(3), polygonSpriteBatch);
        fastIcon.setPosition(860, jumperIcon.getY());

        magneticIcon = new ColdDownGroup(mGameData, new Image(Assets.pickup_magnet), PropElement.getParam(7), polygonSpriteBatch);
        magneticIcon.setPosition(950, jumperIcon.getY());

        shieldIcon = new ColdDownGroup(mGameData, new Image(Assets.pickup_invincible), PropElement.getParam(1), polygonSpriteBatch);
        shieldIcon.setPosition(1040, jumperIcon.getY());

        gameTopGroup.addActor(jumperIcon);
        gameTopGroup.addActor(fastIcon);
        gameTopGroup.addActor(magneticIcon);
        gameTopGroup.addActor(shieldIcon);
    }

    /**
     * Shows a dark panel with the world text, level number and life count. The panel waits 2 s,
     * then fades to transparent over 1 s, about 3 s in all. The first time it then starts the
     * level; on later calls it revives the hero. Either way the panel removes itself.
     */
    public void showRevive(final boolean isFirst) {
        final Group group = new Group();
        Image zhezhao = new Image(Assets.zhezhao);
        zhezhao.setColor(new Color(0, 0, 0, 0.7f));
        // The panel spans the full width and 480 pixels of height, centred on screen, at 0.7
        // alpha.
        zhezhao.setSize(Settings.WIDTH, 480);
        MyUtils.setScreenCenter(zhezhao);
        group.addActor(zhezhao);

        Image textWorld = new Image(Assets.uiTextWorld);
        textWorld.setPosition(410, 457);

        ImageFont levelLabel = new ImageFont(Assets.num_start, 14);
        levelLabel.setText("" + (mGameData.level + 1));
        levelLabel.setPosition(660, 452);


        Image life = new Image(Assets.icoProp[5]);
        life.setPosition(535, 213);
        Image coin = new Image(Assets.icoCoin);
        coin.setPosition(565, 350);

        ImageFont lifeLabel = new ImageFont(Assets.num_shop, 13, 0.8f);
        lifeLabel.setText("" + mHero.currentHp);
        lifeLabel.setPosition(670, 250);
        ImageFont coinLabel = new ImageFont(Assets.num_shop, 13, 0.8f);
        coinLabel.setText("" + mGameData.collected_coin);
        coinLabel.setPosition(660, 361);


        group.addActor(textWorld);
        group.addActor(levelLabel);
        group.addActor(life);
        group.addActor(lifeLabel);

        mStageFront.addActor(group);
        group.addAction(sequence(delay(2, Actions.alpha(0, 1)), new Action() {
            @Override
            public boolean act(float delta) {
                if (isFirst) {
                    mGameData.isStart = true;
                } else {
                    revive();
                }
                group.remove();
                return true;
            }
        }));
    }

    /**
     * The world comes from mGameData.level and the stage number from the argument, padded to two
     * digits. For 23 in both: world 1 + 23 / 20 = 2 gives "02-", and 23 % 20 + 1 = 4 gives
     * "02-04".
     */
    public String getFormatLevel(int level) {
        int world = 1 + mGameData.level / 20;
        String worldS = "0" + world + "-";
        if (level % 20 + 1 < 10) {
            worldS += "0";
        }
        worldS += 1 + level % 20;
        return worldS;
    }


    /**
     * All four power-up cooldowns end, the revive count goes up, and the hero returns to the last
     * saved point with the life display refreshed.
     */
    public void revive() {
        shieldIcon.endColdDown();
        magneticIcon.endColdDown();
        fastIcon.endColdDown();
        jumperIcon.endColdDown();

        mGameData.revived_time++;
        mHero.revive(mGameData.lastX, mGameData.lastY);
        updateHp();
    }

    /**
     * Waits 2 s, then moves up by index times 420 over 1 s; index 1 moves 420 pixels.
     */
    public Action getDismissAction(int index) {
        return sequence(delay(2), moveBy(0, index * 420, 1));
    }


    /**
     * True gives input to the front stage; false sets no processor, so every touch and key is
     * ignored.
     */
    public void setInputAvailable(boolean isShowPause) {
        Gdx.input.setInputProcessor(isShowPause ? mStageFront : null);
    }

    @Override
    public void resize(int width, int height) {

    }

    /**
     * Leaving the screen saves and frees it through dispose().
     */
    @Override
    public void hide() {
        this.dispose();
    }

    @Override
    public void pause() {
        // A pause window opens only if none is open and the level is not finished.
        if (!mGameData.isPause && !mGameData.isFinish) {
            mStageFront.addActor(PopWindow.showPauseWindow(mGameData));
        }
    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {
        // Game info is saved before the stages, background and batch are disposed.
        MyGame.saveGameinfo();
        mStageBack.dispose();
        mStageMap.dispose();
        mStageFront.dispose();
        background.dispose();
        polygonSpriteBatch.dispose();
    }

    /**
     * Pool with room for 5 and at most 10 kept free effects; each new one is an 8-frame coin
     * animation at 0.1 s per frame that removes itself when done.
     */
    static class CoinEffectPool extends Pool<MyAnimation> {
        public CoinEffectPool() {
            super(5, 10);
        }

        @Override
        protected MyAnimation newObject() {
            MyAnimation coinEffect = new MyAnimation(0.1f, MyUtils.getSplitTextureRegions(Assets.eff[0], 8));
            coinEffect.setRemoveWhenFinish(true);
            return coinEffect;
        }
    }

    /**
     * Pool with room for 2 and at most 5 kept free effects; each new one plays the smoke frames at
     * 0.05 s per frame and removes itself when done.
     */
    static class SmokeEffectPool extends Pool<MyAnimation> {
        public SmokeEffectPool() {
            super(2, 5);
        }

        @Override
        protected MyAnimation newObject() {
            MyAnimation smokeEffect = new MyAnimation(0.05f, Assets.smoke);
            smokeEffect.setRemoveWhenFinish(true);
            return smokeEffect;
        }
    }

    /**
     * Windows added to this root sit on the front stage above every other actor.
     */
    @Override
    public Group getTopGroup() {
        return mStageFront.getRoot();
    }
}
