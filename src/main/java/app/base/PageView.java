/*
 * Contract for a page: supply a layout resource id, set up the content view, and save or restore
 * state through a Bundle.
 */
package app.base;

import android.os.Bundle;
import android.view.View;

public interface PageView {

    /**
     * 获得Layout的资源id
     */
    int getLayoutId();

    /**
     * 初始化View
     */
    void initView(View contentView);

    /**
     * 保存页面状态
     */
    void saveState(Bundle state);

    /**
     * 恢复页面状态
     */
    void restoreState(Bundle state);

}
