/*
 * Full-screen overlay that offers more lives. It has a dimmed backdrop and a centred popup holding
 * an info label, a notice label, btnGui, btnClose and an invisible btnNotice hit area. setAddLive
 * fills in the text and calls moveIn, which fades the whole group in and then chains showPopup and
 * showGui, so the popup and btnGui appear one after the other. One ClickListener serves all three
 * buttons: it swaps each button's texture between frame 1 and frame 2 on press and release and
 * passes clicks to the optional listener. btnClose ends by removing the group from its parent, so
 * it has to be added again to be shown.
 */
package tofu.ops.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Align;

import kid.fw.TfsImage;
import kid.fw.TfsScreen;

import tofu.ops.MyGame;
import tofu.ops.lang.Language;

public class BuyLiveGroup extends Group {

    TfsImage imageBg;

    Group gPopup;
    TfsImage popup_bg;
    TfsImage btnGui;
    TfsImage btnNotice;
    TfsImage btnClose;

    Label lbInfo;
    Label.LabelStyle lbStyle;

    Label lbnotice;
    boolean isNotice = false;

    TextureAtlas atlas;
    public BuyLiveGroupListener listener;

    /**
     * Both callbacks are fired from touchUp and are skipped when no listener is set.
     */
    public interface BuyLiveGroupListener {
        void btnBuyLive_Gui_Click();

        void btnBuyLive_Close_Click();
    }

    public void setListener(BuyLiveGroupListener listener) {
        this.listener = listener;
    }

    public BuyLiveGroup(TextureAtlas atlas) {
        this.atlas = atlas;
        setWidth(TfsScreen.SCREEN_W);
        setHeight(TfsScreen.SCREEN_H);
        init();
    }

    public void init() {
        imageBg = new TfsImage(atlas.findRegion("bgtransparent"));
        imageBg.setColor(Color.BLACK);
        // Alpha is set after setColor because setColor copies the opaque BLACK; the group's own
        // alpha, animated in moveIn, further scales this backdrop when drawn.
        imageBg.getColor().a = 0.8f;
        imageBg.setWidth(TfsScreen.SCREEN_W);
        imageBg.setHeight(TfsScreen.SCREEN_H);
        addActor(imageBg);
        setWidth(TfsScreen.SCREEN_W);
        setHeight(TfsScreen.SCREEN_H);

        gPopup = new Group();
        gPopup.setWidth(326);
        gPopup.setHeight(269);
        // A centred origin makes the scale animations in showPopup grow the popup from its middle
        // instead of its lower-left corner.
        gPopup.setOrigin(gPopup.getWidth() / 2, gPopup.getHeight() / 2);
        gPopup.setPosition(237, 60);
        // Stays hidden until showPopup runs at the end of the fade that moveIn starts.
        gPopup.setVisible(false);
        addActor(gPopup);

        popup_bg = new TfsImage(atlas.findRegion("popup_pause"));
        popup_bg.setPosition(0, 50);
        gPopup.addActor(popup_bg);

        // Frame 1 is the idle look; frame 2 is shown while the button is pressed, see btnClick.
        btnGui = new TfsImage(atlas.findRegion("btnDongy", 1));
        btnGui.setPosition(gPopup.getWidth() / 2 - btnGui.getWidth() / 2, 80);
        gPopup.addActor(btnGui);
        btnGui.addListener(btnClick);
        btnGui.setVisible(false);

        btnClose = new TfsImage(atlas.findRegion("btnClose", 1));
        btnClose.setPosition(290, 280);
        gPopup.addActor(btnClose);
        btnClose.addListener(btnClick);
        btnClose.setVisible(false);

        lbStyle = new Label.LabelStyle(MyGame.font22, Color.WHITE);
        lbInfo = new Label("", lbStyle);
        lbInfo.setWidth(270);
        lbInfo.setWrap(true);
        lbInfo.setAlignment(Align.center);
        lbInfo.setPosition(25, 240);
        gPopup.addActor(lbInfo);

        lbnotice = new Label("", lbStyle);
        lbnotice.setText(Language.getText(26));
        lbnotice.setWidth(270);
        lbnotice.setWrap(true);
        lbnotice.setAlignment(Align.center);
        lbnotice.setPosition(25, 180);
        // Touch is disabled so taps on the notice text fall through to btnNotice, which lies under
        // it.
        lbnotice.setTouchable(Touchable.disabled);
        lbnotice.setVisible(false);
        gPopup.addActor(lbnotice);


        // Reuses the backdrop region as a 150 by 20 hit area at (85, 170), overlapping the notice
        // label, so tapping the notice text toggles it.
        btnNotice = new TfsImage(atlas.findRegion("bgtransparent"));
        btnNotice.setSize(150, 20);
        btnNotice.setPosition(85, 170);
        btnNotice.addListener(btnClick);
        btnNotice.getColor().a = 0;//anh hien thi duoi label btn
        gPopup.addActor(btnNotice);
    }

    /**
     * Shared by btnGui, btnClose and btnNotice; comparing the event target picks which one acted,
     * and the cast relies on this listener being attached only to TfsImage actors.
     */
    ClickListener btnClick = new ClickListener() {
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            TfsImage target = (TfsImage) event.getTarget();
            if (target == btnGui) {
                btnGui.setTextureRegion(atlas.findRegion("btnDongy", 2));
            } else if (target == btnClose) {
                btnClose.setTextureRegion(atlas.findRegion("btnClose", 2));
            }
            // Returning the superclass result keeps the press tracked, so touchUp is delivered to
            // this listener later.
            return super.touchDown(event, x, y, pointer, button);
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            super.touchUp(event, x, y, pointer, button);
            TfsImage target = (TfsImage) event.getTarget();
            if (target == btnGui) {
                // Hidden before the callback so a second tap cannot fire it twice; the texture is
                // reset afterwards, ready for the next time showGui reveals the button.
                btnGui.setVisible(false);

                if (listener != null){
                    listener.btnBuyLive_Gui_Click();
                }

                btnGui.setTextureRegion(atlas.findRegion("btnDongy", 1));
            } else if (target == btnClose) {

                if(listener != null){
                    listener.btnBuyLive_Close_Click();
                }

                btnClose.setTextureRegion(atlas.findRegion("btnClose", 1));
                // Only removes the group; the labels keep their texts until one of the setters
                // below changes them.
                moveOut();
            } else if (target == btnNotice) {
                // isNotice flips on each tap, switching the notice text between entries 27 and 26
                // of Language.
                if (!isNotice) {
                    isNotice = true;
                    lbnotice.setText(Language.getText(27));
                } else {
                    isNotice = false;
                    lbnotice.setText(Language.getText(26));
                }
            }
        }
    };


    /**
     * Hides the popup parts, snaps the group alpha to 0 and fades it to 0.8 over half a second;
     * showPopup runs only once that fade has finished.
     */
    public void moveIn() {
        gPopup.setVisible(false);
        btnClose.setVisible(false);
        lbnotice.setVisible(false);
        btnGui.setVisible(false);
        addAction(Actions.sequence(
                Actions.alpha(0f),
                Actions.alpha(0.8f, 0.5f, Interpolation.circle),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        showPopup();
                    }
                })
        ));
    }

    /**
     * Scales the popup from half to full size in 0.2 s around its centre, then runs alpha to 1
     * over 0.3 s, and only then calls showGui, so btnGui appears after the popup has settled.
     */
    public void showPopup() {
        gPopup.setVisible(true);
        btnClose.setVisible(true);
        gPopup.addAction(Actions.sequence(
                Actions.scaleTo(0.5f, 0.5f),
                Actions.scaleTo(1f, 1f, 0.2f),
                Actions.alpha(1f, 0.3f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        showGui();
                    }
                })
        ));

    }

    /**
     * Same pop-in as the popup but quicker, with a 0.1 s scale and a 0.1 s alpha; the final run
     * action does nothing.
     */
    public void showGui() {
        btnGui.setVisible(true);
        btnGui.addAction(Actions.sequence(
                Actions.scaleTo(0.5f, 0.5f),
                Actions.scaleTo(1f, 1f, 0.1f),
                Actions.alpha(1f, 0.1f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {

                    }
                }))
        );
    }

    public void moveOut() {
        remove();
    }


    /**
     * The btnGui visibility set here is undone at once by moveIn and restored by showGui when the
     * animation ends; the notice text is reset to entry 26.
     */
    public void setAddLive() {
        btnGui.setVisible(true);
        lbInfo.setText("Not enough Heart. You may want to buy 15 Heart to continue?");
        lbnotice.setText(Language.getText(26));
        moveIn();
    }

    /**
     * The result setters only change the info text and hide the notice; they neither show buttons
     * nor start animations.
     */
    public void setSuccess() {
        lbnotice.setVisible(false);
        lbInfo.setText("You get 15 Heart.");
    }

    public void setFail() {
        lbnotice.setVisible(false);
        lbInfo.setText(Language.getText(31));
    }

    public void setRequest() {
        lbnotice.setVisible(false);
        lbInfo.setText(Language.getText(22));
    }
}
