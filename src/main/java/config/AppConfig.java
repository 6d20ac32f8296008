/*
 * Holds the build's fixed settings as constants and hands out one shared instance; getInstance
 * ignores its context, so every caller gets the same object, whose isDebug reports DEBUG.
 */
package config;

public final class AppConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.quarinex.decoration";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";

  private static final AppConfig INSTANCE = new AppConfig();

  /**
   * The build's settings; they are the same for every context.
   */
  public static AppConfig getInstance(android.content.Context context) {
    return INSTANCE;
  }

  public boolean isDebug() {
    return DEBUG;
  }
}
