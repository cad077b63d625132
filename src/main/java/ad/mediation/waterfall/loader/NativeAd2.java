package ad.mediation.waterfall.loader;

import app.ads.mediation.bridge.AdEventSource;

/** A draw-video (full-screen native video) ad. */
public interface NativeAd2 extends AdEventSource {
    int getMaterialType();
}
