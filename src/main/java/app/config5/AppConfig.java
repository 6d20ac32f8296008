/*
 * Fixed build constants: a release build type, package name, version 1.0 with code 1, and debug
 * off.
 */
package app.config5;

public final class AppConfig {
    // 编译类型
    public static final String BUILD_TYPE = "release";

    // 包名称
    public static final String PACKAGE_NAME = "com.quarinex.common";

    // 版本
    public static final String VERSION_NAME = "1.0";

    // 版本码
    public static final int VERSION_CODE = 1;

    // debug
    public static final boolean DEBUG = false;
}
