package miniprogram;

import androidx.fragment.app.FragmentManager;

import com.quarinex.common.dialog.BaseConfirmDialog;

import app.dialog.listener.DialogActionListener;

/**
 * Asks before the app hands over to a WeChat mini program.
 */
public class MiniProgramHelper {

    /** Shows the question; open runs only when the user confirms. */
    public static void open(FragmentManager fragmentManager, final Runnable open) {
        new BaseConfirmDialog.Builder()
                .title("提示")
                .message("即将打开微信小程序")
                .cancelText("取消")
                .confirmText("打开")
                .listener(new DialogActionListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onConfirm() {
                        open.run();
                    }
                }).build2()
                .show(fragmentManager, "mini_program");
    }
}
