/*
 * Keeps one picker dialog on screen at a time: it dismisses the stored dialog when that one is
 * added and visible, then stores and shows the new one.
 */
package app.dialog;

import androidx.fragment.app.FragmentManager;

import com.quarinex.home.tools.PickBaseDialog;

public class DialogHolder {
    public static PickBaseDialog dialog[] = new PickBaseDialog[1];

    public static synchronized void showDialog(PickBaseDialog pickBaseDialog, FragmentManager fragmentManager, String str) {

        if (dialog.length==1&&dialog[0] != null && dialog[0].isAdded() && dialog[0].isVisible()) {
            dialog[0].dismiss();
        }
        dialog[0]=pickBaseDialog;
        pickBaseDialog.show(fragmentManager,str);
    }
}
