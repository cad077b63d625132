package com.adsdk.client.core.storage;

/** The device's advertising ids. */
public class AdvertisingIdInfo {
    private final String adId;
    private final String adKey;

    public AdvertisingIdInfo(String adId, String adKey) {
        this.adId = adId;
        this.adKey = adKey;
    }

    public String getAdId() {
        return adId;
    }

    public String getAdKey() {
        return adKey;
    }
}
