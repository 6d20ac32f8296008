/*
 * Hides the soft keyboard attached to a view's window and returns the InputMethodManager's result,
 * or false when it cannot try.
 */
package util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils2 {


    public static boolean hideKeyboard(Context context, View v) {
        boolean bool = false;
        // A null view returns false at once, before the service is looked up.
        if(null == v){
            return bool;
        }
        Object object = context.getSystemService(context.INPUT_METHOD_SERVICE);
        if (null != object && object instanceof InputMethodManager) {
            InputMethodManager inputManager = (InputMethodManager) object;
            if(null != inputManager){
                // Flag 0 hides the keyboard however it was shown. bool stays false when the
                // service is not an InputMethodManager.
                bool = inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
        return bool;
    }


}
