/*
 * Compile-time build identity values for package, build type, channel and version, with debugging
 * switched off; Java inlines these constants into any code that reads them.
 */
package app.bootstrap;

public final class AppConstants {
  public static final boolean DEBUG = false;
  public static final String APP_PACKAGE = "com.dralezo.tmall";
  public static final String BUILD_TYPE = "release";
  public static final String CHANNEL = "pc";
  public static final int VERSION_CODE = 455;
  public static final String VERSION_NAME = "2.20.0";
}
