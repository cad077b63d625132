/*
 * Mutable holder for a native ad's descriptive fields, implementing AdContext with plain setters
 * and getters that do no validation and supply no defaults. Every String field stays null and
 * imageMode stays 0 until its setter runs. No field depends on another, so callers may fill in
 * only the values they have.
 */
package ad.klevin.adapter;

import ad.mediation.sdk.core.waterfall.bridge.AdContext;

public class NativeAdData implements AdContext {

    /**
     * Stored exactly as given; this class attaches no meaning to particular values.
     */
    private int imageMode;
    private String adId;
    private String title;
    private String appName;
    private String description;
    private String packageName;
    private String brand;
    private String videoUrl;
    private String iconUrl;
    private String downloadUrl;
    private String landingUrl;
    private String actionText;

    /**
     * Leaves every field at its Java default; population happens only through the setters.
     */
    public NativeAdData() {
    }


    @Override
    public void setImageMode(int imageMode) {
        this.imageMode = imageMode;
    }

    @Override
    public void setActionText(String actionText) {
        this.actionText = actionText;
    }

    @Override
    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String getAdId() {
        return adId;
    }

    @Override
    public void setAdId(String adId) {
        this.adId = adId;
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
    public void setLandingUrl(String landingUrl) {
        this.landingUrl = landingUrl;
    }

    @Override
    public void setBrand(String brand) {
        this.brand = brand;
    }

    @Override
    public void setAppName(String appName) {
        this.appName = appName;
    }

    @Override
    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    @Override
    public String getAppName() {
        return appName;
    }

    @Override
    public String getDesc() {
        return description;
    }

    @Override
    public String getDownloadUrl() {
        return downloadUrl;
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
    public String getPackageName() {
        return packageName;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getVideoUrl() {
        return videoUrl;
    }

    @Override
    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    @Override
    public String getBrand() {
        return brand;
    }

    @Override
    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    @Override
    public String getLandingUrl() {
        return this.landingUrl;
    }

    @Override
    public String getActionText() {
        return this.actionText;
    }
}
