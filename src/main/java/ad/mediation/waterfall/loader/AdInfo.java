package ad.mediation.waterfall.loader;

import app.ads.mediation.bridge.AdEventSource;

/** An interstitial or full-screen video ad. */
public interface AdInfo extends AdEventSource {
}
