/*
 * Holds separator characters and a string splitter used to parse text data.
 */
package tofu.ops.sms;

import java.util.Vector;

public class IOHelps {
	public static final char SPACE_LEVEL = '@';
	public static final char SPACE_MAP = '&';
	public static final char SPACE_ELEMENT_LEVEL = '_';
	public static final char SPACE_ELEMENT_ACC = '#';
	public static Vector<Object> split(String str, char option){
		Vector<Object> result = new Vector<Object>();
		int cur = 0, pos = str.indexOf(option);
		while(pos >= 0){
			result.addElement(str.substring(cur, pos).trim());
			cur = pos + 1;
			pos = str.indexOf(option, cur);
		}
		if(cur < str.length())
			result.addElement(str.substring(cur).trim());
		return result;
	}

	
}
