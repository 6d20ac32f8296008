/*
 * Base presenter whose isLogin reports the login state held by the SessionManager singleton;
 * LSCommentPresenter builds on it.
 */
package com.quarinex.common.base;

import account.SessionManager;

import com.quarinex.basic.base.mvp.ExBasePresenterImpl;

public class BSBasePresenterImpl<V extends BSBaseView> extends ExBasePresenterImpl<V> implements BSBasePresenter<V> {

    @Override
    public boolean isLogin() {
        return SessionManager.getInstance().isLogin();
    }
}
