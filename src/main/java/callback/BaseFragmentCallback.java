package callback;

import android.os.Bundle;
import android.view.View;

/**
 * The steps a base screen runs in order: inflate getLayoutId, initPage with the arguments and
 * saved state, initView with the content view, then initData.
 */
public interface BaseFragmentCallback {
    int getLayoutId();

    void initPage(Bundle bundle, Bundle savedInstanceState);

    void initView(View contentView);

    void initData(Bundle savedInstanceState);
}
