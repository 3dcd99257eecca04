/*
 * Formats coins with locale grouping, e.g. 1234567 as 1,234,567.
 */
package tofu.ops.config;

import java.text.DecimalFormat;

public class CoinUtil {

	public static String getStringCoinFormat(int coin) {
		DecimalFormat df = new DecimalFormat("###,###,###");
		return df.format(coin);
	}
}
