/*
 * Lets the user enter a mobile number and binds it to the member whose uid came in the arguments,
 * through an update call to the POS API. The commit button calls bindMobile, which composes the
 * request with loadingTransformer. That transformer, through withLoadingAndError, runs the call
 * off the main thread, shows and hides the shared loading view, and turns an unsuccessful response
 * into an error. A successful bind stores the number in the saved POS settings, and every outcome
 * closes the dialog. The subscription is kept in a CompositeDisposable so that onDestroyView can
 * cancel a request still in flight.
 */
package com.quarinex.pos.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.net.PosApiService;

import com.quarinex.basic.base.mvp.ExBaseView;
import com.quarinex.basic.network.bean.ExBaseEntity;
import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.dialog.BaseDialogFragment;
import com.quarinex.common.model.BaseDataEntity6;
import com.quarinex.pos.R;
import com.quarinex.pos.model.PosSettingModel;

import app.settings.PrintUtils;


import app.network2.RetrofitClient;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import app.util.ToastUtil;

import api.ApiUrls;

public class PosMemberBindDialog extends BaseDialogFragment {

    public EditText mobileInput;
    public TextView cancelButton, commitButton;
    public String memberUid;
    public CompositeDisposable disposables;
    public PosApiService service;
    public ExBaseView loadingView;
    public ExBaseView presenter;

    /**
     * The uid goes into the arguments bundle, but loadingView and presenter are set as plain
     * fields, so newInstance is the only place they are supplied.
     */
    public static PosMemberBindDialog newInstance(String uid, ExBaseView loadingView, ExBaseView presenter) {
        PosMemberBindDialog dialog = new PosMemberBindDialog();
        Bundle args = new Bundle();
        args.putString("uid", uid);
        dialog.setArguments(args);
        dialog.loadingView = loadingView;
        dialog.presenter = presenter;
        return dialog;
    }

    /**
     * On success, the number is written into the PosSettingModel held by PrintUtils. If no model
     * was saved yet, a new one is created first so the number is not lost. Failures, including the
     * KResultException raised for an unsuccessful response, reach the error consumer. The dialog
     * is dismissed on both paths.
     */
    @SuppressLint("CheckResult")
    private void bindMobile(final String mobile, String uid) {
        service.updateMemberMobile(ApiUrls.UPDATE_MEMBER_MOBILE_URL, mobile, uid)
                .compose(this.<BaseDataEntity6>loadingTransformer(true, ""))
                .subscribe(new Consumer<BaseDataEntity6>() {
                    @Override
                    public void accept(BaseDataEntity6 model) throws Exception {
                        if (model.isSuccessful()) {
                            ToastUtil.showToast(getActivity(), "绑定成功");
                            PosSettingModel settingModel = PrintUtils.getPosSettingModel();
                            if (settingModel == null) {
                                settingModel = new PosSettingModel();
                            }
                            settingModel.setMemberMobile(mobile);
                            PrintUtils.setPosSettingModel(settingModel);
                        } else {
                            ToastUtil.showToast(getActivity(), model.getMessage().isEmpty() ? "綁定失败" : model.getMessage());
                        }
                        dismissAllowingStateLoss();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtil.showToast(getActivity(), throwable.getMessage());
                        dismissAllowingStateLoss();
                    }
                });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate because it must be in place before the dialog's view is
        // built.
        setStyle(STYLE_NO_FRAME, R.style.DialogNoFrame);
        Bundle args = getArguments();
        if (args != null) {
            // memberUid is restored from the arguments, so it is also present when the fragment is
            // recreated.
            memberUid = args.getString("uid");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pos_member_bind_dialog, container, false);
        // Centers the dialog window on screen.
        getDialog().getWindow().setGravity(Gravity.CENTER);
        return view;
    }

    @Override
    public void onDestroyView() {
        if (disposables != null) {
            disposables.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        service = RetrofitClient.create2(PosApiService.class);
        mobileInput = view.findViewById(R.id.content);
        cancelButton = view.findViewById(R.id.cancel);
        commitButton = view.findViewById(R.id.commit);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty field is rejected. The text is sent as typed, without trimming, so
                // input made only of spaces still goes to bindMobile.
                if (TextUtils.isEmpty(mobileInput.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请输入查询信息");
                } else {
                    bindMobile(mobileInput.getText().toString(), memberUid);
                }
            }
        });
        // The dialog cannot be closed by back or an outside tap, only by the cancel button or the
        // end of a request.
        setCancelable(false);
    }

    /**
     * The onErrorResumeNext step is placed before the doOnNext steps, so it sees only errors from
     * the request itself. The KResultException thrown further down goes straight to the
     * subscriber. The loading view is shown only when autoloading is true and the dialog is
     * showing.
     */
    private <T extends ExBaseEntity> Observable<T> withLoadingAndError(Observable<T> observable, final boolean autoloading, final String text, final boolean ignoreError) {
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new rx.RxHelper.ErrorResumeFunction())
                .doOnDispose(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (autoloading) {
                            loadingView.hideLoadingProgress();
                        }
                    }
                })
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (getDialog().isShowing() && autoloading) {
                            loadingView.showLoadingProgress(text);
                        }
                        // A new CompositeDisposable is made on each subscribe. It holds the
                        // current subscription, which is the one onDestroyView disposes.
                        disposables = new CompositeDisposable();
                        disposables.add(disposable);
                    }
                })
                .doOnNext(new Consumer<T>() {
                    @Override
                    public void accept(T t) throws Exception {
                        // This step runs before the success check, so the loading view is hidden
                        // and an expired login triggers reLogin even when the response then
                        // becomes an error.
                        if (getDialog().isShowing() && autoloading) {
                            loadingView.hideLoadingProgress();
                        }
                        if (t.isExpireLogin()) {
                            presenter.reLogin();
                        }
                    }
                })
                .doOnNext(new Consumer<T>() {
                    @Override
                    public void accept(T t) throws Exception {
                        //非成功抛出异常
                        if (!t.isSuccessful() && !ignoreError) {
                            // With ignoreError false, as loadingTransformer passes, any response
                            // that is not successful is turned into an error carrying its code and
                            // message.
                            throw new KResultException(t.getCode(), t.getMessage());
                        }
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Hides the loading view on any error, because doOnNext never runs in that
                        // case.
                        if (getDialog().isShowing() && autoloading) {
                            loadingView.hideLoadingProgress();
                        }
                    }
                });
    }

    /**
     * Wraps withLoadingAndError as a transformer for use with compose, always with ignoreError
     * false.
     */
    private <T extends ExBaseEntity> ObservableTransformer<T, T> loadingTransformer(final boolean autoloading, final String text) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> observable) {
                return withLoadingAndError(observable, autoloading, text, false);
            }
        };
    }
}
