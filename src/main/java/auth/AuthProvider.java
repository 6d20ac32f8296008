package auth;

/**
 * Gives the trackers the code of the user who is logged in, or "" when nobody is.
 */
public interface AuthProvider {

    String getUserId();
}
