package app.base.config;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.ArrayMap;

import java.util.Map;

/**
 * Base of the app's start-up modules (all AdConfigBase spellings). The Application registers each module
 * with ModuleManager, which attaches it: the manifest meta-data are read and the pre-consent steps run. Once
 * the user has agreed, load() runs the module's start.
 */
public abstract class AdConfigBase {
    private Application application;
    private final ArrayMap<String, String> metaData = new ArrayMap<>();
    private boolean initialized;

    /** Called by ModuleManager when the module is registered. */
    public void attach(Application application) {
        this.application = application;
        attachContext(application);
        initMdidHelper(application);
        parseMetaData();
        loadChannelInfo();
        onPreInit();
        initConfig();
    }

    /** Runs the module once the user has agreed to the privacy policy. */
    public void load() {
        initialize();
    }

    public void initialize() {
        if (!isEnabled() || initialized) return;
        initialized = true;
        onCreate();
        initSdk();
        execute();
        onShow();
        onStart();
    }

    public void attachContext(Context context) {
    }

    public void initMdidHelper(Context context) {
    }

    /** Reads the application's manifest meta-data into getMetaData(). */
    public void parseMetaData() {
        metaData.clear();
        try {
            ApplicationInfo info = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = info.metaData;
            if (bundle != null) {
                for (String key : bundle.keySet()) {
                    Object value = bundle.get(key);
                    metaData.put(key, value == null ? null : String.valueOf(value));
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void loadChannelInfo() {
    }

    public void onPreInit() {
    }

    public void initConfig() {
    }

    public void onCreate() {
    }

    public void initSdk() {
    }

    public void execute() {
    }

    public void onShow() {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onTerminate() {
    }

    public void onLowMemory() {
    }

    public void resetState() {
    }

    public void release() {
    }

    public boolean isEnabled() {
        return true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public ArrayMap<String, String> getMetaData() {
        return metaData;
    }

    public ArrayMap<String, String> getConfigMap() {
        return metaData;
    }

    public Map<String, String> getParams() {
        return metaData;
    }

    public Application getApplication() {
        return application;
    }

    public Context getContext() {
        return application;
    }
}
