/*
 * Compile-time build constants for this module: a release build with debug off, version 1, named
 * 1.0.
 */
package app.material;

public final class MaterialBuildConfig {
  public static final boolean debug = false;
  public static final String packageName = "com.example.material";
  public static final String buildType = "release";
  public static final int versionCode = 1;
  public static final String versionName = "1.0";
}
