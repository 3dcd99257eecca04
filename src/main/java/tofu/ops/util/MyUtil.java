/*
 * Two global flags shared as static fields, both starting false.
 */
package tofu.ops.util;

public class MyUtil {
    public static boolean slowTime = false;
    public static boolean levelUp = false;
}
