/*
 * Constants describing this build: debugging is off and the build type is release.
 */
package app.base.config;

public final class BaseBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.basecommon";
  public static final String BUILD_TYPE = "release";
}
