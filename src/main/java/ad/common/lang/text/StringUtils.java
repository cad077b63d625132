package ad.common.lang.text;

/** Text helpers of the ad SDK. */
public class StringUtils {
    private StringUtils() {
    }

    public static StringBuilder newStringBuilder(String start) {
        return new StringBuilder(start);
    }

    /** Appends the item to the list text with the separator, e.g. ("1,2", 3, ",") gives "1,2,3". */
    public static String join(String list, Object item, String separator) {
        return list == null || list.isEmpty() ? String.valueOf(item) : list + separator + item;
    }
}
