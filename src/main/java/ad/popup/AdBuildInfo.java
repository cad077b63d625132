/*
 * Compile-time constants for this ad module's build: a non-debug release build with a fixed flavor
 * and package id.
 */
package ad.popup;

public final class AdBuildInfo {
  public static final boolean debug = false;

  public static final String flavor = "lovechat";

  public static final String buildType = "release";

  public static final String applicationId = "com.example.ad";
}
