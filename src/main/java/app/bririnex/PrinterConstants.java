/*
 * Compile-time build settings: a debug flag, the package name, the build type, and the version
 * code and name.
 */
package app.bririnex;

public final class PrinterConstants {

  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.example.bririnex";
  public static final String BUILD_TYPE = "release";

  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
