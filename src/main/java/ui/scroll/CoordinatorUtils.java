/*
 * Links a refresh layout to a CoordinatorLayout. If the container is a CoordinatorLayout, nested
 * scrolling on the refresh layout is turned off. Each direct AppBarLayout child then reports, on
 * every offset change, whether it is fully expanded or fully collapsed.
 */
package ui.scroll;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.listener.CoordinatorLayoutListener;

/**
 * 作用描述: 通知外层的刷新控件禁用以及将appbar滑动状态抬出
 */

public class CoordinatorUtils {

    public static void setupCoordinator(View container, RefreshKernel properties, CoordinatorLayoutListener callback) {
        try {
            if (container instanceof CoordinatorLayout) {
                // Runs only for a CoordinatorLayout. Any throwable here, including one from
                // binding the listeners, is silently swallowed.
                properties.getRefreshLayout().setEnableNestedScroll(false);
                bindAppBarListeners((ViewGroup) container, callback);
            }
        } catch (Throwable e) {
        }
    }

    public static void bindAppBarListeners(ViewGroup container, CoordinatorLayoutListener callback) {
        // Walks the children from last to first and attaches a listener to every AppBarLayout
        // found, not just the first. Only direct children are checked.
        for (int i = container.getChildCount() - 1; i >= 0; i--) {
            View base = container.getChildAt(i);
            if (base instanceof AppBarLayout) {
                ((AppBarLayout) base).addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                    @Override
                    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                        // verticalOffset is 0 when fully expanded and -totalScrollRange when
                        // collapsed. Example, range 200: offset 0 gives (true, false), -200 gives
                        // (false, true), -80 gives (false, false).
                        boolean toppest = (verticalOffset >= 0);
                        boolean bottom = (appBarLayout.getTotalScrollRange() + verticalOffset <= 0);
                        callback.onCoordinatorUpdate(toppest, bottom);
                    }
                });
            }
        }
    }

}
