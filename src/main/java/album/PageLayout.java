/*
 * Contract for a page that supplies its layout, view setup, data loading and saved state.
 */
package album;

import android.os.Bundle;
import android.view.View;

public interface PageLayout {
    void saveState(Bundle outState);
    int getLayoutId();
    void initView(View activityTrackViews);
    void initData(Bundle savedInstanceState);
}
