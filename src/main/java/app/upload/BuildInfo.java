/*
 * Fixed build metadata: application id, build type, version name and code, and a debug flag set to
 * false.
 */
package app.upload;

public final class BuildInfo {
    public static final String APPLICATION_ID = "com.example.fileupdownload";
    public static final String BUILD_TYPE = "release";
    public static final String VERSION_NAME = "1.0";
    public static final int VERSION_CODE = 1;
    public static final boolean DEBUG = false;
}
