/*
 * View callbacks a login presenter drives: first login, loading dialog display and login dialog
 * display.
 */
package app.base;

import com.quarinex.component.dialog.KidDialogFragment;

/**
 * 跟登录相关的接口，Presenter通用的View行为
 */
public interface LoginView {

    void firstLogin(int requestCode, int resultCode);

    void showLoadingDialog(KidDialogFragment dialog);

    void showLoginDialog(int requestCode, int resultCode);

}
