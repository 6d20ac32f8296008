/*
 * Compile-time constants for this release build: application id, build type, version name and
 * code, and the debug flag.
 */
package buildinfo;

public final class BuildInfo {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.quarinex.printer";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.0";
  public static final int VERSION_CODE = 1;
}
