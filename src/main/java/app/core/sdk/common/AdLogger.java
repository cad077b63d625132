package app.core.sdk.common;

import android.content.Context;

import app.keyboard.stats.StatisticsReporter;

/** The ad module's analytics events, reported through the app's statistics. */
public class AdLogger {
    private static Context context;

    private AdLogger() {
    }

    public static void init(Context context) {
        AdLogger.context = context.getApplicationContext();
    }

    public static void logEvent(String event, String name) {
        StatisticsReporter.INSTANCE.reportShow(event, name);
    }
}
