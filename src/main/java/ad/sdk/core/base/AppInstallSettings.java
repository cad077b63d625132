package ad.sdk.core.base;

/** The app's identity and install settings as the ad SDK reports them. */
public interface AppInstallSettings {
    String getChannel();

    /** The app's key with the ad servers (its url table is kept under it). */
    String getAppKey();

    String getSalt();

    String getAaid();

    String getOaid();

    String isTourist();

    String getAccid();

    String getAppCqid();

    String getAppQid();

    String getAppTypeId();

    String getAppVersionName();

    String getAppVersionCode();

    String getMuid();

    String getUserInfo();

    String getUserFlag();

    long getTimeout();

    String getAdId();

    String getAdKey();

    /** Whether the ad networks may collect which apps are installed. */
    default boolean isCollectEnabled() {
        return false;
    }
}
