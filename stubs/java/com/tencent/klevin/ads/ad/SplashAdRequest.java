package com.tencent.klevin.ads.ad;

/** Stand-in for the Klevin SDK's splash ad request: position id and count. */
public class SplashAdRequest extends AdRequestBuilder {
    public static class Builder {
        private final SplashAdRequest request = new SplashAdRequest();

        public Builder setPosId(long posId) {
            request.posId = posId;
            return this;
        }

        public Builder setAdCount(int adCount) {
            request.adCount = adCount;
            return this;
        }

        public SplashAdRequest build() {
            return request;
        }
    }
}
