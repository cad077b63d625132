package app.ads.model;

import android.text.TextUtils;

import java.util.List;

import ad.dsp.core.AdModel;
import ad.mediation.sdk.core.service.ServiceLocator;
import ad.sdk.util.AdConfig;
import ad.dsp.core.ads.AdSource;
import ad.reward.core.model.AdInfo;
import ad.reward.core.model.TrackableAdInfo;
import ad.reward.video.AdEventListener;
import ad.reward.video.AdMaterial;
import app.ads.core.CacheStore;
import app.ads.core.ImageInfo;
import app.download.store.AdActionContext;
import app.list.api.InstallStateListener;
import sdk.ads.core.listener.DownloadStateListener;
import sdk.model.touch.TouchInfo;

/**
 * The session an own-DSP ad was delivered in (AdItem): its fields under the SDK's member names,
 * its download events, and what the reward-video player and the unexposed-impression reporter read.
 */
public abstract class BaseSession implements DownloadObserver, AdInfo, TrackableAdInfo, AdSource, AdModel {
    /** Makes getOsVersion answer the fixed end-card style. */
    protected boolean useFixedStyle;
    private InstallStateListener installListener;
    private DownloadStateListener downloadStateListener;
    private CacheStore cacheStore;

    public abstract boolean hasSimCard();
    public abstract boolean isTrackingLimited();
    public abstract void setMiuiBeta(boolean v);
    public abstract String getImsi();
    /** The DSP answer carries no icon. */
    public String getIconUrl() {
        return null;
    }
    public abstract void handleEvent(AdActionContext ctx);
    public abstract void setNetworkEnabled(boolean v);
    /** The landing page. */
    public abstract String getLanguage();
    public abstract int getScreenWidth();
    public abstract void setScreenSize(int w, int h);
    public abstract String getCountryCode();
    public abstract int getNetworkType();
    public abstract void setRegion(String v);
    public abstract boolean isLocationEnabled();
    public abstract void onShow(AdActionContext ctx);
    /** The video's address. */
    public abstract String getCarrierName();
    public abstract boolean isBluetoothOn();
    public abstract TouchInfo getIdentityProvider();
    public abstract void setBatteryLevel(int v);
    public abstract void setMaterial(AdMaterial m);
    public abstract void onRenderStart(AdActionContext ctx);
    public abstract boolean isCharging();
    public abstract int getApiLevel();
    public abstract String getModel();
    public abstract void setWifiEnabled(boolean v);
    public abstract String getPriceTag();
    public abstract boolean isRooted();
    public abstract int getSimSlotCount();
    public abstract String getBuildId();
    public abstract void onShowStart();
    public abstract void onVideoStart();
    public abstract void onClickLanding();
    public abstract void onDownloadStart();
    public abstract void onRenderEnd(AdActionContext ctx);
    public abstract void onCtaClick(AdActionContext ctx);
    public abstract void onMaterialReady(AdMaterial m);
    public abstract boolean isSupported();
    public abstract void onMaterialError(AdMaterial m);
    /** Whether the app installs silently. */
    public abstract boolean isVpnActive();
    public abstract String getUserAgent();
    public abstract String getMacAddress();
    /** Whether the video plays full-screen (landscape). */
    public abstract boolean isDarkMode();
    public abstract boolean isMuted();
    public abstract void setIdentityProvider(TouchInfo info);
    public abstract void onCloseClick(AdActionContext ctx);
    public abstract String getCpuAbi();
    public abstract String getOsVersion();
    /** The app's package name. */
    public abstract String getDeviceName();
    /** Whether this is an app download not yet downloaded. */
    public abstract boolean isScreenOn();
    /** The download address. */
    public abstract String getTimeZone();
    public abstract double getBatteryFraction();
    public abstract void onMaterialLinked(AdMaterial m);
    public abstract boolean isCellularEnabled();
    public abstract void onAdEvent(AdActionContext ctx);
    /** The button text. */
    public abstract String getExtraTag();
    public abstract void onMaterialFinished(AdMaterial m);
    public abstract void onMaterialPaused(AdMaterial m);
    public abstract String getProductName();
    public abstract void setAdvertisingId(String v);
    public abstract void setEventListener(AdEventListener listener);
    public abstract void clearCache();
    public abstract long getTotalMemory();
    public abstract String getKernelVersion();
    public abstract void onTrimMemory(int level);
    public abstract boolean isLoggedIn();
    public abstract List<ImageInfo> getAppList();
    public abstract void onMaterialCached(AdMaterial m);
    public abstract void setUserId(String v);
    public abstract long getUptime();
    public abstract void onMaterialAttached(AdMaterial m);
    public abstract String getRequestId();
    public abstract List<String> getUnexposedReports();

    public void setConfig(DownloadStateListener listener) {
        downloadStateListener = listener;
    }

    public DownloadStateListener getConfig() {
        return downloadStateListener;
    }

    public void setListener(CacheStore store) {
        cacheStore = store;
    }

    public CacheStore getListener() {
        return cacheStore;
    }

    @Override
    public boolean isDownloadAd() {
        return isScreenOn();
    }

    @Override
    public boolean hasLandingPage() {
        return !TextUtils.isEmpty(getLanguage());
    }

    @Override
    public String getLandingPageUrl() {
        return getLanguage();
    }

    @Override
    public boolean isLandscape() {
        return isDarkMode();
    }

    @Override
    public String getButtonText() {
        return getExtraTag();
    }

    @Override
    public void bindSecondaryHost(InstallStateListener listener) {
        installListener = listener;
        // told the download's state now: downloaded already, or not begun
        boolean downloaded = ServiceLocator.get(AdConfig.class).isDownloaded(getTimeZone());
        tell(downloaded ? InstallStateListener::onDownloadFinished : InstallStateListener::onIdle);
    }

    /** Tells the bound listener on the main thread. */
    private void tell(final java.util.function.Consumer<InstallStateListener> call) {
        final InstallStateListener listener = installListener;
        if (listener != null) {
            AdSdk.getInstance().post(() -> call.accept(listener));
        }
    }

    @Override
    public void onDownloadStart(AdActionContext context) {
        onDownloadStart();
        final int progress = context.getProgress();
        tell(l -> l.onInstallProgress(progress));
    }

    @Override
    public void onDownloadProgress(AdActionContext context) {
        final int progress = context.getProgress();
        tell(l -> {
            if (progress >= 100) l.onDownloadFinished();
            else l.onInstallProgress(progress);
        });
    }

    @Override
    public void onDownloadPause(AdActionContext context) {
        final int state = context.getState();
        tell(l -> l.onDownloadError(state));
    }

    @Override
    public void onDownloadUpdate(AdActionContext context) {
        onDownloadProgress(context);
    }

    @Override
    public void onDownloadCancel(AdActionContext context) {
        tell(InstallStateListener::onIdle);
    }

    @Override
    public void onDownloadError(AdActionContext context) {
        final int state = context.getState();
        tell(l -> l.onDownloadError(state));
    }

    @Override
    public List<String> getImpUrls() {
        return getUnexposedReports();
    }

    @Override
    public String getItemKey() {
        return getRequestId();
    }

    @Override
    public boolean isPkgExist() {
        try {
            AdSdk.getInstance().getContext().getPackageManager().getPackageInfo(getDeviceName(), 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public AdModel getAdModel() {
        return this;
    }

    @Override
    public boolean isSilent() {
        return isVpnActive();
    }

    @Override
    public String getUrl() {
        return getTimeZone();
    }
}
