package events;

/**
 * Codes that the app's events carry, so a receiver can tell what a posted event is about.
 */
public final class EventCodes {

    private EventCodes() {
    }

    /** Login with another account than the one remembered. */
    public static final int ACCOUNT_CHANGED = 1001;
    /** Login with the remembered account. */
    public static final int ACCOUNT_UNCHANGED = 1002;
    /** A login after which the main screen resets its state: the account changed. */
    public static final int LOGIN_CODE = ACCOUNT_CHANGED;

    public static final int PAGE_REFRESH = 2001;
    public static final int PAGE_REFRESH_CODE = 2002;
    public static final int REFRESH_PAGE = 2003;
    public static final int REFRESH_MARKETING = 2004;
    public static final int SEC_KILL_REFRESH = 2005;
    public static final int GROUP_BUYING_REFRESH = 2006;
    public static final int ADVANCE_SALE_REFRESH = 2007;
    public static final int LIVE_ROOM_REFRESH = 2008;
    public static final int COUPON_CODE = 2009;
    public static final int EVENT_ID = 2010;

    public static final int MENU_ADD = 3001;
    public static final int menuAdd = 3002;
    public static final int chooseStore = 3003;

    public static final int MAIL_LINK_CHANGED = 4001;
    public static final int MAIL_LINK_UPDATE = 4002;

    public static final int UPDATE_USER_INFO = 5001;
    public static final int USER_MODEL_CHANGED = 5002;
}
