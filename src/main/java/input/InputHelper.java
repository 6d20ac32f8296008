package input;

import android.widget.EditText;

import java.io.File;

/** Files of the offline count, and amount fields typed on the device's keys or scanner only. */
public class InputHelper {

    /** Creates the folder when missing and returns its path. */
    public static String ensureDir(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public static boolean deleteFile(String path) {
        File file = new File(path);
        return file.exists() && file.delete();
    }

    /** Keeps the soft keyboard off the field while it can still take focus and keys. */
    public static void disableSoftInput(EditText editText) {
        editText.setShowSoftInputOnFocus(false);
    }

    public static void disableKeyboard(EditText editText) {
        disableSoftInput(editText);
    }

    public static void setupEditText(EditText editText) {
        disableSoftInput(editText);
    }

    public static void setupInput(EditText editText) {
        disableSoftInput(editText);
    }
}
