package adkit.vendor.sdk;

/** Stand-in for the "hezan" DSP SDK's ad request (type 1 splash, 2 feed). */
public class AdRequest {
    public int type;
    public String codeId;
    public int adCount;
    public int imageWidth;
    public int imageHeight;
    public int imageMode;
    public int expressWidth;
    public int expressHeight;
    public String userId;
    public String extraData;
    public int priceFloor;

    public static class Builder {
        private final AdRequest request = new AdRequest();

        public Builder setType(int type) {
            request.type = type;
            return this;
        }

        public Builder setCodeId(String codeId) {
            request.codeId = codeId;
            return this;
        }

        public Builder setAdCount(int adCount) {
            request.adCount = adCount;
            return this;
        }

        public Builder setImageWidth(int imageWidth) {
            request.imageWidth = imageWidth;
            return this;
        }

        public Builder setImageHeight(int imageHeight) {
            request.imageHeight = imageHeight;
            return this;
        }

        public Builder setImageMode(int imageMode) {
            request.imageMode = imageMode;
            return this;
        }

        public Builder setExpressWidth(int expressWidth) {
            request.expressWidth = expressWidth;
            return this;
        }

        public Builder setExpressHeight(int expressHeight) {
            request.expressHeight = expressHeight;
            return this;
        }

        public Builder setUserId(String userId) {
            request.userId = userId;
            return this;
        }

        public Builder setExtraData(String extraData) {
            request.extraData = extraData;
            return this;
        }

        public Builder setPriceFloor(int priceFloor) {
            request.priceFloor = priceFloor;
            return this;
        }

        public AdRequest build() {
            return request;
        }
    }
}
