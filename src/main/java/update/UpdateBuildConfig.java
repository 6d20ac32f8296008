/*
 * Compile-time build constants: release type, debugging off, version code 1 and version name
 * "1.0".
 */
package update;

public final class UpdateBuildConfig {
    public static final boolean DEBUG = false;
    public static final String MODULE_PACKAGE = "com.quarinex.moduleupdate";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
}
