package refresh;

/**
 * Told when a list's pull-to-refresh starts and stops.
 */
public interface BbsRefreshListener {
    void onRefreshStarted();

    void onRefreshStopped();
}
