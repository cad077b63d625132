package app.ads.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** The video of an own-DSP ad ("videoinfo"); flags are "1" for yes, as in DownloadInfo. */
public class VideoInfo {
    private String videoUrl;
    private String coverUrl;
    private int duration;
    private int orientation;
    private String styleCode;
    private String buttonText;
    private double aspectRatio;
    private long showDuration;
    private long skipDelay;
    private boolean autoPlay;
    private boolean soundMuted;
    private boolean skippable;
    private boolean fullScreen;
    private boolean closable;
    private List<String> trackUrls;

    public static VideoInfo parse(JSONObject obj) {
        if (obj == null) {
            return null;
        }
        VideoInfo info = new VideoInfo();
        info.videoUrl = obj.optString("videourl");
        info.coverUrl = obj.optString("coverurl");
        info.duration = obj.optInt("duration");
        info.orientation = obj.optInt("orientation");
        info.styleCode = obj.optString("style", "0");
        info.buttonText = obj.optString("buttontext");
        info.aspectRatio = obj.optDouble("ratio", 0);
        info.showDuration = obj.optLong("showduration");
        info.skipDelay = obj.optLong("skipdelay");
        info.autoPlay = "1".equals(obj.optString("autoplay"));
        info.soundMuted = "1".equals(obj.optString("muted"));
        info.skippable = "1".equals(obj.optString("skippable"));
        info.fullScreen = "1".equals(obj.optString("fullscreen"));
        info.closable = !"0".equals(obj.optString("closable"));
        JSONArray tracks = obj.optJSONArray("trackurls");
        if (tracks != null) {
            info.trackUrls = new ArrayList<>();
            for (int i = 0; i < tracks.length(); i++) info.trackUrls.add(tracks.optString(i));
        }
        return info;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    /** In seconds. */
    public int getDuration() {
        return duration;
    }

    public int getOrientation() {
        return orientation;
    }

    public String getStyleCode() {
        return styleCode;
    }

    public String getButtonText() {
        return buttonText;
    }

    public double getAspectRatio() {
        return aspectRatio;
    }

    public long getShowDuration() {
        return showDuration;
    }

    public long getSkipDelay() {
        return skipDelay;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public boolean isSoundMuted() {
        return soundMuted;
    }

    public boolean isSkippable() {
        return skippable;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public boolean isClosable() {
        return closable;
    }

    public List<String> getTrackUrls() {
        return trackUrls;
    }
}
