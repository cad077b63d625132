package ad.sdk.util;

/**
 * The ad SDK's text and number helpers: hashing, safe parsing, report-field formatting and the
 * checks on report URLs.
 */
public interface AdConfig {
    /** Hex MD5 of the text. */
    String hash(String text);

    boolean isEmpty(String text);

    /** A price in fen from its text ("12", "12.5"), or the default. */
    int parsePrice(String text, int defValue);

    int toInt(String text, int defValue);

    default int getInt(String text, int defValue) {
        return toInt(text, defValue);
    }

    /** A stored int setting of the SDK, or the default. */
    int getConfigValue(String key, int defValue);

    /** Text made safe for the "source:message;" failure trace. */
    String escape(String text);

    String formatTime(long millis);

    String intToString(int value);

    String encodeValue(String value);

    /** A value made safe for a URL. */
    String encode(String value);

    String orEmpty(String value);

    /** The number as text, "0" when it is none. */
    String safeInt(String value);

    String safeDouble(String value);

    /** Whether reports may go to this URL. */
    boolean isEnabled(String url);

    /** Whether this is an http(s) URL. */
    boolean isValid(String url);

    default boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    default boolean isValidUrl(String url) {
        return isValid(url);
    }

    /** True when the text is set (the reward player then leaves the video to its own pausing). */
    default boolean isBlockedLanguage(String text) {
        return !isEmpty(text);
    }

    /** Whether the app at this download address is downloaded in full (app.download.store.DownloadRecords). */
    default boolean isDownloaded(String url) {
        app.download.store.DownloadRecord record = app.download.store.DownloadRecords.getRecord(url);
        return record != null && record.getTotalBytes() > 0 && record.getCurrentBytes() >= record.getTotalBytes();
    }

    /** A network's id as a number, or the default. */
    default long getLong(String text, long defValue) {
        return SafeParser.parseLongOr(text, defValue);
    }

    /** The title a native ad shows: its title, or its description when it has none. */
    default String resolveTitle(String title, String desc) {
        return isEmpty(title) ? desc : title;
    }

    /** The description a native ad shows: its description, or its title when it has none. */
    default String resolveDesc(String title, String desc) {
        return isEmpty(desc) ? title : desc;
    }
}
