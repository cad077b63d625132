package ad.sdk.mediation.base.ads.api;

import ads.polling.AdConfig;

/** Gives the slot config of a placement and ad type. */
public interface AdConfigProvider {
    AdConfig load(String placement, String adType);
}
