package ad.sdk.core.api.slot.provider;

import ads.polling.AdLoader;

/** The app's default slot configs (ad.popup.AdSlotConfigProvider): one per page type and slot type. */
public interface SlotConfigProvider {
    AdLoader getSlotConfig(String pgtype, String slotType);
}
