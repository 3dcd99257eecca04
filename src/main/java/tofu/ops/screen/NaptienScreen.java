/*
 * Runs the top-up screen. On show it loads its own atlas synchronously, shows three purchase
 * tiles, a back button and a coin counter, and in hide it unloads that atlas. Releasing a tile
 * calls game.controlHandler.buyCoin_ClickPurchased with 1, 2 or 5. The on-screen back button goes
 * to the map screen, while the hardware back key first closes a web view if one is showing and
 * otherwise goes to the shop screen. A ThongBaoSMSGroup popup is slid in by addThongBao; its send
 * callback triggers smsManager.sendSms and setSuccess or setFail report the result.
 */
package tofu.ops.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import kid.fw.TfsImage;

import tofu.ops.BaseScreen;
import tofu.ops.MyGame;
import tofu.ops.config.CoinUtil;
import tofu.ops.config.MyPrefs;
import tofu.ops.config.Setting;
import tofu.ops.group.ThongBaoSMSGroup;
import tofu.ops.group.ThongtinGroup;
import tofu.ops.screen.sound.Assets_Sound;
import tofu.ops.sms.InfoAndroid;
import tofu.ops.sms.SMSManager;

public class NaptienScreen extends BaseScreen
        implements ThongBaoSMSGroup.ThongbaoSMSListener, ThongtinGroup.ThongtinListener {
    /**
     * Separator used to join KEY and channelID into a single string argument for SMSManager.
     */
    public static final String SPACE_ELEMENT = " ";

    /**
     * While true, the click listener ignores every press and release; both close callbacks set it
     * back to false.
     */
    boolean isPopUp = false;
    TfsImage bg;
    TfsImage btnBack;
    TfsImage btnNaptien1, btnNaptien2, btnNaptien5;
    TfsImage txtNaptien;
    TfsImage coin;
    Label.LabelStyle lbStyle2;
    Label lbCoin;
    ThongBaoSMSGroup tbGroup;
    SMSManager smsManager;

    public NaptienScreen(MyGame game) {
        super(game);
        setBackButtonActive(true);
        // Reads ScreenManager.inst().game, so ScreenManager.initialize must have run first, or
        // controlHandler access throws NullPointerException.
        smsManager = new SMSManager(InfoAndroid.MaSMS, ScreenManager.inst().game.controlHandler,
                InfoAndroid.KEY + SPACE_ELEMENT + InfoAndroid.channelID, InfoAndroid.getInfoAndroid(), InfoAndroid.refCode);
    }

    @Override
    public void show() {
        super.show();
        // finishLoading blocks until the atlas is ready, which is why the get call right after can
        // return it. The atlas is loaded on every show and unloaded in hide.
        game.getAssets().getAssetManager().load("naptien/FileMoTa.txt",
                TextureAtlas.class);
        game.getAssets().getAssetManager().finishLoading();
        TextureAtlas napTienAtlas = (TextureAtlas) game.getAssets()
                .getAssetManager().get("naptien/FileMoTa.txt");
        // load asset
        bg = new TfsImage(game.getAssets().getAtlas_Popup()
                .findRegion("background"));
        stage.addActor(bg);

        // findRegion with an index picks a numbered frame. The three tiles use frames 1, 2 and 3.
        btnNaptien1 = new TfsImage(napTienAtlas.findRegion("naptien", 1));
        btnNaptien1.setPosition(10, 123);
        btnNaptien1.addListener(btnClick);
        stage.addActor(btnNaptien1);

        TfsImage btnMua1 = new TfsImage(napTienAtlas.findRegion("naptien-buy-vi"));
        btnMua1.setPosition(150, 143);
        // The label is untouchable, so a tap on it is not consumed by the label and passes to the
        // actor beneath it.
        btnMua1.setTouchable(Touchable.disabled);
        stage.addActor(btnMua1);

        btnNaptien2 = new TfsImage(napTienAtlas.findRegion("naptien", 2));
        btnNaptien2.setPosition(275, 123);
        btnNaptien2.addListener(btnClick);
        stage.addActor(btnNaptien2);

        TfsImage btnMua2 = new TfsImage(napTienAtlas.findRegion("naptien-buy-vi"));

        btnMua2.setPosition(415, 143);
        btnMua2.setTouchable(Touchable.disabled);
        stage.addActor(btnMua2);

        // Uses frame 3, but the release handler passes 5 for this tile.
        btnNaptien5 = new TfsImage(napTienAtlas.findRegion("naptien", 3));
        btnNaptien5.setPosition(540, 123);
        btnNaptien5.addListener(btnClick);

        stage.addActor(btnNaptien5);

        TfsImage btnMua5 = new TfsImage(napTienAtlas.findRegion("naptien-buy-vi"));

        btnMua5.setPosition(680, 143);
        btnMua5.setTouchable(Touchable.disabled);
        stage.addActor(btnMua5);

        btnBack = new TfsImage(game.getAssets().getAtlas_Popup()
                .findRegion("btnBack", 1));
        btnBack.setPosition(10, 3);
        btnBack.addListener(btnClick);

        stage.addActor(btnBack);

        txtNaptien = new TfsImage(game.getAssets().getAtlas_Popup()
                .findRegion("napTienLogo"));
        txtNaptien.setY(419);
        // Centres the logo on x = 400.
        txtNaptien.setX(400 - txtNaptien.getWidth() / 2);
        stage.addActor(txtNaptien);

        // thong bao
        tbGroup = new ThongBaoSMSGroup(game.getAssets().getAtlas_Popup());
        tbGroup.setListener(this);
        lbStyle2 = new Label.LabelStyle(MyGame.font22, Color.WHITE);
        // coin vang
        coin = new TfsImage(game.getAssets().getAtlas_Popup()
                .findRegion("baovang"));
        coin.setPosition(717, 432);
        // The coin image matches no branch in the listener, so a tap on it only plays the click
        // sound.
        coin.addListener(btnClick);
        stage.addActor(coin);

        lbCoin = new Label(CoinUtil.getStringCoinFormat(0), lbStyle2);
        lbCoin.setWidth(100);

        lbCoin.setWrap(true);
        lbCoin.setColor(Color.ORANGE);
        lbCoin.setAlignment(1);
        lbCoin.setPosition(691, 411);
        stage.addActor(lbCoin);
        updateCoin();
    }

    @Override
    public void render(float delta) {
        Gdx.gl10.glClearColor(105f / 255f, 198f / 255f, 1f, 1f);
        Gdx.gl10.glClear(GL10.GL_COLOR_BUFFER_BIT);
        super.render(delta);
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
        stage.setViewport(SCREEN_W, SCREEN_H, false);
    }

    ClickListener btnClick = new ClickListener() {

        @Override
        public boolean touchDown(InputEvent event, float x, float y,
                                 int pointer, int button) {
            TfsImage imgPressed = (TfsImage) event.getTarget();

            // The popup check wraps the sound and the visual change, but super.touchDown is still
            // called so ClickListener's press tracking stays consistent.
            if (!isPopUp) {
                if (MyPrefs.isSound()) {
                    Assets_Sound.click.play();
                }
                if (imgPressed == btnBack) {
                    btnBack.setTextureRegion(game.getAssets().getAtlas_Popup()
                            .findRegion("btnBack", 2));
                }

            }
            return super.touchDown(event, x, y, pointer, button);
        }

        public void touchUp(InputEvent event, float x, float y, int pointer,
                            int button) {
            super.touchUp(event, x, y, pointer, button);
            // The target is read again here; touchUp applies its own isPopUp check before
            // dispatching.
            TfsImage imgPressed = (TfsImage) event.getTarget();
            if (!isPopUp) {
                if (imgPressed == btnBack) {
                    btnBack.setTextureRegion(game.getAssets().getAtlas_Popup()
                            .findRegion("btnBack", 1));
                    // Dropping the cached reference makes the next visit build a new screen with a
                    // new SMSManager.
                    ScreenManager.inst().naptienScreen = null;
                    ScreenManager.inst().game.setScreen(ScreenManager.inst()
                            .getMapScreen());

                } else if (imgPressed == btnNaptien1) {
                    // The number passed is the amount, not the frame index; for example,
                    // btnNaptien5 shows frame 3 and passes 5.
                    ScreenManager.inst().game.controlHandler.buyCoin_ClickPurchased(1);

                } else if (imgPressed == btnNaptien5) {
                    ScreenManager.inst().game.controlHandler.buyCoin_ClickPurchased(5);

                } else if (imgPressed == btnNaptien2) {
                    ScreenManager.inst().game.controlHandler.buyCoin_ClickPurchased(2);
                }

            }

        }
    };

    @Override
    public void keyBackPressed() {
        // If a web view is showing, the back key only hides it and sets checkReload, and the
        // screen stays put.
        if (Setting.checkShowWeb) {
            ScreenManager.inst().game.controlHandler.hideWebView();
            Setting.checkReload = true;

        } else {
            super.keyBackPressed();
            ScreenManager.inst().naptienScreen = null;
            ScreenManager.inst().game.setScreen(ScreenManager.inst()
                    .getShopScreen());
        }

    }

    @Override
    public void hide() {
        super.hide();
        // Balances the load in show; because show loads the atlas again each time, the screen can
        // be shown repeatedly.
        game.getAssets().unloadAtlas("naptien/FileMoTa.txt");
    }

    @Override
    public void btnThongtinClose_click() {
        isPopUp = false;
    }

    public void addThongBao(boolean isSuccess, int count, String message) {

        // Re-adding moves tbGroup to the top of the stage before moveIn animates it in.
        stage.addActor(tbGroup);

        tbGroup.moveIn();
    }

    @Override
    public void btnThongbao_Close_click() {
        isPopUp = false;
    }

    @Override
    public void btnThongbao_Gui_Click(boolean isSMS10k) {
        // true sends sendSms(1) and false sends sendSms(10). In both cases the popup then switches
        // to its request state.
        if (isSMS10k) {
            smsManager.sendSms(1);
        } else {
            smsManager.sendSms(10);
        }

        tbGroup.setRequest();

    }

    public void setSuccess(boolean isSMS10k) {

        // Passes the flag to the popup and refreshes the coin label from MyPrefs; setFail leaves
        // the label unchanged.
        tbGroup.setSuccess(isSMS10k);
        updateCoin();
    }

    public void setFail() {

        tbGroup.setFail();
    }

    public void updateCoin() {
        lbCoin.setText(CoinUtil.getStringCoinFormat(MyPrefs.getCoin()));
    }
}
