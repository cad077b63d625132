/*
 * Holds compile-time build constants for a non-debug release build of the lovechat flavor.
 */
package app.config.lovechat;

public final class LoveChatBuildConfig {
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "lovechat";
    public static final String BUILD_TYPE = "release";
    public static final String APPLICATION_ID = "com.example.lovechat";
}
