package ad.mediation.waterfall.loader;

import ad.sdk.mediation.core.ads.api.AdItem;
import app.ads.mediation.bridge.AdEventSource;

/** A feed (native) ad. */
public interface AdData extends AdEventSource, AdItem {
    default void onResume() {
    }

    default void onPause() {
    }

    default void pauseVideo() {
    }

    default void onDestroy() {
    }
}
