/*
 * Wraps a scrollable Material TabLayout with one tab per ELSARIOToolsTabItemModel. It turns raw
 * tab events into OnTabSelectedListener calls that carry the item and its position, and reports
 * each selection through the TextCallback. The silent flag blocks these calls while setItems
 * rebuilds the tabs or setTabPosition selects one, so neither of those reaches the listener.
 */
package com.quarinex.tool.view;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;
import com.quarinex.tool.model.ELSARIOToolsTabItemModel;

import app.retry.TextCallback;

import java.util.ArrayList;
import java.util.List;

import elsario.ELSARIOToolsCallback;

/**
 * @des 菜单分类Tab：一个分类一个Tab，选中时回调分类和位置
 */
public class ELSARIOToolsTabLayout extends TabLayout implements ELSARIOToolsCallback {

    /**
     * A tap on a new tab arrives in onTabSelected, which hands it to onTabClicked unless a listener
     * takes it there itself.
     */
    public interface OnTabSelectedListener {

        /**
         * By default a new selection counts as a tap, so a listener that only implements
         * onTabClicked still hears about it.
         */
        default void onTabSelected(ELSARIOToolsTabItemModel tabItem, int position) {
            onTabClicked(tabItem, position);
        }

        default void onTabUnselected(ELSARIOToolsTabItemModel tabItem, int position) {
        }

        /**
         * The only method without a default, so every listener must implement it.
         */
        void onTabReselected(ELSARIOToolsTabItemModel tabItem, int position);

        default void onTabClicked(ELSARIOToolsTabItemModel tabItem, int position) {
        }

        default void onTabScrolled(ELSARIOToolsTabItemModel tabItem, int position) {
        }
    }

    /**
     * Tab positions match indexes in this list, since setItems adds one tab per item in order.
     */
    public List<ELSARIOToolsTabItemModel> items = new ArrayList<>();
    public OnTabSelectedListener onTabSelectedListener;
    public TextCallback reportListener;
    public int index;
    /** True while the position is set from code, so no listener is told. */
    public boolean silent;

    public ELSARIOToolsTabLayout(Context context) {
        this(context, null);
    }

    public ELSARIOToolsTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ELSARIOToolsTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTabMode(MODE_SCROLLABLE);
        addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                int position = tab.getPosition();
                // Skips the call when silent, when no listener is set, or when the tab has no
                // matching item.
                if (silent || onTabSelectedListener == null || position >= items.size()) {
                    return;
                }
                // The listener is told before the report is sent.
                onTabSelectedListener.onTabSelected(items.get(position), position);
                if (reportListener != null) {
                    // With index 4, choosing the second tab "Growth" reports "tab_4_1-2_Growth".
                    reportListener.onText("tab_" + index + "_1-" + (position + 1) + "_" + items.get(position).getTitle());
                }
            }

            @Override
            public void onTabUnselected(Tab tab) {
                int position = tab.getPosition();
                if (silent || onTabSelectedListener == null || position >= items.size()) {
                    return;
                }
                onTabSelectedListener.onTabUnselected(items.get(position), position);
            }

            @Override
            public void onTabReselected(Tab tab) {
                int position = tab.getPosition();
                if (silent || onTabSelectedListener == null || position >= items.size()) {
                    return;
                }
                onTabSelectedListener.onTabReselected(items.get(position), position);
            }
        });
    }

    public void setOnTabSelectedListener(OnTabSelectedListener onTabSelectedListener) {
        this.onTabSelectedListener = onTabSelectedListener;
    }

    /**
     * A null list clears the tabs.
     */
    public void setItems(List<ELSARIOToolsTabItemModel> items) {
        // Raised before removeAllTabs, because removing and selecting tabs both fire the callbacks
        // above.
        silent = true;
        this.items = items == null ? new ArrayList<ELSARIOToolsTabItemModel>() : items;
        removeAllTabs();
        for (ELSARIOToolsTabItemModel item : this.items) {
            // Added unselected, so no tab is chosen until the first one is selected explicitly
            // below.
            addTab(newTab().setText(item.getTitle()), false);
        }
        if (getTabCount() > 0) {
            selectTab(getTabAt(0));
        }
        silent = false;
    }

    /**
     * Selects the tab without telling the listener; a position outside the tabs is ignored.
     */
    public void setTabPosition(int position) {
        // Also returns when the position is already selected, which avoids a reselect event.
        if (position < 0 || position >= getTabCount() || position == getSelectedTabPosition()) {
            return;
        }
        silent = true;
        selectTab(getTabAt(position));
        silent = false;
    }

    public int getTabPosition() {
        return getSelectedTabPosition();
    }

    public void setScrollPosition(int position) {
        if (position >= 0 && position < getTabCount()) {
            // Moves the indicator and the scroll to the tab without changing the selection, so no
            // callback fires.
            setScrollPosition(position, 0f, true);
        }
    }

    @Override
    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public void setELSARIOToolsFragmentReportClick(TextCallback reportCallBack) {
        reportListener = reportCallBack;
    }
}
