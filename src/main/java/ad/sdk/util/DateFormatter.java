/*
 * Contract for formatting dates, checking expiry and validity, and telling whether a time falls
 * today.
 */
package ad.sdk.util;

import java.util.Date;

/**
 * Date formatting and parsing.
 */
public interface DateFormatter {

    String format(Date date);

    boolean isExpired(long expireTime);

    boolean isValidDate(String date);

    String today();

    boolean isToday(long time);
}
