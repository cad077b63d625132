/*
 * Compile-time build constants for a bundled library: a release build with versionCode 1 and
 * versionName 1.0.
 */
package app.build;

public final class LibraryBuildInfo {
  public static final boolean debug = false;
  public static final int versionCode = 1;
  public static final String buildType = "release";
  public static final String applicationId = "com.mackhartley.roundedprogressbar";
  public static final String versionName = "1.0";
}
