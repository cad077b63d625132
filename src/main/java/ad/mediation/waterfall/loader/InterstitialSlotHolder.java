package ad.mediation.waterfall.loader;

import app.ads.mediation.bridge.AdEventSource;

/** The interstitial slot's cache: it keeps only the best-priced ad. */
public class InterstitialSlotHolder<T extends AdEventSource> extends DefaultSlotHolder<T> {
    @Override
    public synchronized void fillWith(T ad) {
        super.fillWith(ad);
        while (ads.size() > 1) {
            ads.remove(ads.size() - 1);
        }
    }
}
