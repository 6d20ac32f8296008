/*
 * Declares the forgot-password contract: the actions a presenter offers (send a verification code,
 * reset the password) and the view callbacks fired when each succeeds.
 */
package com.quarinex.login.presenter;

import com.quarinex.common.base.BSBaseView;

/**
 * 忘记密码接口层
 */
public interface LSForgetPassWordContract {

    interface ForgetPasswordActions {
        /**
         * 发送验证码
         */
        void sendVerifyCode(String phone);

        /**
         * 重置密码
         */
        void resetPassword(String phone, String verifyCode, String newPassword, String confirmPassword);
    }

    interface View extends BSBaseView {
        /**
         * 验证码已发送回调
         */
        void onCodeSent();

        /**
         * 密码已重置
         */
        void onPasswordReset();
    }
}
