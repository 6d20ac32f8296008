/*
 * Fragment base for the MVP pages: it builds its presenter once per fragment instance in onCreate,
 * inflates and binds the layout in onCreateView, and attaches the presenter to itself each time a
 * view is created. The presenter's own onCreate runs only on the first attach, and its onDestroy
 * runs only if that happened. Detaching and unbinding follow every view teardown, so one presenter
 * outlives view recreation. The remaining members implement ExBaseView for the presenter by
 * forwarding to the host activity.
 */
package com.quarinex.basic.base.mvp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarinex.basic.app.UVBaseApplication;

import app.util.ToastUtil;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * MVP fragment: the presenter from createPresenter is made in onCreate, attached once the view
 * exists and detached with the view. The view comes from getLayoutId, with its fields bound.
 */
public abstract class ExBaseFragment<V extends ExBaseView, P extends ExBasePresenter<V>> extends ParentBaseFragment
        implements ExBaseView {

    public P mPresenter;
    public Activity mContext;
    public Unbinder unbinder;
    /**
     * Set on the first attach and never reset, so a recreated view attaches the presenter again
     * without repeating its onCreate.
     */
    private boolean presenterCreated;

    public abstract int getLayoutId();

    public P getPresenter() {
        return mPresenter;
    }

    public abstract P createPresenter();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept as an Activity so showToast can post to its UI thread; when the context is not
        // itself an Activity, getActivity() is used instead.
        mContext = context instanceof Activity ? (Activity) context : getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A zero or negative id means no layout: the parent's view is used and nothing is bound,
        // which leaves unbinder null.
        if (getLayoutId() <= 0) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mPresenter != null) {
            // The cast is unchecked because of erasure, so a subclass must itself implement V for
            // the presenter's calls on it to work.
            mPresenter.attachView((V) this);
            if (!presenterCreated) {
                presenterCreated = true;
                mPresenter.onCreate();
            }
        }
    }

    /**
     * A view of this fragment's layout; null before onCreateView or after onDestroyView.
     */
    public <T extends View> T findViewById(int id) {
        View root = getView();
        return root == null ? null : root.<T>findViewById(id);
    }

    @Override
    public void onDestroyView() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        // Unbinding and clearing here lets a later onCreateView bind a fresh view; the null check
        // covers fragments that never inflated a layout.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null && presenterCreated) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * The host shows the message when it is an MVP page; otherwise the plain loading shows.
     */
    @Override
    public void showLoadingProgress(String message) {
        if (getActivity() instanceof ExBaseView) {
            ((ExBaseView) getActivity()).showLoadingProgress(message);
        } else {
            showLoadingProgress();
        }
    }

    @Override
    public void showToast(String message) {
        if (mContext != null) {
            // Posted to the UI thread so presenters can report from any thread; nothing shows
            // before onAttach has set mContext.
            mContext.runOnUiThread(() -> ToastUtil.showToast(mContext, message));
        }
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
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void finishActivityForResult(int resultCode, Intent data) {
        if (getActivity() != null) {
            getActivity().setResult(resultCode, data);
            getActivity().finish();
        }
    }

    @Override
    public void finishAllActivity() {
        UVBaseApplication.getInstance().initLifecycleCallbacks();
    }
}
