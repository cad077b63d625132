package ad.mediation.waterfall.loader;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

import ad.mediation.sdk.core.service.ServiceLocator;
import ad.sdk.core.base.AppInstallSettings;
import ad.sdk.util.AdPlatformHelper;
import ad.sdk.util.DeviceInfoProvider;
import ad.sdk.util.HandlerPoster;
import app.keyboard.common.util.AppContextHolder;

/**
 * The parameters of one ad request: the placement (page type) and ad type, free-form params
 * (gametype, except...), the cache preference, and for a splash the activity and container.
 * Callers name the placement and the cache preference several ways; each pair below is one value.
 */
public class AdParamProvider {
    public static final String SDK_VERSION = "1.3.163";

    public Activity activity;
    public ViewGroup container;
    private String placement;
    private String target;
    private int width;
    private boolean useCache;
    private boolean preloadEnabled;
    private boolean preloading;
    private final Map<String, String> params = new HashMap<>();

    public AdParamProvider copy() {
        AdParamProvider c = new AdParamProvider();
        c.activity = activity;
        c.container = container;
        c.placement = placement;
        c.target = target;
        c.width = width;
        c.useCache = useCache;
        c.preloadEnabled = preloadEnabled;
        c.preloading = preloading;
        c.params.putAll(params);
        return c;
    }

    public void setPageType(String pageType) {
        this.placement = pageType;
    }

    public String getPageType() {
        return placement;
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }

    public String getPlacement() {
        return placement;
    }

    public String getPlacementId() {
        return placement;
    }

    public String getSlotId() {
        return placement;
    }

    public String getUnitId() {
        return placement;
    }

    /** The ad type the SDK loads for this request (feed, reward_video, interstitial...). */
    public void setTarget(String target) {
        this.target = target;
    }

    public String getTarget() {
        return target;
    }

    public String getAdType() {
        return target;
    }

    public void putParam(String key, String value) {
        params.put(key, value);
    }

    public void setParam(String key, String value) {
        params.put(key, value);
    }

    public String getParam(String key) {
        return params.get(key);
    }

    public String getValue(String key) {
        return params.get(key);
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }

    /** Whether a cached ad may answer this request at once. */
    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }

    public void setCacheFirst(boolean cacheFirst) {
        this.useCache = cacheFirst;
    }

    public boolean isCacheFirst() {
        return useCache;
    }

    public boolean isForceCache() {
        return useCache;
    }

    public boolean isShowImmediately() {
        return useCache;
    }

    public boolean isExclusive() {
        return useCache;
    }

    public void setPreloadEnabled(boolean preloadEnabled) {
        this.preloadEnabled = preloadEnabled;
    }

    public boolean isPreloadEnabled() {
        return preloadEnabled;
    }

    public void setPreloading(boolean preloading) {
        this.preloading = preloading;
    }

    public boolean isPreloading() {
        return preloading;
    }

    public Handler getHandler() {
        return ServiceLocator.get(HandlerPoster.class).getMainHandler();
    }

    public String getSessionId() {
        return AdPlatformHelper.getSessionId();
    }

    public String getAppId() {
        return ServiceLocator.get(AppInstallSettings.class).getAppQid();
    }

    public String getAdAppId() {
        return getAppId();
    }

    public String getUserId() {
        return ServiceLocator.get(AppInstallSettings.class).getMuid();
    }

    public String getChannel() {
        return ServiceLocator.get(AppInstallSettings.class).getChannel();
    }

    public String getNetType() {
        return String.valueOf(ServiceLocator.get(DeviceInfoProvider.class).getNetworkType(AppContextHolder.getContext()));
    }

    public String getSdkVersion() {
        return SDK_VERSION;
    }

    public String getDeviceModel() {
        return Build.MODEL;
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }
}
