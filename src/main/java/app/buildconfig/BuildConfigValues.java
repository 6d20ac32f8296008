/*
 * Holds fixed build constants: application id, release build type, debug off, version code 1 and
 * version name 1.0.
 */
package app.buildconfig;

public final class BuildConfigValues {
    public static final String APPLICATION_ID = "com.example.basic";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
}
