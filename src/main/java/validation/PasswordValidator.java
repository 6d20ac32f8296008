package validation;

/**
 * Password rules of the forgot-password and change-password screens.
 */
public class PasswordValidator {

    /**
     * True when the password holds at least one lower-case letter, one upper-case letter and one
     * digit.
     */
    public static boolean hasLetterCaseAndDigit(String password) {
        if (password == null) {
            return false;
        }
        boolean lower = false, upper = false, digit = false;
        for (int i = 0; i < password.length(); i++) {
            char c = password.charAt(i);
            if (c >= 'a' && c <= 'z') {
                lower = true;
            } else if (c >= 'A' && c <= 'Z') {
                upper = true;
            } else if (c >= '0' && c <= '9') {
                digit = true;
            }
        }
        return lower && upper && digit;
    }

    public static boolean isStrongPassword(String password) {
        return hasLetterCaseAndDigit(password);
    }

    /**
     * True when every character is the same ("aaaaaaaa") or the characters run up or down one step
     * at a time ("12345678", "hgfedcba").
     */
    public static boolean isTooSimple(String password) {
        if (password == null || password.length() < 2) {
            return true;
        }
        boolean same = true, up = true, down = true;
        for (int i = 1; i < password.length(); i++) {
            int step = password.charAt(i) - password.charAt(i - 1);
            same &= step == 0;
            up &= step == 1;
            down &= step == -1;
        }
        return same || up || down;
    }
}
