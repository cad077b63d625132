package com.bykv.vk.openvk;

/** Stand-in for the CSJ (Pangle) ad SDK's ad request (not available): the values set. */
public class VfSlot {
    public String codeId;
    public int width;
    public int height;
    public float expressWidth;
    public float expressHeight;
    public boolean supportDeepLink;
    public int adCount;
    public int adloadSeq;
    public String primeRit;

    public static class Builder {
        private final VfSlot slot = new VfSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            slot.width = width;
            slot.height = height;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            slot.expressWidth = width;
            slot.expressHeight = height;
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            slot.supportDeepLink = support;
            return this;
        }

        public Builder setAdCount(int count) {
            slot.adCount = count;
            return this;
        }

        public Builder setAdloadSeq(int seq) {
            slot.adloadSeq = seq;
            return this;
        }

        public Builder setPrimeRit(String rit) {
            slot.primeRit = rit;
            return this;
        }

        public VfSlot build() {
            return slot;
        }
    }
}
