package ad.sdk.core.impl;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import ad.sdk.util.ActivityHelper;
import ad.sdk.util.DeviceInfoProvider;
import ad.sdk.util.DisplayMetricsHelper;

/** Screen, activity and network helpers for the ad views. */
public class DeviceHelpersImpl implements DisplayMetricsHelper, ActivityHelper, DeviceInfoProvider {
    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    @Override
    public int dpToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics(context)));
    }

    @Override
    public int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    @Override
    public float getDensity(Context context) {
        return metrics(context).density;
    }

    @Override
    public int getDensityDpi(Context context) {
        return metrics(context).densityDpi;
    }

    @Override
    public int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    @Override
    public int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    @Override
    public boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    @Override
    public int spToPx(Context context, float sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics(context)));
    }

    @Override
    public float pxToDp(Context context, int px) {
        return px / metrics(context).density;
    }

    @Override
    public Activity getActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @Override
    public boolean isAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    @Override
    public int getDimension(Context context, int resId) {
        return context.getResources().getDimensionPixelSize(resId);
    }

    /** ConnectivityManager's type of the active network, -1 without one. */
    @Override
    public int getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        return info != null && info.isConnected() ? info.getType() : -1;
    }

    @Override
    public int getOsVersion(Context context) {
        return Build.VERSION.SDK_INT;
    }

    @Override
    public boolean isNetworkAvailable(Context context) {
        return getNetworkType(context) >= 0;
    }

    @Override
    public boolean isDebuggable(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    @Override
    public String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
