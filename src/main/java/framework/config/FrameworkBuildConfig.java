package framework.config;

/**
 * Build constants for the framework module: a release build with DEBUG off, version 1.0, code 1.
 */
public final class FrameworkBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.quarinex.framework";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
