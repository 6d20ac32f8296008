/*
 * Drives the forgot-password screen. sendVerifyCode and resetPassword each check their arguments
 * in a fixed order and stop at the first failure with a toast on the view. Input that passes is
 * turned into JSON, encrypted by RsaUtils, Base64-encoded and posted through the LoginApi built in
 * the constructor. On success the view gets the server message and then onCodeSent or
 * onPasswordReset. A failed code request becomes a toast, or a confirm dialog for two server
 * codes, while a failed reset goes to the base presenter's handleThrowableConsumer.
 */
package com.quarinex.login.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.model.BaseContentEntity;
import com.quarinex.common.model.BaseDataEntity2;

import app.api2.ApiUrls;
import validation.PasswordValidator;
import app.network2.RetrofitClient;
import util.Base64Utils;
import login.api.LoginApi;
import crypto.Md5Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import crypto.RsaUtils;

public class LSForgetPassWordPresenter extends BSBasePresenterImpl<LSForgetPassWordContract.View> implements LSForgetPassWordContract.ForgetPasswordActions {
    public LoginApi api;

    /**
     * Each presenter instance builds its own LoginApi proxy, and both request methods share it
     * through the api field.
     */
    public LSForgetPassWordPresenter() {
        api = RetrofitClient.create(LoginApi.class);
    }

    /**
     * Builds a dialog with only a confirm button, with cancel hidden and cancelable off, and
     * passes it to the view; only sendVerifyCode calls this, for its two special error codes.
     */
    private void showErrorDialog(String message) {
        BaseConfirmDialog.Builder builder = new BaseConfirmDialog.Builder()
                .confirmText("我知道了")
                .showCancel(false)
                .cancelable(false)
                .message(message);
        getView().showErrorDialog(builder.build2());
    }

    @Override
    @SuppressLint("CheckResult")
    public void sendVerifyCode(String phone) {
        // 校验账号内容
        if (TextUtils.equals("", phone)) {
            getView().showToast("请输入手机号");
            return;
        }
        // The pattern accepts exactly 11 digits starting with 1: "13800000000" passes, while
        // "1380000000" (10 digits) and "23800000000" fail.
        if (!phone.matches("^[1]\\d{10}$")) {
            getView().showToast("请输入正确手机号");
            return;
        }
        String phoneNo = "";
        // phone has already matched the digit-only pattern, so it can be formatted straight into
        // the JSON text without escaping; appCode and appServiceCode are the same fixed values on
        // every request.
        String script = String.format("{\"phoneNo\":\"%s\",\"appCode\":\"sso\",\"appServiceCode\":\"102\"}", phone);
        try {
            // Encrypts the JSON bytes with the key decoded from the Base64 literal, Base64-encodes
            // the result and strips every newline so the body is one line.
            phoneNo = Base64Utils.encode(RsaUtils.encrypt(script.getBytes(), Base64Utils.decode("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCwnkQjzKAy8EaWwtjTyB9P0fmRoil9GM4Ny9aWaAYEs7TnPQCodDjh/ZwQhd8OSYYiKgkh5OZRosvDITcOQVlIfFviyetqBiw7YzZb8UKinKV18MvIeSQ3GpRbDesurNviWJkyCR8+HxzSVWW4u3nmXiy0w5AW3Fgr13woIO4G9QIDAQAB")))
                    .replaceAll("\\n", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The request runs on the io scheduler and its result is delivered on the Android main
        // thread, where the view calls below are made.
        api.updateContent(ApiUrls.sendVerifyCodeUrl, phoneNo).compose(handleEverythingResult())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseContentEntity>() {
                    @Override
                    public void accept(BaseContentEntity data) throws Exception {
                        // Shows the server's message first, then tells the view the code was sent.
                        getView().showToast(data.getMessage());
                        getView().onCodeSent();
                    }
                }, throwable -> {
                    // The view can be detached while the request is in flight, so nothing below
                    // touches it in that case.
                    if (!isViewAttached()) {
                        return;
                    }
                    getView().hideLoadingProgress();
                    // Only a KResultException carries a server code; codes 2019801 and 2019802 get
                    // the blocking confirm dialog, and every other error falls through to the
                    // toast.
                    if (throwable instanceof KResultException) {
                        KResultException exception = (KResultException) throwable;
                        if (TextUtils.equals("2019801", exception.getCode()) || TextUtils.equals("2019802", exception.getCode())) {
                            showErrorDialog(exception.getMessage());
                            return;
                        }
                    }
                    String message = throwable.getMessage();
                    // Falls back to a fixed message when the throwable's message is null or empty.
                    if (TextUtils.isEmpty(message)) {
                        message = "获取验证码失败，请重新获取";
                    }
                    getView().showToast(message);
                });
    }

    @Override
    @SuppressLint("CheckResult")
    public void resetPassword(String phone, String verifyCode, String newPassword, String confirmPassword) {
        // 校验账号内容
        if (TextUtils.equals("", phone)) {
            getView().showToast("请输入手机号");
            return;
        }
        if (!phone.matches("^[1]\\d{10}$")) {
            getView().showToast("请输入正确手机号");
            return;
        }

        // 校验验证码
        if (TextUtils.equals("", verifyCode)) {
            getView().showToast("请输入验证码");
            return;
        }

        // 校验新密码
        if (TextUtils.equals("", newPassword)) {
            getView().showToast("请输入新密码");
            return;
        }

        // Length is checked before character classes: a 7-character password stops here, while 8
        // or 20 characters go on to the next check.
        if (newPassword.length() < 8 || newPassword.length() > 20) {
            getView().showToast("新密码需8～20位");
            return;
        }
        if (!PasswordValidator.hasLetterCaseAndDigit(newPassword)) {
            getView().showToast("新密码需包含字母大小写和数字");
            return;
        }

        // 校验新密码确认
        if (TextUtils.equals("", confirmPassword)) {
            getView().showToast("请输入确认密码");
            return;
        }

        // Compares the exact strings, so case and spaces count: "Abc12345" and "Abc12345 " do not
        // match.
        if (!TextUtils.equals(newPassword, confirmPassword)) {
            getView().showToast("两次输入的密码不一致");
            return;
        }
        // The simplicity check runs last, after both entries are known to match.
        if (PasswordValidator.isTooSimple(newPassword)) {
            getView().showToast("密码过于简单，请重新设置");
            return;
        }


        // 构建请求参数
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("verifCode", verifyCode);
        hashMap.put("mobile", phone);
        // Both password fields hold Md5Utils hashes, not plain text; because the two inputs
        // matched, the two hashes are equal.
        hashMap.put("pwd", Md5Utils.md5(newPassword));
        hashMap.put("confirmPwd", Md5Utils.md5(confirmPassword));


        // 发送请求
        String keys = "";
        try {
            // Same encryption as in sendVerifyCode, here applied to the fastjson serialization of
            // the whole map.
            keys = Base64Utils.encode(RsaUtils.encrypt(JSON.toJSONString(hashMap).getBytes(), Base64Utils.decode("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCwnkQjzKAy8EaWwtjTyB9P0fmRoil9GM4Ny9aWaAYEs7TnPQCodDjh/ZwQhd8OSYYiKgkh5OZRosvDITcOQVlIfFviyetqBiw7YzZb8UKinKV18MvIeSQ3GpRbDesurNviWJkyCR8+HxzSVWW4u3nmXiy0w5AW3Fgr13woIO4G9QIDAQAB")))
                    .replaceAll("\\n", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        api.submitData(ApiUrls.backPwdUrl, keys)
                .compose(handleEverythingResult())
                .subscribe(new Consumer<BaseDataEntity2<String>>() {
                    @Override
                    public void accept(BaseDataEntity2<String> stringBaseContentEntity) throws Exception {
                        // BaseDataEntity2 gives its message through getMsg, where
                        // BaseContentEntity above uses getMessage.
                        getView().showToast(stringBaseContentEntity.getMsg());
                        getView().onPasswordReset();
                    }
                }, handleThrowableConsumer("修改密码失败，请重试"));
    }
}
