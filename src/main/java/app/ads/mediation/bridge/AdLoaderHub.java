package app.ads.mediation.bridge;

import ad.sdk.core.api.slot.provider.SlotConfigProvider;
import ad.sdk.mediation.base.ads.api.AdConfigProvider;
import ads.polling.AdLoader;
import ads.polling.AdPollingConfig;
import ads.polling.PermissionHost;

/**
 * What the app gave the SDK for loading (from its init config): the app's default slot configs,
 * offered to the config loader as an AdConfigProvider.
 */
public class AdLoaderHub {
    private final SlotConfigProvider slotConfigProvider;

    public AdLoaderHub(SlotConfigProvider slotConfigProvider) {
        this.slotConfigProvider = slotConfigProvider;
    }

    /** The app's config of a placement, labelled with it and dated by the last polling update. */
    public AdConfigProvider getProvider() {
        if (slotConfigProvider == null) return null;
        return (placement, adType) -> {
            AdLoader config = slotConfigProvider.getSlotConfig(placement, adType);
            if (config == null) return AdLoader.SHARED_INSTANCE;
            if (config != AdLoader.SHARED_INSTANCE) {
                config.setSlotId(placement);
                config.setLabel(PermissionHost.keyOf(placement, adType));
                config.setVersion(AdPollingConfig.getInstance().getUpdateTime());
                config.sortPrimaryItems();
            }
            return config;
        };
    }
}
