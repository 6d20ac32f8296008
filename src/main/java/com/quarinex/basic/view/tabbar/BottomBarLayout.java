/*
 * Horizontal bar that builds one BottomBarItem per model, each with equal weight, and tracks the
 * highlighted index. setData either updates the existing items in place or rebuilds them, then
 * highlights the requested tab. A tap goes through select, which lets the listener veto it, then
 * highlights, then notifies. One listener object serves all three roles, since select picks them
 * out by instanceof.
 */
package com.quarinex.basic.view.tabbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The bottom tab bar: one BottomBarItem per model, sharing the width. A tap selects the tab and
 * tells the OnItemSelectedListener; that listener may also refuse taps (OnTabInterceptListener) and
 * hear about them first (OnTabSelectedListener).
 */
public class BottomBarLayout extends LinearLayout {

    public interface OnItemSelectedListener {
        void onItemSelected(BottomBarItem bottomBarItem, int position);
    }

    public interface OnTabSelectedListener {
        default void onTabSelected(BottomBarItem itemView, int pos) {
        }
    }

    public interface OnTabInterceptListener {
        /**
         * True keeps the current tab.
         */
        boolean interceptTabSelect(BottomBarItem itemView, int pos);
    }

    public final List<BottomBarItem> items = new ArrayList<>();
    public OnItemSelectedListener onItemSelectedListener;
    /**
     * Whether setData keeps the tab views when the new tabs link to the same pages.
     */
    public boolean cacheTab;
    public int currentItem;

    public BottomBarLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public BottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public void setIsCacheTab(boolean cacheTab) {
        this.cacheTab = cacheTab;
    }

    public void setData(List<BottomBarModel> tabs, int selected) {
        // Null tabs act as an empty list, which empties the bar.
        List<BottomBarModel> list = tabs == null ? new ArrayList<BottomBarModel>() : tabs;
        // Views are kept only when caching is on, the counts match, and every old model's
        // equalsTabs accepts the new model at its index; one mismatch rebuilds them all.
        boolean reuse = cacheTab && list.size() == items.size();
        for (int i = 0; reuse && i < list.size(); i++) {
            reuse = items.get(i).model.equalsTabs(list.get(i));
        }
        if (reuse) {
            for (int i = 0; i < list.size(); i++) {
                items.get(i).setModel(list.get(i));
            }
        } else {
            removeAllViews();
            items.clear();
            for (int i = 0; i < list.size(); i++) {
                final int position = i;
                BottomBarItem item = new BottomBarItem(getContext(), list.get(i));
                // Each click handler is bound to its index, which stays valid on reuse because
                // reuse requires the same count.
                item.setOnClickListener(v -> select(position));
                items.add(item);
                addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            }
        }
        // Highlighting after setData is silent; listeners hear only of taps.
        onPageSelected(selected);
    }

    private void select(int position) {
        BottomBarItem item = items.get(position);
        // A veto returns before the highlight changes, so the previous tab stays lit.
        if (onItemSelectedListener instanceof OnTabInterceptListener
                && ((OnTabInterceptListener) onItemSelectedListener).interceptTabSelect(item, position)) {
            return;
        }
        // The order is highlight, then onTabSelected, then onItemSelected.
        onPageSelected(position);
        if (onItemSelectedListener instanceof OnTabSelectedListener) {
            ((OnTabSelectedListener) onItemSelectedListener).onTabSelected(item, position);
        }
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(item, position);
        }
    }

    /**
     * Highlights the tab at index without telling any listener.
     */
    public void onPageSelected(int index) {
        currentItem = index;
        // An out-of-range index leaves every tab unhighlighted, while currentItem still takes that
        // value.
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setSelected(i == index);
        }
    }

    public void showBadge(int position, int count, BottomBarItem.BadgeType type) {
        // Positions outside the current tabs are ignored.
        if (position >= 0 && position < items.size()) {
            items.get(position).showBadge(count, type);
        }
    }
}
