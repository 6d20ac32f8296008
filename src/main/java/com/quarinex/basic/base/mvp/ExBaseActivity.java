package com.quarinex.basic.base.mvp;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.quarinex.basic.app.UVBaseApplication;
import com.quarinex.component.base.KidBaseActivity;

import app.util.ToastUtil;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * MVP page: onCreate sets the layout of getLayoutId, binds the views and attaches the presenter
 * from createPresenter (which may be null); onDestroy detaches it.
 */
public abstract class ExBaseActivity<V extends ExBaseView, P extends ExBasePresenter<V>> extends KidBaseActivity
        implements ExBaseView {

    public P mPresenter;
    public Unbinder unbinder;

    public abstract int getLayoutId();

    public P getPresenter() {
        return mPresenter;
    }

    public abstract P createPresenter();

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        }
        unbinder = ButterKnife.bind(this);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            // The page must implement V; erasure leaves this cast unchecked.
            mPresenter.attachView((V) this);
        }
    }

    /**
     * The presenter starts once the page's own onCreate has bound its views (the list pages bind
     * theirs after super.onCreate).
     */
    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (mPresenter != null) {
            mPresenter.onCreate();
        }
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    @Override
    public void showToast(String message) {
        runOnUiThread(() -> ToastUtil.showToast(this, message));
    }

    /**
     * The icon is not shown.
     */
    @Override
    public void showToast(String message, int icon) {
        showToast(message);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void finishActivityForResult(int resultCode, Intent data) {
        setResult(resultCode, data);
        finish();
    }

    @Override
    public void finishAllActivity() {
        UVBaseApplication.getInstance().initLifecycleCallbacks();
    }
}
