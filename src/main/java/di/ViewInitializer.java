package di;

import android.os.Bundle;

/**
 * Finds its views once the layout exists.
 */
public interface ViewInitializer {

    void initView(Bundle savedInstanceState);
}
