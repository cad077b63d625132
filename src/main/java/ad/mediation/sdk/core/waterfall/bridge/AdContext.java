package ad.mediation.sdk.core.waterfall.bridge;

/**
 * An ad network's content of one ad, as the ad materials read it. The networks' holders keep what
 * they parse; a field a holder does not keep reads as null (image mode -1).
 */
public interface AdContext {
    default String sourceId() {
        return getAdId();
    }

    default String adSourceName() {
        return getBrandName();
    }

    default String landingUrl() {
        return getLandingUrl();
    }

    default String getClickUrl() {
        return null;
    }

    default String getAdType() {
        return null;
    }

    default void setAdType(String adType) {
    }

    default String getAdId() {
        return null;
    }

    default String getTitle() {
        return null;
    }

    default String getDesc() {
        return null;
    }

    default String getAppName() {
        return null;
    }

    default String getPackageName() {
        return null;
    }

    default String getDownloadUrl() {
        return null;
    }

    default String getIconUrl() {
        return null;
    }

    default String getVideoUrl() {
        return null;
    }

    default String getLandingUrl() {
        return getLandingPage();
    }

    default String getLandingPage() {
        return null;
    }

    default void setLandingPage(String landingPage) {
        setLandingUrl(landingPage);
    }

    default String getDeepLink() {
        return null;
    }

    default void setDeepLink(String deepLink) {
    }

    default String getSource() {
        return null;
    }

    default void setSource(String source) {
    }

    default String getExtraInfo() {
        return getExtra();
    }

    default void setExtraInfo(String extraInfo) {
        setExtra(extraInfo);
    }

    default void setDownloadUrl2(String downloadUrl) {
        setDownloadUrl(downloadUrl);
    }

    default String getBrandName() {
        return null;
    }

    default int getImageMode() {
        return -1;
    }

    default void setAdId(String adId) {
    }

    default void setTitle(String title) {
    }

    default void setDesc(String desc) {
    }

    default void setDescription(String desc) {
        setDesc(desc);
    }

    default void setAppName(String appName) {
    }

    default void setPackageName(String packageName) {
    }

    default void setAppPackage(String packageName) {
        setPackageName(packageName);
    }

    default void setDownloadUrl(String downloadUrl) {
    }

    default void setIconUrl(String iconUrl) {
    }

    default void setVideoUrl(String videoUrl) {
    }

    default void setLandingUrl(String landingUrl) {
    }

    default void setLandingPageUrl(String landingUrl) {
        setLandingUrl(landingUrl);
    }

    default void setBrandName(String brandName) {
    }

    default void setClickUrl(String clickUrl) {
    }

    default void setImageMode(int imageMode) {
    }

    /** The material's image URLs as a JSON array. */
    default void setImageList(String imagesJson) {
    }

    default void setImageUrls(String imagesJson) {
        setImageList(imagesJson);
    }

    default void setMaterialType(int type) {
    }

    default void setCreativeType(int type) {
        setMaterialType(type);
    }

    default void setRequestId(String requestId) {
    }

    default void setUniqueId(String uniqueId) {
    }

    default void setPage(String page) {
    }

    default void setFallback(String fallback) {
    }

    default void setAppVersion(String version) {
    }

    default String getBrand() {
        return getBrandName();
    }

    default void setBrand(String brand) {
        setBrandName(brand);
    }

    default String getActionText() {
        return null;
    }

    default void setActionText(String actionText) {
    }

    default String getExtra() {
        return null;
    }

    default void setExtra(String extra) {
    }

    default String getAdUnitId() {
        return null;
    }

    default void setAdUnitId(String adUnitId) {
    }

    default String getECPMLevel() {
        return null;
    }

    default void setEcpm(String ecpm) {
    }

    /** The kind of ad (1 splash). */
    default void setType(int type) {
    }
}
