/*
 * Static helpers for an ad SDK. They cover lenient number parsing, where empty, null or the
 * literal "null" yields a default, plus date and random helpers and hex MD5 hashing. Package and
 * network checks go through the Context's PackageManager and ConnectivityManager, and ad images
 * load with a placeholder fallback. Parsing, hashing and most package lookups catch failures and
 * return a default instead of throwing.
 */
package ad.support;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.View;
import android.widget.ImageView;

import com.valsanor.bbb.e.core.R;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import ad.sdk.callback.image.DrawableCallback;
import ad.mediation.sdk.core.service.ServiceLocator;
import ad.sdk.util.AdSdkFactory;
import app.ads.model.AdSdk;

public class CommonUtils {

    /**
     * Shared source for randomInt, resolved once when the class loads.
     */
    private static AdSdkFactory random = ServiceLocator.get(AdSdkFactory.class);

    public static float parseFloatOrZero(String s) {
        return parseFloat(s, 0f);
    }
    /**
     * Returns defaultValue for null, empty or "null" input and for any parse error, which is
     * printed rather than thrown. parseLong follows the same rule.
     */
    public static float parseFloat(String s, float defaultValue) {
        try {
            if (isEmptyOrNullString(s)) {
                return defaultValue;
            } else {
                return Float.parseFloat(s);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    public static boolean isNotHttpUrl(String url) {
        return !isHttpUrl(url);
    }
    public static long parseLong(String s, long defaultValue) {
        try {
            if (isEmptyOrNullString(s)) {
                return defaultValue;
            } else {
                return Long.parseLong(s);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }


    /**
     * Compares year, month and day of month in the device's default time zone, so times on the
     * same calendar date match whatever the hour.
     */
    public static boolean isSameDay(long timeMills) {
        Time currentTime = new Time();
        currentTime.setToNow();
        Time needCheckTime = new Time();
        needCheckTime.set(timeMills);
        return  needCheckTime.year == currentTime.year &&
                needCheckTime.month == currentTime.month &&
                needCheckTime.monthDay == currentTime.monthDay;
    }

    /**
     * Works only when both bounds are positive and min <= max; otherwise it returns 0.
     */
    public static int randomInt(int min, int max) {
        if (min > 0 && max >0 && min <= max) {
            int value = random.nextInt(max);
            // Folds the draw into min..max. With min 3, max 5 and a draw of 4, 4 % 3 = 1, so the
            // result is 4.
            return (value % (max - min + 1)) + min;
        }
        return 0;
    }

    /**
     * 将dip或dp值转换为px值，保证尺寸大小不变
     */
    public static int dpToPx(int dipValue) {
        // Adding 0.5 before truncation rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5
        // + 0.5 = 5 px.
        return (int) (dipValue * AdSdk.getInstance().getContext().getResources().getDisplayMetrics().density + 0.5);
    }

    private static final String[] hexDigits = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};

    private static String bytesToHex(byte[] b) {
        StringBuffer resultSb = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            resultSb.append(byteToHex(b[i]));
        }

        return resultSb.toString();
    }

    private static String byteToHex(byte b) {
        int n = b;
        // Java bytes are signed, so adding 256 maps -1 to 255. That splits into digits 15 and 15
        // and prints "ff".
        if (n < 0) {
            n += 256;
        }
        int d1 = n / 16;
        int d2 = n % 16;
        return hexDigits[d1] + hexDigits[d2];
    }

    /**
     * Returns the 32-character lowercase hex digest of the input's bytes in the platform default
     * charset. If MD5 is unavailable the input comes back unchanged, and a null input throws.
     */
    public static String md5(String origin) {
        String resultString = origin;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            resultString = bytesToHex(md.digest(resultString.getBytes()));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return resultString;
    }

    /**
     * Maps null or empty to the literal "null", which isEmptyOrNullString in turn treats as empty.
     */
    public static String nullIfEmpty(String s) {
        return TextUtils.isEmpty(s) ? "null" : s;
    }

    public static boolean isEmptyOrNullString(String s) {
        return TextUtils.isEmpty(s) || "null".equals(s);
    }

    /**
     * Returns the app's display label, or "" when the package is missing or any lookup step
     * throws.
     */
    public static String getAppLabel(Context context, String pkg) {
        String label = "";
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = packageManager.getApplicationInfo(pkg, PackageManager.GET_META_DATA);
            label = applicationInfo.loadLabel(packageManager).toString();
        } catch (Exception e) {

        }
        return label;
    }

    /**
     * Matches only lowercase "http:" or "https:" prefixes; null counts as not a URL.
     */
    public static boolean isHttpUrl(String url) {
        if (url == null) {
            return false;
        }
        if (url.startsWith("http:")
            || (url.startsWith("https:"))) {
            return true;
        }
        return false;
    }


    /**
     * 网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        // Returns false when the context, the connectivity service or an active network is
        // missing. Otherwise the active network's availability decides.
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (mConnectivityManager != null) {
                NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
                if (mNetworkInfo != null) {
                    return mNetworkInfo.isAvailable();
                }
            }
        }
        return false;
    }

    /**
     * Empty names are rejected before lookup. A missing package throws inside getPackageInfo and
     * is reported as false.
     */
    public static boolean isPackageInstalled(Context context, String pkg) {
        if (TextUtils.isEmpty(pkg)) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(pkg, 0);
            if (info != null) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * True when at least one activity can handle the intent; any lookup error counts as
     * unresolvable.
     */
    public static boolean isIntentResolvable(Context context, Intent intent) {
        try {
            return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
        } catch (Exception e) {
            return false;
        }
    }


    public static String getPackageNameFromApk(Context ctx, String apkPath) {
        PackageManager packageManager = ctx.getPackageManager();
        PackageInfo info = packageManager.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
        // An unreadable or invalid archive yields no info, and the caller gets "" rather than
        // null.
        if (info == null || info.applicationInfo == null) {
            return "";
        }
        return info.packageName;
    }

    /**
     * Ignores null views and skips setVisibility when the view already has the requested state.
     */
    public static void setVisibilitySafe(View view, int visibility) {
        if (view == null) {
            return;
        }
        final int oldVisibility = view.getVisibility();
        if (oldVisibility == visibility) {
            return;
        }
        view.setVisibility(visibility);
    }

    public static void loadAdImage(final ImageView imageView, String url) {
        if (imageView == null) {
            return;
        }
        // Made visible before loading, so either the placeholder or the fetched image shows.
        imageView.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.drawable.xyz_adv_label);
            return;
        }
        AdSdk.getInstance().loadImage(imageView.getContext(), url, new DrawableCallback() {
            @Override
            public void onSuccess(Drawable drawable) {
                // The instanceof test fails only for a null drawable, which then falls back to the
                // placeholder just as a failure does.
                if (drawable instanceof Drawable) {
                    imageView.setImageDrawable(drawable);
                } else {
                    imageView.setImageResource(R.drawable.xyz_adv_label);
                }
            }

            @Override
            public void onFailure(Exception e) {
                imageView.setImageResource(R.drawable.xyz_adv_label);
            }
        });
    }

}
