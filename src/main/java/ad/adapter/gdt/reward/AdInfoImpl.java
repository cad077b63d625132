/*
 * Plain mutable holder that fills the AdContext contract. Each setter stores its argument
 * unchanged and the matching getter returns it, with no checks. The String fields read null until
 * set, and imageMode reads 0. Nothing is derived or shared, so the order of calls only matters in
 * that a getter sees the last value set.
 */
package ad.adapter.gdt.reward;

import ad.mediation.sdk.core.waterfall.bridge.AdContext;

public class AdInfoImpl implements AdContext {

    private String title;
    private String desc;
    private String videoUrl;
    private String iconUrl;
    /**
     * The only non-String field; it stays 0 until setImageMode is called.
     */
    private int imageMode;
    private String packageName;
    private String downloadUrl;
    private String clickUrl;
    private String adId;
    private String adType;
    private String brandName;
    private String appName;

    @Override
    public void setAdId(String adId) {
        this.adId = adId;
    }

    @Override
    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    @Override
    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public String getAdId() {
        return adId;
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
    public void setAdType(String adType) {
        this.adType = adType;
    }

    @Override
    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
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
        return desc;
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
    public String getClickUrl() {
        return clickUrl;
    }

    /**
     * The parameter is named differently, but it is the value getIconUrl returns.
     */
    @Override
    public void setIconUrl(String icon) {
        this.iconUrl = icon;
    }

    @Override
    public String getAdType() {
        return adType;
    }

    @Override
    public String getBrandName() {
        return brandName;
    }

    @Override
    public void setImageMode(int imageMode) {
        this.imageMode = imageMode;
    }
}
