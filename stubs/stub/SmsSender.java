package stub;

/**
 * STAND-IN for the phone's SMS sending, which a desktop does not have. It sends nothing and
 * answers not sent; only a test's own call to setSent may change that. It keeps the last number
 * and text it was given.
 */
public class SmsSender {

	public static String lastNumber, lastContent;
	private static boolean isSent = false;

	public static void setSent(boolean sent) {
		isSent = sent;
	}

	public static boolean send(String number, String content) {
		lastNumber = number;
		lastContent = content;
		System.out.println("SMS to " + number + ": " + content + (isSent ? " (sent)" : " (not sent)"));
		return isSent;
	}
}
