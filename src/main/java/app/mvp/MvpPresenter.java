package app.mvp;

/**
 * @param <V> 依赖的 {@link MvpView}
 */
public interface MvpPresenter<V extends MvpView> {

    /**
     * 此方法必须实现
     * 先于 {@link #detachView}调用
     *
     * @param view Module依赖的視圖
     */
    void attachView(V view);

    /**
     * 此方法必须实现
     * 后于 {@link #attachView}调用
     */
    void detachView();
}
