/*
 * Shows a splash candidate that has finished loading; it runs as a task posted after the timeout
 * is cancelled. It locks the shared ad container against removal and re-prices the candidate
 * against the highest ecpm still queued in the loader's sorted set. It then marks every queued
 * candidate with status 1, displays the candidate and reports success. Without a candidate, or
 * when the listener is not an AdLoadError, it reports an error instead.
 */
package ads.splash.loader;

import android.view.ViewGroup;

import com.valsanor.bbb.e.mediation.source.Material;

import java.util.TreeSet;

import ads.sdk.mediation.core.splash.listener.AdLoadError;
import ad.mediation.waterfall.loader.AdCandidate;
import ad.mediation.waterfall.loader.AdRequest2;

public class ShowAdTask implements Runnable {
    public final SplashAdListener splashAdListener;

    public final AdCandidate candidate;
    public final ViewGroup container;

    public ShowAdTask(SplashAdListener splashAdListener, AdCandidate adCandidate, ViewGroup group) {
        this.splashAdListener = splashAdListener;
        this.candidate = adCandidate;
        this.container = group;
    }

    @Override
    public void run() {
        SplashAdLoader2 splashLoader =  splashAdListener.loader;
        SplashAdLoader2.getAdContainer(splashLoader).setForbidRemove(true);
        AdCandidate candidate = this.candidate;
        if (candidate != null && splashAdListener.listener instanceof AdLoadError) {
            TreeSet<AdCandidate> queued = (TreeSet<AdCandidate>) SplashAdLoader2.getSortedCandidates(splashLoader);
            // first() holds the highest ecpm because the set sorts in descending order; an empty
            // set or a missing request leaves num at 0.
            Material hi = queued.isEmpty() ? null : queued.first();
            int num = 0;
            if (hi != null && hi.getRequest() != null) {
                num = hi.getRequest().ecpm;
            }

            AdRequest2 request = this.candidate.getRequest();
            this.candidate.adjustEcpm(request.ecpm, num);
            for (AdCandidate material : (TreeSet<AdCandidate>) SplashAdLoader2.getSortedCandidates(splashLoader)) {
                int status = 1;
                material.setStatus(status);
            }
            this.candidate.show(SplashAdLoader2.getActivity(splashLoader), this.container);
            ((AdLoadError) splashAdListener.listener).onSuccess(this.candidate);

        } else {
            splashAdListener.onError();

        }
    }
}
