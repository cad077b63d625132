package ad.mediation.waterfall.loader;

import app.ads.mediation.bridge.AdEventSource;

/** A banner ad. */
public interface OverlayCallback extends AdEventSource {
}
