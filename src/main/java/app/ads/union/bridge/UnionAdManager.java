/*
 * Keeps one process-wide AdManager that wraps an AdsManager and passes every AdManager call
 * straight through to it. initUnionSdk prepares the SDKs, and createInstance builds the wrapper.
 * getInstance only returns what createInstance last stored, so createInstance must run first. No
 * order between initUnionSdk and createInstance is enforced here.
 */
package app.ads.union.bridge;

import android.content.Context;

import java.lang.reflect.Method;

import app.ads.mediation.bridge.AdEventSource;
import app.ads.mediation.bridge.AdFactory;
import app.ads.mediation.bridge.AdLoadListener;
import app.ads.mediation.bridge.AdLoader2;
import app.ads.mediation.bridge.WebPermissionsHelper;
import ad.mediation.waterfall.loader.AdCandidate;
import ad.mediation.waterfall.loader.AdData;
import ad.mediation.waterfall.loader.AdInfo;
import ad.mediation.waterfall.loader.AdParamProvider;
import ad.mediation.waterfall.loader.AdSource;
import ad.mediation.waterfall.loader.NativeAd2;
import ad.mediation.waterfall.loader.OverlayCallback;
import ads.splash.loader.AdsManager;
import app.ads.core.AdManager;
import app.ads.union.sdk.KeyboardView2;
import app.ads.union.sdk.SdkInitializer;

// 联盟广告管理器，将所有调用转发给内部实现
public class UnionAdManager implements AdManager {

    /**
     * Defaults to null and is written only by createInstance.
     */
    private static AdManager instance;
    /**
     * Set once in the private constructor, so each wrapper forwards to the same AdsManager for its
     * whole life.
     */
    private final AdManager delegate;

    private UnionAdManager(AdManager delegate) {
        this.delegate = delegate;
    }

    // 获取实例
    public static AdManager getInstance() {
        return instance;
    }
    public static void initUnionSdk(Context app) {
        // Runs before the reflective step, so it has already taken effect even if that step fails.
        SdkInitializer.init(app);
        // 通过反射初始化友盟联盟 SDK
        try {
            Class<?> clazz = Class.forName("com.umeng.union.UMUnionSdk");
            Method init = clazz.getMethod("init", Context.class);
            // The Class object is passed as the target, which Java ignores when init is static.
            // Any failure, such as the class being absent at runtime, is caught below and only
            // printed, so startup carries on.
            init.invoke(clazz, app);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 创建实例
    public synchronized static void createInstance(Context app, KeyboardView2 initReq) {
        // Synchronized, so two callers cannot interleave here. Each call builds a new AdsManager
        // and replaces any earlier instance.
        AdsManager delegate = new AdsManager(app, initReq);
        instance = new UnionAdManager(delegate);
    }
    
    /**
     * Like every override below, this adds no checks or work: arguments, results and exceptions
     * pass through the delegate unchanged.
     */
    @Override
    public void loadAd(AdParamProvider p, AdLoadListener<AdData> l) {
        delegate.loadAd(p, l);
    }

    @Override
    public void dispatchEvent(int scene, AdLoader2<? extends AdEventSource> callback) {
        delegate.dispatchEvent(scene, callback);
    }

    @Override
    public AdRenderer getAdapter(String placementId) {
        return delegate.getAdapter(placementId);
    }

    @Override
    public void requestAds(AdParamProvider p, WebPermissionsHelper<AdData, AdSource, AdInfo, AdInfo, AdCandidate> wc) {
        delegate.requestAds(p, wc);
    }

    @Override
    public AdRenderer createProvider(String placementId) {
        return delegate.createProvider(placementId);
    }

    @Override
    public int parseCode(String key) {
        return delegate.parseCode(key);
    }

    @Override
    public void fetchConfig(AdParamProvider params, AdLoadListener<OverlayCallback> listener) {
        delegate.fetchConfig(params, listener);
    }

    @Override
    public void handleCallback(String key, AdFactory adSlot) {
        delegate.handleCallback(key, adSlot);
    }

    @Override
    public void release() {
        delegate.release();
    }

    @Override
    public void preload(AdParamProvider p, AdLoadListener<AdSource> l) {
        delegate.preload(p, l);
    }

    @Override
    public void sendRequest(AdParamProvider p, AdLoadListener<AdInfo> l) {
        delegate.sendRequest(p, l);
    }

    @Override
    public void show(AdParamProvider p, AdLoadListener<NativeAd2> l) {
        delegate.show(p, l);
    }
}
