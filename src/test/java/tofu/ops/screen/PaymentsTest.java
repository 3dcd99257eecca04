/*
 * Runs the top-up paths against the Billing, SmsSender and CardServer classes, which refuse by
 * default. Each test first shows the refusal to the player and checks that coins or lives are
 * unchanged. It then makes the service succeed through setPaid or setSent and calls the screen's
 * send handler directly to check the credited amount.
 */
package tofu.ops.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import org.junit.Before;
import org.junit.Test;

import stub.Billing;
import stub.CardServer;
import stub.SmsSender;

import tofu.ops.NETManagerCard;
import tofu.ops.Play;
import tofu.ops.config.MyPrefs;
import tofu.ops.lang.Language;

public class PaymentsTest {

	@Before
	public void start() {
		Play.start();
	}

	/**
	 * Reads the text of the label with the given name in a group.
	 */
	static String text(Object group, String label) {
		return ((Label) Play.get(group, label)).getText().toString();
	}

	@Test
	public void aCoinPackIsRefusedAndThePremiumSmsOfferSendsNothing() {
		MyPrefs.setCoin(5000);
		NaptienScreen topUp = Play.show(() -> ScreenManager.inst().getNaptienScreen());
		Play.tap(topUp.btnNaptien1);
		// The coin pack opens the tbGroup popup, and its send button is tapped once the popup is
		// on stage.
		Play.waitFor(() -> topUp.tbGroup.getStage() != null);

		Play.tapShown((Actor) Play.get(topUp.tbGroup, "btnGui"));
		// A refused SMS shows text 31 from Language and leaves the 5000 coins as they were.
		Play.waitFor(() -> text(topUp.tbGroup, "lbInfo").equals(Language.getText(31)));
		assertEquals(5000, MyPrefs.getCoin());

		// The sender now answers sent, and the handler is called directly with true.
		SmsSender.setSent(true);
		Play.run(() -> {
			topUp.btnThongbao_Gui_Click(true);
			return null;
		});
		assertEquals("8633", SmsSender.lastNumber);
		// A sent pack adds 100000: 5000 + 100000 = 105000.
		Play.waitFor(() -> MyPrefs.getCoin() == 105000);
	}

	@Test
	public void aCardIsTypedInSentAndRefusedByTheCardServerThenCanBeSentAgain() throws Exception {
		// The server listens on the port that NETManagerCard uses. start returns at once if a
		// server is already running, so repeated runs reuse it.
		CardServer.start(NETManagerCard.port());
		NaptheScreen card = Play.show(() -> ScreenManager.inst().getNaptheScreen());
		Play.tap(card.inputBg1);
		Play.run(() -> {
			for (char c : "123456".toCharArray()) {
				Gdx.input.getInputProcessor().keyTyped(c);
			}
			// Six digits are typed through the current input processor, then ENTER. ENTER keeps
			// the typed text and takes the text-field group off the stage.
			return Gdx.input.getInputProcessor().keyDown(Keys.ENTER);
		});
		assertEquals("123456", card.tfMathe.getText());
		assertNull(card.textFieldGroup.getStage());

		Play.tap(card.btnGui);
		// The server replies with status 0, a bar, then MESSAGE, and the popup shows only the
		// message part.
		Play.waitFor(() -> text(card.tbGroup, "lbInfo").equals(CardServer.MESSAGE));
		Play.tapShown((Actor) Play.get(card.tbGroup, "btnClose"));
		// Once the popup is closed, isGui is false again, so the card can be sent a second time.
		assertFalse(card.isGui);
	}

	@Test
	public void withNoLivesTheBuyPopupIsRefusedAndClosingLeavesToLevelSelect() {
		Play.run(() -> {
			// The last life time is set to now, so no life comes back during the test.
			MyPrefs.setLastTime_AddLive(System.currentTimeMillis());
			MyPrefs.setLive(0);
			return null;
		});
		GameScreen game = GameTest.play(1, 2);
		Group buy = Play.get(game, "buyLiveGroup");
		Play.tapShown((Actor) Play.get(buy, "btnGui"));
		// Without payment, the buy-lives popup shows text 31 and the lives stay at 0.
		Play.waitFor(() -> text(buy, "lbInfo").equals(Language.getText(31)));
		assertEquals(0, MyPrefs.getLive());

		Billing.setPaid(true);
		Play.run(() -> {
			game.btnBuyLive_Gui_Click();
			return null;
		});
		// A paid purchase sets the lives to 15.
		Play.waitFor(() -> MyPrefs.getLive() == 15);
		// Lives are set back to 0 so that closing the popup with no lives leads to level select.
		MyPrefs.setLive(0);
		Play.tapShown((Actor) Play.get(buy, "btnClose"));
		Play.waitFor(() -> Play.game.getScreen() instanceof SelectLevelScreen);
	}
}
