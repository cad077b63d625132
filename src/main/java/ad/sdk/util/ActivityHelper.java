/*
 * Contract for getting an Activity from a Context, checking that it is alive, and reading
 * dimension and color resources.
 */
package ad.sdk.util;

import android.app.Activity;
import android.content.Context;

/**
 * Activity and dimension helper.
 */
public interface ActivityHelper {

    Activity getActivity(Context context);

    boolean isAlive(Activity activity);

    int getDimension(Context context, int resId);

    /**
     * Both isActivityAlive and canShow only delegate to isAlive.
     */
    default boolean isActivityAlive(Activity activity) {
        return isAlive(activity);
    }

    default boolean canShow(Activity activity) {
        return isAlive(activity);
    }

    default int resolveColor(Context context, int colorRes) {
        // This theme-aware getColor overload needs API level 23.
        return context.getResources().getColor(colorRes, context.getTheme());
    }
}
