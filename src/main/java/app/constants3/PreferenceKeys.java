/*
 * String key constants for stored values such as the first-run flag, user info, login phone,
 * member id and version info; each literal is distinct, so a writer and a reader that use the same
 * constant always refer to the same entry, and changing a literal detaches anything already stored
 * under the old one.
 */
package app.constants3;

public class PreferenceKeys {
    public static final String FIRST_RUN = "first_run";
    public static final String USER_INFO = "userInfo";
    public static final String USER_ACCOUNT = "user_account";
    public static final String LOGIN_PHONE = "login_phone";
    public static final String COM = "com";
    public static final String PROVIDE_ID = "provideId";
    public static final String EVENT_CODE = "eventCode";
    public static final String DOMAINS = "domains";
    public static final String UP_KEY = "upkey";
    public static final String UP_VALUE = "upval";
    public static final String TITLE_NAME = "titlename";
    public static final String MEMBER_ID = "memberid";
    public static final String KEY_VERSION_INFO = "key_version_info";
    public static final String PAGE_ID = "pageid";
}
