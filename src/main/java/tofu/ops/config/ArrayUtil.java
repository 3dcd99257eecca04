package tofu.ops.config;

import java.util.ArrayList;

public class ArrayUtil {

	/**
	 * The names without repeats, in the order they are first seen.
	 */
	public static ArrayList<String> replace(ArrayList<String> names) {
		ArrayList<String> result = new ArrayList<String>();
		for (String name : names) {
			if (!result.contains(name)) {
				result.add(name);
			}
		}
		return result;
	}
}
