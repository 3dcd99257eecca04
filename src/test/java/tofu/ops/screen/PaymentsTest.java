package tofu.ops.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import stub.Billing;
import stub.CardServer;
import stub.SmsSender;

import tofu.ops.NETManagerCard;
import tofu.ops.Play;
import tofu.ops.config.MyPrefs;
import tofu.ops.lang.Language;
import tofu.ops.sms.InfoAndroid;

public class PaymentsTest {

	@Before
	public void start() {
		Play.start();
	}

	@After
	public void unpaid() {
		Billing.setPaid(false);
		SmsSender.setSent(false);
	}

	static String text(Object group, String label) {
		return ((Label) Play.get(group, label)).getText().toString();
	}

	@Test
	public void aCoinPackIsRefusedAndThePremiumSmsOfferSendsNothing() {
		MyPrefs.setCoin(5000);
		ScreenManager.inst().naptienScreen = null;
		NaptienScreen topUp = Play.show(() -> ScreenManager.inst().getNaptienScreen());
		Play.tap(topUp.btnNaptien1);
		Play.waitFor(() -> topUp.tbGroup.getStage() != null);
		assertEquals(5000, MyPrefs.getCoin());

		Play.tapShown((Actor) Play.get(topUp.tbGroup, "btnGui"));
		assertEquals("8733", SmsSender.lastNumber);
		assertEquals(InfoAndroid.MaSMS + " coin " + InfoAndroid.KEY + " " + InfoAndroid.channelID + " "
				+ InfoAndroid.getInfoAndroid().replace(" ", ".") + " " + InfoAndroid.refCode, SmsSender.lastContent);
		Play.waitFor(() -> text(topUp.tbGroup, "lbInfo").equals(Language.getText(31)));
		assertEquals(5000, MyPrefs.getCoin());

		SmsSender.setSent(true);
		Play.run(() -> {
			topUp.btnThongbao_Gui_Click(true);
			return null;
		});
		assertEquals("8633", SmsSender.lastNumber);
		Play.waitFor(() -> MyPrefs.getCoin() == 105000);
	}

	@Test
	public void aCardIsTypedInSentAndRefusedByTheCardServerThenCanBeSentAgain() throws Exception {
		CardServer.start(NETManagerCard.port());
		ScreenManager.inst().naptheScreen = null;
		NaptheScreen card = Play.show(() -> ScreenManager.inst().getNaptheScreen());
		Play.tap(card.inputBg1);
		Play.run(() -> {
			for (char c : "123456".toCharArray()) {
				card.stage.keyTyped(c);
			}
			card.stage.keyDown(Keys.ENTER);
			return null;
		});
		assertEquals("123456", card.tfMathe.getText());
		assertNull(card.textFieldGroup.getStage());

		Play.tap(card.btnGui);
		Play.waitFor(() -> text(card.tbGroup, "lbInfo").equals(CardServer.MESSAGE));
		Play.tapShown((Actor) Play.get(card.tbGroup, "btnClose"));
		assertFalse(card.isGui);

		Play.run(() -> {
			card.tfMathe.setText("");
			return null;
		});
		Play.tap(card.btnGui);
		assertTrue(card.isGui);
		Play.waitFor(() -> text(card.tbGroup, "lbInfo").equals(CardServer.MESSAGE));
	}

	@Test
	public void withNoLivesTheBuyPopupIsRefusedAndClosingLeavesToLevelSelect() {
		Play.run(() -> {
			MyPrefs.setLastTime_AddLive(System.currentTimeMillis());
			MyPrefs.setLive(0);
			return null;
		});
		GameScreen game = GameTest.play(1, 2);
		Group buy = Play.get(game, "buyLiveGroup");
		Play.tapShown((Actor) Play.get(buy, "btnGui"));
		Play.waitFor(() -> text(buy, "lbInfo").equals(Language.getText(31)));
		assertEquals(0, MyPrefs.getLive());

		Billing.setPaid(true);
		Play.run(() -> {
			game.btnBuyLive_Gui_Click();
			return null;
		});
		Play.waitFor(() -> MyPrefs.getLive() == 15);
		MyPrefs.setLive(0);
		Play.tapShown((Actor) Play.get(buy, "btnClose"));
		Play.waitFor(() -> Play.game.getScreen() instanceof SelectLevelScreen);
	}
}
