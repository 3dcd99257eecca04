/*
 * Implements ControlHandler for desktop. Card purchases, premium SMS and ads go to the classes in
 * the stub package, while web view, calls and text entry do nothing or answer fixed values. Each
 * purchase asks synchronously, then posts a Runnable so that preferences and screens change only
 * on the game thread.
 */
package tofu.ops.desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;

import kid.fw.ControlHandler;

import stub.Ads;
import stub.Billing;
import stub.SmsSender;

import tofu.ops.config.MyPrefs;
import tofu.ops.config.Setting;
import tofu.ops.screen.GameScreen;
import tofu.ops.screen.NaptienScreen;
import tofu.ops.screen.ScreenManager;
import tofu.ops.sms.SMSManager;

/**
 * The desktop side of ControlHandler. Purchases, SMS and ads go to the stand-ins in stubs/; each
 * answer is handed back, on the game thread, to the screen that asked.
 */
public class DesktopControlHandler implements ControlHandler {

	/**
	 * Lives added per paid life purchase; the same count also names the billing item, giving "15
	 * lives".
	 */
	public static final int LIVES_BOUGHT = 15;

	@Override
	public void showWebView(String url) {
	}

	@Override
	public void hideWebView() {
		// Only the flag is cleared, since showWebView opens nothing here.
		Setting.checkShowWeb = false;
	}

	@Override
	public void callPhone(String phoneNumber) {
	}

	@Override
	public void sendSMS(String phoneNumber, final String message, final int id_button) {
		final boolean isSent = SmsSender.send(phoneNumber, message);
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				// The reply may arrive after the player has left that screen, so coins are granted
				// only while a NaptienScreen is showing.
				Screen screen = ScreenManager.inst().game.getScreen();
				if (!(screen instanceof NaptienScreen)) {
					return;
				}
				// Only ADD_COIN_SMS10K_NAPTIEN counts as the smaller pack and adds 100000 coins;
				// any other button id adds 150000.
				boolean isSMS10k = id_button == SMSManager.ADD_COIN_SMS10K_NAPTIEN;
				if (isSent) {
					MyPrefs.setCoin(MyPrefs.getCoin() + (isSMS10k ? 100000 : 150000));
					((NaptienScreen) screen).setSuccess(isSMS10k);
				} else {
					((NaptienScreen) screen).setFail();
				}
			}
		});
	}

	@Override
	public void openURL(String url) {
		System.out.println("Open link: " + url);
		Gdx.net.openURI(url);
	}

	@Override
	public void buyCoin_ClickPurchased(int id_purchased) {
		final boolean isPaid = Billing.purchase("coin pack " + id_purchased);
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				// No coins are added here; the screen only gets the result, with an empty message
				// on success and a fixed one on failure.
				ScreenManager.inst().getNaptienScreen().addThongBao(isPaid, 0, isPaid ? "" : "Giao dich khong thanh cong");
			}
		});
	}

	@Override
	public void buyLife_ClickPurchased() {
		final boolean isPaid = Billing.purchase(LIVES_BOUGHT + " lives");
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				GameScreen gameScreen = ScreenManager.inst().getGameScreen();
				if (isPaid) {
					// Adds to the saved count: with 9 lives, a paid purchase leaves 24.
					MyPrefs.setLive(MyPrefs.getLive() + LIVES_BOUGHT);
					gameScreen.setBuyLiveSuccess();
				} else {
					gameScreen.setBuyLiveFail();
				}
			}
		});
	}

	@Override
	public boolean isNetworkConnected() {
		// Always reports a connection.
		return true;
	}

	@Override
	public void showAd(boolean show) {
		Ads.show(show);
	}

	@Override
	public void showEditText() {
	}

	@Override
	public void hideEditText() {
	}

	@Override
	public String getEditText(int id_buttonSend) {
		// There is no text field on desktop, so every button id reads an empty string.
		return "";
	}
}
