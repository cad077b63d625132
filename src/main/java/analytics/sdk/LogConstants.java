/*
 * Holds compile-time build values: a disabled log flag, flavor, build type and package name.
 */
package analytics.sdk;

public final class LogConstants {

    public static final boolean logEnabled = false;

    public static final String appFlavor = "lovechat";

    public static final String buildType = "release";

    public static final String logPackage = "com.velnofen.xmlog";
}
