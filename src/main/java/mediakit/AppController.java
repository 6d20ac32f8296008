package mediakit;

/**
 * Sound state shared by the app's video views: muting one player mutes the next one that starts.
 */
public class AppController {

    public static boolean muted;
}
