package com.qq.e.ads.cfg;

/** Stand-in for the Tencent GDT ad SDK's video options (not available): the values set. */
public class VideoOption {
    public boolean autoPlayMuted;
    public boolean enableDetailPage;
    public int autoPlayPolicy;
    public boolean enableUserControl;

    public static class Builder {
        private final VideoOption option = new VideoOption();

        public Builder setAutoPlayMuted(boolean v) {
            option.autoPlayMuted = v;
            return this;
        }

        public Builder setEnableDetailPage(boolean v) {
            option.enableDetailPage = v;
            return this;
        }

        public Builder setAutoPlayPolicy(int v) {
            option.autoPlayPolicy = v;
            return this;
        }

        public Builder setEnableUserControl(boolean v) {
            option.enableUserControl = v;
            return this;
        }

        public VideoOption build() {
            return option;
        }
    }
}
