/*
 * Base presenter that keeps its view behind a WeakReference and gathers RxJava subscriptions in a
 * CompositeDisposable that attachView creates anew and detachView clears. attachView must come
 * first: before it, getView returns null and addDisposable drops what it is given. loginTask keeps
 * an action so it can be replayed once through runLoginTask.
 */
package app.mvp;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

import com.trello.rxlifecycle2.LifecycleProvider;

public class BasePresenter<V extends MvpView> implements MvpPresenter<V> {

    public WeakReference<V> viewRef;
    public CompositeDisposable disposables;
    public LifecycleProvider lifecycleView;
    /**
     * 未登录时保存用户的操作, 登录后继续完成操作
     */
    public Runnable loginTask;

    public BasePresenter() {

    }

    public BasePresenter(LifecycleProvider mqLifecycle) {
        this.lifecycleView = mqLifecycle;
    }

    @Override
    public void attachView(V view) {
        viewRef = new WeakReference<V>(view);
        disposables = new CompositeDisposable();
        // A view that is itself a LifecycleProvider replaces the provider passed to the
        // constructor.
        if (view instanceof LifecycleProvider) {
            lifecycleView = (LifecycleProvider) view;
        }
    }

    @Override
    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
        clearDisposables();
        lifecycleView = null;
    }

    public V getView() {
        return viewRef == null ? null : viewRef.get();
    }

    public boolean isViewAttached() {
        return viewRef != null && viewRef.get() != null;
    }

    public void addDisposable(Disposable disposable) {
        if (disposable != null && disposables != null) {
            disposables.add(disposable);
        }
    }

    public void clearDisposables() {
        if (disposables != null) {
            disposables.clear();
        }
    }

    public void clearLoginTask() {
        loginTask = null;
    }

    @Deprecated
    public void setLoginTask(Runnable loginTask) {
        this.loginTask = loginTask;
    }

    /**
     * The runnable is stored before it runs, so if the response asks for re-login the action
     * remains for runLoginTask; PresenterCallback and PresenterObserver clear it on any other
     * response.
     */
    public void runOrSetLoginTask(Runnable runnable) {
        if (runnable != null) {
            loginTask = runnable;
            runnable.run();
        }
    }

    public boolean runLoginTask() {
        if (loginTask != null) {
            Runnable task = loginTask;
            // The field is cleared before the task runs, so a task that stores a new login task
            // while running keeps it.
            loginTask = null;
            task.run();
            return true;
        } else {
            return false;
        }
    }

    public void hideLoading() {
        V v = getView();
        if (v != null) {
            v.hideLoadingProgress();
        }
    }

    public void showLoading() {
        V v = getView();
        if (v != null) {
            v.showLoadingProgress();
        }
    }
}
