/*
 * Contract for screen size, density, status bar height, and dp, sp and pixel conversions.
 */
package ad.sdk.util;

import android.content.Context;

/**
 * Screen density and metrics helper.
 */
public interface DisplayMetricsHelper {

    int dpToPx(Context context, float dp);

    int getScreenHeight(Context context);

    float getDensity(Context context);

    int getDensityDpi(Context context);

    int getScreenWidth(Context context);

    int getStatusBarHeight(Context context);

    boolean isTablet(Context context);

    int spToPx(Context context, float sp);

    float pxToDp(Context context, int px);

    default int dp2px(Context context, float dp) {
        // An alias, so implementations supply only dpToPx.
        return dpToPx(context, dp);
    }
}
