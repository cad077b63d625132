package app.download.store;

/** One download of an ad's app: its address, state, progress and result. */
public class AdActionContext {
    private final String url;
    private int state;
    private int progress;
    private boolean silent;
    private int responseDelay;
    private String result;

    public AdActionContext(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /** Percent done, 0 to 100. */
    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public boolean isSilent() {
        return silent;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public int getResponseDelay() {
        return responseDelay;
    }

    public void setResponseDelay(int responseDelay) {
        this.responseDelay = responseDelay;
    }

    /** The downloaded file's path once finished. */
    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
