package app.net.http;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.commonx.dataminer";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "0.3.9";
  public static final int VERSION_CODE = 33;
}
