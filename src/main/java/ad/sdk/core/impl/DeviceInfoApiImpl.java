package ad.sdk.core.impl;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.util.Locale;
import java.util.TimeZone;

import ad.mediation.sdk.core.service.ServiceLocator;
import ad.sdk.core.api.DeviceInfoSource;
import ad.sdk.core.base.AppInstallSettings;
import ad.sdk.mediation.base.prefs.ConfigFetcher;
import ad.sdk.util.AdPlatformHelper;
import ads.deviceinfo.DeviceInfoApi;

/** Device and app fields read from the system; ids the app may not read are left empty. */
public class DeviceInfoApiImpl implements DeviceInfoApi {
    private final Application app;
    private final DeviceInfoSource source;

    public DeviceInfoApiImpl(Application app, DeviceInfoSource source) {
        this.app = app;
        this.source = source;
    }

    private DisplayMetrics metrics() {
        return app.getResources().getDisplayMetrics();
    }

    private PackageInfo packageInfo() {
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    private String telephony(boolean name) {
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) return "";
        String value = name ? tm.getNetworkOperatorName() : tm.getNetworkOperator();
        return value != null ? value : "";
    }

    @Override
    public String getAdScale() {
        Location location = source != null ? source.getLocation() : null;
        return location != null ? String.valueOf(location.getLatitude()) : "";
    }

    @Override
    public String getAdTrackingScale() {
        Location location = source != null ? source.getLocation() : null;
        return location != null ? String.valueOf(location.getLongitude()) : "";
    }

    @Override
    public String getAppVersion() {
        PackageInfo info = packageInfo();
        return info != null ? info.versionName : "";
    }

    /** The install time the server gave (InstallTimeReporter), "null" before it answered. */
    @Override
    public String getBootId() {
        return ServiceLocator.get(ConfigFetcher.class).getString(app, "xn_installTime", "null");
    }

    @Override
    public String getBootTime() {
        return String.valueOf(System.currentTimeMillis() - SystemClock.elapsedRealtime());
    }

    @Override
    public String getBrand() {
        return Build.BRAND;
    }

    @Override
    public String getBuildNumber() {
        return Build.DISPLAY;
    }

    @Override
    public String getBuildType() {
        return Build.TYPE;
    }

    @Override
    public String getCarrierName() {
        return telephony(true);
    }

    @Override
    public String getChannel() {
        return ServiceLocator.get(AppInstallSettings.class).getChannel();
    }

    @Override
    public String getCountryCode() {
        return Locale.getDefault().getCountry();
    }

    @Override
    public String getCpuArch() {
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
    }

    @Override
    public String getCpuModel() {
        return Build.HARDWARE;
    }

    @Override
    public String getDensityDpi() {
        return String.valueOf(metrics().densityDpi);
    }

    @Override
    public String getDeviceHardware() {
        return Build.HARDWARE;
    }

    @Override
    public String getDeviceModel() {
        return Build.MODEL;
    }

    @Override
    public String getFirstInstallTime() {
        PackageInfo info = packageInfo();
        return info != null ? String.valueOf(info.firstInstallTime) : "";
    }

    @Override
    public String getHardwareName() {
        return Build.DEVICE;
    }

    @Override
    public String getImsi() {
        return "";
    }

    @Override
    public String getMacAddress() {
        return "";
    }

    @Override
    public String getNetworkOperatorName() {
        return telephony(false);
    }

    @Override
    public String getOsBuild() {
        return Build.ID;
    }

    @Override
    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    @Override
    public String getPlatformName() {
        return "android";
    }

    @Override
    public String getResolution() {
        return metrics().widthPixels + "*" + metrics().heightPixels;
    }

    @Override
    public String getScreenDensityName() {
        int dpi = metrics().densityDpi;
        return dpi <= 160 ? "mdpi" : dpi <= 240 ? "hdpi" : dpi <= 320 ? "xhdpi" : dpi <= 480 ? "xxhdpi" : "xxxhdpi";
    }

    @Override
    public String getScreenHeight() {
        return String.valueOf(metrics().heightPixels);
    }

    @Override
    public String getScreenWidth() {
        return String.valueOf(metrics().widthPixels);
    }

    @Override
    public String getSerialNumber() {
        return "";
    }

    @Override
    public String getSessionId() {
        return AdPlatformHelper.getSessionId();
    }

    @Override
    public String getTimeZoneName() {
        return TimeZone.getDefault().getID();
    }

    @Override
    public String getUniqueId() {
        String id = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : "";
    }

    @Override
    public String getVersionCode() {
        PackageInfo info = packageInfo();
        return info != null ? String.valueOf(info.getLongVersionCode()) : "";
    }
}
