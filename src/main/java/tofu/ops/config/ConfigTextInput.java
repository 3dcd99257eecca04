/*
 * Holds two static integer codes, 1000 and 1001.
 */
package tofu.ops.config;

public class ConfigTextInput {
	
	
	public static int  MATHE = 1000;
	public static int  SERIAL = 1001;
}
