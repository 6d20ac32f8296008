/*
 * String.format patterns, each with one %s placeholder to fill.
 */
package update;

public class UpdateConstants {
    public static final String APK_FILE_NAME_FORMAT = "hzw_mall_%s.apk";
    public static final String PROGRESS_ACTION_FORMAT = "%s_config_action_apk_progress";
}
