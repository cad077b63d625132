package ads.polling;

import ads.splash.loader.AdSdk;

/** Where the loaders get a placement's slot config (through the SDK's config loader). */
public class AdConfigRegistry {
    private AdConfigRegistry() {
    }

    public static AdConfig getConfig(String placement, String adType, AdConfig previous) {
        AdSdk sdk = AdSdk.getInstance();
        Logger loader = sdk != null ? (Logger) sdk.getConfigLoader() : new AdConfigLoader();
        return loader.load(placement, adType, previous);
    }
}
