/*
 * Shows a popup either from a DialogModel or from a title, a message and two labelled buttons with
 * listeners; each call returns a boolean.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;

public interface Dialoger {
    /**
     * 显示弹窗
     */
    boolean showDialog(Context context, DialogModel dm);


    /**
     * 显示弹窗
     */
    boolean showTwoButtonDialog(Context context, String title, String message, String okButtonText, View.OnClickListener okListener, String cancelButtonText, View.OnClickListener cancelListener);
}
