package ad.feed.impl;

import ad.mediation.waterfall.loader.NativeAdBase;
import ad.union.sdk.core.mediation.callback.AdBindConfig;

/** Forwards a hezan feed ad's show, click and close to the caller's bind config. */
public class ClickWrapper extends NativeAdBase.Binding {
    public ClickWrapper(NativeAdBase ad, AdBindConfig config) {
        super(ad, config);
    }
}
