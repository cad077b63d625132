/*
 * Build constants for the settings module: debugging is off, the build type is release, and it
 * names an application ID and a flavor.
 */
package app.ime.guide;

public final class ImeSettingBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.ime.setting";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "lovechat";
}
