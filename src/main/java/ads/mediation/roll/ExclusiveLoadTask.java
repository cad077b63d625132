package ads.mediation.roll;

import android.app.Activity;

import java.util.List;
import java.util.TreeSet;

import ad.mediation.waterfall.loader.AdCandidate;
import ad.mediation.waterfall.loader.AdParamProvider;
import ads.polling.AdPlan;
import ads.sdk.mediation.core.splash.listener.AdViewHandler;
import ads.sdk.mediation.core.splash.view.AdViewHost;
import ads.splash.loader.SplashAdLoader;

/**
 * Loads all priority plans at once for a cache-first request: the first ad that loads takes the
 * show; later ones are kept as late candidates.
 */
public class ExclusiveLoadTask extends SplashLoadTask {
    public ExclusiveLoadTask(TreeSet<AdCandidate> candidates, String placementId, Activity activity, String requestId,
                             List<AdPlan> plans, AdParamProvider params, long timeoutMs, AdViewHost host,
                             AdViewHandler handler, SplashAdLoader.LoadState state, int adCount) {
        super(candidates, placementId, activity, requestId, plans, params, timeoutMs, host, handler, state, adCount);
    }

    @Override
    public void load() {
        for (int i = 0; i < plans.size(); i++) {
            loadPlan(i);
        }
    }

    @Override
    protected boolean wins(int index, AdCandidate candidate) {
        return true;
    }

    @Override
    protected void failed(int index) {
    }
}
