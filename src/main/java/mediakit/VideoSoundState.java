package mediakit;

/**
 * Sound state shared by the app's video views: muting one player mutes the next one that starts.
 */
public class VideoSoundState {

    public static boolean muted;
}
