/*
 * Runs the card-entry screen. On show it lays out a background, a carrier image picked from
 * Setting.typeThe, two read-only text fields over tappable backgrounds, back and send buttons and
 * a coin counter. Tapping a field's background opens the shared TextFieldGroup, which writes its
 * result back through TextFieldGroup_Close_Click. The first send captures pin and serial, locks
 * further sends through isGui, shows the request state of tbGroup and passes the values with type
 * to netManagerCard. setSuccess and setFail show the outcome, and only the ThongBaoCardGroup close
 * callback unlocks sending and refreshes the coin label.
 */
package tofu.ops.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import kid.fw.TfsImage;

import tofu.ops.BaseScreen;
import tofu.ops.MyGame;
import tofu.ops.NETManagerCard;
import tofu.ops.config.CoinUtil;
import tofu.ops.config.ConfigTextInput;
import tofu.ops.config.MyPrefs;
import tofu.ops.config.Setting;
import tofu.ops.group.TextFieldGroup;
import tofu.ops.group.ThongBaoCardGroup;
import tofu.ops.screen.sound.Assets_Sound;
import tofu.ops.sms.InfoAndroid;
import tofu.ops.sms.SMSManager;

public class NaptheScreen extends BaseScreen
        implements TextFieldGroup.TextFieldGroupListener, ThongBaoCardGroup.ThongbaoCardListener {
    TfsImage bg;
    TfsImage btnBack, btnGui;
    TfsImage inputBg1, inputBg2;
    TfsImage txtMathe, txtSerial;
    TfsImage btnType;
    TextField tfMathe, tfSerial;
    ThongBaoCardGroup tbGroup;
    TextFieldGroup textFieldGroup;
    /**
     * Send lock. It becomes true when a send starts and goes back to false only in
     * btnThongbao_Close_click, so taps on btnGui do nothing in between.
     */
    boolean isGui = false;
    String pinCard, serialCard;
    /**
     * Carrier code copied from Setting.typeThe on each show. Values 1, 2 and 3 choose the btnType
     * image, and the same value is sent along with the card data.
     */
    int type;
    Label.LabelStyle lbStyle2;
    Label lbCoin;
    TfsImage coin;
    MyGame game;
    SMSManager smsManager;

    public NaptheScreen(MyGame game) {
        super(game);
        this.game = game;

        // One card client per screen instance. Because leaving the screen nulls ScreenManager's
        // reference, the next visit builds a new screen and with it a new client.
        netManagerCard = new NETManagerCard(InfoAndroid.gameId,
                InfoAndroid.getInfoAndroid(), InfoAndroid.channelID,
                InfoAndroid.refCode, InfoAndroid.KEY);
    }

    /**
     * Declared after the constructor but without an initializer, so the value assigned in the
     * constructor is kept.
     */
    NETManagerCard netManagerCard;

    @Override
    public void show() {
        super.show();
        // Read again on every show, so a change to Setting.typeThe takes effect the next time the
        // screen appears.
        type = Setting.typeThe;
        // load asset
        bg = new TfsImage(game.getAssets().getAtlas_Popup()
                .findRegion("background"));
        stage.addActor(bg);

        btnType = new TfsImage();
        btnType.setWidth(240);
        btnType.setHeight(130);

        btnType.setPosition(280, 320);
        stage.addActor(btnType);

        // Any value other than 1, 2 or 3 leaves btnType with no texture region set.
        if (type == 1) {
            btnType.setTextureRegion(game.getAssets().getAtlas_Popup()
                    .findRegion("btnViettel"));
        } else if (type == 2) {
            btnType.setTextureRegion(game.getAssets().getAtlas_Popup()
                    .findRegion("btnVina"));
        } else if (type == 3) {
            btnType.setTextureRegion(game.getAssets().getAtlas_Popup()
                    .findRegion("btnMobi"));
        }

        inputBg1 = new TfsImage(game.getAssets().getAtlas_Popup()
                .findRegion("inputBg"));
        inputBg1.setPosition(300, 250);
        stage.addActor(inputBg1);
        // Taps land on the background, not on the text field. The field is made untouchable below,
        // so the hit passes through to this image.
        inputBg1.addListener(btnClick);

        txtMathe = new TfsImage(game.getAssets().getAtlas_Popup()
                .findRegion("txtMaThe"));
        txtMathe.setPosition(150, 250);
        stage.addActor(txtMathe);

        TfsImage cursor = new TfsImage(game.getAssets().getAtlas_Popup()
                .findRegion("cursor"));
        // The same cursor drawable is used by both text fields.
        Drawable cursorDrawable = new TextureRegionDrawable(
                cursor.getTextureRegion());

        tfMathe = new TextField("",
                new TextField.TextFieldStyle(MyGame.font22, Color.BLACK,
                        cursorDrawable, null, null));
        // Linear filtering is set on the texture of the static MyGame.font22, so it also affects
        // every other user of that font.
        tfMathe.getStyle()
                .font
                .getRegion()
                .getTexture()
                .setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        tfMathe.setPosition(310, 260);
        tfMathe.setWidth(400);

        stage.addActor(tfMathe);
        // A non-touchable actor is skipped by hit detection, which lets inputBg1 behind it receive
        // the tap. Text enters only through textFieldGroup.
        tfMathe.setTouchable(Touchable.disabled);
        inputBg2 = new TfsImage(game.getAssets().getAtlas_Popup()
                .findRegion("inputBg"));
        inputBg2.setPosition(300, 170);
        stage.addActor(inputBg2);
        inputBg2.addListener(btnClick);

        txtSerial = new TfsImage(game.getAssets().getAtlas_Popup()
                .findRegion("btnSoSerial"));
        txtSerial.setPosition(150, 170);
        stage.addActor(txtSerial);

        tfSerial = new TextField("",
                new TextField.TextFieldStyle(MyGame.font22, Color.BLACK,
                        cursorDrawable, null, null));
        tfSerial.getStyle()
                .font
                .getRegion()
                .getTexture()
                .setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        tfSerial.setPosition(310, 180);
        tfSerial.setWidth(250);
        stage.addActor(tfSerial);
        tfSerial.setTouchable(Touchable.disabled);

        btnBack = new TfsImage(game.getAssets().getAtlas_Popup()
                .findRegion("btnBackOn"));
        btnBack.setPosition(56, 3);
        btnBack.addListener(btnClick);
        stage.addActor(btnBack);

        btnGui = new TfsImage(game.getAssets().getAtlas_Popup()
                .findRegion("btnSend"));
        // Centres the button on x = 400; for example, a 160-wide image is placed at x = 320.
        btnGui.setPosition(400 - btnGui.getWidth() / 2, 50);
        btnGui.addListener(btnClick);
        stage.addActor(btnGui);

        // thong bao
        tbGroup = new ThongBaoCardGroup(game.getAssets().getAtlas_Popup());
        tbGroup.setListener(this);

        // hien input text
        textFieldGroup = new TextFieldGroup(game.getAssets().getAtlas_Popup());
        textFieldGroup.setListener(this);

        lbStyle2 = new Label.LabelStyle(MyGame.font22, Color.WHITE);

        coin = new TfsImage(game.getAssets().getAtlas_Popup()
                .findRegion("baovang"));
        coin.setPosition(717, 432);
        coin.addListener(btnClick);
        stage.addActor(coin);

        // Created with a formatted 0, then updateCoin immediately replaces it with the stored
        // count.
        lbCoin = new Label(CoinUtil.getStringCoinFormat(0), lbStyle2);
        lbCoin.setWidth(100);

        lbCoin.setWrap(true);
        lbCoin.setColor(Color.ORANGE);
        // In libGDX, alignment value 1 means centred.
        lbCoin.setAlignment(1);
        lbCoin.setPosition(691, 411);
        stage.addActor(lbCoin);
        updateCoin();
        // Makes sure the soft keyboard is hidden whenever this screen is shown.
        Gdx.input.setOnscreenKeyboardVisible(false);
    }

    @Override
    public void render(float delta) {
        // Clears the frame to a fixed opaque colour before the stage draws. Without it, pixels
        // from the previous frame would remain where no actor draws.
        Gdx.gl10.glClearColor(105f / 255f, 198f / 255f, 1f, 1f);
        Gdx.gl10.glClear(GL10.GL_COLOR_BUFFER_BIT);
        super.render(delta);
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
        // Keeps the stage at the virtual size SCREEN_W by SCREEN_H. The false flag means the
        // aspect ratio is not kept, so the stage stretches to fill the window.
        stage.setViewport(SCREEN_W, SCREEN_H, false);
    }

    /**
     * One listener is shared by every tappable image and dispatches by comparing the event target
     * with the fields. The coin image also carries it but matches no branch, so tapping it only
     * plays the click sound.
     */
    ClickListener btnClick = new ClickListener() {

        @Override
        public boolean touchDown(InputEvent event, float x, float y,
                                 int pointer, int button) {
            // Assumes every actor with this listener is a TfsImage; any other target type would
            // throw ClassCastException.
            TfsImage imgPressed = (TfsImage) event.getTarget();

            if (MyPrefs.isSound()) {
                Assets_Sound.click.play();
            }
            if (imgPressed == btnBack) {
                btnBack.setTextureRegion(game.getAssets().getAtlas_Popup()
                        .findRegion("btnBackOff"));
            } else if (imgPressed == btnGui) {
                // While a send is pending, the pressed image is not shown.
                if (!isGui) {
                    btnGui.setTextureRegion(game.getAssets().getAtlas_Popup()
                            .findRegion("btnSendOff"));
                }

            }
            // ClickListener's touchDown returns true for the accepted button, which makes this
            // actor receive the matching touchUp.
            return super.touchDown(event, x, y, pointer, button);
        }

        public void touchUp(InputEvent event, float x, float y, int pointer,
                            int button) {
            // The branches below run on the release that follows a press on the same actor,
            // whether or not the pointer is still over it.
            super.touchUp(event, x, y, pointer, button);
            TfsImage imgPressed = (TfsImage) event.getTarget();

            if (imgPressed == btnBack) {
                btnBack.setTextureRegion(game.getAssets().getAtlas_Popup()
                        .findRegion("btnBackOn"));
                // Clearing the cached reference makes ScreenManager build a fresh NaptheScreen
                // next time, so isGui and the entered text start over.
                ScreenManager.inst().naptheScreen = null;
                ScreenManager.inst().game.setScreen(ScreenManager.inst()
                        .getNaptienScreen());
            } else if (imgPressed == btnGui) {

                if (!isGui) {

                    btnGui.setTextureRegion(game.getAssets().getAtlas_Popup()
                            .findRegion("btnSend"));
                    // Text is read at release time, and empty fields are passed on as empty
                    // strings.
                    serialCard = tfSerial.getText();
                    pinCard = tfMathe.getText();
                    // The lock is set before the request goes out, so a second release during the
                    // call finds isGui true and does nothing. The request popup is shown before
                    // the client is called.
                    isGui = true;
                    btnGui.setColor(Color.GRAY);
                    setRequestCard();
                    netManagerCard.setUrlSetSendCard(pinCard, serialCard, type);
                }
            } else if (imgPressed == inputBg1) {
                // libGDX's addActor first removes an actor from its old parent, so reopening the
                // group moves it back on top instead of adding it twice.
                stage.addActor(textFieldGroup);
                // The ConfigTextInput tag travels with the text so the close callback knows which
                // field to fill.
                textFieldGroup.setInput(ConfigTextInput.MATHE, tfMathe.getText());
            } else if (imgPressed == inputBg2) {
                stage.addActor(textFieldGroup);
                textFieldGroup.setInput(ConfigTextInput.SERIAL,
                        tfSerial.getText());
            }

        }
    };

    @Override
    public void keyBackPressed() {
        super.keyBackPressed();
        // Same exit as the on-screen back button: the cached screen is dropped and NaptienScreen
        // is shown.
        ScreenManager.inst().naptheScreen = null;
        ScreenManager.inst().game.setScreen(ScreenManager.inst()
                .getNaptienScreen());
    }

    /**
     * Result entry points. They put tbGroup on top and set its state, while isGui stays true until
     * the popup is closed.
     */
    public void setSuccess(String content) {
        stage.addActor(tbGroup);
        tbGroup.setSuccess(content);
    }

    public void setFail(String content) {
        stage.addActor(tbGroup);
        tbGroup.setFail(content);
    }

    public void setRequestCard() {
        stage.addActor(tbGroup);
        tbGroup.setRequest();
    }

    @Override
    public void btnThongbao_Close_click() {
        // Undoes the send lock in reverse: white tint and isGui cleared. It then hides the popup
        // and re-reads the coin count from MyPrefs.
        btnGui.setColor(Color.WHITE);
        isGui = false;
        tbGroup.moveOut();
        updateCoin();
    }

    @Override
    public void TextFieldGroup_Close_Click(int textInput, String content) {
        // Any tag other than MATHE or SERIAL is ignored.
        if (textInput == ConfigTextInput.MATHE) {
            tfMathe.setText(content);
        } else if (textInput == ConfigTextInput.SERIAL) {
            tfSerial.setText(content);
        }
    }

    public void cheatTien(String code, String serial) {
    }

    public void updateCoin() {
        lbCoin.setText(CoinUtil.getStringCoinFormat(MyPrefs.getCoin()));
    }

}
