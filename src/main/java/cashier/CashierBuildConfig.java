/*
 * Compile-time constants for the cashier module's build: debug flag, package name, build type and
 * version.
 */
package cashier;

public final class CashierBuildConfig {
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.quarinex.cashier";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
