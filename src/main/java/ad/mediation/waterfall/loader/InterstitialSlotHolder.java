package ad.mediation.waterfall.loader;

import app.ads.mediation.bridge.AdEventSource;

/** The interstitial slot's cache: it keeps only the best-priced ad. */
public class InterstitialSlotHolder<T extends AdEventSource> extends DefaultSlotHolder<T> {
    @Override
    public synchronized void fillWith(T ad) {
        // an expired or shown ad goes first, so it never keeps the place of a usable one
        clearCache();
        super.fillWith(ad);
        while (ads.size() > 1) {
            ads.remove(ads.size() - 1);
        }
    }
}
