package app.util3;

/**
 * Compile-time constants: callers inline these values, so changing one needs callers recompiled.
 */
public final class AppConfig {

    /**
     * Whether or not debug
     */
    public static final boolean DEBUG = false;

    /**
     * Application ID
     */
    public static final String APPLICATION_ID = "com.example.workbench";

    /**
     * Build type
     */
    public static final String BUILD_TYPE = "release";

    /**
     * version code
     */
    public static final int VERSION_CODE = 1;

    /**
     * version name
     */
    public static final String VERSION_NAME = "1.0";
}
