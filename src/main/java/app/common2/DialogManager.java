/*
 * Shows and dismisses DialogFragments by tag through one FragmentManager, with a paused state.
 * After pause, showDialog stores the fragment in dialogMap and dismissDialog stores the tag in
 * pendingTags instead of touching fragments. resumeDialogs replays the stored shows and then the
 * stored dismisses, so a dialog both shown and dismissed during the pause ends up dismissed.
 * release drops the queues and the manager.
 */
package app.common2;

import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quarinex.component.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DialogManager {

    public static final String loadingTag = "loading_tag";

    public boolean paused;
    public Map<String, DialogFragment> dialogMap = new HashMap<>(1);  // pause状态时不能使用 DialogFragment.show方法
    public List<String> pendingTags = new ArrayList<>(1); // 暂停期间需要dismiss的对话框tag
    public FragmentManager fragmentManager;

    public DialogManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void dismissDialog(String tag) {
        if (TextUtils.isEmpty(tag)) {
            throw new IllegalArgumentException("dismissDialog dialogFragment tag can not be null");
        }
        if (paused) {
            if (!pendingTags.contains(tag)) {
                pendingTags.add(tag);
            }
            return;
        }
        if (fragmentManager != null) {
            Fragment fragment = fragmentManager.findFragmentByTag(tag);
            if (fragment != null) {
                // The cast fails if the fragment under this tag is not a DialogFragment; the catch
                // turns that failure, and any dismiss error, into a printed stack trace.
                try {
                    ((DialogFragment) fragment).dismiss();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.remove(fragment);
                    transaction.commitAllowingStateLoss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void dismissLoading() {
        dismissDialog(loadingTag);
    }

    public void resumeDialogs() {
        if (paused) {
            paused = false;
            // Shows run before dismisses, and paused is already false, so each call takes effect
            // now instead of being queued again.
            for (Map.Entry<String, DialogFragment> dialogFragmentEntry : dialogMap.entrySet()) {
                showDialog(dialogFragmentEntry.getValue(), dialogFragmentEntry.getKey());
            }
            for (int i = 0; i < pendingTags.size(); i++) {
                dismissDialog(pendingTags.get(i));
            }
        }
        // This is also reached when resume is called without a prior pause, in which case it only
        // empties the queues.
        if (!paused) {
            dialogMap.clear();
            pendingTags.clear();
        }
    }

    /**
     * Checks dialogs attached to the fragmentManager, and returns false for a null or empty tag.
     */
    public boolean isDialogShowing(String tag) {
        boolean flag = false;
        if (!TextUtils.isEmpty(tag)) {
            Fragment fragment = fragmentManager != null ? fragmentManager.findFragmentByTag(tag) : null;
            DialogFragment dialogFragment = fragment instanceof DialogFragment ? (DialogFragment) fragment : null;
            flag = dialogFragment != null && dialogFragment.getDialog() != null && dialogFragment.getDialog().isShowing();
        }
        return flag;
    }

    public void release() {
        dialogMap.clear();
        pendingTags.clear();
        // After release, shows and dismisses do nothing, though a paused manager still queues
        // them.
        fragmentManager = null;
    }

    public void pause() {
        paused = true;
    }

    public void showDialog(DialogFragment dialogFragment, String tag) {
        if (TextUtils.isEmpty(tag)) {
            throw new IllegalArgumentException("showDialog dialogFragment tag can not be null");
        }
        if (paused) {
            // While paused, the first fragment queued for a tag wins, and later ones for the same
            // tag are ignored.
            if (!dialogMap.containsKey(tag)) {
                dialogMap.put(tag, dialogFragment);
            }
            return;
        }
        if (fragmentManager != null && dialogFragment != null) {
            Fragment fragment = fragmentManager.findFragmentByTag(tag);
            // An existing fragment with the same tag is removed first, so the tag maps to only one
            // fragment.
            if (fragment != null) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.remove(fragment);
                transaction.commitAllowingStateLoss();
            }
            dialogFragment.show(fragmentManager, tag);
            // Running pending transactions now makes the new dialog visible to findFragmentByTag,
            // so isDialogShowing and dismissDialog can see it as soon as this returns.
            fragmentManager.executePendingTransactions();
        }
    }

    public void showLoading() {
        showCancelableLoading(true);
    }

    public void showCancelableLoading(boolean cancelable) {
        DialogFragment dialogFragment = new LoadingDialog();
        dialogFragment.setCancelable(cancelable);
        showDialog(dialogFragment, loadingTag);
    }

}
