package com.tencent.klevin.ads.ad;

/** Stand-in for the Klevin SDK's reward ad request: position id and count. */
public class RewardAdRequest extends AdRequestBuilder {
    public static class Builder {
        private final RewardAdRequest request = new RewardAdRequest();

        public Builder setPosId(long posId) {
            request.posId = posId;
            return this;
        }

        public Builder setAdCount(int adCount) {
            request.adCount = adCount;
            return this;
        }

        public RewardAdRequest build() {
            return request;
        }
    }
}
