package password;

/**
 * Told the password once all of its digits are in.
 */
public interface OnPasswordChangedListener {
    void onPasswordChanged(String psw);
}
