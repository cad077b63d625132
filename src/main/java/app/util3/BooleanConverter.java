/*
 * Converts between booleans and the "1"/"0" or "true" encodings, and treats anything it does not
 * recognise, including null, as false.
 */
package app.util3;

/**
 * Boolean 与 String 互转转换工具类
 */
public class BooleanConverter {

    public static boolean isTrue(Boolean val) {
        if (null == val) {
            return false;
        }
        if (val)
            return true;
        return false;
    }


    /**
     * Matching is exact and case-sensitive, so "TRUE", " 1" and null all give false.
     */
    public static boolean stringToBoolean(String val) {
        if ("1".equals(val))
            return true;
        if ("true".equals(val))
            return true;
        return false;
    }

    /**
     * Only exactly 1 maps to true; 2 or -1 give false.
     */
    public static boolean intToBoolean(int val) {
        if (val == 1)
            return true;
        return false;
    }

    public static String booleanToString(boolean val) {
        if (val)
            return "1";
        return "0";
    }

    public static int booleanToInt(boolean val) {
        if (val)
            return 1;
        return 0;
    }
}
