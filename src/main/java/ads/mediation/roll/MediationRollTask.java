/*
 * Runs one round of splash ad requests for a slot across a list of ad plans and shows the best
 * result. start drops filtered plans and posts an immediate task. That task builds one request per
 * plan that has a network loader, reports it, and posts the load to the handler. Each load gets
 * its own RollCallback, and all of them share the candidates set and the LoadState. Those
 * callbacks record fills, count each response, and show the best candidate once all have answered.
 * In parallel mode a delayed timeout can instead finish the round through onDone.
 */
package ads.mediation.roll;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.valsanor.bbb.e.mediation.optimize.OptimizeStrategy;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import ads.sdk.mediation.core.api.loader.AdNetworkLoader;
import ads.sdk.mediation.core.splash.listener.AdViewHandler;
import ad.mediation.sdk.core.api.listener.SplashListener2;
import ad.mediation.waterfall.loader.AdCandidate;
import ad.mediation.waterfall.loader.AdParamProvider;
import ad.mediation.waterfall.loader.AdRequest2;
import ad.mediation.waterfall.loader.AdRequestContext;
import ads.splash.loader.SplashAdLoader.LoadState;
import ads.splash.loader.AdSdk;
import ads.polling.AdPlan;
import ad.report.AdReportEvents;
import ads.sdk.mediation.core.splash.view.AdViewHost;
import ad.sdk.mediation.core.lifecycle.ActivityMonitor;
import ad.mediation.sdk.core.service.ServiceLocator;
import ad.sdk.task.MediationTask;
import ad.sdk.task.TaskPriority;
import ad.sdk.task.TaskScheduler;
import ad.sdk.util.AdConfig;
import ad.sdk.util.AdItemFilter;
import ad.sdk.util.AdPlatformHelper;
import ad.sdk.util.AdQueue;
import ad.sdk.util.HandlerPoster;

public class MediationRollTask {

    private Activity activity;
    private String adUnitId;
    private List<AdPlan> rollItems;
    private AdParamProvider paramProvider;
    private long timeoutMillis;
    private AdViewHost viewHost;
    private AdViewHandler container;
    private LoadState rollState;
    private boolean isSerial;
    /**
     * Besides its own meaning, this value is handed to every callback as its minimum ecpm
     * threshold.
     */
    private int rollIndex;
    /**
     * Runs when AdQueue reports the round ready from checkAndRun.
     */
    private Runnable onDone;
    private HandlerPoster scheduler = ServiceLocator.get(HandlerPoster.class);
    /**
     * Shared ordered set that every callback of this round adds filled candidates to, and from
     * which the winner is picked.
     */
    public TreeSet<AdCandidate> candidates;
    private String slotId;

    public MediationRollTask(TreeSet<AdCandidate> candidates, String slotId, Activity activity, String adUnitId, List<AdPlan> rollItems,
                             AdParamProvider paramProvider, long timeoutMillis, AdViewHost viewHost,
                             AdViewHandler container, LoadState rollState, boolean isSerial,
                             int rollIndex, Runnable onDone) {
        this.candidates = candidates;
        this.slotId = slotId;
        this.activity = activity;
        this.adUnitId = adUnitId;
        this.rollItems = rollItems;
        this.paramProvider = paramProvider;
        this.timeoutMillis = timeoutMillis;
        this.viewHost = viewHost;
        this.container = container;
        this.rollState = rollState;
        this.isSerial = isSerial;
        this.rollIndex = rollIndex;
        this.onDone = onDone;
    }

    /**
     * Walks from the end so that removing an item never shifts the indexes still to visit; with
     * three items failing the filter, indexes 2, 1 and 0 are removed in turn.
     */
    private void removeFiltered(List<AdPlan> items) {
        for (int i = items.size() - 1; i >= 0; i--) {
            if (!AdItemFilter.accept(items.get(i))) {
                items.remove(i);
            }
        }
    }

    // In parallel mode, force a result check once the timeout has elapsed.
    private void scheduleTimeout() {
        if (!isSerial) {
            Runnable timeoutTask = new Runnable() {
                @Override
                public void run() {
                    // Sets the same active flag that checkAllLoaded sets once every response is
                    // in, so the timeout path and the completion path give AdQueue.isReady the
                    // same state.
                    rollState.active.set(true);
                    checkAndRun();
                }
            };
            scheduler.postDelayed(timeoutTask, timeoutMillis);
        }
    }

    private void checkAndRun() {
        if (AdQueue.isReady(rollState, candidates)) {
            // Removes any posted copy of onDone first, so the direct run below is not followed by
            // a second queued one.
            scheduler.removeCallbacks(onDone);
            onDone.run();
        }
    }

    private void requestAll() {
        // This count of plans is what every callback waits for successCount to reach.
        int totalCount = rollItems.size();
        for (int i = 0; i < totalCount; i++) {
            AdPlan  entry = rollItems.get(i);
            final AdNetworkLoader adapterAd = AdSdk.getInstance().getNetwork(entry.adSource);
            // Plans whose source has no registered loader get no request and no callback.
            if (adapterAd == null) continue;
            final AdRequest2 origin = new AdRequest2();
            long now = System.currentTimeMillis();
            AdRequestContext ctx = new AdRequestContext();
            ctx.startTime = now;
            // For example now = 1000 and timeoutMillis = 3000 gives a deadline of 4000, which the
            // callbacks compare response times against.
            ctx.deadline = now + timeoutMillis;

            origin.requestId = AdPlatformHelper.generateId();
            origin.planId = entry.planId;
            origin.adType = entry.slotType;
            origin.adSource = entry.adSource;
            origin.priceFloor = entry.priceFloor;
            origin.sessionId = paramProvider.getSessionId();
            origin.startTime = now;
            // Positions are 1-based in plan order.
            origin.position = i + 1;
            origin.slotId = slotId;
            origin.platform = entry.platform;
            origin.bidType = entry.bidType;
            origin.sourceId = entry.sourceId;
            origin.extra = entry.extra;
            origin.gameType = paramProvider.getParam("gametype");
            origin.exceptions = paramProvider.getParam("except");
            origin.appId = paramProvider.getAppId();
            origin.userId = paramProvider.getUserId();
            // "1" while the monitored activity is in the foreground, otherwise "0".
            origin.switchFlag = ServiceLocator.get(ActivityMonitor.class).isForeground() ? "1" : "0";
            origin.sortOrder = entry.sortOrder;
            origin.sdkKey = entry.sdkKey;
            origin.adUnitId = adUnitId;
            origin.ecpm = entry.ecpm;
            origin.weight = entry.weight;
            origin.isSerial = entry.isSerial;
            origin.rollFlag = true;

            OptimizeStrategy strategy = new OptimizeStrategy(
                    entry.adSource,
                    entry.bidFloor,
                    entry.bidCeiling,
                    entry.bidStep,
                    entry.bidMode);
            origin.strategy = strategy;
            // Reported before the load starts, so each attempted request is logged even if no
            // callback ever fires.
            AdReportEvents.reportPlayInfo(origin);
            // Each plan gets its own container, which the callback later uses as the place to show
            // the winner.
            FrameLayout viewContainer = viewHost.createView(true);

            // isSerial is passed as the callback's isBidding flag and rollIndex as its minEcpm.
            RollCallback callback = new RollCallback(origin, ctx, candidates,
                    totalCount, isSerial, rollState, container, rollIndex, viewContainer);
            // The load itself runs on the handler, not on the task thread that builds the
            // requests.
            scheduler.post(new Runnable() {
                @Override
                public void run() {
                    adapterAd.load(getActivity(MediationRollTask.this), origin, viewContainer, callback);
                }
            });
        }
        // Armed only after every load is posted, so the timeout counts from the end of request
        // setup.
        scheduleTimeout();
    }

    public void start() {
        removeFiltered(rollItems);
        if (rollItems == null || rollItems.isEmpty()) {
            return;
        }
        // Resets the shared flag before any request starts; the timeout and checkAllLoaded set it
        // back to true.
        rollState.active.set(false);
        // Returns at once; requests are built later on the task scheduler with immediate priority.
        ServiceLocator.get(TaskScheduler.class).post(new MediationTask() {
            @Override
            public void run() {
                requestAll();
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
     * One instance per request; all instances of a round share candidates and rollState, so their
     * calls meet in the shared counters and flags.
     */
    public static class RollCallback implements SplashListener2 {
        private AdRequest2 request;
        private AdRequestContext context;
        private TreeSet<AdCandidate> candidates;
        private int total;
        private boolean isBidding;
        private LoadState rollState;
        private AdViewHandler viewHandler;
        private int minEcpm;
        private FrameLayout frame;

        public RollCallback(AdRequest2 request, AdRequestContext context,
                            TreeSet<AdCandidate> candidates, int total, boolean isBidding,
                            LoadState rollState, AdViewHandler viewHandler, int minEcpm, FrameLayout frame) {
            this.request = request;
            this.context = context;
            this.candidates = candidates;
            this.total = total;
            this.isBidding = isBidding;
            this.rollState = rollState;
            this.viewHandler = viewHandler;
            this.minEcpm = minEcpm;
            this.frame = frame;
        }

        // Looks up the configured value for the level; falls back to 1 when missing or not positive.
        private int parseEcpmLevel(String identifier) {
            AdConfig config = ServiceLocator.get(AdConfig.class);
            // A level of 250 yields 250, while a missing key, 0 or -3 all yield 1.
            int result = config.getInt(identifier, 0);
            return result > 0 ? result : 1;
        }

        private void checkAllLoaded() {
            // Both loaded and failed responses count, so with total = 3 only the third response
            // proceeds. A load that arrives after a winner was started returns before this call
            // and is not counted.
            if (rollState.successCount.incrementAndGet() == total) {
                // In this mode the winner is shown as soon as the count is reached, with no ready
                // check or started flag.
                if (isBidding) {
                    AdCandidate winner = AdQueue.pickBest(candidates);
                    showAd(winner, frame);
                } else {
                    rollState.active.set(true);
                    if (AdQueue.isReady(rollState, candidates)
                            && rollState.started.compareAndSet(false, true)) {
                        AdCandidate winner = AdQueue.pickBest(candidates);
                        showAd(winner, frame);
                    }
                }
            }
        }

        @Override
        public void onAdStart() {
            viewHandler.start();
        }

        @Override
        public void onAdLoaded(ViewGroup adView, AdCandidate report) {
            if (!isBidding) {
                viewHandler.prepare();
            }
            // The stored ecpm becomes the configured value for the reported level string, not a
            // price from the report itself.
            request.ecpm = parseEcpmLevel(report.getECPMLevel());
            request.requestTime = System.currentTimeMillis();
            request.status = 1;
            // With a deadline of 4000, a response at 3500 gives "0" and one at 4200 gives "1".
            request.timeoutFlag = context.deadline - request.requestTime > 0 ? "0" : "1";
            request.ecpmText = report.getECPMLevel();
            ArrayList<AdCandidate> list = new ArrayList<>(1);
            list.add(report);
            AdReportEvents.reportBatchFill(request, list);
            // The request is attached before the checks below, so late and rejected candidates
            // still carry their request data.
            report.setRequest(request);
            // A result was already picked; this candidate arrives too late.
            if (rollState.started.get()) {
                // State 2 marks a candidate that arrived after a winner was started.
                report.setState(2);
                return;
            }
            // The comparison is strict: with minEcpm = 2, an ecpm of 2 is not queued and gets
            // state 1.
            if (request.ecpm > minEcpm) {
                AdQueue.enqueue(candidates, report);
            } else {
                report.setState(1);
            }
            checkAllLoaded();
        }

        @Override
        public boolean canShow(ViewGroup view, AdCandidate report) {
            return viewHandler.canShow(view, report);
        }

        @Override
        public void onAdFailed(int errorCode, String reason) {
            request.requestTime = System.currentTimeMillis();
            request.status = 0;
            request.errorCode = errorCode;
            request.errorMessage = reason;
            request.timeoutFlag = context.deadline - request.requestTime > 0 ? "0" : "1";
            // A failure is reported with a null list since there is no candidate.
            AdReportEvents.reportBatchFill(request, null);
            // Failures count toward the total, so the round can finish with fewer candidates than
            // requests.
            checkAllLoaded();
        }

        @Override
        public void onAdPause() {
            viewHandler.stop();
        }

        @Override
        public void onAdTick(long millisUntilFinished) {
        }

        @Override
        public void onAdStop() {
            viewHandler.stop();
        }

        /**
         * Shows the given candidate in the given container through the shared view handler.
         */
        public void showAd(AdCandidate winner, ViewGroup showContainer) {
            viewHandler.show(winner, showContainer);
        }

        @Override
        public void onAdClicked() {
            viewHandler.onAdClick();
        }

        @Override
        public void onAdHide() {
            viewHandler.stop();
        }
    }

    /**
     * Static accessors let the anonymous runnables and other callers reach this instance's private
     * state and methods.
     */
    public static Activity getActivity(MediationRollTask unPriceTask) {
        return unPriceTask.activity;
    }

    public static void invokeCheckAndRun(MediationRollTask unPriceTask) {
        unPriceTask.checkAndRun();
    }

    public static void invokeRequestAll(MediationRollTask unPriceTask) {
        unPriceTask.requestAll();
    }

    public static LoadState getRollState(MediationRollTask unPriceTask) {
        return unPriceTask.rollState;
    }
}
