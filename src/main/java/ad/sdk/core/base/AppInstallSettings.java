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

    /** What the user lets the ad networks read; nothing unless the app says otherwise. */
    default boolean isWifiStateAllowed() {
        return false;
    }

    default boolean isAlistAllowed() {
        return isCollectEnabled();
    }

    default boolean isLocationAllowed() {
        return false;
    }

    default boolean isAndroidIdAllowed() {
        return false;
    }

    default boolean isWriteExternalAllowed() {
        return false;
    }

    default String getImei() {
        return null;
    }

    default android.location.Location getLastLocation() {
        return null;
    }
}
