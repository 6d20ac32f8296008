package push.callback;

/**
 * Result of a vendor push registration: code 0 is success and registerID the ID; otherwise
 * registerID carries the error message.
 */
public interface RegisterCallback {

    void onRegistered(int code, String registerID);
}
