/*
 * Compile-time build constants for the activity bar module in its release build; DEBUG is false
 * because Boolean.parseBoolean(null) returns false.
 */
package app.activitybar;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class ActivityBarBuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.daldenia.app.activitybar";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
