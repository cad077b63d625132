/*
 * Runs a splash ad request. showSplash checks the placement config, drops exhausted plans, adds an
 * AdViewHost to the caller's container and starts a HandlerThread; its MSG_LOAD message makes
 * handleMessage call startLoading. startLoading posts timeoutTask on the shared HandlerPoster,
 * then gives sortedCandidates, one shared LoadState, the host view and the callback to a
 * MediationRollTask for fallback plans and to a sequential or exclusive task for regular plans.
 * timeoutTask uses LoadState.started so only its first run acts: it passes the highest-priority
 * candidate to onAdSelected, or calls onTimeout when there is none. The callback built by
 * createListener forwards events to the caller's SplashListener and quits the load thread on
 * dismiss, click, close, error and timeout.
 */
package ads.splash.loader;

import android.app.Activity;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.ViewGroup;

import com.valsanor.bbb.e.mediation.source.Material;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import ad.mediation.waterfall.loader.AdCandidate;
import ad.mediation.waterfall.loader.AdInstance;
import ad.mediation.waterfall.loader.AdParamProvider;
import ad.mediation.waterfall.loader.AdRequest2;
import ad.report.AdDownloadReporter;
import ad.report.AdReportEvents;
import ad.sdk.util.AdLogger;
import ad.sdk.util.AdPlatformHelper;
import ad.sdk.util.AdQueue;
import ad.sdk.util.HandlerPoster;
import ad.common.lang.text.StringUtils;
import ads.mediation.roll.ExclusiveLoadTask;
import ads.mediation.roll.MediationRollTask;
import ads.mediation.roll.SequentialLoadTask;
import ads.polling.AdConfig;
import ads.polling.AdConfigRegistry;
import ads.polling.AdPlan;
import ads.sdk.mediation.core.check.ClassPresenceChecker;
import ad.mediation.sdk.core.service.ServiceLocator;
import app.ads.union.bridge.AdRenderer;
import ads.sdk.mediation.core.api.loader.AdNetworkLoader;
import ads.splash.loader.SplashCallback;
import app.ads.union.sdk.bridge.listener.SplashListener;
import app.ads.union.bridge.optimize.strategy.AdOptimizer;
import ads.sdk.mediation.core.splash.view.AdViewHost;
import optimize.storage.OptimizeDao;

/**
 * 开屏广告加载调度器。
 * 在独立加载线程中分发 Mediation 与串行/独占加载任务，结果写入按优先级排序的 sortedCandidates；
 * 超时后取优先级最高的候选进行展示，没有候选时回调超时。
 */
public class SplashAdLoader implements AdRenderer, android.os.Handler.Callback {

    /**
     * Single-ad timeout read from config in showSplash and passed to every load task created in
     * startLoading; in computeTimeout, zero or less means no per-ad limit.
     */
    private long timeoutMs;
    /** 加载线程的 Handler，处理 MSG_LOAD。 */
    private Handler loadHandler;
    /**
     * The only message the load Handler acts on; handleMessage ignores any other what value.
     */
    private static final int MSG_LOAD = 1;
    private Activity activity;
    private String requestId;
    private SplashCallback callback;
    /**
     * A new instance is made on each startLoading call, so it is null until the load thread has
     * handled MSG_LOAD.
     */
    private LoadState loadState;
    /**
     * Regular plans from config.getPlans with exhausted entries removed; startLoading turns them
     * into the sequential or exclusive requests.
     */
    private List<AdPlan> candidates;
    /**
     * Sorted by descending request priority, so first() is the highest; a candidate with no
     * request counts as 0. Example: for priorities 3 and 7, compare(p3, p7) = 7 - 3 = 4, so the
     * priority-7 candidate comes first.
     */
    private final TreeSet<AdCandidate> sortedCandidates = new TreeSet(new Comparator<AdCandidate>() {
        @Override
        public int compare(AdCandidate qa, AdCandidate qb) {
            AdRequest2 ra = qa.getRequest();
            AdRequest2 rb = qb.getRequest();
            int pa = 0;
            int pb = 0;
            if (ra != null) {
                pa = qa.getRequest().priority;
            }
            if (rb != null) {
                pb = qb.getRequest().priority;
            }
            // 优先级相同时返回 1，保证同优先级的候选都能保留在集合中
            if (pb == pa) {
                return 1;
            } else {
                return pb - pa;
            }
        }
    });
    /**
     * Runs and cancels timeoutTask and the display runnable posted by onAdSelected; that work does
     * not run on the load thread.
     */
    private HandlerPoster scheduler = ServiceLocator.get(HandlerPoster.class);
    private AdParamProvider request;
    private String placementId;
    private AdLogger logger = ServiceLocator.get(AdLogger.class);;
    private AdViewHost adContainer;
    private static final int STATUS_CANCELLED = 9;

    private static final int STATUS_LOADING = 4;
    private static final int STATUS_FAILED = 3;
    private static final int STATUS_READY = 2;
    private AdConfig config;
    /**
     * Posted with a delay by startLoading and also handed to MediationRollTask. The compareAndSet
     * on started lets only the first run choose a candidate; any later run does nothing.
     */
    private Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
         if (SplashAdLoader.this.loadState.started.compareAndSet(false, true)) {
             // Clears the host view's parent before a candidate is chosen; show sets it again to
             // the display container.
             adContainer.setParent((ViewGroup)null);
             // Gets the head of the set, the highest-priority candidate, through AdQueue; when
             // nothing loaded in time it is null and onTimeout runs instead.
             AdCandidate qItem = AdQueue.takeFirst(sortedCandidates);
             if (qItem != null) {
                 callback.onAdSelected(qItem, adContainer);
             } else {
                 callback.onTimeout();
             }
         }
        }
    };

    /**
     * Config is looked up once per loader for this placement with ad type splash, and
     * ClassPresenceChecker checks it before any request is made.
     */
    public SplashAdLoader(String placementId) {
        this.placementId= placementId;
        this.config = AdConfigRegistry.getConfig(placementId, "splash", null);
        ClassPresenceChecker.check(config);
    }

    /**
     * 启动独立加载线程（优先级 -20），
     * 并通过线程的 Handler 发送 MSG_LOAD，在 handleMessage 中开始加载。
     */
    private void startLoadThread() {
        // Every showSplash call that passes its checks starts a new thread here, named
        // splash-load-ad and given priority -20.
        HandlerThread thread = new HandlerThread("splash-load-ad", -20);
        thread.start();
        // The Handler uses this loader as its Callback, so MSG_LOAD reaches handleMessage on the
        // new thread.
        this.loadHandler = new Handler(thread.getLooper(), this);
        loadHandler.sendEmptyMessage(MSG_LOAD);
    }

    /**
     * snListener may be null: most events are then not forwarded, but the calls that quit the load
     * thread still run.
     */
    private SplashCallback createListener(SplashListener snListener) {
        return new SplashCallback() {

            // Set by show to the candidate on display; onAdClick marks and reports it only after
            // show has run.
            private Material candidate;
            private AdRequest2 adRequest2;

            @Override
            public void onAdDismissed() {
                if (snListener != null) {
                    snListener.onAdDismissed();
                }
                stopLoadThread(SplashAdLoader.this);
            }
            @Override
            public void onAdClick() {
                // Errors in click reporting are caught so the listener still gets onAdClick and
                // the load thread is still stopped.
                try {
                    if (candidate != null) {
                        candidate.markClicked();
                        AdReportEvents.reportAdShow(candidate);
                        // adRequest2 is set alongside candidate in show, so it is non-null here;
                        // this records true, while show records false for the same strategy.
                        OptimizeDao.getInstance().recordEvent(adRequest2.strategy,true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (snListener != null) {
                    snListener.onAdClick();
                }
                stopLoadThread(SplashAdLoader.this);
            }

            @Override
            public void onAdClose() {
                if (snListener != null) {
                    snListener.onAdClose();
                }
                stopLoadThread(SplashAdLoader.this);
            }

            @Override
            public void onPlacement(String placement) {
                if (snListener != null) {
                    snListener.onPlacement(placement);
                }
            }

            @Override
            public void onAdRendered(AdInstance ad) {

            }
            @Override
            public boolean show(ViewGroup container, AdCandidate selected) {
                // Locks the callback object, so show calls run one at a time.
                synchronized (this) {
                    AdCandidate minCand=selected;
                    adContainer.setParent(container);
                    candidate = minCand;
                    AdRequest2 request = minCand.getRequest();
                    request.paramProvider = minCand.getParamProvider(); //保存广告参数提供类
                    // The request is stamped at display time and stored back on the candidate
                    // before the ready report.
                    request.timestamp = System.currentTimeMillis();
                    candidate.setRequest(request);
                    adRequest2 = request;
                    AdReportEvents.reportAdReady(candidate);
                    // A download-type ad gets one AdDownloadReporter, used as both its download
                    // and its install listener.
                    if (minCand.isDownloadAd()) {
                        AdDownloadReporter qe = new AdDownloadReporter(minCand);
                        minCand.setDownloadListener(qe);
                        minCand.setInstallListener(qe);
                    }
                    minCand.setRequest(request);
                    minCand.attachContainer(adContainer);
                    // 存在优化策略时记录本次展示并应用策略
                    if (request.strategy != null) {
                        OptimizeDao.getInstance().recordEvent(request.strategy,false);
                        AdOptimizer.optimize(minCand, request.strategy);
                    }
                    // Reads the current head of sortedCandidates, defaulting to 0 when the set is
                    // empty or its head has no request; setPriority gets both the shown priority
                    // and this value.
                    AdCandidate qWinner = SplashAdLoader.this.sortedCandidates.isEmpty() ? null : SplashAdLoader.this.sortedCandidates.first();
                    int minPriority = qWinner != null && qWinner.getRequest() != null ? qWinner.getRequest().priority : 0;
                    minCand.setPriority(request.priority, minPriority);

                    for (AdCandidate q : sortedCandidates) {
                        q.setState(1); // 更新集合中所有候选的状态。
                    }

                    this.onAdReady(minCand); // 通知广告已就绪
                    // Releases one permit on the shared LoadState semaphore after the listener has
                    // been told the ad is ready.
                    SplashAdLoader.getLoadState(SplashAdLoader.this).loadLock.release();
                    return true;
                }
            }

            @Override
            public void cancelTimeout() {
                // Removes the pending timeoutTask from the scheduler so the delayed fallback does
                // not run after a winner is chosen.
                getScheduler(SplashAdLoader.this).cancel(getTimeoutTask(SplashAdLoader.this));
            }

            @Override
            public void onAdReady(AdInstance ad) {
                if (snListener != null) {
                    snListener.onAdReady(ad);
                    // The switch report is sent only when a listener exists, marked as success
                    // with this request's id.
                    AdReportEvents.reportSwitch(true, getRequestId(SplashAdLoader.this));
                }
            }

            @Override
            public void onError() {
                if (snListener != null) {
                    snListener.onError();
                    AdReportEvents.reportSwitch(false, getRequestId(SplashAdLoader.this));
                }
                stopLoadThread(SplashAdLoader.this);
            }

            /**
             * 取消超时任务，并投递任务展示选定的候选；候选为空时按失败处理。
             * @param minCand 选定的候选
             * @param container 展示容器
             */
            @Override
            public void onAdSelected(AdCandidate minCand, final ViewGroup container) {
                cancelTimeout(); // 胜出者已确定，停止超时计时器。
                getScheduler(SplashAdLoader.this).post(new Runnable() {
                    final AdCandidate selected = minCand;

                    @Override
                    public void run() {
                        // The host view is marked so it cannot be removed, before either display
                        // path runs.
                        adContainer.setForbidRemove(true);
                        if (selected != null) {
                            // A ready candidate shows itself in the stored activity and the
                            // listener gets onAdShown; otherwise show sets up reporting, priority
                            // and the container, then calls onAdReady.
                            if (selected.isReady()) {
                                selected.show(getActivity(SplashAdLoader.this), container);
                                if (snListener != null) {
                                    snListener.onAdShown(selected);
                                }
                            } else {
                                show(container, selected);
                            }
                        } else {
                            // With no candidate, this callback's onError notifies the listener,
                            // reports a failed switch and quits the load thread.
                            getCallback(SplashAdLoader.this).onError();

                            // Every remaining queued candidate gets state 1, as show does after a
                            // display.
                            for(AdCandidate q : (TreeSet<AdCandidate>) getCandidates(SplashAdLoader.this)) {
                                q.setState(1);
                            }
                        }

                    }
                });
            }

            @Override
            public void onTimeout() {
                if (snListener != null) {
                    snListener.onTimeout();
                }
                stopLoadThread(SplashAdLoader.this);
            }
        };
    }

    /**
     * 计算超时兜底时间。
     *
     * 默认 6000ms；有串行广告且配置了单个广告超时时，取 min(6000ms, 单个超时 × 串行广告数)。
     */
    private long computeTimeout(List<AdPlan> requests, List<AdPlan> mediations) {
        // Example: timeoutMs 1500 with 3 regular plans gives min(6000, 4500) = 4500 ms; with 5
        // plans, min(6000, 7500) = 6000; with no plans or timeoutMs 0 the result is 6000.
        long timeoutBase = 6000;
        long timeoutSeq =
                (requests.isEmpty() || timeoutMs <= 0)
                        ? timeoutBase
                        : Math.min(timeoutBase, timeoutMs * requests.size());
        return timeoutSeq;
    }

    private void quitLoadThread() {
        try {
            // Quitting the looper ends the load thread; only stopLoadThread calls this.
            loadHandler.getLooper().quit();
        } catch (Exception e) {
            // 线程未启动或已退出，忽略异常。
        }
    }

    /**
     * These static accessors give the anonymous callback and other classes access to this loader's
     * private fields.
     */
    public static HandlerPoster getScheduler(SplashAdLoader qi) {
        return qi.scheduler;
    }

    public static TreeSet getCandidates(SplashAdLoader qi) {
        return qi.sortedCandidates;
    }

    public static Runnable getTimeoutTask(SplashAdLoader qi) {
        return qi.timeoutTask;
    }

    public static Activity getActivity(SplashAdLoader qi) {
        return qi.activity;
    }

    /**
     * Joins the priorities in set order, starting from an empty string with a comma separator;
     * each candidate must have a non-null request.
     */
    public static String joinPriorities(TreeSet<AdCandidate> list) {
        String ids = "";

        for (AdCandidate candidate : list) {
            ids = StringUtils.join(ids, candidate.getRequest().priority, ",");
        }

        return ids;
    }

    public static AdViewHost getContainer(SplashAdLoader qi) {
        return qi.adContainer;
    }

    public static SplashCallback getCallback(SplashAdLoader qi) {
        return qi.callback;
    }

    public static LoadState getLoadState(SplashAdLoader qi) {
        return qi.loadState;
    }

    public static void stopLoadThread(SplashAdLoader qi) {
        qi.quitLoadThread();
    }

    public static String getRequestId(SplashAdLoader qi) {
        return qi.requestId;
    }

    private void recordRequest(AdParamProvider adProvider, String requestId) {
        // Builds a separate AdRequest2 with only the id, unit and slot filled in, used just for
        // the basic-info report.
        AdRequest2 request = new AdRequest2();
        request.requestId = requestId;
        request.adUnitId = adProvider.getUnitId();
        request.slotId = adProvider.getSlotId();
        AdReportEvents.reportBasicInfo(request);
    }

    /**
     * 在加载线程中执行：初始化 LoadState，启动超时兜底任务，
     * 分发 Mediation 任务与串行/独占加载任务。
     */
    private void startLoading(AdParamProvider request, List<AdPlan> requests) {
        // The placement goes to the listener first, before any load task starts.
        callback.onPlacement(config.getPlacement());
        // One fresh LoadState per load; every task created below and the callback's show method
        // share this instance.
        loadState = new LoadState();
        List<AdPlan> mediations = config.getFallbackPlans();
        long timeoutMillis = computeTimeout(requests, mediations);
        scheduler.postDelayed(timeoutTask, timeoutMillis); // 设置超时兜底任务在 timeoutMillis 毫秒后触发
        int adCount = config.getAdCount();
        loadState.adCount = adCount;
        if (!mediations.isEmpty()) {
            // Fallback plans go to MediationRollTask, which is also told, through
            // requests.isEmpty(), whether any regular plans exist.
            new MediationRollTask(
                    sortedCandidates,placementId,activity,requestId,mediations,request, timeoutMs,
                    adContainer, callback, loadState, requests.isEmpty(),
                    config.getRollMode(),timeoutTask).start();
        }

        // 启动串行或独占加载任务。
        if (!requests.isEmpty()) {
            // One result slot per regular plan, allocated before either task is created.
            loadState.results = new int[requests.size()];
            // Reads the stored field; handleMessage passes that same field in as the parameter, so
            // both refer to one provider.
            if (!this.request.isExclusive()) {
                new SequentialLoadTask(
                        sortedCandidates,placementId,activity,requestId,requests, request, timeoutMs,
                        adContainer, callback, loadState, adCount).execute();
            } else {
                new ExclusiveLoadTask(
                        sortedCandidates,placementId,activity,requestId,requests, request, timeoutMs,
                        adContainer, callback, loadState, adCount).execute();
            }
        }
    }

    /**
     * 一次开屏加载过程中各加载任务共享的状态。
     */
    public static class LoadState {
        /**
         * Set by the first timeoutTask run and never reset, so every later run skips selection.
         */
        public final AtomicBoolean started = new AtomicBoolean(false);

        public int loadedCount;
        public boolean finished = false;
        public AtomicInteger pendingCount = new AtomicInteger(0);
        public AtomicInteger failCount = new AtomicInteger(0);
        public AtomicInteger successCount = new AtomicInteger(0);
        /**
         * Starts with one permit; show releases one after each display setup.
         */
        public Semaphore loadLock = new Semaphore(1);
        public List<AdNetworkLoader> pendingAds = new ArrayList<>(3);
        public final AtomicBoolean active = new AtomicBoolean(true);
        public int adCount;
        /**
         * Sized to the regular plan count in startLoading; it stays null when there are no regular
         * plans.
         */
        public int[] results;
    }

    /**
     * Used when the config is disabled or no plans remain; the error and the failed switch report
     * are posted to the scheduler rather than called directly, and nothing happens for a null
     * listener.
     */
    private void notifyFailure(final SplashListener adResponseListener) {
        if (adResponseListener != null) {
            scheduler.post(new Runnable() {
                @Override
                public void run() {
                    adResponseListener.onError();
                    AdReportEvents.reportSwitch(false, getRequestId(SplashAdLoader.this));
                }
            });
        }
    }

    @Override
    public void showSplash(final Activity activity, ViewGroup container, AdParamProvider request, final SplashListener listener) {
        // A new id is made on each call and reported before the enabled check, so disabled
        // placements are still recorded.
        String requestId = AdPlatformHelper.generateId();
        this.requestId = requestId;
        recordRequest(request,requestId);
        if (!config.isEnabled()) {
            notifyFailure(listener);
            return;
        }
        // 0. 读取标准广告列表。
        candidates = config.getPlans();
        // 移除已耗尽的广告
        OptimizeDao.getInstance().removeExhausted(candidates);
        List<AdPlan> mediations = config.getFallbackPlans();
        // 移除已耗尽的广告
        OptimizeDao.getInstance().removeExhausted(mediations);
        // Fails only when both lists are empty after exhausted plans are removed.
        if (candidates.isEmpty()
                && mediations.isEmpty()) {
            notifyFailure(listener);
            return;
        }
        // 1. 持久化请求参数供 handleMessage 中读取。
        this.activity = activity;
        this.request = request;
        this.callback = createListener(listener);
        //2. 广告加载容器
        adContainer = new AdViewHost(activity,candidates.size());
        final ViewGroup.LayoutParams params =
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
        container.addView(adContainer, params);
        // Read before startLoadThread so computeTimeout and the tasks have it once the load thread
        // runs.
        timeoutMs = config.getTimeoutMs();
        // 3. 启动独立加载线程（优先级 -20）。
        startLoadThread();
    }
    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == MSG_LOAD) {
            startLoading(this.request, this.candidates);
        }
        // Returns false whatever the message.
        return false;
    }}
