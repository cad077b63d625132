/*
 * Holds one ad's text, media URLs, app details, image mode and landing targets as a plain mutable
 * AdContext, so mediation code can fill and read it through that interface. Nearly every accessor
 * reads or writes its own field without checks, so fields start as null (imageMode as 0) until
 * set. The exceptions are setDownloadUrl, which writes the field getVideoUrl returns, and
 * setDownloadUrl2, which writes the field getDownloadUrl returns.
 */
package ads.ttsdk.provider;

import ad.mediation.sdk.core.waterfall.bridge.AdContext;

/**
 * 广告信息持有类
 */
public class AdInfoHolder implements AdContext {

    private String title;
    private String desc;
    /**
     * Written only by setDownloadUrl, since this class has no setVideoUrl.
     */
    private String videoUrl;

    private String extraInfo;
    private String appName;
    private String source;
    private String packageName;
    private String iconUrl;
    /**
     * Written only by setDownloadUrl2.
     */
    private String downloadUrl;

    /**
     * Stays 0 until setImageMode is called.
     */
    private int imageMode;
    private String landingPage;
    private String deepLink;

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getDesc() {
        return desc;
    }

    @Override
    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public String getVideoUrl() {
        return videoUrl;
    }

    @Override
    public void setDownloadUrl(String url) {
        // The value stored here is what getVideoUrl returns, not getDownloadUrl.
        this.videoUrl = url;
    }

    @Override
    public void setDownloadUrl2(String url) {
        // The value stored here is what getDownloadUrl returns.
        this.downloadUrl = url;
    }

    @Override
    public String getIconUrl() {
        return iconUrl;
    }

    @Override
    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    @Override
    public String getDownloadUrl() {
        return downloadUrl;
    }

    @Override
    public String getExtraInfo() {
        return extraInfo;
    }

    @Override
    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    @Override
    public String getAppName() {
        return appName;
    }

    @Override
    public void setAppName(String appName) {
        this.appName = appName;
    }

    @Override
    public String getSource() {
        return source;
    }

    @Override
    public void setSource(String source) {
        this.source = source;
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    @Override
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public int getImageMode() {
        return imageMode;
    }

    @Override
    public void setImageMode(int imageMode) {
        this.imageMode = imageMode;
    }

    @Override
    public String getLandingPage() {
        return landingPage;
    }

    @Override
    public void setLandingPage(String landingPage) {
        this.landingPage = landingPage;
    }

    @Override
    public String getDeepLink() {
        return deepLink;
    }

    @Override
    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }
}
