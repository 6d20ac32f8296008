package share;

import androidx.fragment.app.FragmentManager;

import com.quarinex.common.dialog.BaseConfirmDialog;

import app.dialog.listener.DialogActionListener;

/**
 * Asks how to share a stored value card: confirm shares the poster, cancel opens the card's page.
 */
public class ShareDialog {

    public static void show(FragmentManager fragmentManager, DialogActionListener listener) {
        new BaseConfirmDialog.Builder()
                .title("分享")
                .message("选择分享方式")
                .confirmText("分享海报")
                .cancelText("小程序")
                .listener(listener)
                .build2()
                .show(fragmentManager, "share_dialog");
    }
}
