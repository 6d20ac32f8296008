/*
 * Declares the password-change contract. The presenter sends codes, loads rules and submits
 * changes. The view reacts to a sent code, displays the rule set chosen by two flags, and shows
 * errors.
 */
package com.quarinex.mine.presenter;

import android.widget.EditText;

import com.quarinex.common.base.BSBaseView;

public interface LSUpdatePassWordContract {
    interface Presenter  {
        void sendVerifyCode(String mobile, String token);
        void getSysParams();
        void changePassword(String oldPwd, String newPwd, String confirmPwd, EditText etVerifyCode, boolean isMaintainGradePswd);
    }

    interface View extends BSBaseView {
        void onVerifyCodeSent();
        void showPasswordRules(boolean maintainGradePswd, boolean needCheckCode);
        void showError();
    }
}
