/*
 * Builds a form-encoded POST from the five fixed fields given at construction plus each card's
 * pin, serial and type, then sends it through libGDX's network layer. The reply is split at its
 * first bar into a status and a message. The listener runs off the game thread, so answer posts
 * the result back to the game thread before telling the screen from getNaptheScreen whether the
 * card was accepted.
 */
package tofu.ops;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net.HttpMethods;
import com.badlogic.gdx.Net.HttpRequest;
import com.badlogic.gdx.Net.HttpResponse;
import com.badlogic.gdx.Net.HttpResponseListener;
import com.badlogic.gdx.net.HttpParametersUtils;

import java.net.URI;
import java.util.LinkedHashMap;
import java.util.Map;

import tofu.ops.screen.ScreenManager;

/**
 * Sends a phone card to the card server and hands its answer to the card top-up screen. The
 * server answers its status (1 accepted), a bar, then its message. Its address is the setting
 * card.server, on this machine unless set otherwise.
 */
public class NETManagerCard {

	/**
	 * Read once when the class loads, so the property must be set before first use; port() takes
	 * the port from this address, and an address without an explicit port gives -1.
	 */
	public static final String SERVER = System.getProperty("card.server", "http://127.0.0.1:8088/card");
	/**
	 * LinkedHashMap keeps insertion order, so the form fields go out in the order they are put
	 * here.
	 */
	private final Map<String, String> info = new LinkedHashMap<String, String>();

	public NETManagerCard(String gameId, String clientInfo, String channelID, String refCode, String key) {
		info.put("gameId", gameId);
		info.put("clientInfo", clientInfo);
		info.put("channelID", channelID);
		info.put("refCode", refCode);
		info.put("key", key);
	}

	public static int port() {
		return URI.create(SERVER).getPort();
	}

	public void setUrlSetSendCard(String pin, String serial, int type) {
		// Each request copies the shared fields, so one card's pin and serial never stay in info
		// for the next request.
		Map<String, String> params = new LinkedHashMap<String, String>(info);
		params.put("pin", pin);
		params.put("serial", serial);
		params.put("type", "" + type);
		HttpRequest request = new HttpRequest(HttpMethods.POST);
		request.setUrl(SERVER);
		request.setContent(HttpParametersUtils.convertHttpParameters(params));
		Gdx.net.sendHttpRequest(request, new HttpResponseListener() {
			@Override
			public void handleHttpResponse(HttpResponse httpResponse) {
				// The limit of 2 splits only at the first bar, so bars inside the message stay in
				// it: "1|Done|ok" gives status "1" and message "Done|ok".
				String[] answer = httpResponse.getResultAsString().split("\\|", 2);
				// Without a bar the whole body is both status and message, so a body of "1" is a
				// success whose message is "1".
				answer(answer[0].trim().equals("1"), answer.length > 1 ? answer[1] : answer[0]);
			}

			@Override
			public void failed(Throwable t) {
				// A connection failure is reported the same way as a declined card, with a fixed
				// message.
				answer(false, "Khong ket noi duoc may chu");
			}
		});
	}

	private void answer(final boolean isSuccess, final String message) {
		// HTTP callbacks arrive on another thread, and screen changes must run on the render
		// thread.
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				if (isSuccess) {
					ScreenManager.inst().getNaptheScreen().setSuccess(message);
				} else {
					ScreenManager.inst().getNaptheScreen().setFail(message);
				}
			}
		});
	}
}
