package ad.sdk.core.impl;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import ad.sdk.core.api.DeviceInfoSource;
import ad.sdk.core.base.AppInstallSettings;

/** The app's identity: its manifest meta-data and package, and the ids the app's DeviceInfoSource gives (if any). */
public class AppInstallSettingsImpl implements AppInstallSettings {
    private final Application app;
    private final DeviceInfoSource source;

    public AppInstallSettingsImpl(Application app, DeviceInfoSource source) {
        this.app = app;
        this.source = source;
    }

    private String meta(String key) {
        try {
            ApplicationInfo info = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            Bundle data = info.metaData;
            Object value = data != null ? data.get(key) : null;
            return value != null ? String.valueOf(value) : null;
        } catch (Exception e) {
            return null;
        }
    }

    private PackageInfo packageInfo() {
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String getChannel() {
        return meta("CHANNEL");
    }

    @Override
    public String getAppKey() {
        String key = meta("APP_KEY");
        return key != null ? key : app.getPackageName();
    }

    @Override
    public String getSalt() {
        return app.getPackageName();
    }

    @Override
    public String getAaid() {
        return source != null ? source.getAaid() : null;
    }

    @Override
    public String getOaid() {
        return source != null ? source.getOaid() : null;
    }

    @Override
    public String isTourist() {
        return source != null ? source.isTourist() : null;
    }

    @Override
    public String getAccid() {
        return source != null ? source.getAccid() : null;
    }

    @Override
    public String getAppCqid() {
        return meta("APP_C_QID");
    }

    @Override
    public String getAppQid() {
        return source != null ? source.getAppQid() : null;
    }

    @Override
    public String getAppTypeId() {
        return meta("APP_TYPE_ID");
    }

    @Override
    public String getAppVersionName() {
        PackageInfo info = packageInfo();
        return info != null ? info.versionName : null;
    }

    @Override
    public String getAppVersionCode() {
        PackageInfo info = packageInfo();
        return info != null ? String.valueOf(info.getLongVersionCode()) : null;
    }

    @Override
    public String getMuid() {
        return source != null ? source.getMuid() : null;
    }

    @Override
    public String getUserInfo() {
        return source != null ? source.getUserInfo() : null;
    }

    @Override
    public String getUserFlag() {
        return (source != null ? source.getUserInfo() : null) != null ? "1" : "0";
    }

    @Override
    public long getTimeout() {
        return 5000L;
    }

    @Override
    public String getAdId() {
        return source != null ? source.getAaid() : null;
    }

    @Override
    public String getAdKey() {
        return source != null ? source.getOaid() : null;
    }
}
