package recovery.config;

/**
 * Build constants for the recovery module: a release build with DEBUG off, version 1.0, code 1.
 */
public final class RecoveryBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.quarinex.recovery";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
