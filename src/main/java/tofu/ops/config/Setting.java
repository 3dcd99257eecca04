/*
 * Holds static state and helpers for signing charge requests with HMAC-SHA256. Two steps each
 * build an ordered parameter string, sign it, and store the hex result in a static field that
 * callers read afterwards. Step 2 also embeds a new transaction id built from a random letter and
 * the current time. The integer constants name item amounts, carrier types and provider types.
 */
package tofu.ops.config;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class Setting {

	/**
	 * key signal
	 */
	public static String signatureStep1 = "", signatureStep2 = "";

	public static boolean checkReload = true;

	public static int TypeSMS = 0;
	public static final int VT = 1;
	public static final int VN = 2;
	public static final int MB = 3;
	public static int typeThe = VT;

	public static String KEY = "01234567";

	public static final int ITEM1 = 1;
	public static final int ITEM2 = 2;
	public static final int ITEM5 = 5;
	public static final int ITEM15 = 15;

	public static int MWORK = 1, APPOTA = 2, TINHVAN = 3;
	public static int typeTOFU = 1;

	public static boolean checkShowWeb = false;

	/**
	 * The key comes from UTF-8 bytes and the message from ASCII bytes. The result is lowercase
	 * hex, 64 characters for SHA-256, or null if any of the three caught exceptions occurs.
	 */
	public static String hmacDigest(String msg, String keyString, String algo) {
		String digest = null;
		try {
			SecretKeySpec key = new SecretKeySpec((keyString).getBytes("UTF-8"),
					algo);
			Mac mac = Mac.getInstance(algo);
			mac.init(key);

			byte[] bytes = mac.doFinal(msg.getBytes("ASCII"));

			StringBuffer hash = new StringBuffer();
			for (int i = 0; i < bytes.length; i++) {
				// Masking stops sign extension, so byte -1 gives ff rather than ffffffff; single
				// digits are padded, so 0x0a gives 0a.
				String hex = Integer.toHexString(0xFF & bytes[i]);
				if (hex.length() == 1) {
					hash.append('0');
				}
				hash.append(hex);
			}
			digest = hash.toString();
		} catch (UnsupportedEncodingException e) {
		} catch (InvalidKeyException e) {
		} catch (NoSuchAlgorithmException e) {
		}
		return digest;
	}

	public static void createSignatureStep1() {

		try {
			String access_key = "ACCESS_KEY_PLACEHOLDER", backurl = "http://api2.shop.example/wap/msisdn?game=hki", 
					action = "msisdn";

			String urlParameters = "access_key=%access_key%&action=" + action
					+ "&backurl=" + backurl;

			urlParameters = urlParameters.replaceFirst("%access_key%",
					access_key);

			String secret = "SECRET_PLACEHOLDER";

			// Becomes null if hmacDigest fails; other errors only print Error and leave the old
			// value.
			signatureStep1 = hmacDigest(urlParameters, secret, "HmacSHA256");

		} catch (Exception e) {

			System.out.println("Error");
		}
	}

	public static void createSignatureStep2(String cinfo, String price,
			String cid) {

		try {
			String s1;
			String backurl = "http://api2.shop.example/wap/ok?game=hki";
			String access_key = "ACCESS_KEY_PLACEHOLDER";
			String errurl = "http://api2.shop.example/wap/error?game=hki";
			String transid = createTransid();
			// Keys are joined in alphabetical order, and a new transid is added on every call, so
			// repeated calls give different signatures.
			s1 = "access_key=%access_key%&action=charging&backurl=" + backurl
					+ "&cid=" + cid + "&cinfo=" + cinfo + "&errurl=" + errurl
					+ "&price=" + price + "&transid=" + transid;

			s1 = s1.replaceFirst("%access_key%", access_key);

			String secret = "SECRET_PLACEHOLDER";

			signatureStep2 = hmacDigest(s1, secret, "HmacSHA256");
		} catch (Exception e) {
			System.out.println("Error");
		}
	}

	public static String createTransid() {
		String s = "";
		String timeCurrent = System.currentTimeMillis() + "";
		Random rand = new Random();
		// 0-25 plus 65 gives A-Z, and 26-51 plus 71 gives a-z; e.g. 30 gives 101, which is e.
		int i = rand.nextInt(52);
		if (i < 26)
			i += 65; //char A
		else
			i += 71; // char a
		char[] a = Character.toChars(i);
		for (int j = 0; j < a.length; j++) {
			s += a[j];
		}
		// One letter followed by the millisecond timestamp digits.
		String id = s + timeCurrent;
		return id;
	}

}
