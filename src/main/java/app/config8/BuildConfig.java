package app.config8;

public final class BuildConfig {
  public static final boolean debugEnabled = false;
  public static final String packageName = "com.quarinex.kidpush";
  public static final String buildType = "release";
  public static final int versionCode = 1;
  public static final String versionName = "1.0";
}
