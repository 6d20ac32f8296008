/*
 * Fixed build constants: debug off, release build type, version code 1 and version name 1.0.
 */
package app.trace;

public final class KibanaConfig {

    public static final boolean DEBUG = false;

    public static final String PACKAGE_NAME = "com.quarinex.kibana";

    public static final String BUILD_TYPE = "release";

    public static final int VERSION_CODE = 1;

    public static final String VERSION_NAME = "1.0";
}
