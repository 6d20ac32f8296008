package guidelifecycle;

/**
 * Fragment lifecycle callbacks that V4ListenerFragment forwards, named after the Fragment methods.
 */
public interface LifecycleListener {

    void onStart();

    void onStop();

    void onDestroyView();

    void onDestroy();
}
