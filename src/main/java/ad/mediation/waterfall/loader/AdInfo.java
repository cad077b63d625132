package ad.mediation.waterfall.loader;

import ad.sdk.mediation.core.ads.api.AdItem;
import app.ads.mediation.bridge.AdEventSource;

/** An interstitial or full-screen video ad. */
public interface AdInfo extends AdEventSource, AdItem {
}
