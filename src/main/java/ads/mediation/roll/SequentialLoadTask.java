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
 * Loads the priority plans one after another, best first: the first ad that loads is shown; a
 * failure moves on to the next plan.
 */
public class SequentialLoadTask extends SplashLoadTask {
    public SequentialLoadTask(TreeSet<AdCandidate> candidates, String placementId, Activity activity, String requestId,
                              List<AdPlan> plans, AdParamProvider params, long timeoutMs, AdViewHost host,
                              AdViewHandler handler, SplashAdLoader.LoadState state, int adCount) {
        super(candidates, placementId, activity, requestId, plans, params, timeoutMs, host, handler, state, adCount);
    }

    @Override
    public void load() {
        if (!plans.isEmpty()) loadPlan(0);
    }

    @Override
    protected boolean wins(int index, AdCandidate candidate) {
        return true;
    }

    @Override
    protected void failed(int index) {
        if (index + 1 < plans.size() && !state.started.get()) loadPlan(index + 1);
    }
}
