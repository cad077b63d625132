package ad.sdk.core.impl;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import ad.sdk.util.DateFormatter;

/**
 * Days in yyyyMMdd, local time. A time "is expired" for the daily limits while it lies within
 * today: OptimizeDao counts a row only for the day it was last updated.
 */
public class DateFormatterImpl implements DateFormatter {
    private static SimpleDateFormat day() {
        return new SimpleDateFormat("yyyyMMdd", Locale.ROOT);
    }

    @Override
    public String format(Date date) {
        return day().format(date);
    }

    @Override
    public boolean isExpired(long expireTime) {
        return isToday(expireTime);
    }

    @Override
    public boolean isValidDate(String date) {
        try {
            SimpleDateFormat f = day();
            f.setLenient(false);
            f.parse(date);
            return true;
        } catch (ParseException | NullPointerException e) {
            return false;
        }
    }

    @Override
    public String today() {
        return format(new Date());
    }

    @Override
    public boolean isToday(long time) {
        return today().equals(format(new Date(time)));
    }
}
