package ad.feed.impl;

import ad.mediation.sdk.core.waterfall.bridge.AdContext;

/**
 * Plain holder for ad fields with no validation. Every field stays null, and imageMode stays 0,
 * until a setter runs.
 */
public class AdInfo implements AdContext {

    private String ecpm;
    private String extra;
    private String title;
    private String desc;
    private String iconUrl;
    private String adUnitId;
    private String landingUrl;
    private String downloadUrl;
    private String appName;
    private String packageName;
    private String videoUrl;
    /**
     * 1 or 2 when filled by the converters, or 0 if conversion failed before the mode was set.
     */
    private int imageMode;

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getDesc() {
        return desc;
    }

    @Override
    public String getIconUrl() {
        return iconUrl;
    }

    @Override
    public int getImageMode() {
        return imageMode;
    }

    @Override
    public String getExtra() {
        return extra;
    }

    /**
     * Returns whatever setEcpm stored. The converters here never call setEcpm, so a converted
     * AdInfo reports null.
     */
    @Override
    public String getECPMLevel() {
        return ecpm;
    }

    @Override
    public String getVideoUrl() {
        return videoUrl;
    }


    @Override
    public String getAdUnitId() {
        return adUnitId;
    }

    @Override
    public String getDownloadUrl() {
        return downloadUrl;
    }

    @Override
    public String getLandingUrl() {
        return landingUrl;
    }

    @Override
    public String getAppName() {
        return appName;
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    @Override
    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    @Override
    public void setImageMode(int imageMode) {
        this.imageMode = imageMode;
    }

    @Override
    public void setLandingUrl(String landingUrl) {
        this.landingUrl = landingUrl;
    }

    @Override
    public void setAppName(String appName) {
        this.appName = appName;
    }

    @Override
    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    @Override
    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    @Override
    public void setEcpm(String ecpm) {
        this.ecpm = ecpm;
    }
}
