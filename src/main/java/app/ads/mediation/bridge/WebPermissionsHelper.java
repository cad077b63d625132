package app.ads.mediation.bridge;

import ad.mediation.sdk.core.waterfall.listener.MultiLoadCallback;

/** The callback of a multi-format request (AdManager.requestAds). */
public interface WebPermissionsHelper<A, B, C, D, E> extends MultiLoadCallback<A, B, C, D, E> {
}
