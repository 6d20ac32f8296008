/*
 * Compile-time build constants for the statistics package: release build, debug off, version 1
 * named 1.0.
 */
package statistics;


public final class StatisticsConfig {

  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.quarinex.statistics";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";

}
