/*
 * Holds fixed build constants for this module: application id, release build type, debug off and
 * version 1.0.
 */
package app.cms;

public final class ConfigBuildValues {
    public static final String APPLICATION_ID = "com.example.cms.config";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
}
