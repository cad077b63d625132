/*
 * Build constants as compile-time values: debug off, flavor name, release build type and
 * application id.
 */
package app.config;

public final class AppConfig {
  public static final boolean DEBUG = false;

  public static final String FLAVOR = "lovechat";

  public static final String BUILD_TYPE = "release";

  public static final String APPLICATION_ID = "com.velnofen.inputmethod.course";
}
