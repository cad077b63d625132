/*
 * Runs one ad request for each ad type named in a placement's config, all at the same time, and
 * hands the caller only the result with the highest eCPM. load() starts the requests through the
 * shared AdManager, and every listener in one call gets the same counter and priority queue. Each
 * completion passes through notifyLoaded into onAdLoaded, which queues successes and lowers the
 * counter on failures. Once the queue holds as many ads as the counter expects, dispatchBestAd
 * delivers the top ad and releases the rest, while DefaultAdListener forwards splash interaction
 * events to the candidate.
 */
package ads.splash.loader;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Comparator;
import java.util.HashMap;
import java.util.PriorityQueue;
import java.util.concurrent.atomic.AtomicInteger;

import ads.splash.loader.AdSdk;
import ad.sdk.util.AdPlatformHelper;
import ad.mediation.sdk.core.util.ConfigParser;
import app.ads.mediation.bridge.AdEventSource;
import ad.mediation.sdk.core.waterfall.listener.AdInteractionListener;
import app.ads.mediation.bridge.AdLoadListener;
import ad.mediation.sdk.core.waterfall.listener.MultiLoadCallback;
import ad.mediation.sdk.core.waterfall.listener.SplashAdListener;
import ad.mediation.waterfall.loader.AdCandidate;
import ad.mediation.waterfall.loader.AdData;
import ad.mediation.waterfall.loader.AdError2;
import ad.mediation.waterfall.loader.AdInfo;
import ad.mediation.waterfall.loader.AdInstance;
import ad.mediation.waterfall.loader.AdItemEcpm;
import ad.mediation.waterfall.loader.AdParamProvider;
import ad.mediation.waterfall.loader.AdRequest2;
import ad.mediation.waterfall.loader.AdSource;
import app.ads.core.AdManager;

public class AdLoader {

    /**
     * Created eagerly, and its fields hold no per-load state, so each load call works on its own
     * counter and queue.
     */
    private static AdLoader instance = new AdLoader();

    private AdLoader() {
    }

    public static AdLoader getInstance() {
        return instance;
    }

    /**
     * Sorts so the highest eCPM comes out first: with eCPMs 30 and 50, compare returns 50 - 30 =
     * 20, which puts the 50 ad ahead. Every queued item must be an AdItemEcpm, or the cast throws.
     */
    private Comparator priorityComparator = new Comparator<AdEventSource>() {
        @Override
        public int compare(AdEventSource o1, AdEventSource o2) {
            AdItemEcpm first = (AdItemEcpm) o1;
            AdItemEcpm second = (AdItemEcpm) o2;

            AdRequest2 request = first.getRequest();
            AdRequest2 request2 = second.getRequest();

            // An item without a request ranks as eCPM 0, whatever getEcpm would return.
            int firstVal = request == null ? 0 : first.getEcpm();
            int secondVal = request2 == null ? 0 : second.getEcpm();
            return secondVal - firstVal;
        }
    };

    private String getParam(AdParamProvider param, String key) {
        return param.getValue(key);
    }

    /**
     * Called once for each finished request. A success is queued, and a failure lowers the
     * expected count instead, so the two values meet once every request has reported. Example:
     * three requests where one fails. taskSize drops to 2, and the round closes when the second ad
     * is queued.
     */
    private void onAdLoaded(AtomicInteger taskSize, AdEventSource instance, PriorityQueue<AdEventSource> priorityQueue, MultiLoadCallback<AdData, AdSource, AdInfo, AdInfo, AdCandidate> callback) {
        if (instance != null) {
            priorityQueue.add(instance);
        } else {
            taskSize.decrementAndGet();
        }
        Log.e("AdTest", "loadAd: " + instance);
        // While any request is still outstanding this returns, so only the completion that makes
        // the two values equal finishes the round.
        if (priorityQueue.size() != taskSize.get()) {
            return;
        }

        Log.e("AdTest", "onLoadBack: " + priorityQueue.size() + "  " +
                taskSize.get());

        // Every request failed, so the counter reached zero with an empty queue, and the caller
        // gets error 6 instead of an ad.
        if (taskSize.get() == 0) {
            callback.onError(new AdError2(6, "callback empty"));
            return;
        }

        for (AdEventSource item : priorityQueue) {
            Log.e("AdTest", "price: " + ((AdItemEcpm) item).getEcpm() + "   " + item);
        }
        dispatchBestAd(priorityQueue, callback);
    }

    /**
     * Polls the head of the queue, which is the highest eCPM, and passes it in the onSuccess slot
     * for its request's ad type, with null in the other four slots. The queue is never empty here,
     * because onAdLoaded only calls this with a nonzero count equal to the queue size.
     */
    private void dispatchBestAd(PriorityQueue<AdEventSource> priorityQueue, MultiLoadCallback<AdData, AdSource, AdInfo, AdInfo, AdCandidate> callback) {
        //最优的
        AdEventSource max = priorityQueue.poll();
        AdItemEcpm adItemEcpm = (AdItemEcpm) max;
        AdRequest2 request = adItemEcpm.getRequest();
        // Both interstitial kinds arrive as AdInfo, so this string, not the Java type, decides
        // which of the two slots receives the ad.
        String adType = request == null ? null : request.adType;
        if ("feed".equals(adType)) {
            callback.onSuccess((AdData) max, null, null, null, null);
        } else if ("reward_video".equals(adType)) {
            callback.onSuccess(null, (AdSource) max, null, null, null);
        } else if ("interstitial".equals(adType)) {
            callback.onSuccess(null, null, (AdInfo) max, null, null);
        } else if ("interstitial_full_video".equals(adType)) {
            callback.onSuccess(null, null, null, (AdInfo) max, null);
        } else if ("splash".equals(adType)) {
            callback.onSuccess(null, null, null, null, (AdCandidate) max);
        }
        // The current session id is the parameter key, so every ad records under the same key
        // whether it won (1) or lost (0).
        String testTraceId = AdPlatformHelper.getSessionId();
        // mark the winning ad and release the others
        adItemEcpm.setParam(testTraceId, "1");
        // The winner was already polled out, so this loop only visits the losers, and each one is
        // recycled after it is marked.
        for (AdEventSource item : priorityQueue) {
            AdItemEcpm other = (AdItemEcpm) item;
            other.setParam(testTraceId, "0");
            other.recycle();
        }
    }

    /**
     * Cache-first is on when the provider forces it, or when the type-specific key reads exactly
     * "true". Any other value, null included, leaves it off.
     */
    private boolean isCacheFirst(AdParamProvider param, String key) {
        if (param.isForceCache()) {
            return true;
        }
        String cacheFirst = getParam(param, key);
        return "true".equals(cacheFirst);
    }

    /**
     * The placement is parsed into a map from ad type to that type's own placement key. Each type
     * in the map raises the counter before its request starts, and results come back later through
     * the listeners.
     */
    public void load(AdParamProvider adParamProvider, MultiLoadCallback<AdData, AdSource, AdInfo, AdInfo, AdCandidate> callback) {
        HashMap<String, String> stringMap = ConfigParser.parse(adParamProvider.getPlacement());
        // A missing or empty config ends the call with error 3 before any request starts.
        if (stringMap == null || stringMap.isEmpty()) {
            callback.onError(new AdError2(3, "empty_config"));
            return;
        }


        // Set on the caller's provider before any copy is made from it.
        adParamProvider.setParam("multiple_load", "1");
        AtomicInteger taskSize = new AtomicInteger(0);

        // Initial capacity 5 matches the five ad types that can be requested.
        PriorityQueue<AdEventSource> priorityQueue = new PriorityQueue<>(5, priorityComparator);

        AdManager adManager = AdSdk.getAdManager();

        String keyPlacement;
        // each request copies the parameters of the previous one
        AdParamProvider adParamProvider2 = adParamProvider;
        String gameType;

        keyPlacement = stringMap.get("feed");
        if (keyPlacement != null) {
            taskSize.incrementAndGet();
            adParamProvider2 = adParamProvider2.copy();
            adParamProvider2.setPlacement(keyPlacement);
            // The type-specific gametype value is written under the shared gametype key.
            gameType = getParam(adParamProvider2, "gametype_embedded");
            adParamProvider2.setParam("gametype", gameType);
            adParamProvider2.setCacheFirst(isCacheFirst(adParamProvider2, "usecachefirst_embedded"));

            adManager.loadAd(adParamProvider2, new AdLoadListener<AdData>() {
                @Override
                public boolean onSuccess(AdData o) {
                    notifyLoaded(AdLoader.this, taskSize, o, priorityQueue, callback);
                    return true;
                }

                @Override
                public void onError(AdError2 error) {
                    notifyLoaded(AdLoader.this, taskSize, null, priorityQueue, callback);
                }
            });
        }
        keyPlacement = stringMap.get("reward_video");
        if (keyPlacement != null) {
            taskSize.incrementAndGet();
            adParamProvider2 = adParamProvider2.copy();
            adParamProvider2.setPlacement(keyPlacement);
            gameType = getParam(adParamProvider2, "gametype_rewardvideo");
            adParamProvider2.setParam("gametype", gameType);
            adParamProvider2.setCacheFirst(isCacheFirst(adParamProvider2, "usecachefirst_rewardvideo"));

            // Reward video loads through loadReward. Both interstitial kinds below use
            // loadInterstitial and differ only in placement and config keys.
            adManager.loadReward(adParamProvider2, new AdLoadListener<AdSource>() {
                @Override
                public boolean onSuccess(AdSource o) {
                    notifyLoaded(AdLoader.this, taskSize, o, priorityQueue, callback);
                    return true;
                }

                @Override
                public void onError(AdError2 error) {
                    notifyLoaded(AdLoader.this, taskSize, null, priorityQueue, callback);
                }
            });
        }
        keyPlacement = stringMap.get("interstitial");
        if (keyPlacement != null) {
            taskSize.incrementAndGet();
            adParamProvider2 = adParamProvider2.copy();
            adParamProvider2.setPlacement(keyPlacement);
            gameType = getParam(adParamProvider2, "gametype_interstitial");
            adParamProvider2.setParam("gametype", gameType);
            adParamProvider2.setCacheFirst(isCacheFirst(adParamProvider2, "usecachefirst_interstitial"));

            adManager.loadInterstitial(adParamProvider2, new AdLoadListener<AdInfo>() {
                @Override
                public boolean onSuccess(AdInfo o) {
                    notifyLoaded(AdLoader.this, taskSize, o, priorityQueue, callback);
                    return true;
                }

                @Override
                public void onError(AdError2 error) {
                    notifyLoaded(AdLoader.this, taskSize, null, priorityQueue, callback);
                }
            });
        }
        keyPlacement = stringMap.get("interstitial_full_video");
        if (keyPlacement != null) {
            taskSize.incrementAndGet();
            adParamProvider2 = adParamProvider2.copy();
            adParamProvider2.setPlacement(keyPlacement);
            gameType = getParam(adParamProvider2, "gametype_fullvideo");
            adParamProvider2.setParam("gametype", gameType);
            adParamProvider2.setCacheFirst(isCacheFirst(adParamProvider2, "usecachefirst_fullvideo"));

            adManager.loadInterstitial(adParamProvider2, new AdLoadListener<AdInfo>() {
                @Override
                public boolean onSuccess(AdInfo o) {
                    notifyLoaded(AdLoader.this, taskSize, o, priorityQueue, callback);
                    return true;
                }

                @Override
                public void onError(AdError2 error) {
                    notifyLoaded(AdLoader.this, taskSize, null, priorityQueue, callback);
                }
            });
        }
        keyPlacement = stringMap.get("splash");
        if (keyPlacement != null) {
            taskSize.incrementAndGet();
            // Splash takes its own copy without replacing adParamProvider2, and it sets no
            // cache-first flag, unlike the other types.
            AdParamProvider splashParam = adParamProvider2.copy();

            splashParam.setPlacement(keyPlacement);
            gameType = getParam(splashParam, "gametype_splash");
            splashParam.setParam("gametype", gameType);
            Activity activity = splashParam.activity;
            // Needs the provider's activity and container. A full-size FrameLayout is added to the
            // container and passed to showSplash as the host view.
            FrameLayout child = new FrameLayout(activity);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            child.setLayoutParams(layoutParams);
            splashParam.container.addView(child);

            // Splash results arrive through LoadCallback instead of an AdLoadListener, and they
            // feed the same counter and queue.
            adManager.createProvider(keyPlacement).showSplash(activity, child, splashParam, new LoadCallback(this, taskSize, priorityQueue, callback));
        }

        // No type had a placement key, so no request started and no listener can close the round.
        // The error is reported here instead.
        if (taskSize.get() == 0) {
            callback.onError(new AdError2(3, "empty_config"));
        }
    }

    /**
     * Static bridge used by the anonymous listeners and by LoadCallback. Its raw types accept any
     * queue and callback.
     */
    public static void notifyLoaded(AdLoader adLoader, AtomicInteger taskSize, AdEventSource adEventSource, PriorityQueue queue, MultiLoadCallback callback) {
        adLoader.onAdLoaded(taskSize, adEventSource, queue, callback);
    }

    /**
     * Forwards splash show, click, close and complete events to the interaction listener of the
     * candidate stored by setListener. Those four read listener without a null check, so
     * setListener must run first. The load, failure and error hooks do nothing here.
     */
    public static class DefaultAdListener implements SplashAdListener {

        public AdCandidate listener;

        @Override
        public void onAdShow(AdInstance instance) {
            AdInteractionListener interactionListener = listener.interactionListener;
            if (interactionListener != null) {
                interactionListener.onShow();
            }
        }

        @Override
        public void onAdClick() {
            AdInteractionListener interactionListener = listener.interactionListener;
            if (interactionListener != null) {
                interactionListener.onAdClick();
            }
        }

        @Override
        public void onAdLoaded(AdInstance instance) {
        }

        @Override
        public void onAdClose() {
            AdInteractionListener interactionListener = listener.interactionListener;
            if (interactionListener != null) {
                interactionListener.onClose();
            }
        }

        @Override
        public void onAdComplete() {
            AdInteractionListener interactionListener = listener.interactionListener;
            if (interactionListener != null) {
                interactionListener.onComplete();
            }
        }

        @Override
        public void onAdFailed(String errorMessage) {

        }

        @Override
        public void onError() {

        }

        /**
         * A timeout goes through onError, so a subclass that overrides onError, such as
         * LoadCallback, counts it as a failed request.
         */
        @Override
        public void onTimeout() {
            onError();
        }

        @Override
        public void setListener(AdCandidate candidate) {
            this.listener = candidate;
        }
    }
}
