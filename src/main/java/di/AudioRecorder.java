package di;

import android.os.Bundle;

/**
 * Finds its views once the layout exists.
 */
public interface AudioRecorder {

    void initView(Bundle savedInstanceState);
}
