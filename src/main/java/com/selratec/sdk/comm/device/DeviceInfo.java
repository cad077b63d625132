/*
 * Gathers device and environment facts for the SDK: package and version name, brand, model, a
 * padded OS version, a device identifier, a network type code, and checks for root, debuggable
 * builds, SIM readiness, emulator traces and ADB. Instance readers work through the Context given
 * to the constructor, while the environment checks are static and take a Context argument where
 * they need one. Several readers turn failures into sentinel values such as "4004", "-1" or 0
 * instead of throwing, so callers still get a result when a lookup fails.
 */
package com.selratec.sdk.comm.device;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import androidx.core.content.ContextCompat;

import com.selratec.sdk.client.l.CLTLG;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import app.common.util.ClickThrottle;

public class DeviceInfo {

    /**
     * Used by the package, version, device id and network readers; brand, model and OS version
     * come from Build and the static checks take their own Context.
     */
    private Context context;

    public DeviceInfo(Context context) {
        this.context = context;
    }

    // 检测是否获取ROOT权限
    public static boolean isRooted()
    {
        // True as soon as one of three checks hits, tried in order: a test-keys build tag, a known
        // su or Superuser path, then a which su lookup; short-circuiting means the process is only
        // spawned when the cheaper checks miss, and any exception yields false.
        try {
            if (isTestKeysBuild()||hasSuBinaryPath()||hasWhichSu())
                return true;
            else
                return false;
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean isTestKeysBuild()
    {
        String str = Build.TAGS;
        // Build.TAGS can be null, hence the guard; for example "release-keys" gives false and
        // "test-keys" gives true.
        return (str != null) && (str.contains("test-keys"));
    }

    private static boolean hasSuBinaryPath()
    {
        // Fixed list of paths; the first one that exists ends the scan through the || chain.
        return ClickThrottle.fileExists("/system/app/Superuser.apk") ||
                ClickThrottle.fileExists("/sbin/su") ||
                ClickThrottle.fileExists("/system/bin/su") ||
                ClickThrottle.fileExists("/system/xbin/su") ||
                ClickThrottle.fileExists("/data/local/xbin/su") ||
                ClickThrottle.fileExists("/data/local/bin/su") ||
                ClickThrottle.fileExists("/system/sd/xbin/su") ||
                ClickThrottle.fileExists("/system/bin/failsafe/su") ||
                ClickThrottle.fileExists("/data/local/su") ||
                ClickThrottle.fileExists("/su/bin/su");
    }

    private static boolean hasWhichSu()
    {
        Process process = null;
        boolean bool = false;
        BufferedReader reader = null;
        try {
            // Runs which su as a child process; reading even one line of output, the resolved
            // path, counts as su present, while empty output or any failure leaves the result
            // false.
            process = Runtime.getRuntime().exec(new String[] { "/system/xbin/which", "su" });
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String str = reader.readLine();
            if (str != null) {
                bool =true;
            }
        }
        catch (Throwable ignored) {

        } finally {
            // Cleanup runs on every path, so the child process and its reader are released even
            // when exec or readLine throws.
            if (process != null) {
                process.destroy();
            }
            closeQuietly(reader);
        }
        return bool;
    }

    /**
     * Close failures are printed and swallowed, so cleanup in a finally block cannot replace the
     * caller's result.
     */
    private static void closeQuietly(Closeable paramCloseable) {
        if (paramCloseable != null) {
            try {
                paramCloseable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public String readPackageName() {
        String ret = context.getPackageName();
        return ret;
    }

    public String readVersionName() {
        // Sentinels: "404" when the package name is empty and "4004" when the package lookup
        // throws; otherwise the installed versionName.
        String ret = "404";
        String packageName = readPackageName();
        if (!TextUtils.isEmpty(packageName)) {
            try {
                PackageManager pm = context.getPackageManager();
                PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
                ret = packageInfo.versionName;
            } catch (Exception e) {
                ret = "4004"; //版本号获取异常
            }
        }
        return ret;
    }

    public String readBrand(){
        String ret = Build.BRAND;
        return ret;
    }

    public String readModel(){
        String ret = Build.MODEL;
        return ret;
    }

    public String readOsVersion() {
        String ret = Build.VERSION.RELEASE;
        // Pads by string length alone: "9" becomes "9.0.0" and "8.1" becomes "8.1.0", while "10"
        // or "12.1" match neither length and pass through unchanged.
        if (ret.length() == 1) {
            ret = ClickThrottle.concat(ret, ".0.0");
        } else if (ret.length() == 3) {
            ret = ClickThrottle.concat(ret, ".0");
        }
        return ret;
    }

    @SuppressLint("HardwareIds")
    public String readDeviceId() {
        // Fallback chain: the telephony device id when READ_PHONE_STATE is granted, else the
        // Settings.Secure ANDROID_ID, "4004" if anything throws, and "-1" when the value is still
        // empty at the end.
        String ret = "";
        try {
            if(ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                ret = tm.getDeviceId();
                if (TextUtils.isEmpty(ret)){
                    ret = "";
                }
            }
            if (TextUtils.isEmpty(ret)) {
                ContentResolver cr = context.getContentResolver();
                ret = Settings.Secure.getString(cr,Settings.Secure.ANDROID_ID);
            }
        } catch (Throwable e) {
            ret = "4004";
        }

        if (TextUtils.isEmpty(ret)) {
            ret = "-1";
        }

        return ret;
    }

    public int readNetworkType(){
        // Return codes: 0 for no usable network, 100 for Wi-Fi, 1 for unknown cellular, 2 for 2G,
        // 3 for 3G and 4 for LTE; Wi-Fi is tested first, so with both connected the result is 100.
        int ret = 0;
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null)
            return ret;

        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        // No active network, or one that is not available, returns 0 before either transport is
        // inspected.
        if (activeNetInfo == null || !activeNetInfo.isAvailable())
            return ret;

        //WIFI网络
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifiInfo != null) {
            NetworkInfo.State state = wifiInfo.getState();
            if (state != null) {
                // CONNECTING counts the same as CONNECTED here and in the cellular branch below.
                if (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING)
                    return 100;
            }
        }

        NetworkInfo cellularInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (cellularInfo != null) {
            NetworkInfo.State state = cellularInfo.getState();
            String strDescription = cellularInfo.getSubtypeName();
            if (state != null) {
                if (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING) {
                    // The generation comes from the active network's subtype; for example
                    // NETWORK_TYPE_HSPAP gives 3 and NETWORK_TYPE_LTE gives 4, while a subtype
                    // missing from every list reaches the default branch.
                    switch (activeNetInfo.getSubtype()) {
                        case TelephonyManager.NETWORK_TYPE_UNKNOWN: //未识别
                            ret = 1;
                            break;
                        case TelephonyManager.NETWORK_TYPE_GPRS: // 2g
                        case TelephonyManager.NETWORK_TYPE_CDMA: // 2g
                        case TelephonyManager.NETWORK_TYPE_EDGE: // 2g
                        case TelephonyManager.NETWORK_TYPE_1xRTT:// 2g
                        case TelephonyManager.NETWORK_TYPE_IDEN: // 2g
                            ret = 2;
                            break;
                        case TelephonyManager.NETWORK_TYPE_EHRPD:// 3g
                        case TelephonyManager.NETWORK_TYPE_HSPA:// 3g
                        case TelephonyManager.NETWORK_TYPE_HSDPA:// 3g
                        case TelephonyManager.NETWORK_TYPE_HSUPA:// 3g
                        case TelephonyManager.NETWORK_TYPE_UMTS:// 3g
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:// 3g
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:// 3g
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:// 3g
                        case TelephonyManager.NETWORK_TYPE_HSPAP:// 3g
                            ret = 3;
                            break;
                        case TelephonyManager.NETWORK_TYPE_LTE:  // 4g
                            ret = 4;
                            break;
                        default:
                            // Unlisted subtypes are classed by the mobile subtype name: TD-SCDMA,
                            // WCDMA or CDMA2000, in any case, count as 3G, and any other name as
                            // 1.
                            if (strDescription.equalsIgnoreCase("TD-SCDMA") || strDescription.equalsIgnoreCase("WCDMA")
                                    || strDescription.equalsIgnoreCase("CDMA2000")) {
                                ret = 3;
                            } else {
                                ret = 1;
                            }
                            break;
                    }
                }
            }
        }
        // A mobile network that is neither connected nor connecting leaves the result at 0.
        return ret;
    }

    public static boolean isDebuggable(Context context) {
        try
        {
            // Tests the FLAG_DEBUGGABLE bit in the app's own ApplicationInfo flags; any exception
            // counts as not debuggable.
            return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 卡是否就绪
     */
    public static boolean isSimReady(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Only SIM_STATE_READY counts; absent, locked or unknown SIM states and a missing
            // telephony service all give false.
            return telephonyManager != null && TelephonyManager.SIM_STATE_READY == telephonyManager.getSimState();
        } catch (Throwable e){
         return false;
        }
    }

    /**
     * Probes each name with getPackageInfo, where NameNotFoundException means not installed;
     * returns the indices of installed entries as a list string such as "[0, 3]", or null when
     * none are found.
     */
    private static String findInstalledPackages(Context context, String[] packageList) {
        PackageManager pm = context.getPackageManager();

        ArrayList<Integer> emulatorIndexList = new ArrayList<>();
        for (int i = 0; i < packageList.length; i++) {
            try {
                pm.getPackageInfo(packageList[i], PackageManager.GET_ACTIVITIES);
                emulatorIndexList.add(i);
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        String ret = null;
        if (!emulatorIndexList.isEmpty()) {
            ret = emulatorIndexList.toString();
        }
        return ret;
    }

    public static boolean hasEmulatorFiles(Context context) {
        try {
            // Both lists are kept as Base64-encoded, comma-separated text that is decoded and
            // split at run time; the decoded text is also written to the log.
            String arrayPackages = "Y29tLmFtaS5kdW9zdXBkYXRlci51aSxjb20uYW1pLmxhdW5jaG1ldHJvLGNvbS5hbWkuc3luY2R1b3NzZXJ2aWNlcyxjb20uYmx1ZXN0YWNrcy5ob21lLGNvbS5ibHVlc3RhY2tzLndpbmRvd3NmaWxlbWFuYWdlcixjb20uYmx1ZXN0YWNrcy5zZXR0aW5ncyxjb20uYmx1ZXN0YWNrcy5ibHVlc3RhY2tzbG9jYXRpb25wcm92aWRlcixjb20uYmx1ZXN0YWNrcy5hcHBzZXR0aW5ncyxjb20uYmx1ZXN0YWNrcy5ic3Rmb2xkZXIsY29tLmJsdWVzdGFja3MuQnN0Q29tbWFuZFByb2Nlc3Nvcixjb20uYmx1ZXN0YWNrcy5zMnAsY29tLmJsdWVzdGFja3Muc2V0dXAsY29tLmthb3B1MDAxLnRpYW50aWFuc2VydmVyLGNvbS5rcHpzLmhlbHBlcmNlbnRlcixjb20ua2FvcHUwMDEudGlhbnRpYW5pbWUsY29tLmFuZHJvaWQuZGV2ZWxvcG1lbnRfc2V0dGluZ3MsY29tLmFuZHJvaWQuZGV2ZWxvcG1lbnQsY29tLmFuZHJvaWQuY3VzdG9tbG9jYWxlMixjb20uZ2VueW1vdGlvbi5zdXBlcnVzZXIsY29tLmdlbnltb3Rpb24uY2xpcGJvYXJkcHJveHksY29tLnVjLnh4enMua2V5Ym9hcmQsY29tLnVjLnh4enMsY29tLmJsdWUuaHVhbmcxNy5hZ2VudCxjb20uYmx1ZS5odWFuZzE3LmxhdW5jaGVyLGNvbS5ibHVlLmh1YW5nMTcuaW1lLGNvbS5taWNyb3ZpcnQuZ3VpZGUsY29tLm1pY3JvdmlydC5tYXJrZXQsY29tLm1pY3JvdmlydC5tZW11aW1lLGNuLml0b29scy52bS5sYXVuY2hlcixjbi5pdG9vbHMudm0ucHJveHksY24uaXRvb2xzLnZtLnNvZnRrZXlib2FyZCxjbi5pdG9vbHMuYXZkbWFya2V0LGNvbS5zeWQuSU1FLGNvbS5iaWdub3guYXBwLnN0b3JlLmhkLGNvbS5iaWdub3gubGF1bmNoZXIsY29tLmJpZ25veC5hcHAucGhvbmUsY29tLmJpZ25veC5hcHAubm94c2VydmljZSxjb20uYW5kcm9pZC5ub3hwdXNoLGNvbS5oYWltYXdhbi5wdXNoLG1lLmhhaW1hLmhlbHBjZW50ZXIsY29tLndpbmRyb3kubGF1bmNoZXIsY29tLndpbmRyb3kuc3VwZXJ1c2VyLGNvbS53aW5kcm95LmxhdW5jaGVyLGNvbS53aW5kcm95LmltZSxjb20uYW5kcm9pZC5mbHlzaWxrd29ybSxjb20uYW5kcm9pZC5lbXUuaW5wdXRzZXJ2aWNlLGNvbS50aWFudGlhbi5pbWUsY29tLm1pY3JvdmlydC5sYXVuY2hlcixtZS5sZTguYW5kcm9pZGFzc2lzdCxjb20udnBob25lLmhlbHBlcixjb20udnBob25lLmxhdW5jaGVyLGNvbS5kdW95aS5naWZ0Y2VudGVyLmdpZnRjZW50ZXI=";
            String strPkg = new String(Base64.decode(arrayPackages, Base64.DEFAULT));
            CLTLG.i("DVCIF","SLTSTR1=" + strPkg);
            String[] arrayPkg = strPkg.split(",");

            String arrayFiles = "L3N5cy9kZXZpY2VzL3N5c3RlbS9jcHUvY3B1MC9jcHVmcmVxL3NjYWxpbmdfY3VyX2ZyZXEsL3N5c3RlbS9saWIvbGliY19tYWxsb2NfZGVidWdfcWVtdS5zbywvc3lzL3FlbXVfdHJhY2UsL3N5c3RlbS9iaW4vcWVtdS1wcm9wcywvZGV2L3NvY2tldC9xZW11ZCwvZGV2L3FlbXVfcGlwZSwvZGV2L3NvY2tldC9iYXNlYmFuZF9nZW55ZCwvZGV2L3NvY2tldC9nZW55ZA==";
            String strFiles = new String(Base64.decode(arrayFiles, Base64.DEFAULT));
            CLTLG.i("DVCIF","SLTSTR2=" + strFiles);
            String[] arrayFilesName = strFiles.split(",");

            // 如果有安装相应的应用包名
            String strResult = findInstalledPackages(context, arrayPkg);

            // The file scan runs only when no listed package is installed; if any package is found
            // the scan is skipped and the method reaches true.
            if (strResult == null) {
                //检测设备信息
                ArrayList<Integer> filesIndexList = new ArrayList<>();
                for (int i = 0; i < arrayFilesName.length; i++) {
                    File file = new File(arrayFilesName[i]);
                    // Index 0 is inverted: its absence is recorded, while every other path is
                    // recorded when it exists.
                    if (i == 0) {
                        if (!file.exists()) {
                            filesIndexList.add(i);
                        }
                    } else {
                        if (file.exists()) {
                            filesIndexList.add(i);
                        }
                    }
                }
                String ret = null;
                if (!filesIndexList.isEmpty()) {
                    ret = filesIndexList.toString();
                }
                // This is the only false exit, reached when no package matched and no file
                // condition held; every other path, a caught exception included, falls through to
                // true.
                if(null == ret) {
                    return false;
                }
            }

        } catch (Exception e) {
            CLTLG.e("DVCIF","SLT=" + e);
        }
        return true;
    }

    public static boolean isAdbEnabled(Context context) {
        boolean ret = false;
        try {
            ContentResolver cr = context.getContentResolver();
            // ADB_ENABLED defaults to 0 when the setting is missing; any positive value means
            // enabled, and a failure to read it gives false.
            int val = Settings.Secure.getInt(cr, Settings.Secure.ADB_ENABLED, 0);
            if (val > 0)
                ret = true;
        } catch (Throwable e) {
            ret = false;
        }
        return ret;
    }

}
