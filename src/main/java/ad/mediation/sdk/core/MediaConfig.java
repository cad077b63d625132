package ad.mediation.sdk.core;

/** How a native ad's video plays in its media view (the networks' defaults unless set). */
public class MediaConfig {
    private boolean autoPlayMuted = true;
    private boolean enableDetailPage = true;
    private int autoPlayPolicy = 1;
    private boolean enableUserControl;

    public boolean isAutoPlayMuted() {
        return autoPlayMuted;
    }

    public boolean isEnableDetailPage() {
        return enableDetailPage;
    }

    public int getAutoPlayPolicy() {
        return autoPlayPolicy;
    }

    public boolean isEnableUserControl() {
        return enableUserControl;
    }
}
