/*
 * Fixed build constants for the IM module: version name and code, application id, release build
 * type, debug off.
 */
package app.config.im;

/**
 * Basic build information about the module.
 */
public final class ImAppConfig {
    public static final String VERSION_NAME = "1.0";
    public static final String APP_ID= "com.quarinex.im";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 1;
    public static final boolean DEBUG = false;
}
