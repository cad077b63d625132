/*
 * Runs one waterfall round of ad loads. A scheduled task builds a request for each pending plan,
 * starts a loader for it and gives it a LoadCallback, and results flow back through those
 * callbacks into the shared slot holder. The request context is the shared state: its claimed flag
 * lets a single path deliver an ad to the listener, loadedCount counts finished loads, and loading
 * and belowFloor record progress. Delivery comes either from a runnable posted right after all
 * loads are issued (only when the other-items list was non-empty) or from the callback that
 * completes the last load.
 */
package ad.mediation.waterfall.loader;

import app.keyboard.common.util.AppContextHolder;
import ad.mediation.sdk.core.service.ServiceLocator;
import app.ads.mediation.bridge.AdEventSource;
import ad.mediation.sdk.core.waterfall.bridge.AdLoadCallback;
import app.ads.mediation.bridge.AdLoadListener;
import app.ads.mediation.bridge.AdLoader2;
import ad.union.sdk.core.mediation.callback.AdSlotHolder;
import ads.splash.loader.AdSdk;
import ads.polling.AdPlan;
import ad.report.AdDownloadReporter;
import ad.report.AdReportEvents;
import ad.sdk.mediation.core.lifecycle.ActivityMonitor;
import ad.sdk.task.MediationTask;
import ad.sdk.task.TaskPriority;
import ad.sdk.task.TaskScheduler;
import ad.sdk.util.AdConfig;
import ad.sdk.util.AdPlatformHelper;
import ad.sdk.util.AdQueue;
import ad.sdk.util.HandlerPoster;
import com.valsanor.bbb.e.mediation.optimize.OptimizeStrategy;

import java.lang.ref.SoftReference;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.atomic.AtomicInteger;

public class WaterfallLoader<T extends AdEventSource> {

    /**
     * Shared with the slot holder through bind and with every callback of the round; it collects
     * soft references to items that arrived before the context was claimed.
     */
    public Stack<SoftReference<T>> softRefs = new Stack<>();

    /**
     * Resolved once when the class is initialised and shared by all instances; only parseEcpm uses
     * it, to turn price strings into numbers.
     */
    private static AdConfig serviceManager = ServiceLocator.get(AdConfig.class);
    private List<AdPlan> pendingItems;
    private final AdParamProvider adConfig;
    private final AdSlotHolder<T> adSource;
    private final AdRequestContext listener;
    /**
     * True when the otherItems list given to the constructor is null or empty. It suppresses the
     * early dispatch in notifyWhenReady and is handed to each callback as its isBidding flag.
     */
    private boolean noPendingItems;
    private AdLoadListener requestState;
    private String placementId;
    private String strategyKey;
    private int timeout;


    /**
     * Static and shared by all instances; both delivery paths post their final runnable through
     * it.
     */
    public static HandlerPoster executor = ServiceLocator.get(HandlerPoster.class);

    public WaterfallLoader(AdParamProvider adParamProvider,
                           AdRequestContext requestContext,
                           AdSlotHolder<T> slotHolder,
                           List<AdPlan> pending,
                           String placement, List<AdPlan> otherItems,
                           AdLoadListener state, String strategy,
                           int timeoutMs) {
        this.adConfig = adParamProvider;
        this.adSource = slotHolder;
        this.pendingItems = pending;
        this.placementId = placement;
        this.listener = requestContext;
        this.requestState = state;
        this.strategyKey = strategy;
        this.timeout = timeoutMs;
        this.noPendingItems = otherItems == null || otherItems.isEmpty();
        // The stack is bound to the slot holder under this placement before any load starts, so
        // fills from the callbacks can reach it.
        adSource.bind(placement, softRefs);
        // Each round starts as not loading; notifyWhenReady or the last callback sets it to true
        // later.
        listener.loading.set(false);
    }

    /**
     * Entry point of the round; loadAll runs on the task scheduler at IMMEDIATE priority instead
     * of on the caller's thread.
     */
    public void startUnPriceTask() {
        TaskScheduler scheduler = ServiceLocator.get(TaskScheduler.class);
        scheduler.schedule(new MediationTask() {
            @Override
            public void run() {
                WaterfallLoader.this.loadAll();
            }

            @Override
            public TaskPriority getPriority() {
                return TaskPriority.IMMEDIATE;
            }

            @Override
            public String getName() {
                return "Mediation-Roll-UnPrice";
            }
        });
    }

    /**
     * Copies plan fields and session settings from the param provider into a fresh request per
     * plan, reports it, then loads it. All callbacks of the round share completedCount and
     * softRefs and are told the total plan count, so the one that finishes last can deliver.
     */
    private void loadAll() {
        AtomicInteger completedCount = new AtomicInteger(0);
        for (AdPlan plan : pendingItems) {
            AdRequest2 request = new AdRequest2();
            request.requestId = AdPlatformHelper.generateRequestId();
            request.planId = plan.planId;
            request.slotType = plan.slotType;
            request.sourceId = plan.sourceId;
            request.adType = plan.slotType;
            request.appId = adConfig.getAppId();
            request.startTime = System.currentTimeMillis();
            request.retryCount = 0;
            request.appKey = adConfig.getAppId();
            request.priority = plan.priority;
            request.adUnitId = plan.codeId;
            request.netType = adConfig.getNetType();
            request.sdkVersion = adConfig.getSdkVersion();
            request.gameType = adConfig.getParam("gametype");
            request.exceptList = adConfig.getParam("except");
            ActivityMonitor activityMonitor = ServiceLocator.get(ActivityMonitor.class);
            // Foreground state is sampled once per request, when the request is built, and stored
            // as "1" or "0".
            request.foreground = activityMonitor.isForeground() ? "1" : "0";
            request.deviceModel = adConfig.getDeviceModel();
            // True only when the param is exactly "1"; a null or any other value gives false.
            request.vivoStyle = "1".equals(adConfig.getParam("vivostyle"));
            request.bidFlag = plan.bidFlag;
            request.extraInfo = plan.extraInfo;
            request.floorPrice = plan.floorPrice;
            request.requestSlots = plan.maxSlots;
            request.placementId = placementId;
            request.ecpm = plan.ecpm;
            request.order = plan.order;
            request.sourceName = plan.sourceName;
            request.sessionId = adConfig.getSessionId();
            request.strategyKey = strategyKey;
            request.waterfallFlag = true;
            request.strategy = new OptimizeStrategy(plan.sourceId,
                    plan.netType, plan.sdkVersion, plan.biddingPrice, plan.gameType);

            // Reported before the load starts, so every plan's request is logged even if its
            // loader never calls back.
            AdReportEvents.reportPlayInfo(request);

            AdLoader2 loader = AdSdk.getAdLoader().createLoader(plan.getPlanId());
            // Arguments bind by position: noPendingItems becomes isBidding, pendingItems.size()
            // becomes expectedCount and timeout becomes the callback's index.
            LoadCallback<T> completionHandler = new LoadCallback<>(
                    request,
                    listener,
                    adSource,
                    adConfig,
                    noPendingItems,
                    requestState,
                    completedCount,
                    pendingItems.size(),
                    timeout,
                    softRefs);
            loader.load(AppContextHolder.getInstance().getContext(), request, completionHandler);
        }

        // Runs as soon as every load has been issued, without waiting for any callback.
        notifyWhenReady(requestState);
    }

    /**
     * Delivers whatever sits in the slot right now. Both this method and checkAllDone claim the
     * same flag with compareAndSet, so only the first caller delivers and any later call does
     * nothing; an empty slot gives error code 7.
     */
    private void handleResult(AdRequestContext context, AdLoadListener loadListener) {
        if (AdQueue.canDispatch(context, adSource)) {
            if (context.claimed.compareAndSet(false, true)) {
                AdItemEcpm item = (AdItemEcpm) adSource.get();
                if (item != null) {
                    item.setLoaded(true);
                    if (item.getExtra() != null) {
                        item.getExtra().gameType = adConfig.getParam("gametype");
                        item.getExtra().exceptList = adConfig.getParam("except");
                    }
                    // When the listener accepts the item, it is shown directly; otherwise it
                    // goes back into the slot.
                    if (loadListener.accepts(item)) {
                        item.show();
                    } else {
                        ((AdSlotHolder) adSource).fillWith(item);

                    }
                } else {
                    loadListener.onError(new AdError2(7, "未获取到广告"));
                }
            }
        }
    }

    private void notifyWhenReady(AdLoadListener loadListener) {
        // No listener to tell, or bidding mode, where only the last callback delivers.
        if (loadListener == null || noPendingItems) {
            return;
        }
        Runnable dispatchRunnabl = new Runnable() {
            @Override
            public void run() {
                // Marked loading before the dispatch check in handleResult runs.
                listener.loading.set(true);
                handleResult(listener, loadListener);
            }
        };
        // Posted with the provider's handler, while reportReady posts without one.
        executor.post(dispatchRunnabl, adConfig.getHandler());
    }

    /**
     * Per-plan callback: records the outcome on its own request, reports it, and counts its
     * completion in the shared context.
     */
    public static class LoadCallback<T extends AdEventSource> implements AdLoadCallback<T> {
        private final AdRequest2 request;
        private final AdSlotHolder<T> slotHolder;
        private final AdRequestContext requestContext;
        private AdParamProvider config;
        private boolean isBidding;
        private AdLoadListener listener;
        private int index;
        private Stack<SoftReference<T>> softRefs;
        private AtomicInteger completedCount;
        private int expectedCount;

        public LoadCallback(AdRequest2 request,
                            AdRequestContext requestContext,
                            AdSlotHolder<T> slotHolder,
                            AdParamProvider config,
                            boolean isBidding,
                            AdLoadListener listener,
                            AtomicInteger completedCount,
                            int expectedCount,
                            int index, Stack<SoftReference<T>> softRefs) {
            this.request = request;
            this.slotHolder = slotHolder;
            this.requestContext = requestContext;
            this.config = config;
            this.isBidding = isBidding;
            this.listener = listener;
            this.completedCount = completedCount;
            this.expectedCount = expectedCount;
            this.index = index;
            this.softRefs = softRefs;
        }

        @Override
        public void onError(AdError2 error) {
            // The error path records zero records, the error code and message, and whether the
            // context was already claimed at this moment, then reports with no items.
            request.endTime = System.currentTimeMillis();
            request.recordCount = 0;
            request.errorCode = error.getCode();
            request.errorMessage = error.getMessage();
            request.claimState = (requestContext.claimed.get() ? "1" : "0");
            AdReportEvents.reportBatchFill(request, null);
            checkAllDone();
        }

        @Override
        public void onSuccess(List<T> objects) {
            // A null or empty result is turned into error code 6, so it still counts toward
            // completion.
            if (objects == null || objects.isEmpty()) {
                onError(new AdError2(6, "callback empty"));
                return;
            }
            request.endTime = System.currentTimeMillis();
            request.recordCount = objects.size();
            request.claimState = (requestContext.claimed.get() ? "1" : "0");

            StringBuilder ecpmLevelsBuilder = new StringBuilder();

            for (T item : objects) {
                AdItemEcpm adItem = (AdItemEcpm) item;
                String ecpmLevelStr = adItem.getECPMLevel();
                ecpmLevelsBuilder.append(ecpmLevelStr).append(",");
                // Source tag and ecpm are overwritten on each pass, so the report carries the last
                // item's values, and every item binds this same request.
                request.sourceTag = adItem.getSourceTag();
                int ecpmInFenInt = parseEcpm(ecpmLevelStr);
                request.ecpm = ecpmInFenInt;
                adItem.bindRequest(request);
                if (adItem.isReportable()) {
                    AdDownloadReporter reporter = new AdDownloadReporter(adItem);
                    adItem.setReporter(reporter);
                    adItem.startReport(reporter);
                }
                // ads priced below the floor are only marked, never filled
                if (ecpmInFenInt >= index) {
                    // After a claim, a late item gets status 2 and is not kept as a soft
                    // reference, but it is still filled unless it is a bidding item.
                    if (requestContext.claimed.get()) {
                        adItem.setStatus(2);
                    } else {
                        softRefs.add(new SoftReference<>(item));
                    }
                    boolean bl = true;
                    if (adItem.isBidding() && requestContext.claimed.get()) {
                        bl = false;
                    }
                    if (bl) {
                        this.slotHolder.fillWith(item);
                    }
                } else {
                    // belowFloor later makes reportReady choose error 11 over error 3 when the
                    // slot is empty.
                    requestContext.belowFloor.set(true);
                    adItem.setStatus(1);
                }
            }
            String ecpmLevelsRaw = ecpmLevelsBuilder.toString();
            // Drops the trailing comma: levels "120" and "80" build "120,80," and are stored as
            // "120,80".
            if (ecpmLevelsRaw.length() > 0 && ecpmLevelsRaw.contains(",")) {
                request.ecpmLevels = ecpmLevelsRaw.substring(0, ecpmLevelsRaw.lastIndexOf(","));
            }
            AdReportEvents.reportBatchFill(request, objects);
            checkAllDone();
        }

        /**
         * Any parsed price of zero or below is raised to 1; a result of 0 or -5 returns 1, so a
         * filled item always has a price of at least 1.
         */
        private int parseEcpm(String str) {
            int ecpm = serviceManager.parsePrice(str, 0);
            if (ecpm <= 0) {
                ecpm = 1;
            }
            return ecpm;
        }

        /**
         * Counts in the context's loadedCount, not completedCount. Only the call that makes it
         * equal expectedCount acts: with three plans, the third callback to finish, by error or
         * success, triggers delivery. Bidding mode claims without the dispatch check, and
         * compareAndSet keeps the delivery single against handleResult.
         */
        private void checkAllDone() {
            int count = requestContext.loadedCount.incrementAndGet();
            if (count == expectedCount && listener != null) {
                if (isBidding) {
                    if (requestContext.claimed.compareAndSet(false, true)) {
                        reportReady(listener);
                    }
                } else {
                    requestContext.loading.set(true);
                    if (AdQueue.canDispatch(requestContext, slotHolder)) {
                        if (requestContext.claimed.compareAndSet(false, true)) {
                            reportReady(listener);
                        }
                    }
                }
                // Set again whether or not this call won the claim.
                requestContext.loading.set(true);
            }
        }

        /**
         * Takes the slot's item on the calling thread, marks it loaded and fills in its extra
         * params, then posts the show, refill or error step to the executor.
         */
        private void reportReady(AdLoadListener callback) {
            AdItemEcpm item = (AdItemEcpm) slotHolder.get();
            if (item != null) {
                item.setLoaded(true);
                if (item.getExtra() != null){
                    item.getExtra().gameType = config.getParam("gametype");
                    item.getExtra().exceptList = config.getParam("except");
                }
            }
            Runnable dispatcher = new Runnable() {
                @Override
                public void run() {
                    if (item != null) {
                        if (callback.accepts(item)) {
                            item.show();
                        } else {
                            ((AdSlotHolder) slotHolder).fillWith(item);
                        }
                    } else {
                        AdError2 error;
                        // With no item, a below-floor drop anywhere in the round reports code 11,
                        // otherwise code 3.
                        if (requestContext.belowFloor.get()) {
                            error = new AdError2(11, "ad is filtered because its price is lower than floor price");
                        } else {
                            error = new AdError2(3, "未获取到广告");
                        }
                        callback.onError(error);
                    }
                }
            };
            executor.post(dispatcher);
        }

    }

}
