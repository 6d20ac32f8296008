/*
 * Adds an isLogin check to the base presenter contract. The nested implementation answers it from
 * the SessionManager singleton, the same way the top-level BSBasePresenterImpl does.
 */
package com.quarinex.common.base;

import account.SessionManager;

import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.basic.base.mvp.ExBasePresenterImpl;
import com.quarinex.basic.base.mvp.ExBaseView;

public interface BSBasePresenter<V extends ExBaseView> extends ExBasePresenter<V> {
    boolean isLogin();

    class BSBasePresenterImpl<V extends BSBaseView> extends ExBasePresenterImpl<V> implements BSBasePresenter<V> {

        @Override
        public boolean isLogin() {
            return SessionManager.getInstance().isLogin();
        }

    }
}
