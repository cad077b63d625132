package ads.polling;

import ad.sdk.mediation.base.ads.api.AdConfigProvider;

/** Chooses a placement's slot config, reusing the previous one while it is current (AdConfigLoader). */
public interface Logger extends AdConfigProvider {
    AdConfig load(String placement, String adType, AdConfig previous);

    @Override
    default AdConfig load(String placement, String adType) {
        return load(placement, adType, null);
    }
}
