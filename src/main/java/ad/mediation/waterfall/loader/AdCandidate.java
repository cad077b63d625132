package ad.mediation.waterfall.loader;

import android.app.Activity;
import android.view.ViewGroup;

import ad.mediation.sdk.core.waterfall.bridge.AdContext;
import ad.mediation.sdk.core.waterfall.listener.AdInteractionListener;
import ad.report.AdDownloadReporter;
import ad.sdk.mediation.core.ads.api.AdListener;
import ads.sdk.mediation.core.splash.material.AdMaterial;

/**
 * A loaded splash ad waiting for the splash loader to pick and show it. Networks supply show and
 * readiness; the loaders set its request, params, state and price outcome.
 */
public abstract class AdCandidate extends OverlayAdMaterial implements AdMaterial {
    public AdInteractionListener interactionListener;
    private AdParamProvider paramProvider;

    public AdCandidate() {
        super(null);
    }

    public AdCandidate(AdContext adContext) {
        super(adContext);
    }

    /** Shows the ad in the container (networks name it show, showAd or showSplash). */
    public void show(Activity activity, ViewGroup container) {
        showAd(activity, container);
    }

    public void showAd(Activity activity, ViewGroup container) {
        showSplash(activity, container);
    }

    public void showSplash(Activity activity, ViewGroup container) {
    }

    public boolean isReady() {
        return false;
    }

    public AdParamProvider getParamProvider() {
        return paramProvider;
    }

    public void setParamProvider(AdParamProvider paramProvider) {
        this.paramProvider = paramProvider;
    }

    public void setInteractionListener(AdInteractionListener listener) {
        this.interactionListener = listener;
    }

    public boolean isDownloadAd() {
        return needsDownload();
    }

    public void setDownloadListener(AdDownloadReporter reporter) {
        addListener(reporter);
    }

    public void setInstallListener(AdDownloadReporter reporter) {
        addListener(reporter);
    }

    public void bindReporter(AdDownloadReporter reporter) {
        addListener(reporter);
    }

    public void attachContainer(ViewGroup container) {
        setAdContainer(container);
    }

    public void setState(int state) {
        setLoadState(state);
    }

    /** Tells the network the price this ad won at and the next best price. */
    public void setPriority(int price, int secondPrice) {
        adjustEcpm(price, secondPrice);
    }

    public void adjustEcpm(int price, int secondPrice) {
        onBidWin(price, secondPrice);
    }

    public void onBidWin(int price, int secondPrice) {
    }

    @Override
    public String describeCode(int reason) {
        return onBidLoss(reason);
    }

    public String onBidLoss(int reason) {
        return String.valueOf(reason);
    }

    public void setAdListener(AdListener listener) {
        attachListener(listener);
    }

    public void attachListener(AdListener listener) {
        addListener(listener);
    }
}
