/*
 * Declares the login contract between a presenter and its view. LoginActions lists what a
 * presenter must offer, from password and third-party login to loading saved users and platforms,
 * saving login info and reading the launching intent. View lists the UI updates those actions call
 * back into. Being interfaces only, the file holds no state and fixes no call order.
 */
package com.quarinex.login.presenter;

import android.content.Intent;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.common.function.model.LSLoginInfoModel;

import java.util.ArrayList;

public interface LSLoginContract {
    /**
     * Every action except encryptPassword returns void, so results reach the UI only through View
     * callbacks.
     */
    interface LoginActions {
        /**
         * 账号密码登录
         */
        void loginByPassword(String username, String password, int type, String imageCode);

        /**
         * 加载保存的用户信息
         */
        void loadUserInfo(String username);

        /**
         * 加载登录平台数据
         */
        void loadPlatforms();

        /**
         * 第三方账号登录
         */
        void loginByThirdParty(String openId, int source, String imageCode);

        /**
         * 保存登录信息
         */
        void saveLoginInfo(LSLoginInfoModel model);

        /**
         * 处理 intent 数据
         */
        void handleLoginIntent(Intent intent);

        /**
         * 加密密码
         */
        String encryptPassword(String password);

        void clearCache();
    }


    /**
     * Because View extends BSBaseView, implementers must also supply the base methods, such as
     * showToast and hideLoadingProgress, that presenters call on it.
     */
    interface View extends BSBaseView {
        /**
         * 设置用户信息
         */
        void setUserInfo(String openId);

        /**
         * 显示登录错误
         */
        void showLoginError(String account);

        /**
         * 登录账号选择器
         */
        void showPlatforms(ArrayList<LSLoginInfoModel.Platform> platforms);

        /**
         * 显示账号输入框
         */
        void showLoginForm();

        /**
         * 隐藏账号选择框
         */
        void dismissAccountList();

        /**
         * 设置"记住密码"是否选中
         */
        void setRememberChecked(boolean checked);

        /**
         * 清空输入框内容
         */
        void clearInputs();

        /**
         * 设置账号
         */
        void setUserNameText(String userName);

        /**
         * 设置密码
         */
        void setPasswordText(String password);

        /**
         * 登录成功
         */
        void onLoginSuccess();
    }
}
