/*
 * Holds compile-time build constants: a non-debug release build with its own application id and
 * flavor.
 */
package app.config.aireply;

public final class AiReplyBuildConfig {
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "lovechat";
    public static final String BUILD_TYPE = "release";
    public static final String APPLICATION_ID = "com.example.inputmethod.aireply";
}
