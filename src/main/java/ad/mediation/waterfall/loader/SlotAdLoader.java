/*
 * Loads ads for one slot id and ad type from a remote config and keeps loaded ads in a slot
 * holder. load reports a start event, wraps the caller's listener and calls loadInternal.
 * loadInternal refreshes the config and posts an error for an off, capped, empty or mismatched
 * config. Otherwise it hands over a cached ad, or starts a WaterfallLoader for backup plans and a
 * MediationRoller for priority plans. Both loaders share one AdRequestContext, and a timeout acts
 * only if it claims that context's done flag first. getReadyAd returns a cached ad and may start a
 * preload. On error, the wrapper switches to a StrategyLoader when the config names a strategy
 * key.
 */
package ad.mediation.waterfall.loader;

import android.os.Handler;
import android.text.TextUtils;

import ad.union.sdk.core.check.AdUtils;
import ad.mediation.sdk.core.service.ServiceLocator;
import app.ads.mediation.bridge.AdEventSource;
import app.ads.mediation.bridge.AdLoadListener;
import ad.union.sdk.core.mediation.callback.AdLoader;
import ad.union.sdk.core.mediation.callback.AdSlotHolder;
import optimize.storage.OptimizeDao;
import ads.polling.AdConfig;
import ads.polling.AdConfigRegistry;
import ads.polling.AdPlan;
import ad.report.AdReportEvents;
import app.tracking.core.MessageListener;
import ad.sdk.util.AdPlatformHelper;
import ad.sdk.util.DailyAdCounter;
import ad.sdk.util.HandlerPoster;

import java.util.ArrayList;
import java.util.List;

public class SlotAdLoader<T extends AdEventSource> implements AdLoader<T> {

    /**
     * Bit values (1, 2, 4), so several flags can be OR-ed into one int.
     */
    public static final int FLAG_LOAD_ONCE = 1;
    public static final int FLAG_SHOW_ON_LOAD = 2;
    public static final int FLAG_RETRY = 4;
    /**
     * Static, so every loader instance posts through the same poster; the constructor also takes
     * its handler from it.
     */
    private static HandlerPoster mainThreadRunner = ServiceLocator.getService(HandlerPoster.class);
    private AdSlotHolder<T> loader;
    private Handler mainHandler;
    private String slotId;
    private String adType;
    private AdConfig response;

    public SlotAdLoader(String slotId, String adType) {
        this.slotId = slotId;
        this.adType = adType;
        // The match is exact: only the literal "interstitial" gets the interstitial holder, and
        // every other type uses the default holder.
        this.loader = "interstitial".equals(adType) ? new InterstitialSlotHolder<>() : new DefaultSlotHolder<>();
        this.mainHandler = mainThreadRunner.getHandler();
    }

    private void loadInternal(final boolean preload, boolean rewarded, final AdParamProvider adParamProvider, final AdLoadListener<T> adLoadListener, String requestId) {
        final AdRequestContext adRequestContext = new AdRequestContext();
        // The previous response is passed in and the result replaces it, so isResponseValid and
        // the callback wrapper see the same refreshed config.
        this.response = AdConfigRegistry.getConfig(this.slotId, this.adType, this.response);
        AdUtils.check(this.response);
        AdConfig adConfig = this.response;
        if (adConfig == null || !adConfig.isValid()) {
            postConfigOff(adLoadListener);
            return;
        }
        // The daily cap is checked against the provider's ad type, not this.adType, and only for
        // "reward_video".
        if ("reward_video".equals(adParamProvider.getAdType()) && !DailyAdCounter.canShowToday(this.response.getDailyKey())) {
            postMaxReached(adLoadListener);
            return;
        }
        List<AdPlan> priorityAds = this.response.getPriorityAds();
        // Pruning runs before the emptiness checks below, so those checks see the lists as
        // removeExhausted left them.
        OptimizeDao.getInstance().removeExhausted(priorityAds);
        List<AdPlan> backupAds = this.response.getBackupAds();
        OptimizeDao.getInstance().removeExhausted(backupAds);
        boolean noPriority = priorityAds == null || priorityAds.isEmpty();
        boolean noBackup = backupAds == null || backupAds.isEmpty();
        if (noPriority && noBackup && !adRequestContext.done.get()) {
            postEmptyConfig(adLoadListener);
            adRequestContext.done.set(true);
        } else if (!noPriority || !noBackup) {
            // The type check uses the first priority plan, falling back to the first backup plan;
            // with priority empty and backup [A, B], A is checked.
            AdPlan adPlan = (priorityAds == null || priorityAds.isEmpty()) ? backupAds.get(0) : priorityAds.get(0);
            // The slot type requested must match the one delivered by the remote config.
            if (!TextUtils.equals(this.adType, adPlan.slotType)) {
                postLoadError(adLoadListener);
                adRequestContext.done.set(true);
                return;
            }
            final String configId = this.response.getConfigId();
            adParamProvider.setPreloadEnabled(this.response.isPreloadEnabled());
            // Read before clearCache, so the show-immediately branch below is decided on the cache
            // as it was on entry.
            boolean hasCachedAd = this.loader.hasCachedAd();
            // A preload with an ad already cached stops here and leaves the cache untouched.
            if (hasCachedAd && preload) {
                return;
            }
            this.loader.clearCache();
            if (hasCachedAd && adParamProvider.isShowImmediately() && adLoadListener != null && !adRequestContext.done.get()) {
                final AdSdkFactory adSdkFactory = (AdSdkFactory) this.loader.get();
                if (adSdkFactory != null) {
                    // Marking pending and setting done here means the timeout scheduled by a later
                    // load cannot deliver this request again.
                    adSdkFactory.markPending(true);
                    adRequestContext.done.set(true);
                    if (adSdkFactory.getExtra() != null) {
                        adSdkFactory.getExtra().gameType = adParamProvider.getParam("gametype");
                        adSdkFactory.getExtra().exceptParam = adParamProvider.getParam("except");
                    }
                    // The listener runs on the main thread: if it returns true the ad is shown at
                    // once, otherwise the holder keeps it.
                    mainThreadRunner.post(new Runnable() {
                        @Override
                        public void run() {
                            if (adLoadListener.onAdLoaded((T) adSdkFactory)) {
                                adSdkFactory.show();
                            } else {
                                loader.retain((T) adSdkFactory);
                            }
                        }
                    });
                    return;
                }
            }
            // A null list is replaced so the size and isEmpty calls below cannot fail.
            if (priorityAds == null) {
                priorityAds = new ArrayList<>();
            }
            adRequestContext.batchSize = this.response.getBatchSize();
            // One result slot per priority plan, indexed like priorityAds.
            adRequestContext.slotResults = new int[priorityAds.size()];
            if (!(backupAds == null || backupAds.isEmpty())) {
                // The backup waterfall starts before the priority roller, and both share
                // adRequestContext, so they and the timeout race on the same done flag.
                new WaterfallLoader<>(adParamProvider, adRequestContext, this.loader, backupAds, requestId, priorityAds, adLoadListener, configId, this.response.getBackupStrategy()).startUnPriceTask();
            }
            if (!priorityAds.isEmpty()) {
                markFirstItems(priorityAds);
                new MediationRoller<>(preload, adParamProvider, rewarded, adRequestContext, this.loader, priorityAds, adLoadListener, requestId, configId).start();
            }
            // Scheduled after the loaders have started, so a request that nothing finishes still
            // ends in the timeout path.
            scheduleTimeout(adParamProvider, adRequestContext, adLoadListener);
        }
    }

    // Flags the first plan of every batch.
    private void markFirstItems(List<AdPlan> list) {
        int size = list.size();
        if (size > 0) {
            int batchSize = this.response.getBatchSize();
            int i = 0;
            while (i < size) {
                // With 5 plans and a batch size of 2, indexes 0, 2 and 4 are flagged.
                if (i % batchSize == 0) {
                    list.get(i).firstItem = true;
                }
                i++;
            }
        }
    }

    /**
     * Shared by load and the preload chain in the callback wrapper; each call reports under its
     * own request id.
     */
    private void reportLoadStart(AdParamProvider adParamProvider, String requestId) {
        AdRequestInfo adRequestInfo = new AdRequestInfo();
        adRequestInfo.requestId = requestId;
        adRequestInfo.placementId = adParamProvider.getPlacementId();
        adRequestInfo.adType = adParamProvider.getAdType();
        adRequestInfo.exceptParam = adParamProvider.getParam("except");
        AdReportEvents.reportBasicInfo(adRequestInfo);
    }

    /**
     * Error callbacks are posted, never called inline, so listeners always receive them on the
     * main thread.
     */
    private static <T extends AdEventSource> void postConfigOff(final AdLoadListener<T> adLoadListener) {
        if (adLoadListener != null) {
            mainThreadRunner.post(new Runnable() {
                @Override
                public void run() {
                    adLoadListener.onError(new AdLoadError(2, "config_off"));
                }
            });
        }
    }

    private <T extends AdEventSource> void postMaxReached(final AdLoadListener<T> adLoadListener) {
        if (adLoadListener != null) {
            mainThreadRunner.post(new Runnable() {
                @Override
                public void run() {
                    adLoadListener.onError(new AdLoadError(10, "video_max_num"));
                }
            });
        }
    }

    private static <T extends AdEventSource> void postEmptyConfig(final AdLoadListener<T> adLoadListener) {
        if (adLoadListener != null) {
            mainThreadRunner.post(new Runnable() {
                @Override
                public void run() {
                    adLoadListener.onError(new AdLoadError(3, "empty_config"));
                }
            });
        }
    }

    /**
     * Unlike the other error helpers, this one posts through the handler captured in the
     * constructor.
     */
    private void postLoadError(final AdLoadListener<T> adLoadListener) {
        if (adLoadListener != null) {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    adLoadListener.onError(new AdLoadError(8, "\u53d1\u8d77\u5e7f\u544a\u7684slottype\u548c\u4e91\u63a7\u7684slottype\u4e0d\u4e00\u81f4"));
                }
            });
        }
    }

    private void scheduleTimeout(final AdParamProvider adParamProvider, final AdRequestContext adRequestContext, final AdLoadListener<T> adLoadListener) {
        // The delay is in milliseconds: 30 seconds for reward video, 15 seconds for every other
        // type.
        long delay = "reward_video".equals(adParamProvider.getAdType()) ? 30000L : 15000L;
        mainThreadRunner.postDelayed(new Runnable() {
            @Override
            public void run() {
                // compareAndSet lets the timeout act once, and only if no earlier path set done;
                // with a null listener it does nothing and leaves done false.
                if (adLoadListener != null && adRequestContext.done.compareAndSet(false, true)) {
                    // If an ad reached the holder by now, it is delivered instead of a timeout
                    // error.
                    AdSdkFactory adSdkFactory = (AdSdkFactory) loader.get();
                    if (adSdkFactory == null) {
                        adLoadListener.onError(new AdLoadError(4, "timeout"));
                        return;
                    }
                    adSdkFactory.markPending(true);
                    if (adSdkFactory.getExtra() != null) {
                        adSdkFactory.getExtra().gameType = adParamProvider.getParam("gametype");
                        adSdkFactory.getExtra().exceptParam = adParamProvider.getParam("except");
                    }
                    if (adLoadListener.onAdLoaded((T) adSdkFactory)) {
                        adSdkFactory.show();
                    } else {
                        loader.retain((T) adSdkFactory);
                    }
                }
            }
        }, delay);
    }

    @Override
    public boolean isResponseValid() {
        // Refreshes the config the same way loadInternal does, so calling this also updates the
        // stored response.
        this.response = AdConfigRegistry.getConfig(this.slotId, this.adType, this.response);
        return this.response != null && this.response.isValid();
    }

    @Override
    public void load(boolean rewarded, AdParamProvider adParamProvider, AdLoadListener<T> adLoadListener) {
        // One id per load, used both for the start report and as the cache key in the wrapper.
        String newRequestId = AdPlatformHelper.newRequestId();
        reportLoadStart(adParamProvider, newRequestId);
        loadInternal(false, rewarded, adParamProvider, new LoadCallbackWrapper<>(rewarded, adParamProvider, adLoadListener, newRequestId), newRequestId);
    }

    @Override
    public T getReadyAd(boolean rewarded, AdParamProvider adParamProvider) {
        AdEventSource readyAd = this.loader.get();
        AdSdkFactory adSdkFactory = (AdSdkFactory) readyAd;
        // Only an ad that has not been shown and has not expired is handed out and marked pending;
        // otherwise null is returned.
        if (adSdkFactory != null && !adSdkFactory.isShown() && !adSdkFactory.isExpired()) {
            adSdkFactory.markPending(true);
            if (adSdkFactory.getExtra() != null) {
                adSdkFactory.getExtra().gameType = adParamProvider.getParam("gametype");
                adSdkFactory.getExtra().exceptParam = adParamProvider.getParam("except");
            }
        } else {
            readyAd = null;
        }
        // With preloading enabled and the cache empty, a background load starts with a null
        // listener, so its wrapper only caches the result.
        if (adParamProvider != null && adParamProvider.isPreloadEnabled() && !this.loader.hasCachedAd()) {
            load(false, adParamProvider, null);
        }
        return (T) readyAd;
    }

    /**
     * Wraps the caller's listener: it caches each loaded ad under the request id, forwards it,
     * reports the switch outcome and may chain a preload.
     */
    public class LoadCallbackWrapper<T> implements AdLoadListener<T> {
        private String slotKey;
        private AdLoadListener<T> delegate;
        private boolean rewarded;
        private AdParamProvider request;

        public LoadCallbackWrapper(boolean rewarded, AdParamProvider adParamProvider, AdLoadListener<T> adLoadListener, String slotKey) {
            this.rewarded = rewarded;
            this.request = adParamProvider;
            this.delegate = adLoadListener;
            this.slotKey = slotKey;
        }

        @Override
        public void onError(AdError2 error) {
            // Without a strategy key the error goes straight to the caller. With one, a
            // StrategyLoader takes over with a fresh id and context, and its last argument is true
            // only for error code 11.
            if (SlotAdLoader.this.response == null || SlotAdLoader.this.response.getStrategyKey() == null) {
                AdLoadListener delegate = this.delegate;
                if (delegate != null) {
                    delegate.onError(error);
                    AdReportEvents.reportSwitch(false, this.slotKey);
                }
                return;
            }
            String newRequestId = AdPlatformHelper.newRequestId();
            StrategyLoader strategyLoader = new StrategyLoader<>(this.request, new AdRequestContext(), SlotAdLoader.this.response.getStrategyKey(), newRequestId, this.delegate, SlotAdLoader.this.response.getConfigId(), error.getCode() == 11);
            strategyLoader.start();
        }

        @Override
        public boolean onAdLoaded(T obj) {
            AdSlotHolder holder = SlotAdLoader.this.loader;
            // Caching happens before the null-delegate check, so background loads still fill the
            // cache.
            holder.cache(this.slotKey, obj);
            AdLoadListener adLoadListener = this.delegate;
            if (adLoadListener == null) {
                return false;
            }
            boolean handled;
            try {
                handled = adLoadListener.onAdLoaded(obj);
                AdReportEvents.reportSwitch(true, this.slotKey);
            } catch (Exception e) {
                AdReportEvents.reportSwitch(false, this.slotKey);
                e.printStackTrace();
                return true;
            }
            // Failures from the message listener are swallowed so they cannot change the load
            // result.
            try {
                ServiceLocator.getService(MessageListener.class).onMessage(this.slotKey);
            } catch (RuntimeException e2) {
            }
            if (handled) {
                // The ad is stored only when the delegate accepted it.
                holder.store(obj, this.request.getAdType());
                if (!TextUtils.isEmpty(this.request.getParam("multiple_load"))) {
                    ((AdSdkFactory) obj).bindSlot(SlotAdLoader.this.loader);
                }
                // After an accepted ad, if preloading is on and the cache is empty, a preload
                // chain starts with a new id. That chain calls loadInternal with preload=true and
                // a listener that only caches.
                if (obj != null && this.request.isPreloadEnabled() && !SlotAdLoader.this.loader.hasCachedAd()) {
                    String newRequestId = AdPlatformHelper.newRequestId();
                    SlotAdLoader.this.reportLoadStart(this.request, newRequestId);
                    this.request.setPreloading(true);
                    SlotAdLoader.this.loadInternal(true, this.rewarded, this.request, SlotAdLoader.this.createListener(newRequestId), newRequestId);
                }
            }
            return handled;
        }
    }

    /**
     * Used for chained preloads: each loaded ad is cached under the preload's request id, false is
     * returned so nothing is shown, and errors are ignored.
     */
    private AdLoadListener<T> createListener(final String requestId) {
        return new AdLoadListener<T>() {
            @Override
            public boolean onAdLoaded(T t) {
                loader.cache(requestId, t);
                return false;
            }

            @Override
            public void onError(AdError2 adError) {
            }
        };
    }
}
