/*
 * Finds the first and last visible adapter positions of a RecyclerView according to its layout
 * manager type, and fetches or builds a ListView row view. Staggered grids report one position per
 * span, so the last position is the largest and the first is the smallest of those values. The
 * last-position and row methods are static, while getFirstVisiblePosition and getMinValue need an
 * instance.
 */
package app.common2;

import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class RecyclerViewPositions {

    /**
     * 获得RecyclerView的最后一屏实际展示的position
     *
     * @param recyclerView RecyclerView
     * @return lastVisibleItemPosition
     */
    public static int getLastVisiblePosition(RecyclerView recyclerView) {

        int lastVisibleItemPosition = 0;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        // GridLayoutManager extends LinearLayoutManager, so both of these branches call the same
        // finder; those finders return -1 when nothing is visible.
        if (layoutManager instanceof GridLayoutManager) {//判断是不是 GridLayoutManager
            //通过LayoutManager找到当前显示的最后的item的position
            lastVisibleItemPosition = ((GridLayoutManager) layoutManager)
                    .findLastVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {//判断是不是 LinearLayoutManager
            lastVisibleItemPosition = ((LinearLayoutManager) layoutManager)
                    .findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {//判断是不是 StaggeredGridLayoutManager
            StaggeredGridLayoutManager staggeredGridLayoutManager =
                    (StaggeredGridLayoutManager) layoutManager;
            //因为StaggeredGridLayoutManager的特殊性可能导致最后显示的item存在多个，所以这里取到的是一个数组
            //得到这个数组后再取到数组中position值最大的那个就是最后显示的position值了
            int[] lastPositions =
                    new int[staggeredGridLayoutManager.getSpanCount()];
            // With spans reporting 7 and 9, the result is 9.
            staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
            lastVisibleItemPosition = getMaxValue(lastPositions);
        } else {
            // Any other layout manager falls back to the last adapter index, so 20 items give 19
            // and no items give -1. A null layout manager fails here with a NullPointerException.
            lastVisibleItemPosition = layoutManager.getItemCount() - 1;
        }
        return lastVisibleItemPosition;
    }

    public static int getMaxValue(int[] lastPositions) {
        // An empty array returns Integer.MIN_VALUE.
        int maxValue = Integer.MIN_VALUE;
        for (int value : lastPositions) {
            maxValue = Math.max(maxValue, value);
        }
        return maxValue;
    }

    /**
     * 获得RecyclerView的第一位实际展示的position
     *
     * @param recyclerView RecyclerView
     * @return first VisibleItem Position
     */
    public int getFirstVisiblePosition(RecyclerView recyclerView) {

        // Unlike the last-position method, an unrecognised layout manager or a null one leaves the
        // result at 0, since no branch matches.
        int firstVisibleItemPosition = 0;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        if (layoutManager instanceof GridLayoutManager) {//判断是不是 GridLayoutManager
            //通过LayoutManager找到当前显示的第一个item的position
            firstVisibleItemPosition = ((GridLayoutManager) layoutManager)
                    .findFirstVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {//判断是不是 LinearLayoutManager
            firstVisibleItemPosition = ((LinearLayoutManager) layoutManager)
                    .findFirstVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {//判断是不是 StaggeredGridLayoutManager
            StaggeredGridLayoutManager staggeredGridLayoutManager =
                    (StaggeredGridLayoutManager) layoutManager;
            //因为StaggeredGridLayoutManager的特殊性可能导致第一个显示的item存在多个，所以这里取到的是一个数组
            //得到这个数组后再取到数组中position值最小的那个就是第一个显示的position值了
            int[] lastPositions =
                    new int[staggeredGridLayoutManager.getSpanCount()];
            staggeredGridLayoutManager.findFirstVisibleItemPositions(lastPositions);
            firstVisibleItemPosition = getMinValue(lastPositions);
        }
        return firstVisibleItemPosition;
    }

    public int getMinValue(int[] lastPositions) {
        // An empty array returns Integer.MAX_VALUE.
        int minValue = Integer.MAX_VALUE;
        for (int value : lastPositions) {
            minValue = Math.min(minValue, value);
        }
        return minValue;
    }

    /**
     * 获取item view
     *
     * @param i           item 位置
     * @param adapterView 列表
     * @return 可见时返回已有的子 view，否则由 adapter 新建
     */
    public static View getListItemView(int i, ListView adapterView) {
        int first = adapterView.getFirstVisiblePosition();
        // The visible children cover positions first through last: with first 10 and 5 children,
        // last is 14, so position 12 maps to child index 2.
        int last = first + adapterView.getChildCount() - 1;
        int position = i;
        View child = null;
        if (position < first || position > last) {
            // Outside that range the adapter builds a fresh view with no convertView, and that
            // view is not attached to the list.
            child = adapterView.getAdapter().getView(i, null, adapterView);
        } else {
            child = adapterView.getChildAt(position - first);
        }
        return child;
    }

}
