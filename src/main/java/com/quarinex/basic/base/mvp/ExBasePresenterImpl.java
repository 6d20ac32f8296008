package com.quarinex.basic.base.mvp;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

/**
 * Holds the view weakly and disposes, on detach, every subscription handed to addDisposable.
 */
public class ExBasePresenterImpl<V extends ExBaseView> implements ExBasePresenter<V> {

    public WeakReference<V> viewRef;
    public CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void attachView(V view) {
        viewRef = new WeakReference<>(view);
    }

    @Override
    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
        disposables.clear();
    }

    @Override
    public V getView() {
        return viewRef == null ? null : viewRef.get();
    }

    @Override
    public boolean isViewAttached() {
        return getView() != null;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onDestroy() {
    }

    public void addDisposable(Disposable disposable) {
        if (disposable != null) {
            disposables.add(disposable);
        }
    }
}
