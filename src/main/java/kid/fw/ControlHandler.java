/*
 * Declares the callbacks that shared game code uses to reach platform features: web view, phone,
 * SMS, links, purchases, network state, ads, and a text entry field whose content is read by
 * button id.
 */
package kid.fw;

public interface ControlHandler {
	public void showWebView(String url);
	public void hideWebView();
	public void callPhone(String phoneNumber);
	public void sendSMS(String phoneNumber,String message,int id_button);
	public void openURL(String url);
	public void buyCoin_ClickPurchased(int id_purchased);
	public void buyLife_ClickPurchased();
	public boolean isNetworkConnected();
	public void showAd(boolean show);
	public void showEditText();
	public void hideEditText();
	public String getEditText(int id_buttonSend);
}
