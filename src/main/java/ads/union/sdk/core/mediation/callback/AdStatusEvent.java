package ads.union.sdk.core.mediation.callback;

/**
 * The last download state an app-download ad reported: 1 idle, 2 downloading, 3 finished,
 * 4 installed, 5 paused, 6 failed, with the progress in percent.
 */
public class AdStatusEvent {
    public final int status;
    public final int progress;

    public AdStatusEvent(int status, int progress) {
        this.status = status;
        this.progress = progress;
    }
}
