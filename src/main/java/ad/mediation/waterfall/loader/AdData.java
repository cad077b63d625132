package ad.mediation.waterfall.loader;

import app.ads.mediation.bridge.AdEventSource;

/** A feed (native) ad. */
public interface AdData extends AdEventSource {
    int getMaterialType();
}
