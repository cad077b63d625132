package ad.mediation.waterfall.loader;

import android.app.Activity;
import android.os.Handler;
import android.view.ViewGroup;

import java.util.Map;

import ad.report.AdDownloadReporter;
import ad.sdk.mediation.core.ads.api.AdItem;
import ad.sdk.mediation.core.ads.api.AdListener;
import ad.union.sdk.core.mediation.callback.AdSlotHolder;
import ads.union.sdk.core.mediation.callback.AdEventListener;
import sdk.model.touch.TouchInfo;
import sdk.model.touch.activity.AdActInfo;

/**
 * A priced, mediated ad (com.valsanor.bbb.e.mediation.source.Material is its base): the network
 * gives its price level, the loaders bind the request and the reporters follow it. Callers name
 * several members more than one way; the defaults below map them.
 */
public interface AdItemEcpm extends AdItem, AdSdkFactory {
    /** The price the network gave, as text (in fen). */
    String getECPMLevel();

    default String getSourceTag() {
        return null;
    }

    /** The network's price as a number. */
    default int getEcpm() {
        return (int) ad.sdk.util.SafeParser.parseFloatOr(getECPMLevel(), 0f);
    }

    void setRequest(AdRequest2 request);

    default void bindRequest(AdRequest2 request) {
        setRequest(request);
    }

    default void attachRequest(AdRequest2 request) {
        setRequest(request);
    }

    boolean needsDownload();

    default boolean isReportable() {
        return needsDownload();
    }

    default boolean isDownloadable() {
        return needsDownload();
    }

    void setDownloadReporter(AdDownloadReporter downloadReporter);

    default void setReporter(AdDownloadReporter reporter) {
        setDownloadReporter(reporter);
    }

    void addListener(AdListener listener);

    void removeListener(AdListener listener);

    default void startReport(AdDownloadReporter reporter) {
        addListener(reporter);
    }

    default void startDownload(AdDownloadReporter reporter) {
        addListener(reporter);
    }

    int getLoadState();

    void setLoadState(int loadState);

    default void setStatus(int status) {
        setLoadState(status);
    }

    boolean isActive();

    void setActive(boolean active);

    default void setLoaded(boolean loaded) {
        setActive(loaded);
    }

    boolean isBidding();

    void setBidding(boolean bidding);

    /** Stores a flag under a key in the ad's extras, when it keeps any. */
    default void setParam(String key, String value) {
        Map<String, String> extras = getExtras();
        if (extras != null) {
            extras.put(key, value);
        }
    }

    void release();

    default void recycle() {
        release();
    }

    void startTimeout(Handler handler, long timeout, AdSlotHolder holder);

    void triggerTimeout();

    long getLastElapsed();

    void markElapsed();

    boolean isBound();

    int getLevel();

    void setLevel(int level);

    AdEventListener getEventListener();

    void setEventListener(AdEventListener listener);

    String getAppId();

    String getPosId();

    String getPlatform();

    AdActInfo getActInfo();

    void notifySlotHolder();

    boolean isExposed();

    int getAreaType();

    void setAreaType(int areaType);

    boolean hasExtraFlag();

    void onCeffectChanged(int status);

    void onAction(int status);

    void reportSuccess(int x, int y);

    void reportFail(int reason);

    void reportExtra(String title, String description);

    void setTouchInfo(TouchInfo touchInfo);

    TouchInfo getTouchInfo();

    String getRequestKey();

    Activity getActivity();

    int getClickCount();

    void increaseClickCount();

    default void markClicked() {
        increaseClickCount();
    }

    void increaseExposeCount();

    void setAdContainer(ViewGroup adContainer);
}
