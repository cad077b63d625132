package app.ads.union.bridge.optimize.strategy;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.valsanor.bbb.e.mediation.optimize.OptimizeStrategy;

import ad.mediation.waterfall.loader.AdCandidate;
import ad.mediation.waterfall.loader.AdRequest2;

/** Applies a plan's strategy to the splash ad about to show: a click-limited plan shows optimized. */
public class AdOptimizer {
    private AdOptimizer() {
    }

    /** The GDT video's view: the first child of its reward activity's content. */
    public static View gdt(ViewGroup content) {
        return content != null && content.getChildCount() > 0 ? content.getChildAt(0) : content;
    }

    public static void optimize(AdCandidate candidate, OptimizeStrategy strategy) {
        AdRequest2 request = candidate.getRequest();
        if (request == null || strategy == null || strategy.getDayClickLimit() <= 0) return;
        if (request.effect == null) request.effect = new AdRequest2.Effect();
        request.effect.setOptimize();
    }

    /** The activity's content view, where a network's full-screen ad view sits. */
    public static ViewGroup content(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }
}
