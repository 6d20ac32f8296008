package startup;

/**
 * The processes a launch task runs in.
 */
public class LaunchProcess {

    /** Only the app's main process (named after the package). */
    public static final int MAIN = 1;
}
