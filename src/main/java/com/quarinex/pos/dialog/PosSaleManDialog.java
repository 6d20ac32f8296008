/*
 * Shows an input dialog where a salesperson code is entered, looks the code up over the network
 * and reports the outcome through Callback2. Builder or create puts the display text and flags
 * into the fragment arguments and hands the callbacks and views straight to the instance;
 * onActivityCreated reads the arguments back to set up the views. Confirm runs onViewClicked, then
 * queryEmployee, and, when the "possalemanstorecontrol" preference is "1", verifyStoreStaff. Both
 * requests go through requestTransformer, which drives the loading progress, triggers re-login,
 * turns unsuccessful results into errors and tracks subscriptions in disposables for onDestroyView
 * to cancel.
 */
package com.quarinex.pos.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.OnClick;

import app.net.PosApiService;

import com.quarinex.basic.base.mvp.ExBaseView;
import com.quarinex.basic.network.bean.ExBaseEntity;
import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.pos.R;
import com.quarinex.pos.R2;
import com.quarinex.pos.model.EmployeeResponse;
import com.quarinex.pos.model.SalesInfo;
import com.quarinex.pos.model.SalesResponse;

import app.settings.PrintUtils;


import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import app.util.ToastUtil;

import app.dialogcallback.TextInputCallback;

import app.dialog.listener.DialogEventListener;

import app.common3.PreferenceHelper;

import app.network2.RetrofitClient;

import api.ApiUrls;

import rx.RxHelper;

public class PosSaleManDialog extends PosInputDialog implements DialogInterface.OnKeyListener, DialogInterface.OnDismissListener, DialogInterface.OnShowListener {
    private TextInputCallback listener2;
    /**
     * Notified from onDismiss, after the fragment's own dismissal handling has run.
     */
    private DialogEventListener dismissListener2;
    /**
     * Receives onCancel from the cancel branch of onViewClicked and every lookup outcome; each
     * step that reports checks it for null first and reports nothing when it is missing.
     */
    private Callback2 callback;
    /**
     * Applied to tvMessage in onActivityCreated only when non-null, where it replaces the view's
     * whole filter array.
     */
    private InputFilter inputFilter;
    /**
     * Read from the arguments in onActivityCreated, defaulting to true when the key is absent, and
     * then passed to setCancelable.
     */
    private boolean cancelable2;
    private boolean visibleCancel2;
    /**
     * Holds the subscription of every request made through applyRequest. It is created lazily and
     * rebuilt once disposed, because a disposed CompositeDisposable disposes anything added to it
     * at once.
     */
    private CompositeDisposable disposables;
    /**
     * Shows and hides the loading progress around requests.
     */
    private ExBaseView mvpView;
    /**
     * Receives reLogin whenever a response reports an expired login.
     */
    private ExBaseView reLoginHandler;
    /**
     * Created in onCreateView, so queryEmployee and verifyStoreStaff can only run once the view
     * has been created.
     */
    PosApiService api;

    /**
     * The dialog is cancelable unless the "mustInput" preference is exactly "1": an unset
     * preference or "0" gives true, while "1" gives false. Cancel visibility and the button texts
     * keep the Builder defaults.
     */
    public static PosSaleManDialog create(String title, String message, String type, ExBaseView mvpView, ExBaseView reLoginHandler, Callback2 callback) {
        boolean isMustInput;
        if (TextUtils.isEmpty(PreferenceHelper.getString("mustInput")) || !TextUtils.equals("1", PreferenceHelper.getString("mustInput"))) {
            isMustInput = true;
        } else {
            isMustInput = false;
        }
        return new Builder().setTitle(title)
                .setMessage(message)
                .setType(type)
                .setCancelable6(isMustInput)
                .setMvpView(mvpView)
                .setReLoginHandler(reLoginHandler)
                .setCallback(callback)
                .build();
    }

    /**
     * Runs the request on the io scheduler and delivers results on the main thread. Operator order
     * matters: onErrorResumeNext comes before the doOnNext that throws, so a KResultException from
     * an unsuccessful result skips it and reaches the subscriber's error consumer directly. With
     * ignoreResultFailed set to true, unsuccessful results pass on as ordinary items.
     */
    private <T extends ExBaseEntity> Observable<T> applyRequest(Observable<T> source, final boolean showLoading, final String message, final boolean ignoreResultFailed) {

        return source.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new RxHelper.ErrorResumeFunction())
                .doOnDispose(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Runs on disposal, for example from onDestroyView, and hides the loading
                        // without checking whether the dialog is still showing.
                        if (showLoading) {
                            mvpView.hideLoadingProgress();
                        }
                    }
                })
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Loading is shown only while the dialog is on screen, so a request
                        // started after dismissal shows no progress.
                        if (getDialog() != null && getDialog().isShowing()) {
                            if (showLoading) {
                                mvpView.showLoadingProgress(message);
                            }
                        }

                        if (disposables == null || disposables.isDisposed()) {
                            disposables = new CompositeDisposable();
                        }
                        disposables.add(disposable);
                    }
                })
                .doOnNext(new Consumer<T>() {
                    @Override
                    public void accept(T t) throws Exception {
                        if (getDialog() != null && getDialog().isShowing()) {
                            if (showLoading) {
                                mvpView.hideLoadingProgress();
                            }
                        }
                        // Checked for every result, successful or not, before the success check
                        // below.
                        if (t.isExpireLogin()) {
                            reLoginHandler.reLogin();
                        }
                    }
                })
                .doOnNext(new Consumer<T>() {
                    @Override
                    public void accept(T t) throws Exception {
                        // Example: with ignoreResultFailed false, a result whose isSuccessful() is
                        // false becomes a KResultException carrying its code and message. The
                        // subscriber's error consumer then turns it into callback.onResult(dialog,
                        // null, message).
                        if (!t.isSuccessful() && !ignoreResultFailed) {
                            KResultException e = new KResultException(t.getCode(), t.getMessage());
                            throw e;
                        }
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                        // Error-path counterpart of the hide in doOnNext, so the progress does not
                        // stay up after a failure.
                        if (getDialog() != null && getDialog().isShowing()) {
                            if (showLoading) {
                                mvpView.hideLoadingProgress();
                            }
                        }
                    }
                });
    }

    /**
     * Always passes ignoreResultFailed as false, so every request made through it fails on an
     * unsuccessful result.
     */
    private <T extends ExBaseEntity> ObservableTransformer<T, T> requestTransformer(final boolean showLoading, final String message) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(@NonNull Observable<T> source) {
                return applyRequest(source, showLoading, message, false);
            }
        };
    }

    @Override
    public void setListener(TextInputCallback listener) {
        this.listener2 = listener;
    }

    @Override
    public void setListener2(DialogEventListener dismissListener) {
        this.dismissListener2 = dismissListener;
    }

    /**
     * Only the strings and the two flags are written into the fragment's argument Bundle; the
     * listener, filter, callback and views are assigned directly onto the new instance.
     */
    public static class Builder {

        private String title;
        private String message;
        private String type;
        private String cancelText;
        private String confirmText;
        /**
         * Defaults: cancel button shown, dialog not cancelable.
         */
        private boolean cancelVisible = true;
        private boolean cancelable = false;
        private TextInputCallback listener;
        private InputFilter inputFilter;
        private Callback2 callback;
        private ExBaseView mvpView;
        private ExBaseView reLoginHandler;

        /**
         * Builds a new dialog on every call.
         */
        public void show(FragmentManager manager, String tag) {
            build().show(manager, tag);
        }

        public PosSaleManDialog build() {
            PosSaleManDialog dialog = new PosSaleManDialog();
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putString("message", message);
            bundle.putString("type", type);
            bundle.putBoolean("cancelable", cancelable);
            bundle.putBoolean("isVisibleCancel", cancelVisible);
            bundle.putString("cancelText", cancelText);
            bundle.putString("confirmText", confirmText);
            dialog.setArguments(bundle);
            dialog.listener2 = listener;
            dialog.inputFilter = inputFilter;
            dialog.mvpView = mvpView;
            dialog.reLoginHandler = reLoginHandler;
            dialog.callback = callback;
            return dialog;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        public Builder setListener7(TextInputCallback listener) {
            this.listener = listener;
            return this;
        }

        public Builder setCancelable6(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCallback(Callback2 callback) {
            this.callback = callback;
            return this;
        }

        public Builder setCancelVisible(boolean cancelVisible) {
            this.cancelVisible = cancelVisible;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder setInputFilter(InputFilter filter) {
            this.inputFilter = filter;
            return this;
        }

        public Builder setMvpView(ExBaseView mvpView) {
            this.mvpView = mvpView;
            return this;
        }

        public Builder setReLoginHandler(ExBaseView reLoginHandler) {
            this.reLoginHandler = reLoginHandler;
            return this;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        String title = bundle.getString("title");
        String message = bundle.getString("message");
        String type = bundle.getString("type");
        final String cancelText = bundle.getString("cancelText");
        final String confirmText = bundle.getString("confirmText");
        // The true defaults apply only when a key is missing, since Builder always writes both
        // keys.
        cancelable2 = bundle.getBoolean("cancelable", true);
        visibleCancel2 = bundle.getBoolean("isVisibleCancel", true);
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(message)) {
            // The message is set as the input's hint, not as its text.
            tvMessage.setHint(message);
        }
        if (inputFilter != null) {
            tvMessage.setFilters(new InputFilter[]{inputFilter});
        }
        // Only "number" and "text" change the input type; any other value keeps the input type the
        // layout already has.
        if (!TextUtils.isEmpty(type)) {
            if (TextUtils.equals("number", type)) {
                tvMessage.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else if (TextUtils.equals("text", type)) {
                tvMessage.setInputType(InputType.TYPE_CLASS_TEXT);
            }
        }
        if (!TextUtils.isEmpty(cancelText)) {
            btnCancel.setText(cancelText);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            btnConfirm.setText(confirmText);
        }

        // The divider vLine is hidden and shown together with the cancel button.
        if (!visibleCancel2) {
            btnCancel.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);
        } else {
            btnCancel.setVisibility(View.VISIBLE);
            vLine.setVisibility(View.VISIBLE);
        }
        setCancelable(cancelable2);

//        弹窗显示后输入框自动获取焦点，唤起键盘
        tvMessage.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 100 ms later so the dialog window exists before focus is requested and the
                // keyboard is shown; the null checks cover a dialog that has already been torn
                // down by then.
                if (tvMessage != null) {
                    tvMessage.requestFocus();
                }
                if (getContext() != null) {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.showSoftInput(tvMessage, 0);
                    }
                }
            }
        }, 100);
        // A view keeps only one click listener, so if the view binding set one on btnCancel
        // earlier, it no longer fires once this runs.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel is refused while "mustInput" is "1" and nothing is stored under
                // "sale_man_1". For example, mustInput "1" with sale_man_1 "" shows the toast and
                // keeps the dialog open, while any stored value lets it dismiss.
                if (!TextUtils.isEmpty(PreferenceHelper.getString("mustInput")) && TextUtils.equals("1", PreferenceHelper.getString("mustInput")) && TextUtils.isEmpty(PreferenceHelper.getStringOr("sale_man_1", ""))) {
                    ToastUtil.showToast(getContext(), "必须录入营业员，不可取消。");
                    return;
                }
                // Allowing state loss avoids an exception when the click arrives after the host
                // has saved its state.
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public void onShow(DialogInterface dialog) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to be called before onCreateDialog builds the dialog, which is why it sits
        // in onCreate.
        setStyle(STYLE_NO_FRAME, R.style.DialogNoFrame);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Registers this fragment as the dialog's key, dismiss and show listener; onShow does
        // nothing.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnKeyListener(this);
        dialog.setOnDismissListener(this);
        dialog.setOnShowListener(this);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        api = RetrofitClient.create(PosApiService.class);
        //映射Dialog布局
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Cancels pending lookups so their callbacks do not run against a destroyed view;
        // doOnDispose then hides the loading.
        if (disposables != null) {
            disposables.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The parent's dismissal runs first, then the external listener if one was set.
        super.onDismiss(dialog);
        if (dismissListener2 != null) {
            dismissListener2.onDismiss(dialog);
        }
    }

    @OnClick({R2.id.btnCancel, R2.id.btnConfirm})
    @Override
    public void onViewClicked(View view) {
        int i = view.getId();
        // This branch only notifies callback and does not dismiss the dialog.
        if (i == R.id.btnCancel) {
            if (callback != null) {
                callback.onCancel(this);
            }

        } else if (i == R.id.btnConfirm) {
            // Empty input shows a prompt toast and sends no request; otherwise the text is used
            // untrimmed as the lookup code.
            if (TextUtils.isEmpty(tvMessage.getText().toString())) {
                ToastUtil.showToast(getContext(), "请输入营业员工号");
                return;
            }
            queryEmployee(this, tvMessage.getText().toString());
        }
    }

    /**
     * 根据工号查询营业员信息
     */
    @SuppressLint("CheckResult")
    public void queryEmployee(DialogFragment utilDialog, String code) {
        // Sends {"code": code} to the employee-info URL; utilDialog is passed unchanged to every
        // onResult call.
        Map<String, String> map = new HashMap<>();
        map.put("code", code);
        api.querySales(ApiUrls.EMPLOYEE_INFO_URL, map)
                .compose(requestTransformer(true, ""))
                .map(new Function<BaseAppEntity<SalesResponse>, SalesResponse>() {
                    @Override
                    public SalesResponse apply(@io.reactivex.annotations.NonNull BaseAppEntity<SalesResponse> salesResponseBaseAppEntity) throws Exception {
                        // If getContent() returns null, RxJava 2's map rejects it with a
                        // NullPointerException, which lands in the error consumer below.
                        return salesResponseBaseAppEntity.getContent();
                    }
                })
                .subscribe(new Consumer<SalesResponse>() {
                    @Override
                    public void accept(SalesResponse salesResponse) throws Exception {
                        if (callback != null) {
                            // A missing result gives null with a fixed message. When the
                            // store-control preference is not "1", the result is passed on with an
                            // empty error. When it is "1", verifyStoreStaff decides, and this
                            // consumer reports nothing itself.
                            if (salesResponse.getResult() == null) {
                                callback.onResult(utilDialog, null, "未获取到营业员信息");
                            } else {
                                if (TextUtils.isEmpty(PreferenceHelper.getString("possalemanstorecontrol")) || !(TextUtils.equals("1", PreferenceHelper.getString("possalemanstorecontrol")))) {
                                    callback.onResult(utilDialog, salesResponse.getResult(), "");
                                } else {
                                    verifyStoreStaff(utilDialog, salesResponse);
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (callback != null) {
                            // The message can be null, for example for an exception created
                            // without one.
                            callback.onResult(utilDialog, null, throwable.getMessage());
                        }
                    }
                });
    }

    /**
     * 校验营业员是否属于当前门店
     */
    @SuppressLint("CheckResult")
    public void verifyStoreStaff(DialogFragment utilDialog, SalesResponse salesResponse) {
        // Only a non-empty platform number and mobile are sent; when both are empty, the request
        // goes out with an empty map.
        Map<String, String> mallInfoMap = new HashMap<>();
        SalesInfo salesInfo=salesResponse.getResult();
        // A null result returns without calling callback, so no onResult follows in that case.
        if(salesInfo==null){return;}
        if (!TextUtils.isEmpty(salesInfo.getPlatformNo()))
            mallInfoMap.put("_platform_num", salesInfo.getPlatformNo());
        if (!TextUtils.isEmpty(salesInfo.getMobile()))
            mallInfoMap.put("mobile", salesInfo.getMobile());
        api.queryEmployee(ApiUrls.MY_STORES_URL, mallInfoMap).compose(requestTransformer(true, ""))
                .map(new Function<BaseAppEntity<EmployeeResponse>, EmployeeResponse>() {
                    @Override
                    public EmployeeResponse apply(BaseAppEntity<EmployeeResponse> employeeResponseBaseAppEntity) throws Exception {
                        return employeeResponseBaseAppEntity.getContent();
                    }
                })
                .subscribe(new Consumer<EmployeeResponse>() {
                    @Override
                    public void accept(EmployeeResponse employeeResponse) throws Exception {
                        if (callback != null) {
                            // A missing result or an empty department list is reported as not
                            // belonging to this store.
                            if (employeeResponse.getResult() == null || employeeResponse.getResult().getDeptList() == null || employeeResponse.getResult().getDeptList().size() == 0) {
                                callback.onResult(utilDialog, null, "该营业员非本门店员工,重新录入");
                            } else {
                                // Each response yields exactly one onResult: a match reports
                                // success and breaks, and the failure is reported only at the last
                                // index. Example: list [store A, office], device code A gives
                                // success at i=0; device code B gives no match at i=0, and at i=1,
                                // the last index, failure.
                                for (int i = 0; i < employeeResponse.getResult().getDeptList().size(); i++) {
                                    // A department matches only if it is flagged as a store and
                                    // its code equals the device's configured deptCode. The device
                                    // value is the receiver of equals, so a null code in the list
                                    // just fails to match.
                                    if ("门店".equals(employeeResponse.getResult().getDeptList().get(i).getTypeFlag()) && PrintUtils.getPosSettingModel().getDeptCode().equals(employeeResponse.getResult().getDeptList().get(i).getDeptCode())) {
                                        callback.onResult(utilDialog, salesResponse.getResult(), "");
                                        break;
                                    }
                                    if (i == employeeResponse.getResult().getDeptList().size() - 1)
                                        callback.onResult(utilDialog, null, "该营业员非本门店员工,重新录入");
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (callback != null) {
                            callback.onResult(utilDialog, null, throwable.getMessage());
                        }
                    }
                });
    }

    @Override
    public PosSaleManDialog setVisibleCancel(boolean visible) {
        // Updates both the field and the arguments, so onActivityCreated applies it if it has not
        // run yet; a later call leaves the views it already set up unchanged.
        this.visibleCancel2 = visible;
        if (getArguments() != null) {
            getArguments().putBoolean("isVisibleCancel", visible);
        }
        return this;
    }

    /**
     * onCancel comes from the cancel branch of onViewClicked; onResult carries either a SalesInfo
     * with an empty error, or null with a message.
     */
    public interface Callback2 {
        void onCancel(DialogFragment dialog);

        void onResult(DialogFragment dialog,SalesInfo result, String error);
    }
}
