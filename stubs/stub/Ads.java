package stub;

/**
 * STAND-IN for the ad service, which this build does not have. It shows no ad; it only records
 * whether the game asked for the banner to be shown or hidden.
 */
public class Ads {

	public static boolean isShown = false;

	public static void show(boolean show) {
		isShown = show;
		System.out.println("Ads: banner " + (show ? "shown" : "hidden"));
	}
}
