package com.quarinex.basic.base.mvp;

/**
 * Presenter of an MVP page. The page attaches itself on create and detaches on destroy; onCreate
 * and onDestroy follow right after attach and right before detach.
 */
public interface ExBasePresenter<V extends ExBaseView> {

    void attachView(V view);

    void detachView();

    /**
     * Null when no view is attached.
     */
    V getView();

    boolean isViewAttached();

    void onCreate();

    void onDestroy();
}
