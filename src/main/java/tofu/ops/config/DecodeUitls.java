/*
 * Reads encrypted JSON assets from the data2 or map2 folders. Each file is decrypted through
 * EncryptedFileHandle, parsed as Java properties, and the value stored under the key map is
 * returned. On an IOException the stack trace is printed and an empty string is returned.
 */
package tofu.ops.config;

import com.badlogic.gdx.Gdx;

import java.io.IOException;
import java.util.Properties;

import tofu.libgdx.EncryptedFileHandle;

public class DecodeUitls {

	public static String getJsonString_Data(String name) {
		String jsonString;
		String nameFile = "data2/" + name + ".json";
		
		Properties p = new Properties();
		try {
			p.load(new EncryptedFileHandle(Gdx.files.internal(nameFile),
					"ENCRYPTION_KEY_PLACEHOLDER").read());
			// Properties.getProperty returns null when the key is absent, so callers can get null
			// as well as empty.
			jsonString = p.getProperty("map");
		} catch (IOException e1) {
			e1.printStackTrace();
			jsonString = "";
		}

		return jsonString;
	}

	public static String getJsonString_Map(String name) {
		String jsonString;
		String nameFile = "map2/" + name + ".json";
		
		Properties p = new Properties();
		try {
			p.load(new EncryptedFileHandle(Gdx.files.internal(nameFile),
					"ENCRYPTION_KEY_PLACEHOLDER").read());
			jsonString = p.getProperty("map");
		} catch (IOException e1) {
			e1.printStackTrace();
			jsonString = "";
		}

		return jsonString;
	}	
}
