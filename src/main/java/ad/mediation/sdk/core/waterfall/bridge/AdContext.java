package ad.mediation.sdk.core.waterfall.bridge;

/** An ad network's content of one ad, as the ad materials read it. */
public interface AdContext {
    String sourceId();

    String adSourceName();

    String landingUrl();

    String getTitle();

    String getDesc();

    String getAppName();

    String getPackageName();

    String getDownloadUrl();

    String getIconUrl();

    String getVideoUrl();

    int getImageMode();
}
