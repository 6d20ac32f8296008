package app.config9;

public final class BuildConfig {
  public static final boolean debug = false;
  public static final String applicationId = "com.quarinex.pos";
  public static final int versionCode = 1;
  public static final String versionName = "1.0";
  public static final String buildType = "release";
}
