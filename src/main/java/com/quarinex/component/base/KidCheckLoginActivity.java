/*
 * Abstract activity that builds its page in onCreate and loads data only when the subclass reports
 * a logged-in user; otherwise it opens login tagged with its own id and loginCode. Login results
 * come back as event-bus events matched by that id. A LoginEvent with loginCode runs
 * initData(null), one with reLoginCode runs the presenter's login task, and a CancelLoginEvent
 * closes the page.
 */
package com.quarinex.component.base;

import app.base.PageView;

import android.content.Context;
import android.os.Bundle;

import com.quarinex.component.R;
import com.quarinex.component.eventbus.CancelLoginEvent;
import com.quarinex.component.eventbus.LoginEvent;

import app.mvp.BasePresenter;
import app.mvp.MvpView;

import app.core2.ServiceHub;

public abstract class KidCheckLoginActivity extends KidBaseActivity implements PageView, MvpView {

    public BasePresenter presenter;
    /**
     * A string resource id reused as a distinct integer code; reLoginCode is the next integer, so
     * the two codes never match each other.
     */
    public static final int loginCode = R.string.app_name;
    public static final int reLoginCode = loginCode + 1;

    public abstract boolean isLoggedIn();

    public abstract void beforeInitView(Bundle savedInstanceState);

    /**
     * Loads the page's data; the state is null when it runs after a login.
     */
    public abstract void initData(Bundle savedInstanceState);

    public BasePresenter createPresenter() {
        return new BasePresenter<>();
    }

    public boolean isPresenterEnabled() {
        return true;
    }

    private boolean ensureLoggedIn() {
        if (!isLoggedIn()) {
            openLogin(provideId(), loginCode);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        // The return value is ignored here.
        isPresenterEnabled();

        // The layout is set only for a positive id, so subclasses returning 0 can build their view
        // another way.
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        }

        beforeInitView(savedInstanceState);
        // initView always receives null, whatever state was saved.
        initView(null);
        if (ensureLoggedIn()) {
            // Without a login, data loading waits for a LoginEvent carrying loginCode.
            initData(savedInstanceState);
        }
        ServiceHub.release(this);
    }

    @Override
    public void onDestroy() {
        // ServiceHub.delete runs before the presenter is detached and before the superclass
        // teardown.
        ServiceHub.delete(this);
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void reLogin() {
        reLogin(provideId(), reLoginCode);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void onEventMainThread(LoginEvent loginEvent) {
        // Events meant for other pages, which carry a different provideId, are ignored.
        if (loginEvent.getEventid() != provideId()) {
            return;
        }
        if (loginEvent.getCode() == loginCode) {
            // Null state marks a load that runs after login, as the initData contract states.
            initData(null);
        } else if (loginEvent.getCode() == reLoginCode) {
            if (presenter != null) {
                presenter.runLoginTask();
            }
        }
    }

    public void onEventMainThread(CancelLoginEvent cancelLoginEvent) {

        if (cancelLoginEvent.getEventid() != provideId()) {
            return;
        }
        // Cancelling login closes a page that cannot show data without it.
        finish();
    }

}
