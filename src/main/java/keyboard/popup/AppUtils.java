package keyboard.popup;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Screen class and orientation of the device the keyboard runs on. Callers reach the one instance as
 * {@code instance}, {@code INSTANCE} or {@code Companion}.
 */
public final class AppUtils {
    public static final AppUtils instance = new AppUtils();
    public static final AppUtils INSTANCE = instance;
    public static final AppUtils Companion = instance;

    private AppUtils() {
    }

    public boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    public boolean isLargeScreen(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
