/*
 * Splash listener that reports one splash request's outcome into AdLoader's shared counter and
 * queue. Receiving a candidate counts as a success, and onError, also reached from onTimeout,
 * counts as a failure.
 */
package ads.splash.loader;

import android.util.Log;

import java.util.PriorityQueue;
import java.util.concurrent.atomic.AtomicInteger;

import ad.mediation.sdk.core.waterfall.listener.MultiLoadCallback;
import ad.mediation.waterfall.loader.AdCandidate;

public class LoadCallback extends AdLoader.DefaultAdListener {

    public final AdLoader adLoader;
    public final AtomicInteger count;
    public final PriorityQueue queue;
    public final MultiLoadCallback callback;

    public LoadCallback(AdLoader adLoader, AtomicInteger count, PriorityQueue queue, MultiLoadCallback callback) {
        this.adLoader = adLoader;
        this.count = count;
        this.queue = queue;
        this.callback = callback;
    }


    @Override
    public void setListener(AdCandidate candidate) {
        // super runs first, so the candidate is stored before it is queued and can win.
        super.setListener(candidate);
        Log.e("AdTest", "onLoadBack: " + candidate);
        AdLoader.notifyLoaded(adLoader, count, candidate, queue, callback);
    }

    @Override
    public void onError() {
        Log.e("AdTest", "onError: ");
        AdLoader.notifyLoaded(adLoader, count, null, queue, callback);
    }

}
