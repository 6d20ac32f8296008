/*
 * Compile-time constants for a release, non-debug build with version code 1 and version name 1.0.
 */
package app.business;

public final class BusinessBuildConfig {
  public static final boolean debug = false;
  public static final String applicationId = "com.telvivio.businessbase";
  public static final int versionCode = 1;
  public static final String versionName = "1.0";
  public static final String buildType = "release";
}
