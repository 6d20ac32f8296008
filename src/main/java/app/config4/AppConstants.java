/*
 * Compile-time build settings: debugging off, a release build type, version code 1, a version name
 * and the application package string.
 */
package app.config4;

/**
 * Build configuration values.
 */
public final class AppConstants {
  public static final boolean DEBUG = false;
  public static final String APP_PACKAGE = "com.example.screen";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
