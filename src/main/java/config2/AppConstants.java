/*
 * Release build settings held as compile-time constants: debug off, the application id, version
 * code 1 and name 1.0. Callers inline these values, so changing one means recompiling them.
 */
package config2;

public final class AppConstants {

    //true使用debug版本,false使用release版本
    public static final boolean DEBUG_ENABLED = false;

    public static final String APP_ID = "com.quarinex.login";

    public static final int VERSION_CODE = 1;

    public static final String BUILD_TYPE = "release";

    public static final String VERSION_NAME = "1.0";
}
