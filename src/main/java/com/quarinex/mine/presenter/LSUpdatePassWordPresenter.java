/*
 * Backs the change-password screen: it sends a verification code to a mobile number, fetches the
 * system password rules, and validates and submits the password change. getSysParams decides, from
 * the server's strategy and check-code flags, which rule set the view shows. changePassword must
 * then be called with the matching isMaintainGradePswd flag and with the verification-code field,
 * whose parent's visibility decides whether a code is required. Passwords pass through
 * Md5Utils.encrypt before being sent, and a successful change finishes the screen with RESULT_OK.
 */
package com.quarinex.mine.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.common.model.BaseDataEntity2;
import com.quarinex.mine.model.SyParamsResponse;

import validation.PasswordValidator;
import app.msgunread.MineApi;
import app.network2.RetrofitClient;
import app.api.ApiPaths;
import crypto.Md5Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class LSUpdatePassWordPresenter extends BSBasePresenterImpl<LSUpdatePassWordContract.View> implements LSUpdatePassWordContract.Presenter {

    /**
     * Inclusive length bounds for the new password; the upper bound applies only under the
     * maintain-grade rules.
     */
    private final int PASSWORD_MIN_LENGTH = 8;
    private final int PASSWORD_MAX_LENGTH = 20;
    public MineApi api = RetrofitClient.create2(MineApi.class);

    @SuppressLint("CheckResult")
    @Override
    public void sendVerifyCode(String mobile, String token) {

        if (TextUtils.equals("", mobile)) {
            getView().showToast("请输入手机号");
            return;
        }

        // The mobile must be exactly 11 digits starting with 1: a 1 followed by ten digits passes,
        // while ten digits in all or a leading 2 fails.
        if (!mobile.matches("^[1]\\d{10}$")) {
            getView().showToast("请输入正确手机号");
            return;
        }


        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        // The token field is optional and is left out when null or empty.
        if( !TextUtils.isEmpty(token)) {
            map.put("token", token);
        }

        api
                .postFormStringV4(ApiPaths.VERIFY_CODE, map)
                .compose(handleEverythingResult())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDataEntity2<String>>() {
            @Override
            public void accept(BaseDataEntity2<String> entity) throws Exception {

                LSUpdatePassWordPresenter.this.getView().showToast(entity.getMsg());
                LSUpdatePassWordPresenter.this.getView().onVerifyCodeSent();

            }
        }, LSUpdatePassWordPresenter.this.handleThrowableConsumer("获取验证码失败，请重新获取"));

    }

    @SuppressLint("CheckResult")
    @Override
    public void getSysParams() {

        api
                .getSyParams(ApiPaths.SYS_PARAMS)
                .compose(handleEverythingResult(true))
                .subscribe(new Consumer<BaseAppEntity<SyParamsResponse>>() {
                    @SuppressLint("CheckResult")
                    @Override
                    public void accept(BaseAppEntity<SyParamsResponse> entity) throws Exception {

                        // A missing content or result leaves the view unchanged, with no rules
                        // shown and no error.
                        SyParamsResponse response = entity.getContent();
                        if (response == null) {
                            return;
                        }

                        SyParamsResponse.ResultBean result = response.getResult();
                        if (result == null) {
                            return;
                        }

                        // Strategy "2" selects the stricter maintain-grade rules, and check-vcode
                        // "1" means a verification code is needed; any other value, including
                        // null, gives false.
                        LSUpdatePassWordPresenter.this.getView().showPasswordRules(
                                TextUtils.equals(result.getPwdManagementStrategy(), "2"),
                                TextUtils.equals(result.getPwdCheckVcode(), "1"));

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        // Failing to load the rules ends this screen: the error message is toasted
                        // and the activity is closed.
                        LSUpdatePassWordPresenter.this.getView().showToast(throwable.getMessage());
                        LSUpdatePassWordPresenter.this.getView().finishActivity();

                    }
                });

    }

    @SuppressLint("CheckResult")
    @Override
    public void changePassword(String oldPwd, String newPwd, String confirmPwd, EditText etVerifyCode, boolean isMaintainGradePswd) {

        if (TextUtils.isEmpty(oldPwd)) {
            getView().showToast("请输入原密码");
            return;
        }

        String verifyCode = etVerifyCode.getText().toString();
        // A code is demanded only when the field's parent container is visible, so the view
        // controls the requirement by showing or hiding that container; the parent must be a
        // ViewGroup or the cast throws.
        if (((ViewGroup) etVerifyCode.getParent()).getVisibility() == View.VISIBLE && TextUtils.isEmpty(verifyCode)) {
            getView().showToast("请输入验证码");
            return;
        }

        if (TextUtils.equals("", newPwd)) {
            getView().showToast("请输入新密码");
            return;
        }

        if (isMaintainGradePswd) {
            // Maintain-grade rules need 8 to 20 characters inclusive and a strong password per
            // PasswordValidator; for example, a 7- or 21-character password is rejected before the
            // strength check runs.
            if (newPwd.length() < PASSWORD_MIN_LENGTH || newPwd.length() > PASSWORD_MAX_LENGTH) {
                getView().showToast("新密码需8～20位");
                return;
            }
            if (!PasswordValidator.isStrongPassword(newPwd)) {
                getView().showToast("新密码需包含字母大小写和数字");
                return;
            }
        } else {
            // The looser rules enforce only the 8-character minimum, with no maximum, and reject
            // passwords PasswordValidator considers too simple.
            if (newPwd.length() < PASSWORD_MIN_LENGTH) {
                getView().showToast("密码不符合规则请重新输入");
                return;
            }
            if (PasswordValidator.isTooSimple(newPwd)) {
                getView().showToast("密码过于简单，请重新设置");
                return;
            }
        }

        if (TextUtils.equals("", confirmPwd)) {
            getView().showToast("请输入确认密码");
            return;
        }
        // Comparison is exact and case-sensitive, so the confirmation must match character for
        // character.
        if (!TextUtils.equals(newPwd, confirmPwd)) {
            getView().showToast("两次输入的密码不一致");
            return;
        }

        Map<String, String> map = new HashMap<>();
        // All three password fields are sent as Md5Utils.encrypt output rather than the typed
        // text; the verification code is sent as typed under the key verifCode.
        map.put("oldPwd", Md5Utils.encrypt(oldPwd));
        map.put("newPwd", Md5Utils.encrypt(newPwd));
        map.put("confirmPwd", Md5Utils.encrypt(confirmPwd));

        if (!TextUtils.isEmpty(verifyCode)) {
            map.put("verifCode", verifyCode);
        }

        // 验证码控件是否显示，显示为1，隐藏为0
        if (((ViewGroup) etVerifyCode.getParent()).getVisibility() == View.VISIBLE) {
            map.put("needCheckCode", "1");
        } else {
            map.put("needCheckCode", "0");
        }

        api
                .postFormStringV2(ApiPaths.CHANGE_PASSWORD, map)
                .compose(handleEverythingResult())
                .subscribe(new Consumer<BaseDataEntity2<String>>() {
                    @Override
                    public void accept(BaseDataEntity2<String> entity) throws Exception {
                        // Success closes the screen, returning RESULT_OK with an empty Intent to
                        // the launching activity.
                        if (LSUpdatePassWordPresenter.this.isViewAttached()) {
                            LSUpdatePassWordPresenter.this.getView().showToast(entity.getMsg());
                            LSUpdatePassWordPresenter.this.getView().finishActivityForResult(Activity.RESULT_OK, new Intent());
                        }
                    }
                }, handleThrowableConsumer("修改密码失败"));
    }
}
