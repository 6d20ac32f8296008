/*
 * Fixed build constants for the CMS mini-app module: version name and code, application id,
 * release build type, debug off.
 */
package app.config.cms;

/**
 * Basic build information about the module.
 */
public final class CmsMiniAppConfig {
    public static final String VERSION_NAME = "1.0";
    public static final String APP_ID= "com.quarinex.module_cms_miniapp";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 1;
    public static final boolean DEBUG = false;
}
