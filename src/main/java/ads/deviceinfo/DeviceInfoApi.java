package ads.deviceinfo;

/**
 * Device and app fields sent with the ad reports, each as text. Several report keys do not describe
 * the getter they are filled from; each getter answers what its name says.
 */
public interface DeviceInfoApi {
    String getAdScale();

    String getAdTrackingScale();

    String getAppVersion();

    String getBootId();

    String getBootTime();

    String getBrand();

    String getBuildNumber();

    String getBuildType();

    String getCarrierName();

    String getChannel();

    String getCountryCode();

    String getCpuArch();

    String getCpuModel();

    String getDensityDpi();

    String getDeviceHardware();

    String getDeviceModel();

    String getFirstInstallTime();

    String getHardwareName();

    String getImsi();

    String getMacAddress();

    String getNetworkOperatorName();

    String getOsBuild();

    String getOsVersion();

    String getPlatformName();

    String getResolution();

    String getScreenDensityName();

    String getScreenHeight();

    String getScreenWidth();

    String getSerialNumber();

    String getSessionId();

    String getTimeZoneName();

    String getUniqueId();

    String getVersionCode();

    /** The user agent the SDK's report requests carry. */
    default String getUserAgent() {
        return System.getProperty("http.agent", "");
    }
}
