/*
 * Starts the TTVfSdk ad SDK at most once, guarded by a static flag. Its config carries a custom
 * controller that answers the SDK's privacy queries from the AppInstallSettings service. The
 * instance init reads the app label and passes through the static init into initInternal; when the
 * SDK reports success, it registers ad loader types with UnionAdManager. initInternal starts the
 * SDK, seeds adEnabled from the ActivityMonitor, and registers a listener that sets or clears it
 * on each resume or pause. Wifi state and location are allowed only while adEnabled is true.
 */
package ads.ttsdk.provider;

import android.app.Activity;
import android.content.Context;
import android.location.Location;

import com.bykv.vk.openvk.LocationProvider;
import com.bykv.vk.openvk.TTCustomController;
import com.bykv.vk.openvk.TTLocation;
import com.bykv.vk.openvk.TTVfConfig;
import com.bykv.vk.openvk.TTVfManager;
import com.bykv.vk.openvk.TTVfSdk;

import ad.sdk.core.base.AppInstallSettings;
import app.ads.union.bridge.UnionAdManager;
import app.ads.union.sdk.SdkInitializer;
import ad.mediation.sdk.core.service.ServiceLocator;
import ad.sdk.mediation.core.lifecycle.ActivityCallback;
import ad.sdk.mediation.core.lifecycle.ActivityMonitor;

/**
 * 穿山甲广告SDK初始化模块
 */
public class AdSdkInitializer implements SdkInitializer {

    /**
     * Set only after the SDK start and listener registration. Later calls skip all work and never
     * run their callback, so only the first caller's success registers loaders.
     */
    private static boolean initialized;
    // 应用处于前台时为 true
    public static boolean adEnabled = true;

    // 前后台监听
    private static ActivityCallback lifecycleListener =
            new ActivityCallback() {
                @Override
                public void onActivityPaused(Activity activity) {
                    // Any pause clears the flag and any resume sets it, so moving between
                    // activities clears it briefly until the next resume.
                    adEnabled = false;
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    adEnabled = true;
                }
            };

    /**
     * 构建广告SDK配置
     */
    private static TTVfConfig buildConfig(Context context, String appId, String appName) {
        // The controller reads settings each time the SDK queries it, so its answers reflect the
        // current adEnabled and settings rather than their values at init.
        return new TTVfConfig.Builder()
                .appId(appId)
                .useTextureView(true)
                .appName(appName)
                .titleBarTheme(0)
                .allowShowNotify(true)
                .debug(false)
                .supportMultiProcess(false)
                .customController(new TTCustomController() {
                    @Override
                    public boolean isCanUseWifiState() {
                        // Wifi state, like location below, needs both the foreground flag and the
                        // setting; the other queries read only the setting.
                        return adEnabled && ServiceLocator.getService(AppInstallSettings.class).isWifiStateAllowed();
                    }

                    @Override
                    public boolean alist() {
                        return ServiceLocator.getService(AppInstallSettings.class).isAlistAllowed();
                    }

                    @Override
                    public boolean isCanUsePhoneState() {
                        // Phone state is always refused, whatever the settings say.
                        return false;
                    }

                    @Override
                    public String getDevImei() {
                        return ServiceLocator.getService(AppInstallSettings.class).getImei();
                    }

                    @Override
                    public String getDevOaid() {
                        return ServiceLocator.getService(AppInstallSettings.class).getOaid();
                    }

                    @Override
                    public boolean isCanUseLocation() {
                        return adEnabled && ServiceLocator.getService(AppInstallSettings.class).isLocationAllowed();
                    }

                    @Override
                    public boolean isCanUseAndroidId() {
                        return ServiceLocator.getService(AppInstallSettings.class).isAndroidIdAllowed();
                    }

                    @Override
                    public LocationProvider getTTLocation() {
                        Location location = ServiceLocator.getService(AppInstallSettings.class).getLastLocation();
                        // With no last known location, null is returned; otherwise only latitude
                        // and longitude are passed on.
                        if (location == null) {
                            return null;
                        }
                        return new TTLocation(location.getLatitude(), location.getLongitude());
                    }

                    @Override
                    public boolean isCanUseWriteExternal() {
                        return ServiceLocator.getService(AppInstallSettings.class).isWriteExternalAllowed();
                    }
                }).build();
    }

    public static void init(
            Context context, String appId, String appName, TTVfSdk.InitCallback callback) {
        initInternal(context, appId, appName, callback);
    }

    /**
     * 内部初始化方法
     */
    private static void initInternal(
            Context context, String appId, String appName, TTVfSdk.InitCallback callback) {
        // Without this guard, a second call would call TTVfSdk.init again and register
        // lifecycleListener again.
        if (!initialized) {
            TTVfConfig config = buildConfig(context, appId, appName);
            TTVfSdk.init(context, config, callback);
            ActivityMonitor monitor = ServiceLocator.getService(ActivityMonitor.class);
            // The flag is seeded from the current state because the listener only reacts to later
            // pauses and resumes.
            if (monitor.isForeground()) {
                adEnabled = true;
            } else {
                adEnabled = false;
            }
            monitor.register(lifecycleListener);
            initialized = true;
        }
    }

    /** Started with the ad SDK: once the CSJ SDK is up, its loaders register. */
    @Override
    public void init(Context context, String appId) {
        // The app's label from the package manager becomes the SDK's app name.
        String appName = String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        init(context, appId, appName, new TTVfSdk.InitCallback() {
            @Override
            public void success() {
                // Loader types are registered only after the SDK reports a successful start.
                ToutiaoAdRegistrar.registerAdTypes(UnionAdManager.getInstance());
            }

            @Override
            public void fail(int code, String msg) {
            }
        });
    }

    public static TTVfManager getVfManager() {
        // Returns the SDK's manager without checking the initialized flag.
        return TTVfSdk.getVfManager();
    }
}
