/*
 * Runs a member login dialog that takes a typed or scanned keyword, searches members by it, and
 * then logs the member in through a two-step encrypted request. searchMember queries members with
 * a "like" match. One hit logs in by its uid, and several hits open a choice dialog whose pick
 * logs in by uid. No hit, or any search error, falls back to logging in with the keyword as a user
 * number. loginMember fetches a secret key, encrypts the login payload with it and reports the
 * member or an error message to the LoginListener. The views' helpers, listener and context are
 * set only by newInstance, and network subscriptions are disposed with the view.
 */
package com.quarinex.pos.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import account.SessionManager;

import api.ApiUrls;

import app.core2.ServiceHub;
import app.dialog.listener.DialogActionListener;
import app.net.PosApiService;
import app.network2.RetrofitClient;
import app.util.ToastUtil;

import com.quarinex.basic.base.mvp.ExBaseView;
import com.quarinex.basic.network.bean.ExBaseEntity;
import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.dialog.BaseDialogFragment;
import com.quarinex.common.function.event.LSScanToH5Event;
import com.quarinex.common.model.BaseDataEntity7;
import com.quarinex.pos.R;
import com.quarinex.pos.model.MemberLoginInfo;
import com.quarinex.pos.model.MemberLoginInfoByName;
import com.quarinex.pos.model.PosGetCryptInfoModel;
import com.quarinex.pos.model.PosMemberLoginModel;
import com.quarinex.router.Router;


import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.RxHelper;

import crypto.CryptoHelper;

public class PosMemberLoginDialog extends BaseDialogFragment {
    private String titleText = "";
    private String contentHint = "";
    private TextView titleView;
    private EditText contentEdit;
    private ImageView scanButton;
    private TextView cancelButton;
    private TextView commitButton;
    /**
     * Created in onViewCreated and disposed in onDestroyView. loginMember adds its subscription
     * here directly, while searchMember's subscription is added by wrapObservable's doOnSubscribe.
     */
    private CompositeDisposable disposables;
    private ExBaseView baseView;
    private PosMemberLoginDialog.LoginListener listener;
    /**
     * Gets reLogin when a search response reports an expired login, and is handed on to the
     * phone-binding dialog.
     */
    private ExBaseView sessionHandler;
    private PosApiService api;
    private Context context;

    /**
     * Only title and content go into the arguments bundle. The two views, the listener and the
     * context are plain fields, so a fragment the framework recreates from its arguments has them
     * null.
     */
    public static PosMemberLoginDialog newInstance(Context context,
                                                   String title,
                                                   String content,
                                                   ExBaseView baseView,
                                                   ExBaseView sessionHandler,
                                                   LoginListener listener) {
        PosMemberLoginDialog dialog = new PosMemberLoginDialog();
        Bundle b = new Bundle();
        b.putString("title", title);
        b.putString("content", content);
        dialog.setArguments(b);
        dialog.baseView = baseView;
        dialog.sessionHandler = sessionHandler;
        dialog.listener = listener;
        dialog.context = context;
        return dialog;
    }

    /**
     * contentEdit and api are only assigned in onViewCreated, so this must be called after the
     * view exists. It starts the same lookup as the commit button but skips its empty-text check.
     */
    public void setInputAndSearch(String text) {
        contentEdit.setText(text);
        searchMember(text);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with ServiceHub.delete in onDestroy.
        ServiceHub.release(this);
        setStyle(BaseDialogFragment.STYLE_NO_FRAME, R.style.DialogNoFrame);
        Bundle b = getArguments();
        if (b != null) {
            titleText = b.getString("title");
            // The content argument serves both as the input hint and as the toast shown when
            // commit is pressed with an empty field.
            contentHint = b.getString("content");
        }
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.pos_scan_dialog, container, false);
        getDialog().getWindow().setGravity(Gravity.CENTER);
        return rootView;
    }

    @Override
    public void onDestroy() {
        ServiceHub.delete(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // disposables is created in onViewCreated, so it stays null only if the view was never
        // created.
        if (disposables != null) {
            disposables.dispose();
        }
        super.onDestroyView();
    }

    /**
     * Only events whose callback name is "result" fill the field and search. That is the
     * callbackName the scan button passes to the scanner route.
     */
    public void onEventMainThread(LSScanToH5Event event) {
        if (TextUtils.equals("result", event.getH5CallBack())) {
            contentEdit.setText(event.getScanResult());
            searchMember(contentEdit.getText().toString());
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // api is built here rather than in onCreate, so no search or login can run before the view
        // is created.
        api = RetrofitClient.create2(PosApiService.class);
        disposables = new CompositeDisposable();
        titleView = view.findViewById(R.id.title);
        contentEdit = view.findViewById(R.id.content);
        scanButton = view.findViewById(R.id.scan);
        cancelButton = view.findViewById(R.id.cancle);
        commitButton = view.findViewById(R.id.commit);
        titleView.setText(titleText);
        contentEdit.setHint(contentHint);
        // When the hint equals this exact text, the field becomes read-only and a value can only
        // come from a scan or setInputAndSearch. Any other hint leaves it editable.
        if ("请会员出示会员码".equals(contentHint)) {
            contentEdit.setFocusable(false);
            contentEdit.setFocusableInTouchMode(false);
            contentEdit.setKeyListener(null);
        } else {
            contentEdit.setFocusable(true);
            contentEdit.setFocusableInTouchMode(true);
        }
        scanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the scanner route with type "3" and callback name "result". It navigates
                // with the context given to newInstance, not the fragment's activity.
                Router.getInstance().build("lsscan").withString("type", "3").withString("callbackName", "result").navigation(getAppContext());
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel(PosMemberLoginDialog.this);
                }
                dismissAllowingStateLoss();
            }
        });
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field only toasts the hint. Any non-empty text, even whitespace, goes
                // straight to searchMember.
                if (TextUtils.isEmpty(contentEdit.getText().toString())) {
                    ToastUtil.showToast(getActivity(), contentHint);
                } else {
                    searchMember(contentEdit.getText().toString());
                }
            }
        });
        // Blocks dismissal by back press or by touching outside, so the dialog closes through its
        // own buttons or the dialogs it opens.
        setCancelable(false);
    }

    private Context getAppContext() {
        return context;
    }

    /**
     * Logs in by userNo when it is non-empty, otherwise by uid, and with both empty it only shows
     * a toast. The first request sends the platform number encrypted with a fixed key and a fresh
     * IV. Its response supplies the secret key used to re-encrypt the payload, with user_no or uid
     * appended, into the same info map, which is then posted to the login URL. Example: userNo
     * empty, uid "u1" and platform "P" give "_platform_num=P&crptVersion=0&uid=u1".
     */
    @SuppressLint("CheckResult")
    private void loginMember(final String userNo, final String uid) {
        if (TextUtils.isEmpty(userNo) && TextUtils.isEmpty(uid)) {
            ToastUtil.showToast(getActivity(), "请刷卡/输入手机号/卡号/会员码/名称");
            return;
        }
        if (baseView != null) {
            // The indicator shown here is hidden again in both the success and the error consumer.
            baseView.showLoadingProgress();
        }

        // get crpt info
        Map<String, String> info = new HashMap<>();
        info.put("crptVersion", "0");
        info.put("_platform_num", SessionManager.getInstance().getPlatformNum());
        // One IV serves both encryptions. The map keeps its encoded form, so the second request
        // only replaces the data entry.
        String vi = CryptoHelper.createIv();
        info.put("iv", CryptoHelper.encodeIv(vi));
        info.put("data",
                CryptoHelper.encrypt("YOUR_CRYPT_KEY", vi, "_platform_num=" + SessionManager.getInstance().getPlatformNum() + "&crptVersion=0"));

        disposables.add(api.getCryptInfo(ApiUrls.CRYPT_INFO_URL, info)
                .flatMap(new Function<PosGetCryptInfoModel, ObservableSource<PosMemberLoginModel>>() {
                    @Override
                    public ObservableSource<PosMemberLoginModel> apply(PosGetCryptInfoModel cryptInfoModel) throws Exception {
                        // An empty secret key becomes a KResultException with the server's code
                        // and message. It ends in the error consumer and never reaches the login
                        // call.
                        if (TextUtils.isEmpty(cryptInfoModel.getSecretkey())) {
                            throw new KResultException(cryptInfoModel.getCode(), cryptInfoModel.getMessage());
                        } else {
                            StringBuffer data = new StringBuffer();
                            data.append("_platform_num=");
                            data.append(SessionManager.getInstance().getPlatformNum());
                            data.append("&crptVersion=0&");
                            // userNo takes precedence when both are set, so exactly one of user_no
                            // or uid is appended.
                            if (!TextUtils.isEmpty(userNo)) {
                                data.append("user_no=");
                                data.append(userNo);
                            } else if (!TextUtils.isEmpty(uid)) {
                                data.append("uid=");
                                data.append(uid);
                            }
                            info.put("data", CryptoHelper.encrypt(cryptInfoModel.getSecretkey(), vi, data.toString()));
                            return api.memberLogin(ApiUrls.MEMBER_INFO_TOGETHER_URL, info);
                        }
                    }
                })
                .filter((Predicate<PosMemberLoginModel>) model -> {
                    // Any return_code other than "0" is turned into an error. Otherwise the
                    // predicate passes every item, so it acts as a check, not a filter.
                    if (!TextUtils.equals(model.getReturn_code(), "0")) {
                        throw new KResultException(model.getReturn_code(), model.getError_msg());
                    }
                    return true;
                })
                .map((Function<PosMemberLoginModel, MemberLoginInfo>) model -> {
                    // A success code without data is still treated as a failure, with a fixed
                    // message.
                    if (model.getData() == null) {
                        throw new KResultException(model.getReturn_code(), "未获取到会员信息");
                    }
                    return model.getData();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MemberLoginInfo>() {
                    @Override
                    public void accept(MemberLoginInfo memberLoginInfo) throws Exception {
                        if (baseView != null) {
                            baseView.hideLoadingProgress();
                        }
                        if (memberLoginInfo != null) {
                            if (listener != null) {
                                listener.onLogin(PosMemberLoginDialog.this, memberLoginInfo, "");
                            }
                            // A member without a mobile number is offered phone entry after the
                            // listener has already received the login.
                            if (TextUtils.isEmpty(memberLoginInfo.getMobile_num())) {
                                showAddPhoneDialog(memberLoginInfo.getUid(), getAppContext());
                            }
                        } else {
                            if (listener != null) {
                                listener.onLogin(PosMemberLoginDialog.this, null, "未获取到会员信息");
                            }
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (baseView != null) {
                            baseView.hideLoadingProgress();
                        }
                        if (listener != null) {
                            // The listener receives a null member and the throwable's message.
                            listener.onLogin(PosMemberLoginDialog.this, null, throwable.getMessage());
                        }
                    }
                }));
    }

    /**
     * Search outcomes map to login paths: one member logs in by its fuid, several open
     * showMemberChoice, and a null or empty list logs in with the keyword as user number. The
     * error consumer also uses the keyword login, so a failed search still attempts a login.
     */
    @SuppressLint("CheckResult")
    private void searchMember(String keyword) {
        // This subscription is not added to disposables here. wrapObservable's doOnSubscribe adds
        // it, and also handles loading, threading and session expiry.
        api.queryMemberByName(ApiUrls.MEMBER_BY_NAME_URL, keyword, "like")
                .compose(loadingTransformer(true, ""))
                .filter(new Predicate<BaseDataEntity7<ArrayList<MemberLoginInfoByName>>>() {
                    @Override
                    public boolean test(BaseDataEntity7<ArrayList<MemberLoginInfoByName>> response) throws Exception {
                        // An unsuccessful response becomes a KResultException, which the error
                        // consumer turns into the keyword login.
                        if (!response.isSuccessful()) {
                            throw new KResultException(response.getCode(), response.getMsg());
                        }
                        return true;
                    }
                })
                .map(new Function<BaseDataEntity7<ArrayList<MemberLoginInfoByName>>, ArrayList<MemberLoginInfoByName>>() {
                    @Override
                    public ArrayList<MemberLoginInfoByName> apply(BaseDataEntity7<ArrayList<MemberLoginInfoByName>> response) throws Exception {
                        return response.getData();
                    }
                })
                .subscribe(new Consumer<ArrayList<MemberLoginInfoByName>>() {
                    @Override
                    public void accept(ArrayList<MemberLoginInfoByName> members) throws Exception {
                        if (members != null && !members.isEmpty()) {
                            if (members.size() == 1) {
                                loginMember(null, members.get(0).getFuid());
                            } else {
                                showMemberChoice(members);
                            }
                        } else {
                            loginMember(keyword, null);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        loginMember(keyword, null);
                    }
                });
    }

    /**
     * Casts the context given to newInstance to FragmentActivity to show the choice dialog. The
     * chosen uid goes to loginMember.
     */
    private void showMemberChoice(ArrayList<MemberLoginInfoByName> members) {
        PosMemberChoiceDialog.newInstance(context, members, new PosMemberChoiceDialog.ChoiceListener() {
            @Override
            public void onChoose(String uid) {
                loginMember(null, uid);
            }
        }).show(((FragmentActivity) context).getSupportFragmentManager(), null);
    }

    /**
     * Confirming opens the phone-binding dialog for this uid with the same baseView and
     * sessionHandler, and cancelling dismisses this login dialog. The prompt is shown through
     * getActivity()'s fragment manager, while the bind dialog uses the passed context.
     */
    private void showAddPhoneDialog(final String uid, final Context context) {
        BaseConfirmDialog.ofFullOptions(
                "当前会员没有手机号，是否补录？",
                false,
                true,
                "取消",
                "确定",
                new DialogActionListener() {
                    @Override
                    public void onConfirm() {
                        PosMemberBindDialog.newInstance(uid, baseView, sessionHandler).show(((FragmentActivity) context).getSupportFragmentManager(), null);
                    }

                    @Override
                    public void onCancel() {
                        dismissAllowingStateLoss();
                    }
                }).show(getActivity().getSupportFragmentManager(), null);
    }

    /**
     * Adapts wrapObservable for compose with doIfSuccess false, so every unsuccessful response
     * becomes an error.
     */
    private <T extends ExBaseEntity> ObservableTransformer<T, T> loadingTransformer(final boolean showLoading, final String message) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> transform) {
                return wrapObservable(transform, showLoading, message, false);
            }
        };
    }

    /**
     * Subscribes on the io scheduler and delivers on the main thread. For each item it hides the
     * loading indicator, asks sessionHandler to log in again on an expired login, and throws
     * KResultException for an unsuccessful response unless doIfSuccess is true. The indicator is
     * only shown or hidden while the dialog is showing and showLoading is set. The doOnNext steps
     * come after onErrorResumeNext, so errors they throw reach the subscriber's error consumer.
     */
    private <T extends ExBaseEntity> Observable<T> wrapObservable(Observable<T> transform, boolean showLoading, String message, boolean doIfSuccess) {
        return transform.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new RxHelper.ErrorResumeFunction())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (getDialog().isShowing() && showLoading) {
                            baseView.showLoadingProgress(message);
                        }
                        // Every subscription is added to the view's CompositeDisposable, which
                        // onDestroyView disposes.
                        disposables.add(disposable);
                    }
                })
                .doOnNext(new Consumer<T>() {
                    @Override
                    public void accept(T response) throws Exception {
                        if (getDialog().isShowing() && showLoading) {
                            baseView.hideLoadingProgress();
                        }
                    }
                })
                .doOnNext(new Consumer<T>() {
                    @Override
                    public void accept(T response) throws Exception {
                        // The expiry check runs before the success check, so an expired,
                        // unsuccessful response first triggers reLogin and then still fails.
                        if (response.isExpireLogin()) {
                            sessionHandler.reLogin();
                        }
                    }
                })
                .doOnNext(new Consumer<T>() {
                    @Override
                    public void accept(T response) throws Exception {
                        if (!response.isSuccessful() && !doIfSuccess) {
                            throw new KResultException(response.getCode(), response.getMessage());
                        }
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (getDialog().isShowing() && showLoading) {
                            baseView.hideLoadingProgress();
                        }
                    }
                });
    }

    /**
     * onLogin gets either a member with an empty error or a null member with a message. onCancel
     * is called only by the cancel button.
     */
    public interface LoginListener {
        void onLogin(DialogFragment fragment, MemberLoginInfo info, String error);

        void onCancel(DialogFragment fragment);
    }
}
