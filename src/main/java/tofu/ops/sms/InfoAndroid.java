/*
 * Keeps device and distribution details in static fields. getInfoAndroid joins release, model and
 * brand with "@" and caps the length. setupFileCf fills the game, channel, referral and SMS code
 * fields from the bundled cf.xm file, one value per line.
 */
package tofu.ops.sms;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.util.Vector;

public class InfoAndroid {
	public static String versionRelease = "", AndroidModel = "", AndroidBrand = "";
	public static final String SPACE_INFO = "@";
	public final static String SPACE = " ";
	public static String getInfoAndroid(){
		String clientInfo = versionRelease + SPACE_INFO + AndroidModel + SPACE_INFO + AndroidBrand;
		// Text longer than 140 characters is cut to its first 139, because the end index of
		// substring is exclusive.
		if(clientInfo.length() > 140){
			clientInfo = clientInfo.substring(0, 139);
		}

		return clientInfo;
	}
	public static String gameId = "";
	public static String channelID = "";
	public static String refCode = "";
	public static String MaSMS = "";
	public static String KEY = "";
	
	public static void setupFileCf(){
		FileHandle file = Gdx.files.internal("cf.xm");
		String content = file.readString();
		// split trims each line, which also strips a trailing carriage return.
		Vector<Object> v1 = IOHelps.split(content, '\n');
		for(int i = 0; i < v1.size(); i++){
			String strInfor = (String)v1.elementAt(i);
			// The value is the text after the first '='; a line with no '=' gives -1, so the whole
			// line is taken.
			int pos = strInfor.indexOf('=');
			String strE = strInfor.substring(pos + 1);
			switch (i) {
			case 0:
				gameId = strE;
				break;
			case 1:
				channelID = strE;
				break;
			case 2:
				refCode = strE;
				break;
			case 3:
				MaSMS = strE;
				break;
			default:
				break;
			}
		}
	}
}
