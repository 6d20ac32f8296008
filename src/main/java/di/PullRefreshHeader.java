package di;

/**
 * Header of the pull-to-refresh layout, told how far it is pulled and what state it is in.
 */
public interface PullRefreshHeader {

    void onPull(float releaseHeight, float totalHeight);

    void onReleaseReady();

    void onReleaseCancelled();

    void onRefreshing();

    void reset();
}
