/*
 * Compile-time release build constants, version name 1.1.0 with version code 31; DEBUG is false
 * because Boolean.parseBoolean(null) returns false.
 */
package app.torberio;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class TorbeRioBuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.microquation.torberio";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 31;
  public static final String VERSION_NAME = "1.1.0";
}
