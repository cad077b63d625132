package ads.mediation.roll;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.valsanor.bbb.e.mediation.optimize.OptimizeStrategy;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import ad.mediation.sdk.core.api.listener.SplashListener2;
import ad.mediation.sdk.core.service.ServiceLocator;
import ad.mediation.waterfall.loader.AdCandidate;
import ad.mediation.waterfall.loader.AdParamProvider;
import ad.mediation.waterfall.loader.AdRequest2;
import ad.report.AdReportEvents;
import ad.sdk.util.AdPlatformHelper;
import ad.sdk.util.AdQueue;
import ad.sdk.util.HandlerPoster;
import ads.polling.AdPlan;
import ads.sdk.mediation.core.api.loader.AdNetworkLoader;
import ads.sdk.mediation.core.splash.listener.AdViewHandler;
import ads.sdk.mediation.core.splash.view.AdViewHost;
import ads.splash.loader.AdSdk;
import ads.splash.loader.SplashAdLoader;

/**
 * Loads a splash placement's priority plans (base of SequentialLoadTask and ExclusiveLoadTask):
 * each plan's network loads into its own child of the host; a loaded ad joins the candidates and,
 * when the task decides it wins, goes to the view handler to be shown.
 */
abstract class SplashLoadTask {
    protected final TreeSet<AdCandidate> candidates;
    protected final String placementId;
    protected final Activity activity;
    protected final String requestId;
    protected final List<AdPlan> plans;
    protected final AdParamProvider params;
    protected final long timeoutMs;
    protected final AdViewHost host;
    protected final AdViewHandler handler;
    protected final SplashAdLoader.LoadState state;
    protected final int adCount;
    protected final HandlerPoster poster = ServiceLocator.get(HandlerPoster.class);

    SplashLoadTask(TreeSet<AdCandidate> candidates, String placementId, Activity activity, String requestId,
                   List<AdPlan> plans, AdParamProvider params, long timeoutMs, AdViewHost host,
                   AdViewHandler handler, SplashAdLoader.LoadState state, int adCount) {
        this.candidates = candidates;
        this.placementId = placementId;
        this.activity = activity;
        this.requestId = requestId;
        this.plans = new ArrayList<>(plans);
        this.params = params;
        this.timeoutMs = timeoutMs;
        this.host = host;
        this.handler = handler;
        this.state = state;
        this.adCount = adCount;
    }

    public void execute() {
        load();
    }

    public abstract void load();

    /** A loaded ad of plan index: true when it may be shown now. */
    protected abstract boolean wins(int index, AdCandidate candidate);

    /** Plan index gave no ad. */
    protected abstract void failed(int index);

    protected void loadPlan(final int index) {
        final AdPlan plan = plans.get(index);
        final AdNetworkLoader loader = AdSdk.getInstance().getNetwork(plan.adSource);
        final AdRequest2 request = new AdRequest2();
        request.requestId = AdPlatformHelper.generateId();
        request.placementId = requestId;
        request.slotId = placementId;
        request.adType = plan.slotType;
        request.adSource = plan.adSource;
        request.platform = plan.platform;
        request.adUnitId = plan.codeId;
        request.slotName = plan.sdkName;
        request.appId = plan.source;
        request.priority = plan.priority;
        request.position = index + 1;
        request.sessionId = params.getSessionId();
        request.gameType = params.getParam("gametype");
        request.except = params.getParam("except");
        request.startTime = System.currentTimeMillis();
        request.strategy = new OptimizeStrategy(plan.posId, plan.timeout, plan.retryCount, plan.clickLimit, plan.showLimit);
        AdReportEvents.reportPlayInfo(request);
        if (loader == null) {
            poster.post(() -> loadFailed(index, request, 8, "no loader"));
            return;
        }
        final FrameLayout view = host.createView(true);
        final long deadline = request.startTime + timeoutMs;
        poster.post(() -> loader.load(activity, request, view, new SplashListener2() {
            private boolean answered;

            @Override
            public void onAdLoaded(ViewGroup adView, AdCandidate candidate) {
                if (answered) return;
                answered = true;
                request.endTime = request.requestTime = System.currentTimeMillis();
                request.status = 1;
                request.recordCount = 1;
                request.ecpmText = candidate.getECPMLevel();
                request.timeoutFlag = deadline > request.endTime ? "0" : "1";
                List<AdCandidate> list = new ArrayList<>(1);
                list.add(candidate);
                AdReportEvents.reportBatchFill(request, list);
                candidate.setRequest(request);
                if (candidate.getParamProvider() == null) candidate.setParamProvider(params);
                if (state.started.get()) {
                    candidate.setState(2);
                    return;
                }
                AdQueue.enqueue(candidates, candidate);
                state.loadedCount++;
                if (wins(index, candidate) && state.started.compareAndSet(false, true)) {
                    handler.show(AdQueue.takeFirst(candidates), host);
                }
            }

            @Override
            public void onAdFailed(int errorCode, String reason) {
                if (answered) return;
                answered = true;
                loadFailed(index, request, errorCode, reason);
            }

            @Override
            public boolean canShow(ViewGroup adView, AdCandidate candidate) {
                return handler.canShow(adView, candidate);
            }

            @Override
            public void onAdStart() {
                handler.start();
            }

            @Override
            public void onAdPause() {
            }

            @Override
            public void onAdTick(long millisUntilFinished) {
            }

            @Override
            public void onAdStop() {
                handler.stop();
            }

            @Override
            public void onAdClicked() {
                handler.onAdClick();
            }

            @Override
            public void onAdHide() {
                handler.stop();
            }
        }));
    }

    private void loadFailed(int index, AdRequest2 request, int code, String reason) {
        request.endTime = System.currentTimeMillis();
        request.status = 0;
        request.errorCode = code;
        request.errorMessage = reason;
        AdReportEvents.reportBatchFill(request, null);
        state.failCount.incrementAndGet();
        if (state.results != null && index < state.results.length) state.results[index] = -2;
        failed(index);
    }
}
