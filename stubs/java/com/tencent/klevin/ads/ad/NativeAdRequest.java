package com.tencent.klevin.ads.ad;

/** Stand-in for the Klevin SDK's native ad request: position id and count. */
public class NativeAdRequest extends AdRequestBuilder {
    public static class Builder {
        private final NativeAdRequest request = new NativeAdRequest();

        public Builder setPosId(long posId) {
            request.posId = posId;
            return this;
        }

        public Builder setAdCount(int adCount) {
            request.adCount = adCount;
            return this;
        }

        public NativeAdRequest build() {
            return request;
        }
    }
}
