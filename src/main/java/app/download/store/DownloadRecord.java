package app.download.store;

/** One local download: its address, size, bytes so far and file. Records sort newest first. */
public class DownloadRecord implements Comparable<DownloadRecord> {
    private String rawUrl;
    private long totalBytes;
    private long currentBytes;
    private String path;
    public long timestamp;

    public String getRawUrl() {
        return rawUrl;
    }

    public void setRawUrl(String rawUrl) {
        this.rawUrl = rawUrl;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    public long getCurrentBytes() {
        return currentBytes;
    }

    public void setCurrentBytes(long currentBytes) {
        this.currentBytes = currentBytes;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public int compareTo(DownloadRecord other) {
        return Long.compare(other.timestamp, timestamp);
    }
}
