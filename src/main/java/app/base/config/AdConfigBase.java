package app.base.config;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.ArrayMap;

/**
 * Base of the app's start-up modules. At registration ({@link #attach}) a module gets the Application and reads its
 * settings: the manifest's meta-data ({@link #parseMetaData}, {@link #initConfig}, {@link #loadChannelInfo}) and its
 * pre-init step. Its SDK work runs in {@link #load}, once the user has agreed to the privacy policy.
 */
public abstract class AdConfigBase {
    private Application application;
    private ArrayMap<String, String> metaData;
    private boolean initialized;

    /** Called by ModuleManager when the module is registered. */
    public void attach(Application application) {
        this.application = application;
        attachContext(application);
        parseMetaData();
        initConfig();
        loadChannelInfo();
        onPreInit();
    }

    public void attachContext(Context context) {
    }

    public Application getApplication() {
        return application;
    }

    public Context getContext() {
        return application;
    }

    /** The string entries of the manifest's application meta-data; null when it has none. */
    public ArrayMap<String, String> getMetaData() {
        return metaData;
    }

    public ArrayMap<String, String> getConfigMap() {
        return getMetaData();
    }

    public ArrayMap<String, String> getParams() {
        return getMetaData();
    }

    public void parseMetaData() {
        try {
            ApplicationInfo info = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = info.metaData;
            if (bundle == null) return;
            metaData = new ArrayMap<>();
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value != null) metaData.put(key, String.valueOf(value));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void initConfig() {
    }

    public void loadChannelInfo() {
    }

    public void onPreInit() {
    }

    public boolean isEnabled() {
        return true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /** Runs the module once the user has agreed to the privacy policy; later calls do nothing. */
    public void load() {
        if (initialized || !isEnabled()) return;
        initialized = true;
        onCreate();
        initSdk();
        onShow();
        execute();
        initialize();
    }

    public void onCreate() {
    }

    public void initSdk() {
    }

    public void initMdidHelper(Context context) {
    }

    public void onShow() {
    }

    public void execute() {
    }

    public void initialize() {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onLowMemory() {
    }

    public void onTerminate() {
    }

    public void onDestroy() {
    }

    public void resetState() {
    }

    public void release() {
    }
}
