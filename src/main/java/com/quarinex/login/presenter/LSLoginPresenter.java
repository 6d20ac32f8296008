/*
 * Runs the phone-number login screen. It checks the input, builds an RSA-encrypted request body,
 * calls the login API through Retrofit and RxJava, and reports results to the attached view.
 * Password login runs validateAndLogin, then the private loginByPassword, then either shows a
 * platform list or runs checkPasswordExpire, showPasswordExpireDialog, completeLogin and
 * onLoginSuccess. Verification-code login skips the expiry check. The public fields carry state
 * between these calls: loginByThirdParty repeats a login with the stored mobile and password, and
 * clearCache, loadUserInfo and handleLoginIntent supply savedMobile, identity and launchFlag
 * before a login uses them.
 */
package com.quarinex.login.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.api.im.IKFChatProvider;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.common.model.BaseContentEntity;
import com.quarinex.common.model.LoginDataEntity;
import com.quarinex.component.eventbus.LoginEvent;
import com.quarinex.component.eventbus.LogoutEvent;
import com.quarinex.component.function.behaviortrack.BehaviorTrackModel;
import com.quarinex.login.model.LSUserRoleDeptModel;
import com.quarinex.login.model.PasswordExpireInfo;
import com.quarinex.login.model.SyParamsResponse;
import com.quarinex.router.Router;
import com.quarinex.router.enums.RouteType;
import com.quarinex.router.facade.Postcard;
import com.quarinex.router.facade.callback.NavCallback;
import com.quarinex.router.facade.template.IProvider;

import account.SessionManager;
import app.api2.ApiUrls;
import app.config7.AppConfig;
import auth.AuthProvider;
import app.common3.PreferenceHelper;
import app.config.Urls;
import app.common2.NetworkUtils;
import app.dialog.listener.DialogActionListener;
import events.EventCodes;
import app.flutter.FlutterBroadcast;
import app.network2.RetrofitClient;
import app.core2.ServiceHub;
import login.api.LoginApi;
import crypto.RsaUtils;
import app.config5.PackageChecker;
import app.report2.ReportTracker;
import app.account.SdkRegistry;
import crypto.Md5Utils;
import app.util.AppMetaData;
import util.Base64Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：登录 逻辑处理类
 */

public class LSLoginPresenter extends BSBasePresenterImpl<LSLoginContract.View> implements LSLoginContract.LoginActions {

    /**
     * Last phone number that passed validation. validateAndLogin compares new input against it to
     * detect a changed number, and loginByThirdParty and the code-login success path reuse it.
     */
    public String mobile;
    /**
     * Plain password or SMS code from the last attempt. showPasswordExpireDialog judges password
     * strength by its length, so it must hold what the user typed, not the hashed value.
     */
    public String password;
    /**
     * Platform number the user picked from the account list. It is cleared when the phone number
     * changes, and code login also sends it as _platform_num.
     */
    public String platformNum;
    /**
     * Set only by loadUserInfo. Password login Base64-encodes its bytes without a null check, so
     * it must be set before that request is built.
     */
    public String identity;
    public String savedMobile;
    /**
     * Starts true so the first saveLoginInfo treats the account as new. onLoginSuccess recomputes
     * it against savedMobile.
     */
    public boolean mobileChanged = true;
    public Context context;
    /**
     * Defaults to true until handleLoginIntent reads the "launch" extra. saveLoginInfo uses it to
     * keep the remember checkbox ticked.
     */
    public boolean launchFlag = true;

    /**
     * One Retrofit service per presenter, shared by every request in this class.
     */
    public LoginApi apiService = RetrofitClient.create2(LoginApi.class);

    /**
     * The constructor context is used only by PackageChecker in onLoginSuccess. View-facing work
     * goes through getView().provideContext().
     */
    public LSLoginPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * 登录
     *
     * @param userName       手机号
     * @param password       密码或验证码
     * @param loginType      登录类型 0为密码登录 1为验证码登录
     * @param verificationId 验证码id 密码登录时必填
     */
    @Override
    public void loginByPassword(String userName, String password, int loginType, String verificationId) {
        // Passes the stored platformNum, so a platform chosen earlier is kept unless
        // validateAndLogin finds that the number changed.
        validateAndLogin(userName, password, platformNum, loginType, verificationId);
    }

    /**
     * 设置身份标识
     */
    @Override
    public void loadUserInfo(String identity) {
        // Only stores the value. Nothing is sent until a password login reads it.
        this.identity = identity;
    }

    @Override
    public void loadPlatforms() {
        // Does nothing when no view is attached.
        if (isViewAttached()) {
            getView().dismissAccountList();
        }
    }

    /**
     * 选择平台后登录
     *
     * @param loginName      选择的平台号
     * @param loginType      登录类型 0为密码登录 1为验证码登录
     * @param verificationId 验证码id 密码登录时必填
     */
    @Override
    public void loginByThirdParty(String loginName, int loginType, String verificationId) {
        // An empty selection is ignored and leaves the stored platform unchanged.
        if (TextUtils.isEmpty(loginName)) return;
        // Stored before the login call. The call passes this.mobile, so the changed-number check
        // in validateAndLogin does not clear the choice again.
        platformNum = loginName;
        validateAndLogin(mobile, password, loginName, loginType, verificationId);
    }

    /**
     * 保存登录信息 账号、平台
     *
     * @param loginInfo
     */
    @Override
    public void saveLoginInfo(LSLoginInfoModel loginInfo) {
        FlutterBroadcast.sendFlutterBroadcast("platformLogin", null);
        // Example: after a fresh install savedMobile is "", so mobileChanged is true, which gives
        // ACCOUNT_CHANGED and a ticked checkbox. Logging in again with the stored number when
        // launchFlag is false gives ACCOUNT_UNCHANGED and an unticked checkbox.
        int code = mobileChanged ? EventCodes.ACCOUNT_CHANGED : EventCodes.ACCOUNT_UNCHANGED;
        // The event carries the view context's hashCode together with the code, so listeners can
        // tell which screen logged in.
        ServiceHub.register(new LoginEvent(getView().provideContext().hashCode(), code));
        boolean isRemember = mobileChanged || launchFlag;
        getView().setRememberChecked(isRemember);
    }

    /**
     * 发送验证码
     *
     * @param mobile 发送给指定号码
     */
    @SuppressLint("CheckResult")
    public void requestSmsCode(String mobile) {
        // Only the empty string is rejected here. The pattern below rejects anything that is not
        // exactly eleven digits.
        if (TextUtils.equals("", mobile)) {
            getView().showToast("请输入手机号");
            return;
        }
        // Needs a leading 1 followed by ten digits, so "13800000000" passes and "2380000000" or a
        // ten-digit input fails.
        if (!mobile.matches("^[1]\\d{10}$")) {
            getView().showToast("请输入正确手机号");
            return;
        }

        // Inserting the number by String.format is enough because it has already matched digits
        // only.
        String body = String.format("{\"phoneNo\":\"%s\",\"appCode\":\"retailapp\",\"appServiceCode\":\"login\"}", mobile);
        String content = "";
        try {
            // The JSON bytes are encrypted by RsaUtils with the embedded key, which is first
            // decoded from Base64, and the result is Base64-encoded. Line breaks are stripped so
            // the body is one line. If encryption throws, the stack trace is printed and the empty
            // content is still sent.
            content = Base64Utils.encode(RsaUtils.encrypt(body.getBytes(), Base64Utils.decode("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCwnkQjzKAy8EaWwtjTyB9P0fmRoil9GM4Ny9aWaAYEs7TnPQCodDjh/ZwQhd8OSYYiKgkh5OZRosvDITcOQVlIfFviyetqBiw7YzZb8UKinKV18MvIeSQ3GpRbDesurNviWJkyCR8+HxzSVWW4u3nmXiy0w5AW3Fgr13woIO4G9QIDAQAB")));
            content = content.replaceAll("\\n", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The request runs on the io scheduler and both callbacks run on the main thread, so they
        // may touch the view.
        apiService.saveContent(ApiUrls.sendVerifyCodeUrl, content)
                .compose(this.<BaseContentEntity>handleEverythingResult())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseContentEntity>() {
                    @Override
                    public void accept(BaseContentEntity baseEntity) throws Exception {
                        // On success the toast is shown before the view's onLoginSuccess callback
                        // runs.
                        getView().showToast("短信发送成功");
                        getView().onLoginSuccess();
                    }
                }, throwable -> {
                    // A result that arrives after the view is detached is dropped.
                    if (!isViewAttached()) {
                        return;
                    }
                    getView().hideLoadingProgress();
                    if (throwable instanceof KResultException) {
                        KResultException kResultException = (KResultException) throwable;
                        // These two result codes show the server message in a single-button dialog
                        // that cannot be dismissed. Every other error falls through to a toast.
                        if (TextUtils.equals("2019801", kResultException.getCode()) || TextUtils.equals("2019802", kResultException.getCode())) {
                            getView().showErrorDialog(new BaseConfirmDialog.Builder().confirmText("我知道了").showCancel(false).cancelable(false).message(kResultException.getMessage()).build2());
                            return;
                        }
                    }
                    String msg = throwable.getMessage();
                    // Used when the exception carries no message.
                    if (TextUtils.isEmpty(msg)) {
                        msg = "获取验证码失败，请重新获取";
                    }
                    getView().showToast(msg);
                });
    }

    @SuppressLint("CheckResult")
    private void validateAndLogin(String loginName, String password, String loginNameFromSSO, int loginType, String verificationId) {
        // Checks run in order and stop at the first failure: empty number, bad format, empty
        // password or code, then a missing verification id for password login. With a loginType
        // other than 0 or 1, an empty password returns with no toast and a filled one sends
        // nothing.
        if (TextUtils.isEmpty(loginName)) {
            getView().showToast("请输入手机号");
            return;
        } else if (!loginName.matches("^[1]\\d{10}$")) {
            getView().showToast("请输入正确手机号");
            return;
        } else if (TextUtils.isEmpty(password)) {
            if (loginType == 0) {
                getView().showToast("请输入密码");
            } else if (loginType == 1) {
                getView().showToast("请输入验证码");
            }
            return;
        } else if (loginType == 0 && TextUtils.isEmpty(verificationId)) {
            getView().showToast("请输入验证码");
            return;
        }

        // On the first attempt this.mobile is null, so the platform is cleared. On a later attempt
        // with a different number, a platform picked for the old number is cleared both in the
        // field and in the argument that is sent.
        if (!TextUtils.equals(this.mobile, loginName)) {
            //当修改手机号后 清除之前添加的平台号
            platformNum = "";
            loginNameFromSSO = "";
        }
        // Saved before the request so that loginByThirdParty can resend the same credentials after
        // the user picks a platform.
        this.mobile = loginName;
        this.password = password;

        if (loginType == 0) {
            loginByPassword(loginName, password, loginNameFromSSO, verificationId);
        } else if (loginType == 1) {
            loginByVerifyCode(loginName, password, loginNameFromSSO);
        }
    }

    /**
     * 密码登录
     * loginMobile：登录用的手机号
     */
    @SuppressLint("CheckResult")
    private void loginByPassword(String loginMobile, String loginPwd, String loginNameFromSSO, String verificationId) {
        Map<String, String> params = new HashMap<>(2);
        params.put("loginMobile", loginMobile);
        // The password is sent only as the Md5Utils digest. The fixed codes and the identity are
        // Base64-encoded inside the JSON before the whole map is encrypted.
        params.put("password", Md5Utils.md5(loginPwd));
        params.put("loginSourceCode", "app");
        params.put("identity", Base64Utils.encode(identity.getBytes()));
        params.put("appCode", Base64Utils.encode("retailapp".getBytes()));
        params.put("appServiceCode", Base64Utils.encode("login".getBytes()));
        params.put("vCodeId", verificationId);
        // The platform is added only once one has been chosen. Without it the server may answer
        // with a list of platform accounts instead of a single login.
        if (!TextUtils.isEmpty(loginNameFromSSO)) {
            params.put("platformNum", loginNameFromSSO);
        }
        String content = "";
        try {
            // The map is serialized with fastjson and then encrypted and encoded in the same way
            // as the SMS request body.
            content = Base64Utils.encode(RsaUtils.encrypt(JSON.toJSONString(params)
                    .getBytes(), Base64Utils.decode("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCwnkQjzKAy8EaWwtjTyB9P0fmRoil9GM4Ny9aWaAYEs7TnPQCodDjh/ZwQhd8OSYYiKgkh5OZRosvDITcOQVlIfFviyetqBiw7YzZb8UKinKV18MvIeSQ3GpRbDesurNviWJkyCR8+HxzSVWW4u3nmXiy0w5AW3Fgr13woIO4G9QIDAQAB")));
            content = content.replaceAll("\\n", "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The loading indicator appears at subscription, map keeps only the data payload, and the
        // outcome is handled on the main thread.
        apiService.login(ApiUrls.loginUrl, content)
                .compose(this.<LoginDataEntity<LSLoginInfoModel>>handleEverythingResult(false))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (isViewAttached()) {
                            getView().showLoadingProgress();
                        }
                    }
                })
                .map(new Function<LoginDataEntity<LSLoginInfoModel>, LSLoginInfoModel>() {
                    @Override
                    public LSLoginInfoModel apply(LoginDataEntity<LSLoginInfoModel> lsLoginInfoModelLoginDataEntity) throws Exception {
                        return lsLoginInfoModelLoginDataEntity.getData();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LSLoginInfoModel>() {
                    @Override
                    public void accept(LSLoginInfoModel dataModel) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }

                        // Several platform accounts stop the flow for the user to choose.
                        // Otherwise the loading indicator stays up while the password-expiry check
                        // runs.
                        if (hasSsoUsers(dataModel)) {
                            getView().hideLoadingProgress();
                            getView().showPlatforms(dataModel.getSsoUserVoList());
                        } else {
                            checkPasswordExpire(dataModel);
                        }
                    }
                }, throwable -> {
                    getView().hideLoadingProgress();
                    if (throwable instanceof KResultException) {
                        KResultException kResultException = (KResultException) throwable;
                        // This code gets a blocking dialog whose confirm button clears the inputs.
                        // Any other error shows a toast and clears the inputs at once.
                        if (TextUtils.equals("2001607", kResultException.getCode())) {
                            showLoginErrorDialog(kResultException.getMessage());
                            return;
                        }
                    }
                    String msg = TextUtils.isEmpty(throwable.getMessage()) ? "登录失败" : throwable.getMessage();
                    getView().showToast(msg);
                    getView().clearInputs();
                });
    }

    /**
     * 验证码登录
     */
    @SuppressLint("CheckResult")
    private void loginByVerifyCode(String mobile, String verifyCode, String platformNumber) {
        String content = "";
        try {
            // The body is a nested JSON string. request.platformNum comes from the argument and
            // _platform_num from the field, and the two hold the same value after
            // validateAndLogin, or both are "" when none was chosen.
            content = Base64Utils.encode(RsaUtils.encrypt(String.format("{\"request\":{\"appCode\":\"retailapp\",\"appServiceCode\":\"login\",\"loginSourceCode\":\"app\"," +
                            "\"sourceType\":\"1\",\"loginMobile\":\"%s\",\"verifyCode\":\"%s\",\"platformNum\":\"%s\"},\"_platform_num\":\"%s\"}",
                    mobile, verifyCode, platformNumber, platformNum).getBytes(), Base64Utils.decode("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCwnkQjzKAy8EaWwtjTyB9P0fmRoil9GM4Ny9aWaAYEs7TnPQCodDjh/ZwQhd8OSYYiKgkh5OZRosvDITcOQVlIfFviyetqBiw7YzZb8UKinKV18MvIeSQ3GpRbDesurNviWJkyCR8+HxzSVWW4u3nmXiy0w5AW3Fgr13woIO4G9QIDAQAB")));
            // Stripped for the same single-line body as the other encrypted requests.
            content = content.replaceAll("\\n", "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        apiService.login(ApiUrls.loginByVcodeUrl, content)
                .compose(this.<LoginDataEntity<LSLoginInfoModel>>handleEverythingResult(false))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    if (isViewAttached()) {
                        getView().showLoadingProgress();
                    }
                })
                .map(new Function<LoginDataEntity<LSLoginInfoModel>, LSLoginInfoModel>() {
                    @Override
                    public LSLoginInfoModel apply(LoginDataEntity<LSLoginInfoModel> lsLoginInfoModelLoginDataEntity) throws Exception {
                        return lsLoginInfoModelLoginDataEntity.getData();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LSLoginInfoModel>() {
                    @Override
                    public void accept(LSLoginInfoModel dataModel) {
                        if (!isViewAttached()) {
                            return;
                        }

                        if (hasSsoUsers(dataModel)) {
                            getView().hideLoadingProgress();
                            getView().showPlatforms(dataModel.getSsoUserVoList());
                        } else {
                            // Code login skips the password-strength and expiry check and
                            // completes with the stored mobile.
                            completeLogin(LSLoginPresenter.this.mobile, dataModel, false);
                        }
                    }
                }, handleThrowableConsumer("登录失败"));
    }

    /**
     * 是否需要选择平台登录
     */
    private boolean hasSsoUsers(LSLoginInfoModel data) {
        // A null response or an empty or missing account list means no choice is needed.
        if (data == null) {
            return false;
        }
        return data.getSsoUserVoList() != null && !data.getSsoUserVoList().isEmpty();
    }


    /**
     * 登录成功状态
     */
    private void onLoginSuccess(String mobile, LSLoginInfoModel loginModel) {
        // The number is saved and mobileChanged is computed before saveLoginInfo reads it.
        // savedMobile itself is not updated here, so later logins still compare against the value
        // loaded by clearCache.
        PreferenceHelper.putString5("user_mobile", mobile);//保存当前手机号
        loginModel.setMobile(mobile);
        mobileChanged = !TextUtils.equals(savedMobile, mobile);
        // The platform number is stored before initTrackSdk, which reads it back from
        // SessionManager.
        SessionManager.getInstance().setPlatformNum(loginModel.getPlatformNum());
        // The tracker is built only when PackageChecker reports false for this context.
        if (!PackageChecker.isTargetPackage(context)) {
            initTrackSdk();
        }
        // The model is stored before the account-change check. clearStoreCode runs only for a new
        // or switched number.
        SessionManager.getInstance().setLsLoginInfoModel(loginModel);
        if (mobileChanged) {
            //切换账户 或者第一次登录
            SessionManager.getInstance().clearStoreCode();
        }

        //获取用户共享角色信息
        loadUserRoleDept(loginModel);

        // The role request started just above is asynchronous, so this tracking event and
        // saveLoginInfo run before its result updates the stored model.
        SdkRegistry.getInstance().getBehaviorTrack().onTrack(new BehaviorTrackModel("登录", null, null));

        //保存登录信息
        saveLoginInfo(loginModel);
    }

    /**
     * Shows a single non-cancelable dialog. Its confirm button clears the inputs if the view is
     * still attached.
     */
    private void showLoginErrorDialog(String errorMsg) {
        BaseConfirmDialog.Builder builder = new BaseConfirmDialog.Builder()
                .confirmText("确定")
                .showCancel(false)
                .cancelable(false)
                .message(errorMsg)
                .listener(new DialogActionListener() {
                    @Override
                    public void onConfirm() {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().clearInputs();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
        getView().showErrorDialog(builder.build2());
    }

    private void initTrackSdk() {
        if (!isViewAttached()) {
            return;
        }

        // Falls back to "000000" when no platform number is stored.
        String platformNum = SessionManager.getInstance().getPlatformNum();
        if (TextUtils.isEmpty(platformNum)) {
            platformNum = "000000";
        }

        ReportTracker reportTracker = new ReportTracker.Builder(getView().provideContext())
                .setPlatformId(platformNum)
                .setAppId(AppMetaData.getString5("BASE_APPID"))
                .setGuid(NetworkUtils.getDeviceId(getView().provideContext()))
                .setTenant(Urls.flowSendUrl)
                .setDebugMode(false)
                .setAppName(AppConfig.getTrackApplication())
                .setPageTrackEnabled(true)
                .setAuthProvider(new AuthProvider() {
                    // Read again on every call, so the tracker reports the user of whatever login
                    // model is stored at that moment, or "" before any is stored.
                    @Override
                    public String getUserId() {
                        if (SessionManager.getInstance().getLsLoginInfoModel() == null) {
                            return "";
                        } else {
                            return SessionManager.getInstance().getLsLoginInfoModel().getCode();
                        }
                    }
                })
                .build();
        // Registered on the shared SdkRegistry, so the tracker built by the latest login replaces
        // any earlier one.
        SdkRegistry.getInstance().setTrackClient(reportTracker);
    }

    /**
     * 加载系统参数，成功后保存。
     */

    @SuppressLint("CheckResult")
    private void loadSyParams() {
        String values = "isMaterialShare,onlineMall";
        Map<String, String> params = new HashMap<>();
        params.put("paramKey", values);

        apiService.getSyParams(Urls.paramsUrl, params).subscribeOn(Schedulers.io()).subscribe(new Consumer<BaseAppEntity<SyParamsResponse>>() {
            @Override
            public void accept(BaseAppEntity<SyParamsResponse> paramsResponse) throws Exception {
                if ((paramsResponse != null && paramsResponse.getContent() != null && paramsResponse.getContent().getResult() != null)) {
                    SyParamsResponse.ResultBean result = paramsResponse.getContent().getResult();
                    PreferenceHelper.putBoolean("support_material_share", TextUtils.equals(result.getIsMaterialShare(), "1"));
                    PreferenceHelper.putString("online_mall", result.getOnlineMall());
                    SessionManager.getInstance().setOnlineMall(result.getOnlineMall());
                } else {
                    PreferenceHelper.putBoolean("support_material_share", false);
                    PreferenceHelper.putString("online_mall", "");
                    SessionManager.getInstance().setOnlineMall("");
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                PreferenceHelper.putBoolean("support_material_share", false);
                PreferenceHelper.putString("online_mall", "");
                SessionManager.getInstance().setOnlineMall("");
            }
        });

    }

    @SuppressLint("CheckResult")
    private void loadUserRoleDept(LSLoginInfoModel loginModel) {
        // Requires a model with a mobile. onLoginSuccess sets the mobile just before calling this.
        if (loginModel == null || TextUtils.isEmpty(loginModel.getMobile())) {
            return;
        }

        String platformNumber = loginModel.getPlatformNum();
        // A null platform, user id or token becomes "" before it goes into the query map. The user
        // id is Base64-encoded with line breaks removed.
        platformNumber = TextUtils.isEmpty(platformNumber) ? "" : platformNumber;
        String userId = loginModel.getUserId();
        userId = TextUtils.isEmpty(userId) ? "" : userId;
        String token = loginModel.getToken();
        token = TextUtils.isEmpty(token) ? "" : token;

        Map<String, String> params = new HashMap<>();
        params.put("_platform_num", platformNumber);
        params.put("mobile", loginModel.getMobile());
        params.put("siteUserId", Base64Utils.encode(userId.getBytes()).replaceAll("\\n", ""));
        params.put("siteToken", token);
        // There is no observeOn here, so the callback updates loginModel and SessionManager on the
        // io thread. The error consumer is empty, so a failure leaves the model as onLoginSuccess
        // stored it.
        apiService.getUserRoleDept(ApiUrls.roleDetailUrl, params)
                .compose(this.<BaseContentEntity<LSUserRoleDeptModel>>handleEverythingResult(false))
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<BaseContentEntity<LSUserRoleDeptModel>>() {
                    @Override
                    public void accept(BaseContentEntity<LSUserRoleDeptModel> baseEntity) throws Exception {
                        if (baseEntity.getContent() != null) {
                            LSUserRoleDeptModel.LSUserRoleDeptResult response = baseEntity.getContent().getResult();
                            // Without any department entries the stored model is left untouched.
                            if (response == null || response.getDeptList() == null || response.getDeptList().isEmpty()) {
                                return;
                            }

                            String deptCode = response.getBelongingDeptCode();
                            String deptName = response.getBelongingDeptName();
                            StringBuffer roleCodes = new StringBuffer();
                            List<String> list = new ArrayList<>();
                            boolean shopManagerFlag = false;

                            // Entries without a role code or role name are skipped. Role codes are
                            // de-duplicated, URI-encoded and each is followed by "|", so roles a,
                            // b, a give "a|b|".
                            for (LSUserRoleDeptModel.LSUserDeptDetail detail : response.getDeptList()) {
                                if (detail != null && !TextUtils.isEmpty(detail.getRoleCode()) && !TextUtils.isEmpty(detail.getRoleName())) {
                                    if (!list.contains(detail.getRoleCode())) {
                                        list.add(detail.getRoleCode());
                                        roleCodes.append(Uri.encode(detail.getRoleCode()));
                                        roleCodes.append("|");
                                    }

                                    // When the response names no department of its own, the first
                                    // valid entry supplies both the code and the name.
                                    if (TextUtils.isEmpty(deptCode)) {
                                        deptCode = detail.getDeptCode();
                                        deptName = detail.getDeptName();
                                    }

                                    // The flag is set only when the response names a department
                                    // and an entry in that department has the role
                                    // "default_shop_manager".
                                    if (!TextUtils.isEmpty(response.getBelongingDeptCode()) && TextUtils.equals(response.getBelongingDeptCode(), detail.getDeptCode()) && TextUtils.equals(detail.getRoleCode(), "default_shop_manager")) {
                                        shopManagerFlag = true;
                                    }
                                }
                            }

                            loginModel.setShopManagerFlag(shopManagerFlag);
                            loginModel.setDeptCode(deptCode);
                            loginModel.setDeptName(deptName);
                            loginModel.setCompanyName(response.getCompanyName());
                            loginModel.setName(response.getName());
                            // The server's mobile replaces the one set in onLoginSuccess.
                            loginModel.setMobile(response.getMobile());
                            loginModel.setPicUrl(response.getHeadPicUrl());

                            // The model is stored again so that SessionManager sees the department
                            // and profile fields added above.
                            SessionManager.getInstance().setLsLoginInfoModel(loginModel);
                            SessionManager.getInstance().setUserRoleDept(roleCodes.toString());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * 密码登录 处理密码过期提醒
     */
    @SuppressLint("CheckResult")
    private void checkPasswordExpire(final LSLoginInfoModel model) {
        if (model == null) {
            return;
        }
        // The "" + prefix turns a null value into the text "null". The map is serialized to a
        // string and nested under queryCond, giving {"queryCond":"{\"userId\":...}"}.
        Map<String, String> params = new HashMap<>(2);
        params.put("userId", "" + model.getUserId());
        params.put("token", "" + model.getToken());
        params.put("platformNum", "" + model.getPlatformNum());
        params.put("loginSourceCode", "app");
        String extension = JSON.toJSONString(params);
        JSONObject object = new JSONObject();
        object.put("queryCond", extension);
        String content = object.toJSONString();
        apiService.getPasswordExpireInfo(ApiUrls.pwdExpireUrl, content)
                .compose(this.<BaseAppEntity<PasswordExpireInfo>>handleEverythingResult(false))
                .subscribeOn(Schedulers.io())
                .map(new Function<BaseAppEntity<PasswordExpireInfo>, PasswordExpireInfo.Result>() {
                    @Override
                    public PasswordExpireInfo.Result apply(BaseAppEntity<PasswordExpireInfo> response) {
                        // A response without content yields no result for the dialog step.
                        if (response.getContent() == null) {
                            return null;
                        }
                        return response.getContent().getResult();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PasswordExpireInfo.Result>() {
                    @Override
                    public void accept(PasswordExpireInfo.Result result) throws Exception {
                        showPasswordExpireDialog(result, model);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable ignored) {
                        // A failed lookup still reaches the dialog step with a null result, so the
                        // login can finish on the password-length rule alone.
                        showPasswordExpireDialog(null, model);
                    }
                });
    }

    private void showPasswordExpireDialog(PasswordExpireInfo.Result result, final LSLoginInfoModel model) {
        // A null password becomes "" so that the length check below can run.
        if (TextUtils.isEmpty(this.password)) {
            this.password = "";
        }

        if (!isViewAttached()) {
            return;
        }

        // This is where the loading indicator shown by the password login is finally hidden.
        getView().hideLoadingProgress();
        final DialogActionListener listener = new DialogActionListener() {
            @Override
            public void onConfirm() {
                if (!isViewAttached()) {
                    return;
                }
                // The confirm button passes the session token to the view's showLoginError instead
                // of completing the login.
                getView().showLoginError(model.getToken());
            }

            @Override
            public void onCancel() {
                // "稍后再说" completes the login with the stored mobile.
                completeLogin(mobile, model, true);
            }
        };
        // The platform and model are cached before any dialog, so they are available whichever
        // button is pressed.
        SessionManager.getInstance().setPlatformNum(model.getPlatformNum());
        SessionManager.getInstance().setCacheLoginInfo(model);
        // status is 1 when the plain password has fewer than eight characters. For example,
        // "abc12" gives 1 and "abcd1234" gives 0.
        int status = TextUtils.isEmpty(this.password) || this.password.length() < 8 ? 1 : 0;
        // 查询失败时没有策略信息，只按密码长度判断
        String strategyType = result == null ? "0" : result.getPwdStrategyType();
        // Any strategy other than "0" shows the server message, and a strategy of null also takes
        // this branch. With "2" the dialog has no cancel button and cannot be dismissed.
        if (!TextUtils.equals(strategyType, "0")) {
            boolean isMustModify = TextUtils.equals(strategyType, "2");
            BaseConfirmDialog.Builder dialog = new BaseConfirmDialog.Builder().confirmText("去修改").cancelText("稍后再说").showCancel(!isMustModify)
                    .cancelable(!isMustModify).message(result.getPwdStrategyMsg()).listener(listener);
            getView().showErrorDialog(dialog.build2());
        } else if (status != 0) {
            //密码为空或少于8位
            boolean needModify = result != null && TextUtils.equals(result.getPwdManagementStrategy(), "2");
            BaseConfirmDialog.Builder dialog = new BaseConfirmDialog.Builder().confirmText("去修改").cancelText("稍后再说").showCancel(!needModify)
                    .cancelable(!needModify).message("尊敬的用户，您的账号安全级别过低，请及时修改密码！").listener(listener);
            getView().showErrorDialog(dialog.build2());
        } else {
            // A strong password with no strategy message finishes the login with no dialog.
            completeLogin(mobile, model, false);
        }
    }

    /**
     * 完成登录
     */
    @SuppressLint("CheckResult")
    private void completeLogin(String mobile, LSLoginInfoModel loginModel, boolean isModifyPwdAgain) {
        // Delegates to onLoginSuccess.
        onLoginSuccess(mobile, loginModel);
    }

    /**
     * 处理启动参数，非启动进入时发送退出事件，并退出客服会话
     */
    @Override
    public void handleLoginIntent(Intent intent) {
        // With a null intent nothing runs and launchFlag keeps its default of true.
        if (intent == null) {
            return;
        }
        // A missing extra reads as false, which means the screen was opened after leaving a
        // session and a LogoutEvent is sent.
        launchFlag = intent.getBooleanExtra("launch", false);
        if (!launchFlag) {
            ServiceHub.register(new LogoutEvent(getView().provideId()));
        }
        // Looks up the chat entry route and, if it resolves to an IKFChatProvider, logs that chat
        // session out. An unresolved route is ignored.
        Router.getInstance().build("entry_udesk_chat").navigation(getView().provideContext(), new NavCallback() {
            @Override
            public void onFound(Postcard postcard) {
                if (postcard.getType() == RouteType.PROVIDER) {
                    IProvider provider = postcard.getProvider();
                    if (provider instanceof IKFChatProvider) {
                        ((IKFChatProvider) provider).logout();
                    }
                }
            }

            @Override
            public void onLost(Postcard postcard) {

            }
        });
    }

    /**
     * 拼接带身份标识的地址
     */
    @Override
    public String encryptPassword(String identity) {
        // Returns null when the identity is empty. Otherwise it appends the Base64 identity and
        // the fixed codes as query parameters to ApiUrls.numberUrl without URL-encoding them.
        String url = null;
        if(!TextUtils.isEmpty(identity)){
            String appCode = Base64Utils.encode("retailapp".getBytes());
            String appServiceCode = Base64Utils.encode("login".getBytes());
            url = ApiUrls.numberUrl + "identity=" + Base64Utils.encode(identity.getBytes()) + "&appCode=" + appCode + "&appServiceCode=" + appServiceCode;
        }
        return url;
    }

    @Override
    public void clearCache() {
        // Loads the stored number into savedMobile and fills the view with it. This must run
        // before a login, or onLoginSuccess compares against null and treats every account as
        // changed.
        savedMobile = PreferenceHelper.getStringOr("user_mobile", "");
        if (!TextUtils.isEmpty(savedMobile)) {
            getView().setUserInfo(savedMobile);
        }
    }

}
