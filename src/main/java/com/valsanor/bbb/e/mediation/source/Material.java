/*
 * Base class for one loaded ad item that a waterfall loader can rank, time out, show and report
 * on. It keeps the request the item came from, lifecycle flags, click and exposure counters, and a
 * one-hour expiry measured from construction. startTimeout stores a handler and holder that
 * timeoutTask and triggerTimeout later depend on, so it must run first for either to act.
 * reportSuccess and reportFail share showGuard, so only the first of them sends a result event.
 * Empty methods such as release, setTouchPosition and onCeffectChanged are hooks for subclasses.
 */
package com.valsanor.bbb.e.mediation.source;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Map;
import java.util.UUID;

import ads.union.sdk.core.mediation.callback.AdEventListener;
import ad.sdk.mediation.core.ads.api.AdListener;
import ad.union.sdk.core.mediation.callback.AdSlotHolder;
import ads.union.sdk.core.mediation.callback.AdStatusEvent;
import sdk.core.internal.base.mediation.request.AdEventDispatcher;
import ad.mediation.waterfall.loader.AdItemEcpm;
import ad.mediation.waterfall.loader.AdRequest2;
import sdk.core.internal.base.mediation.request.RequestKeyHelper;
import ad.report.AdDownloadReporter;
import ad.report.AdReportEvents;
import ads.union.sdk.core.ref.WeakListenerRef;
import sdk.model.touch.TouchInfo;
import sdk.model.touch.activity.AdActInfo;

public abstract class Material implements AdItemEcpm {

    /**
     * Created in the constructor with this item. getEventListener hands it out, and
     * setEventListener passes new listeners to it rather than replacing it.
     */
    private AdEventDispatcher eventHelper;
    private boolean active;
    private String uuid;
    /**
     * Defaults to 4 until setLevel changes it.
     */
    private int level = 4;

    private int clickCount;
    private int loadState;
    /**
     * Counts result reports. It rises from 0 to 1 on the first reportSuccess or reportFail that
     * passes the reportEnabled check, and any later call to either returns early.
     */
    private int showGuard;

    private int exposeCount;


    /**
     * Uses elapsedRealtime, so isExpired does not shift when the wall clock is changed.
     */
    public long createTime;

    public boolean bound;

    /**
     * One hour, 3,600,000 ms. For example, an item created at elapsed 10,000 ms reports expired
     * once elapsed time passes 3,610,000 ms.
     */
    private final long expireMs = 1000L * 60 * 60;

    private String label;

    private Handler handler;
    /**
     * Weak holder set by setSlotHolder for update notices. It is separate from slotHolder, the
     * strong holder that startTimeout sets for timeouts.
     */
    private WeakReference<AdSlotHolder> slotRef;
    private String tag;
    private AdRequest2 request;
    private AdSlotHolder slotHolder;
    /**
     * Runs on the handler given to startTimeout and passes this item to the holder that
     * startTimeout stored.
     */
    public Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            slotHolderOf(Material.this).onTimeout(Material.this);
        }
    };

    /*
     * touch info
     * */
    public TouchInfo touchInfo = new TouchInfo();

    public ViewGroup adContainer;

    /**
     * Ignores rect and returns whatever setAdContainer stored, which is null until then.
     */
    public View getAdv(Rect rect) {
        return adContainer;
    }

    /*
     * listeners
     * */
    public HashSet<WeakListenerRef<AdListener>> listeners;

    private AdDownloadReporter downloadReporter;

    public AdStatusEvent statusEvent;

    private long lastElapsed;

    /**
     * Default text used by reportFail as the failure message. Subclasses can map their own codes.
     */
    public String describeCode(int code) {
        return "null";
    }

    public Material() {
        createTime = SystemClock.elapsedRealtime();
        uuid = UUID.randomUUID().toString();
        eventHelper = new AdEventDispatcher(this);
    }

    @Override
    public void startTimeout(Handler handler, long timeout, AdSlotHolder holder) {
        // A timeout of zero or less schedules nothing and leaves handler unset, so triggerTimeout
        // later does nothing. The task fires one second after the given timeout: 3000 runs it
        // after 4000 ms.
        if (timeout > 0) {
            this.handler = handler;
            slotHolder = holder;
            handler.postDelayed(timeoutTask, timeout + 1000);
        }
    }

    @Override
    public long getLastElapsed() {
        return lastElapsed;
    }

    @Override
    public void markElapsed() {
        lastElapsed = SystemClock.elapsedRealtime();
    }

    @Override
    public void setDownloadReporter(AdDownloadReporter downloadReporter) {
        this.downloadReporter = downloadReporter;
    }

    public static AdSlotHolder slotHolderOf(Material m) {
        return m.slotHolder;
    }

    @Override
    public void setRequest(AdRequest2 request) {
        this.request = request;
    }

    @Override
    public void setActive(boolean active) {
        this.active = active;
    }

    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    public void release() {

    }

    @Override
    public boolean isBound() {
        return bound;
    }

    @Override
    public int getLevel() {
        return level;
    }



    /**
     * Writes the value onto the request when one exists, and calls the hook even when there is no
     * request.
     */
    public void updateCeffect(int screenOrientation) {
        if (getRequest() != null) {
            getRequest().ceffect = screenOrientation;
        }
        onCeffectChanged(screenOrientation);
    }

    public void setStatusEvent(AdStatusEvent event) {
        statusEvent = event;
    }

    public void setDownloadStatus(AdStatusEvent event) {
        setStatusEvent(event);
    }

    public void setTouchPosition(int x, int y) {

    }

    /**
     * An optimized effect is switched to "no". Any other effect is set to normal, and ceffect is
     * reset to 0, which also fires onCeffectChanged(0).
     */
    public void refreshEffect() {
        if (getRequest() != null && getRequest().effect != null) {
            if (getRequest().effect.isOptimize()) {
                getRequest().effect.setNo();
            } else {
                getRequest().effect.setNormal();
                updateCeffect(0);
            }
        }
    }

    @Override
    public AdEventListener getEventListener() {
        return eventHelper;
    }

    @Override
    public void setLevel(int x) {
        this.level = x;
    }

    @Override
    public int getLoadState() {
        return loadState;
    }

    public void setLoadState(int loadState) {
        this.loadState = loadState;
    }

    @Override
    public String getAppId() {
        return request != null ? request.appId : null;
    }

    @Override
    public String getPosId() {
        return request != null ? request.adUnitId : null;
    }

    /**
     * Removes the delayed run first and then posts the task to run at once. The holder is
     * therefore told only once, now, instead of again at the scheduled time.
     */
    @Override
    public void triggerTimeout() {
        if (handler != null) {
            handler.removeCallbacks(timeoutTask);
            handler.post(timeoutTask);
        }
    }

    @Override
    public Map<String, String> getExtras() {
        return null;
    }

    @Override
    public String getPlatform() {
        // Returns an empty string without a request, while getAppId and getPosId return null in
        // that case.
        return request != null ? request.platform : "";
    }

    @Override
    public String getIconUrl() {
        return null;
    }

    @Override
    public boolean needsDownload() {
        return false;
    }

    /**
     * Builds a fresh wrapper to remove. The HashSet finds the stored entry only through
     * WeakListenerRef's equals and hashCode.
     */
    @Override
    public void removeListener(AdListener listener) {
        if (listener == null) {
            return;
        }
        if (listeners == null) {
            return;
        }

        WeakListenerRef<AdListener> weakListenerRef = new WeakListenerRef<>(listener);
        listeners.remove(weakListenerRef);
    }

    @Override
    public void addListener(AdListener listener) {
        if (listener == null) {
            return;
        }

        // The set is created on first add, so getListeners returns null until a listener is added.
        if (listeners == null) {
            listeners = new HashSet<>();
        }

        WeakListenerRef<AdListener> weakListenerRef = new WeakListenerRef<>(listener);
        listeners.add(weakListenerRef);
    }

    public HashSet<WeakListenerRef<AdListener>> getListeners() {
        return listeners;
    }

    public HashSet<WeakListenerRef<AdListener>> getDownloadListeners() {
        return getListeners();
    }

    @Override
    public AdActInfo getActInfo() {
        return null;
    }

    @Override
    public void setSlotHolder(AdSlotHolder slotHolder) {
        // Held weakly so this item does not keep the holder alive. notifySlotHolder skips the
        // update once the holder is gone.
        slotRef = new WeakReference<>(slotHolder);
    }

    @Override
    public void notifySlotHolder() {
        if (slotRef != null && slotRef.get() != null) {
            slotRef.get().onMaterialUpdate(this);
        }
    }

    @Override
    public boolean isExposed() {
        // True after at least one call to increaseExposeCount.
        return exposeCount > 0;
    }

    @Override
    public void setEventListener(AdEventListener listener) {
        eventHelper.setListener(listener);
    }


    @Override
    public int getAreaType() {
        return -1;
    }

    @Override
    public boolean hasExtraFlag() {
        return false;
    }

    @Override
    public void onCeffectChanged(int status) {

    }

    @Override
    public void onAction(int status) {

    }

    @Override
    public void reportSuccess(int x, int y) {
        // Reports only when there is a request and it has reporting enabled. The touch position is
        // handed to the subclass before the success event is sent.
        if (getRequest() != null && getRequest().reportEnabled) {
            if (showGuard == 0) {
                showGuard += 1;
            } else {
                return;
            }
            setTouchPosition(x, y);
            AdReportEvents.reportAdResult(getRequest(), this, true, null, null, null);
        }
    }

    @Override
    public void setAreaType(int bannerArea) {

    }

    @Override
    public void reportFail(int reason) {

        if (getRequest() != null && getRequest().reportEnabled) {
            if (showGuard == 0) {
                showGuard += 1;
            } else {
                return;
            }
            // The message comes from describeCode, which returns the string "null" unless a
            // subclass overrides it.
            String message = describeCode(reason);
            AdReportEvents.reportAdResult(getRequest(), this, false, message, null, null);
        }
    }

    @Override
    public boolean isExpired() {
        return SystemClock.elapsedRealtime() - createTime > expireMs;
    }

    @Override
    public void reportExtra(String title, String description) {
        // Goes straight to AdReportEvents without the showGuard or reportEnabled checks, so it can
        // send any number of events, each carrying the title and description.
        AdReportEvents.reportAdResult(getRequest(), this, true, null, title, description);
    }

    @Override
    public void setTouchInfo(TouchInfo touchInfo) {
        this.touchInfo = touchInfo;
    }

    @Override
    public TouchInfo getTouchInfo() {
        return touchInfo;
    }

    @Override
    public String getRequestKey() {
        // Returns an empty key when no request has been set.
        return request != null ? RequestKeyHelper.build(request) : "";
    }

    @Override
    public Activity getActivity() {
        return null;
    }

    @Override
    public int getClickCount() {
        return clickCount;
    }

    @Override
    public void increaseClickCount() {
        clickCount++;
    }

    @Override
    public void increaseExposeCount() {
        exposeCount++;
    }

    @Override
    public AdRequest2 getRequest() {
        return request;
    }

    @Override
    public void setAdContainer(ViewGroup adContainer) {
        this.adContainer = adContainer;
    }

    /**
     * Plain flags written by callers. show only sets shown and does no drawing itself.
     */
    private boolean shown;
    private boolean pending;
    private boolean bidding;

    @Override
    public void show() {
        shown = true;
    }

    @Override
    public boolean isShown() {
        return shown;
    }

    @Override
    public void markPending(boolean pending) {
        this.pending = pending;
    }

    @Override
    public boolean isBidding() {
        return bidding;
    }

    @Override
    public void setBidding(boolean bidding) {
        this.bidding = bidding;
    }
}
