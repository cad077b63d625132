/*
 * Turns the loader's ad view events into calls on the app's SplashListener, and each call is
 * skipped when that listener is null. Close, skip, click, error and timeout are final events:
 * after forwarding, each quits the loader's load thread. onAdReady cancels the pending timeout and
 * posts a ShowAdTask to the loader's scheduler. showAd attaches the host view, stamps and reports
 * the chosen candidate, and then releases the load lock.
 */
package ads.splash.loader;

import android.view.ViewGroup;

import com.valsanor.bbb.e.mediation.source.Material;

import ads.sdk.mediation.core.splash.listener.AdViewHandler;
import app.ads.union.sdk.bridge.listener.SplashListener;
import ad.mediation.waterfall.loader.AdCandidate;
import ads.sdk.mediation.core.splash.material.AdMaterial;
import ad.mediation.waterfall.loader.AdRequest2;
import ad.report.AdDownloadReporter;
import ad.report.AdReportEvents;
import ad.sdk.util.HandlerPoster;

public class SplashAdListener implements AdViewHandler{
    public final SplashListener listener;
    public final SplashAdLoader2 loader;

    /**
     * Candidate from the latest showAd; onAdClick reports it, so it is still null if a click
     * arrives before any showAd.
     */
    private Material material;
    public SplashAdListener(SplashAdLoader2 loader, SplashListener listener) {
        this.loader = loader;
        this.listener = listener;
    }

    @Override
    public void onAdClose() {
        if (listener != null) {
            listener.onAdClose();
        }
        quitLoadThread();
    }

    @Override
    public void onRenderError(String message) {
        if (listener != null) {
            listener.onRenderError(message);
        }
    }

    @Override
    public boolean showAd(ViewGroup containerView, AdCandidate candidate) {
        // Synchronized so that concurrent showAd calls cannot interleave their writes to material
        // and to the request fields.
        synchronized (this) {
            SplashAdLoader2.getAdContainer(loader).attachTo(containerView);

            material = candidate;
            AdRequest2 adRequest = candidate.getRequest();
            adRequest.sourceId = candidate.getSourceId();
            // The source id and show time are written into the request and set back on the
            // material before reporting, so the ready report carries them.
            adRequest.showTime = System.currentTimeMillis();
            material.setRequest(adRequest);
            AdReportEvents.reportAdReady(material);
            if (candidate.isDownloadable()) {
                AdDownloadReporter filesDownloadDelegate = new AdDownloadReporter(candidate);
                candidate.setDownloadReporter(filesDownloadDelegate);
                candidate.bindReporter(filesDownloadDelegate);
            }
            onAdEvent(candidate);
            // The lock belongs to the load state that startLoading created for this run; it is
            // released last, after the ready report and onAdEvent.
            SplashAdLoader2.getLoadState(loader).loadLock.release();

            return true;
        }
    }

    private void quitLoadThread() {
        SplashAdLoader2.quitLoadThread(loader);
    }

    @Override
    public void cancelTimeout() {
        HandlerPoster scheduler = SplashAdLoader2.getScheduler(loader);
        scheduler.removeCallbacks(SplashAdLoader2.getTimeoutTask(loader));
    }

    @Override
    public void onAdSkip() {
        if (listener != null) {
            listener.onAdSkip();
        }
        quitLoadThread();
    }

    @Override
    public void onAdEvent(AdMaterial material) {
        if (listener != null) {
            listener.onAdEvent(material);
        }
    }

    @Override
    public void onAdClick() {
        AdReportEvents.reportAdShow(this.material);
        if (listener != null) {
            listener.onAdClick();
        }
        quitLoadThread();
    }

    @Override
    public void onError() {
        if (listener != null) {
            listener.onError();
        }
        quitLoadThread();
    }

    @Override
    public void onTimeout() {
        if (listener != null) {
            listener.onTimeout();
        }
        quitLoadThread();
    }

    @Override
    public void onAdReady(AdCandidate candidate, ViewGroup container) {
        // Removing the timeout task first stops the timeout fallback from picking another
        // candidate, or from reporting a timeout, once this one is ready.
        cancelTimeout();
        HandlerPoster scheduler = SplashAdLoader2.getScheduler(loader);
        scheduler.post(new ShowAdTask(this, candidate, container));
    }

    @Override
    public void onAdEventDone(AdMaterial material) {

    }
}
