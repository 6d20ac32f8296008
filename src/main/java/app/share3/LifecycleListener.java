/*
 * Lists activity-style lifecycle callbacks, from create through destroy, that an implementer such
 * as ShareFeedbackView receives.
 */
package app.share3;

import android.os.Bundle;

import androidx.annotation.Nullable;

public interface LifecycleListener {

    void onCreate(@Nullable Bundle savedInstanceState);

    void onStart();

    void onStop();

    void onPause();

    void onResume();

    void onSaveInstanceState(Bundle outState);

    void onDestroy();
}
