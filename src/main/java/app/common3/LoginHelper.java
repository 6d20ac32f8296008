package app.common3;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import account.SessionManager;

import app.dialog.listener.DialogActionListener;

import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.router.Router;

/**
 * Confirms that a user is signed in before a page that needs one is used: with a signed-in
 * session the callback runs at once; without one a dialog offers the sign-in screen ("login").
 */
public class LoginHelper {

    public interface LoginConfirmCallback {
        void onConfirmed();
    }

    public static void showConfirm(final Context context, FragmentManager fragmentManager, LoginConfirmCallback callback) {
        SessionManager session = SessionManager.getInstance();
        session.getLsLoginInfoModel();
        if (session.isLogin()) {
            callback.onConfirmed();
            return;
        }
        BaseConfirmDialog.ofMessageWithListener("请先登录", new DialogActionListener() {
            @Override
            public void onConfirm() {
                Router.getInstance().build("login").navigation(context);
            }

            @Override
            public void onCancel() {
            }
        }).show(fragmentManager, "login_confirm");
    }
}
