package stub;

/**
 * STAND-IN for the app store's billing service, which this build does not have. Every purchase
 * answers unpaid. Only a test's own call to setPaid may change that.
 */
public class Billing {

	private static boolean isPaid = false;

	public static void setPaid(boolean paid) {
		isPaid = paid;
	}

	public static boolean purchase(String item) {
		System.out.println("Billing: " + item + (isPaid ? " paid" : " unpaid"));
		return isPaid;
	}
}
