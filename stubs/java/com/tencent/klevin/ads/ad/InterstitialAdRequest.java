package com.tencent.klevin.ads.ad;

/** Stand-in for the Klevin SDK's interstitial ad request: position id and count. */
public class InterstitialAdRequest extends AdRequestBuilder {
    public static class Builder {
        private final InterstitialAdRequest request = new InterstitialAdRequest();

        public Builder setPosId(long posId) {
            request.posId = posId;
            return this;
        }

        public Builder setAdCount(int adCount) {
            request.adCount = adCount;
            return this;
        }

        public InterstitialAdRequest build() {
            return request;
        }
    }
}
