package component.cache;

/**
 * Build constants for the component module: a release build with DEBUG and logging off, version
 * 1.0, code 1.
 */
public final class ComponentBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.quarinex.component";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final boolean ENABLE_LOG = false;
}
