/*
 * Runs one ad waterfall for a placement: start schedules rollAll, which walks the plan list in
 * order and, for each plan, either dispatches an already pooled ad that outbids it or fires a load
 * request with its own RollCallback. Each callback records its result, adds filled ads to the
 * shared candidate pool, and may end the roll by dispatching the best pooled ad or reporting an
 * error to the listener. The loop and all callbacks of one roll share a LoadState: a permit
 * semaphore, an in-flight counter, a stop flag and a retry count. They also share the caller's
 * WaterfallStatus, which holds the dispatched, completed and cache-hit flags plus the per-slot
 * result array. Showing an ad and delivering errors are posted to the shared HandlerPoster.
 */
package ad.mediation.waterfall.loader;

import app.keyboard.common.util.AppContextHolder;
import ad.sdk.mediation.core.lifecycle.ActivityMonitor;
import app.ads.mediation.bridge.AdEventSource;
import ad.mediation.sdk.core.waterfall.bridge.AdLoadCallback;
import app.ads.mediation.bridge.AdLoadListener;
import app.ads.mediation.bridge.AdLoader2;
import ad.union.sdk.core.mediation.callback.AdSlotHolder;
import ad.report.AdDownloadReporter;
import ad.report.AdReportEvents;
import ad.sdk.util.AdConfig;
import ad.sdk.util.AdPlatformHelper;
import ad.sdk.util.AdQueue;
import ad.sdk.util.HandlerPoster;
import ad.mediation.sdk.core.service.ServiceLocator;
import ad.sdk.task.MediationTask;
import ad.sdk.task.TaskPriority;
import ad.sdk.task.TaskScheduler;
import ads.polling.AdPlan;
import ads.splash.loader.AdSdk;
import com.valsanor.bbb.e.mediation.optimize.OptimizeStrategy;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MediationRoller<T extends AdEventSource> {
    private boolean isEnabled;
    /**
     * Source of the app id, session, device details and named params such as gametype, except and
     * vivostyle, which are copied into each request and onto dispatched ads.
     */
    private AdParamProvider clock;
    private boolean preload;
    /**
     * Shared waterfall status. slotResults must hold at least one entry per plan, because rollAll
     * writes slotResults[index] for every plan it reaches without a bounds check.
     */
    private WaterfallStatus config;
    /**
     * Pool of loaded ads shared with every RollCallback. Ads are polled to compete against the
     * next plan and offered back when they lose or the listener refuses them.
     */
    private AdSlotHolder<T> candidates;
    private List<AdPlan> adSources;
    private AdLoadListener listener;
    private String placementId;
    private String requestId;
    /**
     * Shared poster on which every show decision and every listener error call runs.
     */
    private static HandlerPoster ROLL_EXECUTOR = ServiceLocator.get(HandlerPoster.class);
    private static AdConfig SDK_REGISTRY = ServiceLocator.get(AdConfig.class);
    /**
     * Scheduler that start uses to run rollAll as a task.
     */
    private TaskScheduler lock;

    public MediationRoller(boolean enabled, AdParamProvider clock, boolean preload, WaterfallStatus config, AdSlotHolder<T> candidates, List<AdPlan> adSources, AdLoadListener listener, String placementId, String requestId) {
        this.lock = ServiceLocator.get(TaskScheduler.class);
        this.isEnabled = enabled;
        this.clock = clock;
        this.preload = preload;
        this.config = config;
        this.candidates = candidates;
        this.adSources = adSources;
        this.listener = listener;
        this.placementId = placementId;
        this.requestId = requestId;
    }

    /**
     * Returns the toutiaosdk plan with the highest priority, or null when there is none. Only a
     * strictly greater priority replaces the current pick, so on a tie the earlier plan is kept:
     * priorities 5, 8, 8 yield the first 8.
     */
    private AdPlan pickBestToutiao(){
        AdPlan bestAdPlan = null;

        if (this.adSources != null && !this.adSources.isEmpty()) {
            for (int i = 0; i< this.adSources.size(); i++){
                if ("toutiaosdk".equals(this.adSources.get(i).adSource)){
                    if (bestAdPlan == null){
                        bestAdPlan = this.adSources.get(i);
                    }
                    if (this.adSources.get(i).priority > bestAdPlan.priority){
                        bestAdPlan = this.adSources.get(i);
                    }
                }
            }
        }
        return bestAdPlan;
    }

    /**
     * Walks adSources once, in order. The loop ends early when a callback has set state.flag, when
     * the pool is exhausted after a dispatch, or when it dispatches a pooled ad itself. Plans that
     * are loaded run asynchronously, so several loads can be in flight at once.
     */
    private void rollAll() {
        LoadState state = new LoadState();
        // Upper bound on each wait for a permit before a blocking plan.
        long periodTimeout = AdPlatformHelper.getTimeout(placementId);
        StringBuilder trace = new StringBuilder();
        int size = adSources.size();
        AdItemEcpm candidate = null;
        int index = -1;
        int permitCount = 0;
        int[] slotResults = this.config.slotResults;
        AdPlan bestToutiao = pickBestToutiao();
        for (AdPlan plan : adSources) {
            // A blocking plan waits for the permit, which a callback releases when the in-flight
            // counter drops to zero, or until the timeout passes. The tryAcquire result and any
            // interrupt are ignored, so the plan goes ahead either way. permitCount is the number
            // of blocking plans reached so far and is sent with the request.
            if (plan.needPermit) {
                try {
                    state.permit.tryAcquire(periodTimeout, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                }
                permitCount++;
            }
            index++;
            // Counts this plan as in flight. Each skip path below undoes this, and each callback
            // decrements it once.
            state.counter.incrementAndGet();
            // A callback has already dispatched an ad or reported the final failure, so no later
            // plan is loaded.
            if (state.flag.get()) {
                return;
            }
            if (candidates.isExhausted() && config.dispatched.get()) {
                return;
            }
            if (!config.dispatched.get() && listener != null) {
                // Takes the current best pooled ad to bid against this plan. Its ad-data priority
                // is compared with the plan priority, and missing ad data counts as 0. For
                // example, a pooled 300 against plan 200 skips or dispatches, while a pooled 100
                // against 200 goes back to the pool and the plan loads.
                candidate = (AdItemEcpm) candidates.poll();
                boolean success = false;
                if (candidate != null) {
                    int nowBicEcpm = candidate.getAdData() == null ? 0 : candidate.getAdData().priority;
                    int newBidEcpm = plan.priority;
                    if (nowBicEcpm >= newBidEcpm) {
                        if (plan.needPermit) {
                            if (!this.config.completed.get()) {//未终局:候选放回，跳过当前平台；终局:派发候选
                                ((AdSlotHolder) candidates).offer(candidate);
                                candidate = null;
                                // Undoes the in-flight count and counts the skip in retries, so
                                // that onError's retries == size test still covers every plan.
                                state.counter.decrementAndGet();
                                state.retries.incrementAndGet();
                                // Recorded as SUCCESS because a pooled ad that outbid the plan
                                // covers this slot.
                                slotResults[index] = SUCCESS;
                                continue;
                            } else {
                                // Once the waterfall is marked completed, a pooled ad that outbids
                                // a blocking plan wins outright and is dispatched instead of
                                // loading the plan.
                                success = true;
                            }
                        } else {//当前非阻塞平台:候选放回，跳过当前平台
                            ((AdSlotHolder) candidates).offer(candidate);
                            candidate = null;
                            // Same skip as the blocking case, but slotResults[index] keeps its
                            // previous value.
                            state.counter.decrementAndGet();
                            state.retries.incrementAndGet();
                            continue;
                        }
                    } else {//竞争失败
                        ((AdSlotHolder) candidates).offer(candidate);
                        // The pooled ad lost to this plan's priority and has been returned, so the
                        // plan is loaded below.
                        candidate = null;
                    }
                }
                if (success) {
                    // Set before posting, so any later compareAndSet(false, true) on dispatched in
                    // a callback fails.
                    config.dispatched.set(true);
                    final AdItemEcpm ad = candidate;
                    if (listener == null) {
                        ((AdSlotHolder) candidates).offer(candidate);
                        return;
                    }
                    // Flags the ad as a bidding win and tags it with this session's gametype and
                    // except params before the listener sees it.
                    ad.setBidding(true);
                    if (ad.getAdData() != null) {
                        ad.getAdData().gameType = clock.getParam("gametype");
                        ad.getAdData().except = clock.getParam("except");
                    }
                    final AdItemEcpm tmp = candidate;
                    // The listener decides on the poster thread, and a refused ad returns to the
                    // pool.
                    ROLL_EXECUTOR.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener.accepts(ad)) {
                                ad.show();
                            } else {
                                ((AdSlotHolder) candidates).offer(tmp);
                            }
                        }
                    });
                    // After a dispatch from the loop, no later plan is loaded.
                    return;
                }
            }
            // Holds everything reporting needs about this plan's load. The callback later fills
            // the same object with the end time, fill count and error details.
            AdRequest2 request = new AdRequest2();
            request.platform = AdPlatformHelper.getPlatform();
            request.adSource = plan.adSource;
            request.slotName = plan.sdkName;
            request.adUnitId = plan.unitId;
            request.adType = plan.slotType;
            request.appId = clock.getAppId();
            request.startTime = System.currentTimeMillis();
            request.permitCount = permitCount;
            request.appKey = clock.getAppId();
            request.sourceType = plan.sourceType;
            request.sourceId = plan.sourceId;
            request.networkType = clock.getNetType();
            request.deviceModel = clock.getDeviceModel();
            request.gameType = clock.getParam("gametype");
            // Foreground state at request time, sent as "1" or "0".
            request.foreground = ServiceLocator.get(ActivityMonitor.class).isForeground() ? "1" : "0";
            request.osVersion = clock.getOsVersion();
            request.vivoStyle = "1".equals(clock.getParam("vivostyle"));
            request.planName = plan.planName;
            request.bidding = plan.isBidding;
            request.floor = plan.floor;
            request.rank = plan.rank;
            request.placementId = placementId;
            request.priority = plan.priority;
            request.except = clock.getParam("except");
            request.extraInfo = plan.extraInfo;
            request.tag = plan.tag;
            request.sessionId = clock.getSessionId();
            request.requestId = requestId;
            request.strategy = new OptimizeStrategy(plan.unitId, plan.timeout, plan.retryCount, plan.weight, plan.ecpm);
            AdReportEvents.reportPlayInfo(request);
            // Marks the slot as pending. The callback overwrites it with SUCCESS or SKIPPED when
            // the load ends.
            slotResults[index] = NOT_SET;
            // Every request of the roll carries the best toutiaosdk unit id as its base unit when
            // such a plan exists, and otherwise its own unit id.
            String unitId = bestToutiao == null ?  plan.unitId  : bestToutiao.unitId;
            request.baseUnitId = unitId;
            // Looks up a wait time keyed by characters 4 to 11 of placementId, defaulting to
            // 10,000,000. placementId must be at least 12 characters long or substring throws.
            request.waitMs = ServiceLocator.get(AdConfig.class).getConfigValue(placementId.substring(4, 12), 10000 * 1000);
            AdLoader2 loader = AdSdk.getInstance().getAdLoader(plan.getPlanId());
            // Each load gets its own callback carrying this plan's index, so its result lands in
            // the matching slot.
            loader.load(AppContextHolder.get().getContext(), request, new RollCallback<>(request, config, state, size, trace, listener, candidates, index));
        }
    }

    /**
     * Runs rollAll on the task scheduler at IMMEDIATE priority under the task name Mediation-Roll,
     * rather than on the caller's thread.
     */
    public void start() {
        lock.schedule(new MediationTask() {
            @Override
            public void run() {
               rollAll();
            }

            @Override
            public TaskPriority priority() {
                return TaskPriority.IMMEDIATE;
            }

            @Override
            public String name() {
                return "Mediation-Roll";
            }
        });
    }

    /**
     * Receives the outcome of one plan's load. It records the result into the request and
     * slotResults and adds filled ads to the pool. When AdQueue's retry or stop check passes, it
     * ends the roll by dispatching the best pooled ad or reporting failure.
     */
    public static class RollCallback<T extends AdEventSource> implements AdLoadCallback<T> {

        /**
         * Stays -1 when config.slotResults is null, in which case markSlot never writes.
         */
        private int slotCount = -1;
        private final AdRequest2 request;
        private final WaterfallStatus config;
        private final LoadState state;
        private final int size;
        private final StringBuilder trace;
        private final AdLoadListener<T> listener;
        private final AdSlotHolder<T> candidates;
        private int[] results;
        private int index;
        private AppContextHolder appContext = AppContextHolder.get();

        public RollCallback(AdRequest2 request, WaterfallStatus config, LoadState state, int size, StringBuilder trace, AdLoadListener<T> listener, AdSlotHolder<T> candidates, int index) {
            this.request = request;
            this.config = config;
            this.state = state;
            this.size = size;
            this.trace = trace;
            this.listener = listener;
            this.candidates = candidates;
            this.index = index;
            this.results = config.slotResults;
            if (this.results != null) {
                slotCount = results.length;
            }
        }

        public static AdLoadListener getListener(RollCallback ad) {
            return ad.listener;
        }

        /**
         * Writes SUCCESS or SKIPPED for this slot and ignores indexes past the array. The write is
         * synchronized on the array because callbacks for several plans can finish concurrently.
         */
        private void markSlot(int index, boolean success) {
            if (index < slotCount) {
                synchronized (results) {
                    int status = success ? SUCCESS : SKIPPED;
                    results[index] = status;
                }
            }
        }

        public static WaterfallStatus getConfig(RollCallback ad) {
            return ad.config;
        }

        /**
         * Delivers the final error to the listener on the poster thread.
         */
        private void reportFailure(final int code, final String message) {
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        AdError2 val = new AdError2(code, message);
                        listener.onError(val);
                    }
                }
            };
            ROLL_EXECUTOR.post(task);
        }

        public static int getIndex(RollCallback ad) {
            return ad.index;
        }

        private boolean isCompleted() {
            return config.completed.get();
        }

        /**
         * A finished load may end the roll only when AdQueue agrees and the waterfall is marked
         * completed.
         */
        private boolean canRetry(int index) {
            return AdQueue.shouldRetry(index, config, candidates) && isCompleted();
        }

        public static LoadState getState(RollCallback ad) {
            return ad.state;
        }

        /**
         * Same gate as canRetry but based on AdQueue.canStop. onError uses it.
         */
        private boolean canStop(int index) {
            return AdQueue.canStop(index, config, candidates) && isCompleted();
        }

        public static boolean checkRetry(RollCallback ad, int index) {
            return ad.canRetry(index);
        }

        public static AdSlotHolder getCandidates(RollCallback ad) {
            return ad.candidates;
        }

        /**
         * Runs on the poster thread after a successful load. If the roll may end and this callback
         * wins the compareAndSet on dispatched, it sets the stop flag and shows the best pooled
         * ad, returning it to the pool if the listener refuses it. When the pool is empty it
         * reports code 11 on a cache hit and 7 otherwise.
         */
        private void finishRoll() {
            Runnable w = new Runnable() {
                @Override
                public void run() {
                    if (canRetry(index) && config.dispatched.compareAndSet(false, true)) {
                        state.flag.set(true);
                        if (listener != null) {
                            T ad = candidates.poll();
                            if (ad != null) {
                                if (listener.accepts(ad)) {
                                    AdItemEcpm adItemEcpm = (AdItemEcpm) ad;
                                    adItemEcpm.show();
                                } else {
                                    candidates.offer(ad);
                                }
                            } else {
                                int code = config.cacheHit.get() ? 11 : 7;

                                AdError2 error2 = new AdError2(code, "未获取到广告");
                                listener.onError(error2);
                            }
                        }
                    }
                    // This decrement comes after the dispatch decision in the same task, so a
                    // blocking plan waiting on the permit resumes only after state.flag may
                    // already be set.
                    if (state.counter.decrementAndGet() == 0) {
                        state.permit.release();
                    }
                }
            };
            ROLL_EXECUTOR.post(w);
        }

        @Override
        public void onError(AdError2 error) {
            // Unlike finishRoll, a failure releases the permit at once, before any dispatch check.
            if (state.counter.decrementAndGet() == 0) {
                state.permit.release();
            }
            markSlot(index, false);
            request.endTime = System.currentTimeMillis();
            request.recordCount = 0;
            request.errorCode = error.getCode();
            request.errorMessage = error.getMessage();
            String dispatchFlag = config.dispatched.get() ? "1" : "0";
            request.dispatchFlag = dispatchFlag;
            AdReportEvents.reportBatchFill(request, null);
            // Appends "source:message;" to the shared trace. The trace becomes the error message
            // if the roll ends with nothing to show.
            trace.append(SDK_REGISTRY.escape(request.adSource))
                    .append(":")
                    .append(SDK_REGISTRY.escape(error.getMessage()))
                    .append(";");
            // retries is incremented on every failure, since it is the left operand, and rollAll
            // adds one for each skipped plan. Reaching size means every plan is accounted for. For
            // example, with 4 plans, one skipped and three failed, the third failure sees 4, and
            // the roll ends only if completed is set.
            boolean lastOne = state.retries.incrementAndGet() == size && isCompleted();
            if (lastOne || canStop(index)) {
                AdItemEcpm ad = null;
                // Error code 11 when the cache was hit, otherwise 90002.
                int code = config.cacheHit.get() ? 11 : 90002;
                String desc = trace.toString();
                // Only the first caller to flip dispatched ends the roll. Other callbacks leave
                // the pool alone.
                if (config.dispatched.compareAndSet(false, true)) {
                        if (listener != null) {
                            state.flag.set(true);
                            ad = (AdItemEcpm) candidates.poll();
                            if (ad != null) {
                                // An ad pooled from an earlier success is dispatched as the winner
                                // instead of reporting an error.
                                bidWinner(candidates, ad);
                            } else {
                                reportFailure(code, desc);
                            }
                        }
                }
            }
        }

        @Override
        public void onSuccess(List<T> newAds) {
            // A null or empty fill is handled as a failure with code 6.
            if (newAds == null || newAds.isEmpty()) {
                onError(new AdError2(6, "callback empty"));
                return;
            }
            request.endTime = System.currentTimeMillis();
            request.recordCount = newAds.size();
            String dispatchFlag = config.dispatched.get() ? "1" : "0";
            request.dispatchFlag = dispatchFlag;
            StringBuilder levels = new StringBuilder();
            for (final T iterator : newAds) {
                final T ad = iterator;
                final AdItemEcpm rewardVideoAd = (AdItemEcpm) ad;
                levels.append(rewardVideoAd.getECPMLevel());
                levels.append(",");
                // Overwritten for each ad, so the request keeps the last ad's source tag.
                request.sourceTag = rewardVideoAd.getSourceTag();
                rewardVideoAd.attachRequest(request);
                // Downloadable ads get a reporter and start downloading as soon as they load,
                // before any ad is chosen.
                if (rewardVideoAd.isDownloadable()) {
                    AdDownloadReporter downloadReporter = new AdDownloadReporter(rewardVideoAd);
                    rewardVideoAd.setReporter(downloadReporter);
                    rewardVideoAd.startDownload(downloadReporter);
                }
                candidates.offer(iterator);
            }
            String ecpmLevels = levels.toString();
            // Drops the trailing comma: levels 3 and 5 build "3,5," and are reported as "3,5".
            if (ecpmLevels.length() > 0 && ecpmLevels.contains(",")) {
                request.ecpmLevels = ecpmLevels.substring(0, ecpmLevels.lastIndexOf(","));
            }
            AdReportEvents.reportBatchFill(request, newAds);
            // The slot is marked before finishRoll posts its retry check to the poster thread.
            markSlot(index, true);
            finishRoll();
        }

        /**
         * Dispatches the ad that onError chose, in the same way rollAll does, but takes gametype
         * and except from the request. A refused ad goes back to the pool.
         */
        private void bidWinner(final AdSlotHolder candidates, final AdItemEcpm candidate) {
            if (listener == null) {
                candidates.offer(candidate);
                return;
            }
            candidate.setBidding(true);
            if (candidate.getAdData() != null) {
                candidate.getAdData().gameType = request.gameType;
                candidate.getAdData().except = request.except;
            }
            final AdItemEcpm tmp = candidate;
            Runnable we = new Runnable() {
                @Override
                public void run() {
                    if (((AdLoadListener) listener).accepts(candidate)) {
                        AdItemEcpm adItemEcpm = candidate;
                        adItemEcpm.show();
                    } else {
                        candidates.offer(tmp);
                    }
                }
            };
            ROLL_EXECUTOR.post(we);
        }
    }

    /**
     * Returns the shared poster used for show and error delivery.
     */
    public static HandlerPoster getSdkRegistry() {
        return ROLL_EXECUTOR;
    }

    /**
     * Returns the roller's listener.
     */
    public static AdLoadListener getRollConfig(MediationRoller ad) {
        return ad.listener;
    }

    public static AdConfig getSdkRegistry2() {
        return SDK_REGISTRY;
    }

    /**
     * Runs rollAll directly on the calling thread, bypassing the scheduler that start uses.
     */
    public static void runRoll(MediationRoller mediationRoller) {
        mediationRoller.rollAll();
    }

    public static AdSlotHolder getCandidates(MediationRoller ad) {
        return ad.candidates;
    }

    /**
     * Values stored in slotResults: NOT_SET while a load is pending, SUCCESS when it filled or a
     * pooled ad covered it, and SKIPPED when it failed.
     */
    public static final int NOT_SET = -1;
    public static final int SUCCESS = 1;
    public static final int FAILED = 0;
    public static final int SKIPPED = -2;
}
