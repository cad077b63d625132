package ad.union.api.internal;

import ad.union.api.AdDetail;
import ad.union.api.FullScreenAd;

/** Stand-in for the "hezan" union ad SDK's full-screen ad; its detail is known after a click. */
public abstract class FullScreenAdImpl extends AdImpl implements FullScreenAd {
    public abstract AdDetail getAdDetail();
}
