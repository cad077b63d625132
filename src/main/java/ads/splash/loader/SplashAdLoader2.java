/*
 * Loads a splash ad for one placement and puts it on screen. showSplash reports the request and
 * filters the configured plans, and when nothing is left it fails early through the scheduler.
 * Otherwise it creates the listener and a full-size host view, then starts a dedicated looper
 * thread whose first message runs startLoading. startLoading schedules the timeout fallback and
 * launches the roll, sequential or exclusive load tasks, which share the sorted candidate set, the
 * load state, the host view and the callback. The static accessors let SplashAdListener and
 * ShowAdTask reach this private state.
 */
package ads.splash.loader;

import android.app.Activity;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.ViewGroup;

import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;

import ads.sdk.mediation.core.check.ClassPresenceChecker;
import ad.mediation.sdk.core.service.ServiceLocator;
import app.ads.union.bridge.AdRenderer;
import ads.polling.AdConfig;
import ads.polling.AdConfigRegistry;
import ads.polling.AdPlan;
import ads.sdk.mediation.core.splash.listener.AdViewHandler;
import app.ads.union.sdk.bridge.listener.SplashListener;
import ad.mediation.waterfall.loader.AdCandidate;
import ad.mediation.waterfall.loader.AdParamProvider;
import ad.mediation.waterfall.loader.AdRequest2;
import ads.mediation.roll.ExclusiveLoadTask;
import ads.mediation.roll.MediationRollTask;
import ads.mediation.roll.SequentialLoadTask;
import optimize.storage.OptimizeDao;
import ad.report.AdReportEvents;
import ads.sdk.mediation.core.splash.view.AdViewHost;
import ad.sdk.util.AdItemFilter;
import ad.sdk.util.AdLogger;
import ad.sdk.util.AdPlatformHelper;
import ad.sdk.util.AdQueue;
import ad.sdk.util.HandlerPoster;

public class SplashAdLoader2 implements AdRenderer, Handler.Callback {
    private static final int MSG_LOAD_AD = 1;
    /**
     * Created in showSplash from the app listener; the load tasks and the timeout task report
     * through it.
     */
    private AdViewHandler callback;

    /**
     * 广告配置
     */
    private AdConfig config;

    /**
     * 广告位id
     */
    private String placementId;

    private String platform;

    private Handler loadHandler;

    private HandlerPoster scheduler = ServiceLocator.getService(HandlerPoster.class);

    private AdLogger logger = ServiceLocator.getService(AdLogger.class);
    // Highest ecpm first; equal ecpm never compares as 0, so every candidate is kept
    private final TreeSet<AdCandidate> sortedCandidates = new TreeSet<>(new Comparator<AdCandidate>() {
        @Override
        public int compare(AdCandidate o1, AdCandidate o2) {
            int ecpm1 = o1.getRequest() != null ? o1.getRequest().ecpm : 0;
            int ecpm2 = o2.getRequest() != null ? o2.getRequest().ecpm : 0;


            if (ecpm2 == ecpm1) {
                return 1;
            }
            return ecpm2 - ecpm1;
        }
    });
    private AdParamProvider request;
    private long timeoutMs;
    private Activity activity;
    private AdViewHost adContainer;

    private List<AdPlan> candidates;


    public SplashAdLoader2(String placementId) {
        this.placementId = placementId;
        config = AdConfigRegistry.getConfig(placementId, "splash",null);
        ClassPresenceChecker.check(config);

    }

    public static Activity getActivity(SplashAdLoader2 loader) {
        return loader.activity;
    }

    public static AdViewHost getAdContainer(SplashAdLoader2 loader) {
        return loader.adContainer;
    }

    public static Runnable getTimeoutTask(SplashAdLoader2 loader) {
        return loader.timeoutTask;
    }

    public static AdViewHandler getCallback(SplashAdLoader2 loader) {
        return loader.callback;
    }

    public static void quitLoadThread(SplashAdLoader2 loader) {
        loader.stopHandler();
    }

    public static TreeSet getSortedCandidates(SplashAdLoader2 loader) {
        return loader.sortedCandidates;
    }

    public static SplashAdLoader.LoadState getLoadState(SplashAdLoader2 loader) {
        return loader.loadState;
    }

    public static HandlerPoster getScheduler(SplashAdLoader2 loader) {
        return loader.scheduler;
    }

    private void stopHandler() {
        try {
            // Exceptions are swallowed, so calling this before the load thread exists, with
            // loadHandler still null, does nothing.
            loadHandler.getLooper().quit();
        } catch (Exception ignored) {
        }
    }

    private Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            // Only the first code to set started goes on; a later run of this task does nothing.
            if (loadState.started.compareAndSet(false, true)) {
                adContainer.attachTo(null);
                AdCandidate candidate = AdQueue.getCandidate(sortedCandidates);
                // On timeout the best candidate loaded so far is still shown if AdQueue yields
                // one; only when none is returned does the app get onTimeout.
                if (candidate != null) {
                    callback.onAdReady(candidate, adContainer);
                } else {
                    callback.onTimeout();
                }
            }
        }
    };

    private AdViewHandler createListener(SplashListener listener) {
        return new SplashAdListener(this ,listener);
    }

    private long computeTimeout(List<AdPlan> prior, List<AdPlan> pending) {
        // Example: two prior plans with a 2500 ms timeout give min(6000, 5000) = 5000 ms, and
        // three would be capped at 6000 ms. 6000 ms is also used when there are no prior plans or
        // no positive timeout.
        if (prior.isEmpty() || timeoutMs <= 0) {
            return 6000L;
        }
        return Math.min(6000L, timeoutMs * prior.size());
    }

    private void recordRequest(AdParamProvider request, String adProvider) {
        AdRequest2 randomRequest = new AdRequest2();
        randomRequest.sourceName = adProvider;
        randomRequest.appId = request.getAdAppId();
        randomRequest.gameType = request.getParam("gametype");
        randomRequest.channel = request.getChannel();
        AdReportEvents.reportBasicInfo(randomRequest);

    }

    /**
     * Replaced by a new LoadState on each startLoading, so the accessor returns the state of the
     * latest run.
     */
    private SplashAdLoader.LoadState loadState;

    private void notifyFailure(SplashListener aliveListener) {

        if (aliveListener != null) {
            // Posting delivers onError after showSplash has returned rather than inside it; a null
            // listener gets nothing.
            scheduler.post(new Runnable() {
                @Override
                public void run() {
                    aliveListener.onError();
                }
            });
        }
    }

    private void startLoading(AdParamProvider param, List<AdPlan> prior) {
        // The config's plan group string is passed to the listener through onRenderError before
        // any load begins.
        callback.onRenderError(config.getPlanGroup());
        SplashAdLoader.LoadState state = new SplashAdLoader.LoadState();
        loadState = state;
        List<AdPlan> pending = config.getPendingPlans();
        long deadline = computeTimeout(prior, pending);
        // The timeout is posted before any load task starts, so it covers the whole load.
        scheduler.postDelayed(timeoutTask, deadline);
        int retryCount = config.getRetryCount();
        state.adCount = retryCount;
        // Pending plans go to the roll task, which is also told whether the prior list is empty.
        if (!pending.isEmpty()) {
            new MediationRollTask(sortedCandidates, placementId, activity, platform, pending, param, timeoutMs, adContainer, callback, state, prior.isEmpty(), config.getRollType(), timeoutTask).start();
        }
        if (!prior.isEmpty()) {
            // One result slot per prior plan; request.isCacheFirst() picks the exclusive task over
            // the sequential one.
            state.results = new int[prior.size()];
            if (!request.isCacheFirst()) {
                new SequentialLoadTask(sortedCandidates, placementId, activity, platform, prior, param, timeoutMs, adContainer, callback, state, retryCount).load();
            } else {
                new ExclusiveLoadTask(sortedCandidates, placementId, activity, platform, prior, param, timeoutMs, adContainer, callback, state, retryCount).load();
            }
        }
    }


    private void startLoadThread() {

        // Each showSplash that gets this far starts a new thread at priority -20, and the thread
        // runs until stopHandler quits its looper.
        final HandlerThread handlerThread = new HandlerThread("splash-load-ad", -20);
        handlerThread.start();
        loadHandler = new Handler(handlerThread.getLooper(), this);
        loadHandler.sendEmptyMessage(MSG_LOAD_AD);

    }

    private void removeFiltered(List<AdPlan> items) {
        // Walking from the end lets remove(i) run without shifting items not yet checked.
        for (int i = items.size() - 1; i >= 0; i--) {
            if (!AdItemFilter.isValid(items.get(i))) {
                items.remove(i);
            }
        }
    }

    @Override
    public void showSplash(Activity activity, ViewGroup container, AdParamProvider request, SplashListener listener) {
        String platform = AdPlatformHelper.getPlatform();
        this.platform = platform;
        recordRequest(request, platform);
        if (!config.isEnabled()) {
            notifyFailure(listener);
            return;
        }
        candidates = config.getPlans();
        removeFiltered(candidates);
        // Plans rejected by AdItemFilter or dropped by OptimizeDao.removeExhausted are removed in
        // place from both lists.
        OptimizeDao.getInstance().removeExhausted(candidates);
        List<AdPlan> pending = config.getPendingPlans();
        removeFiltered(pending);
        OptimizeDao.getInstance().removeExhausted(pending);

        // Despite its name, this is true only when both filtered lists are empty, which aborts the
        // show.
        boolean notEmpty =candidates.isEmpty() && pending.isEmpty() ;

        if (notEmpty) {
            notifyFailure(listener);
            return;
        }
        // These fields, the callback and the host view must be set before startLoadThread, because
        // startLoading reads them on the load thread.
        this.activity = activity;
        this.request = request;
        callback = createListener(listener);
        adContainer = new AdViewHost(activity, candidates.size());
        container.addView(adContainer, new ViewGroup.LayoutParams(-1, -1));
        int requestTimeoutMs = config.getTimeout();
        this.timeoutMs = requestTimeoutMs;

        startLoadThread();

    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == MSG_LOAD_AD) {
            startLoading(request, candidates);
        }
        // Returning false lets the Handler also run its own handleMessage, which does nothing for
        // a plain Handler.
        return false;
    }


}
