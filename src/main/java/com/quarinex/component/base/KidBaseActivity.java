/*
 * Base activity that attaches a LoginPresenter to itself on creation, paints the status bar white
 * and records every touch event before dispatch. reLogin and openLogin only forward to the
 * presenter, while firstLogin and showLoginDialog are the LoginView callbacks that open the
 * "login" route or a confirm dialog. At most one tracked login dialog and one tracked loading
 * dialog exist, because each show call dismisses the previous one first. Each resume reports a
 * behavior-tracking model and looks up a page report point on an io thread. The class also
 * supplies a lazily created cache map, its hash code as an id and itself as context.
 */
package com.quarinex.component.base;

import app.base.LoginPresenter;
import app.base.LoginView;

import app.router.BundleParams;
import app.router.InviteParams;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.common2.ImageFileUtils;
import app.config2.StatusBarUtils;

import com.quarinex.component.R;
import com.quarinex.component.dialog.ConfirmDialog;
import com.quarinex.component.dialog.KidDialogFragment;
import com.quarinex.component.function.behaviortrack.BehaviorTrackModel;
import com.quarinex.component.function.statistic.ReportPoint;

import app.touch.TouchEventRecorder;

import app.account.SdkRegistry;
import app.permission.PermissionRequest;
import app.url.UrlInterceptor;
import component.cache.CacheProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

public class KidBaseActivity extends KWBaseRxActivity implements LoginView, CacheProvider, UrlInterceptor.InterceptorContext {

    /**
     * Loading dialog last shown by showLoadingDialog, kept so the next call can dismiss it before
     * showing another; cleared in onDestroy.
     */
    public KidDialogFragment mPreviousDialog;

    /**
     * Login dialog last shown by showLoginDialog, dismissed before a new one is shown.
     */
    public KidDialogFragment mPreviousLoginDialog;

    public Context mContext;

    public Map<String, Object> mCache;
    /**
     * Created in onCreate and set to null in onDestroy, so every helper below checks for null and
     * does nothing once the activity is destroyed.
     */
    public LoginPresenter mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The presenter is attached after super.onCreate, so subclasses that call login or loading
        // helpers from their own onCreate after super find it ready.
        init();
        initStatusBar();
    }
    private void init() {
        this.mPresenter = new LoginPresenter();
        this.mPresenter.attachView(this);
    }

    public void initStatusBar() {

        // On KitKat (API 19) and below the status bar color is left unchanged.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            return;
        }

        int color = ContextCompat.getColor(this, android.R.color.white);

        StatusBarUtils.setStatusBarColor(this, color);
    }

    public boolean supportSwipeback() {
        return false;
    }

    //////////////////////////////   登陆相关方法&&登陆相关的处理   //////////////////////////////
    public void reLogin(int eventId, int code) {
        if (this.mPresenter != null) {
            this.mPresenter.logoutAndShowLogin(eventId, code);
        }
    }

    /**
     * 触发登录
     */
    public void openLogin(int eventId, int code) {
        if (this.mPresenter != null) {
            this.mPresenter.notifyFirstLogin(eventId, code);
        }
    }

    /**
     * 触发登录的具体实现
     */
    @Override
    public void firstLogin(int eventId, int code) {
        // Both the registry instance and its router must exist; if either is null the request is
        // dropped without any error.
        if (SdkRegistry.getInstance() != null && SdkRegistry.getInstance().getRouter() != null) {
            // The event id and code travel to the login route inside the bundle.
            BundleParams params = new InviteParams().setEventid(eventId).setCode(code);
            SdkRegistry.getInstance().getRouter().kwOpenRouter(this, "login", params.toBundle());
        }
    }

    /**
     * 弹出登陆
     */
    @Override
    public void showLoginDialog(int evnetId, int code) {
        // The dialog is built outside the try, so a failure in createLoginDialog is not swallowed,
        // unlike failures while dismissing or showing.
        KidDialogFragment loginFragment = createLoginDialog(evnetId, code);
        try {
            if (mPreviousLoginDialog != null) {
                // dismissAllowingStateLoss does not throw when the activity state has already been
                // saved.
                mPreviousLoginDialog.dismissAllowingStateLoss();
                mPreviousLoginDialog = null;
            }
            // isAdded stops the same fragment instance from being shown twice, and isFinishing
            // skips showing on a closing activity; if show throws, the field stays null.
            if (loginFragment != null && !loginFragment.isAdded() && !isFinishing()) {
                loginFragment.show(getSupportFragmentManager(), null);
                mPreviousLoginDialog = loginFragment;
            }
        } catch (Exception e) {}
    }


    public KidDialogFragment createLoginDialog(final int eventId, final int code) {
        // The confirm button calls openLogin with the same event id and code, so the later login
        // result can be matched to the page that asked.
        return ConfirmDialog.ofMessagePosRes(R.string.base_login_somewhere, R.string.base_confirm,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openLogin(eventId, code);
                    }
                });
    }
    //////////////////////////////   end   //////////////////////////////


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, while the reference to this activity is still valid.
        ImageFileUtils.fixInputMethodLeak(this);
        mPreviousDialog = null;
        if (this.mPresenter != null) {
            // The presenter is detached before the field is cleared, so it drops its reference to
            // this view.
            this.mPresenter.detachView();
            this.mPresenter = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        kwReportPointOnResume();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Recorded first, so touches are recorded even when the dispatch below throws.
        TouchEventRecorder.record(ev);

        try {
            return super.dispatchTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException thrown during dispatch is swallowed, and the event is
            // reported as not consumed.
            return false;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionRequest.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public Resources getResources() {
        try {
            Resources res = super.getResources();
            // setToDefaults resets values such as fontScale to 1.0, and the reset is applied on
            // every call, so the system font size setting does not change layouts; if anything
            // throws, the unmodified resources are returned.
            Configuration config = new Configuration();
            config.setToDefaults();
            res.updateConfiguration(config, res.getDisplayMetrics());
            return res;
        } catch (Exception e) {
        }
        return super.getResources();
    }

    public void showLoadingProgress() {
        if (this.mPresenter != null) {
            this.mPresenter.showLoading();
        }
    }

    public void hideLoadingProgress() {
        if (this.mPresenter != null) {
            this.mPresenter.dismissLoading();
        }
    }

    /**
     * Empty hook for subclasses.
     */
    public void kwOnLoadingDialogCancel() {
    }

    @SuppressLint("CheckResult")
    public void kwReportPointOnResume() {
        // defer runs the callable only at subscription, and subscribeOn puts that on an io thread,
        // so tracking and the report point lookup stay off the main thread; any exception, such as
        // a missing registry or a null point given to Observable.just, ends in the empty error
        // consumer.
        Observable.defer(new Callable<ObservableSource<ReportPoint>>() {
            @Override
            public ObservableSource<ReportPoint> call() throws Exception {
                SdkRegistry.getInstance().getBehaviorTrack().onTrack(getBehaviorTrackModel());
                return Observable.just(getReportPoint());
            }
        })
                .filter(new Predicate<ReportPoint>() {
                    @Override
                    public boolean test(ReportPoint reportPoint) throws Exception {
                        return reportPoint != null;
                    }
                })
                .map(new Function<ReportPoint, Object>() {
                    @Override
                    public Object apply(ReportPoint item) throws Exception {
                        return item;
                    }

                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object aBoolean) {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                    }
                });
    }

    private BehaviorTrackModel getBehaviorTrackModel() {
        Intent intent = getIntent();
        // Returns null when the extra is absent or holds another Parcelable type, and that null is
        // passed to onTrack.
        Object object = intent.getParcelableExtra("behavior_track_model");
        if (object instanceof BehaviorTrackModel) {
            return (BehaviorTrackModel) object;
        }
        return null;
    }

    public ReportPoint getReportPoint() {
        Intent intent = getIntent();
        // A point passed in the launching intent takes priority; otherwise it is looked up by the
        // concrete subclass's class name.
        ReportPoint reportPoint = intent.getParcelableExtra("key_page_point");
        if (reportPoint != null) {
            return reportPoint;
        }
        return SdkRegistry.getInstance().getTrackClient().getReportPoint(getClass().getName());
    }


    public void startActivity(Class<?> clazz) {
        startActivity(clazz, null);
    }

    public void startActivity(Class<?> clazz, Bundle ext) {
        // A null ext adds no extras to the intent.
        Intent intent = new Intent(KidBaseActivity.this, clazz);
        if (ext != null) {
            intent.putExtras(ext);
        }
        startActivity(intent);
    }

    /**
     * Same one-at-a-time pattern as showLoginDialog, tracked in mPreviousDialog instead.
     */
    @Override
    public void showLoadingDialog(KidDialogFragment fragment) {
        try {
            if (mPreviousDialog != null) {
                mPreviousDialog.dismissAllowingStateLoss();
                mPreviousDialog = null;
            }
            if (fragment != null && !fragment.isAdded() && !isFinishing()) {
                fragment.show(getSupportFragmentManager(), null);
                mPreviousDialog = fragment;
            }
        } catch (Exception e) {}
    }

    @NonNull
    @Override
    public Map<String, Object> provideCache() {
        if (mCache == null) {
            // Created on first request with an initial capacity of 4; the map is not synchronized.
            mCache = new HashMap<>(4);
        }
        return mCache;
    }

    @Override
    public int provideId() {
        // Object.hashCode unless a subclass overrides it; KidCheckLoginActivity passes it as the
        // event id so login events can be matched to this page.
        return hashCode();
    }

    @Override
    public Context provideContext() {
        return this;
    }
}
