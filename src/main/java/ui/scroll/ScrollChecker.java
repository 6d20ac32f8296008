/*
 * Recursively finds the visible view under a touch point and reports whether something there can
 * scroll. The forward search returns false as soon as a visible view on the path can scroll down.
 * The reverse search does the same for scrolling up. Each level translates the shared PointF into
 * the chosen child's local coordinates through isPointInView, recurses into that one child only,
 * then undoes the offset. Both scroll checks use canScrollVertically from API 14, with a legacy
 * branch for older versions.
 */
package ui.scroll;

import android.graphics.PointF;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.util.SmartUtil;

/**
 * 作用描述:检测触摸点下的视图是否可以上下滚动
 */

public class ScrollChecker {


    /**
     * 从前往后检测触摸点下的子视图
     *
     * @param target     要检测的视图
     * @param pt         触摸点坐标
     * @param checkCanUp 为true时，未找到可向下滚动的视图即返回true
     * @return
     */
    public static boolean hasScrollableAt(@NonNull View target, PointF pt, boolean checkCanUp) { //判断点触摸区域是否有可滚动子视图？
        /*VISIBLE 0 INVISIBLE 4   GONE 8 */
        if (canScrollDown(target) && target.getVisibility() == View.VISIBLE) {
            return false;
        }
        // Descends only into groups that SmartUtil.isScrollableView does not report.
        if (target instanceof ViewGroup && pt != null && !SmartUtil.isScrollableView(target)) {
            final ViewGroup group = (ViewGroup) target;
            final int count = group.getChildCount();
            final PointF point = new PointF();
            for (int i = 0; i < count; i++) {
                final View child = group.getChildAt(i);
                // Children are tested from index 0 up, and the first visible child containing the
                // point decides the result; later siblings are never checked.
                if (isPointInView(group, child, pt.x, pt.y, point)) {
                    // pt is changed in place to child-local coordinates and restored after the
                    // call, so the caller's PointF ends unchanged.
                    pt.offset(point.x, point.y);
                    boolean hasChild = hasScrollableAt(child, pt, checkCanUp);//在这点存在子项中，继续检测
                    pt.offset(-point.x, -point.y); //出来时候值恢复
                    return hasChild;
                }
            }
        }
        // Reached when there was no descent: not a group, pt null, a view SmartUtil treats as
        // scrollable, or no visible child under the point. With checkCanUp true this is always
        // true.
        return checkCanUp || canScrollUp(target);
    }

    /**
     * 从后往前检测触摸点下的子视图，找到可向上滚动的可见视图时返回false
     *
     * @param target 要检测的视图
     * @param pt     触摸点坐标
     * @return
     */
    public static boolean hasScrollableAtReverse(@NonNull View target, PointF pt) { //判断点触摸区域是否有可滚动子视图？
        // Mirror of hasScrollableAt with the direction flipped: a visible view that can scroll up
        // ends the search with false.
        if (canScrollUp(target) && target.getVisibility() == View.VISIBLE) {
            return false;
        }
        if (target instanceof ViewGroup && pt != null) {
            final ViewGroup group = (ViewGroup) target;
            final int count = group.getChildCount();
            final PointF point = new PointF();
            // Goes from the last child to the first, so the child with the highest index under the
            // point is chosen. There is no SmartUtil check, so scrollable groups are also entered.
            for (int i = count; i > 0; i--) {
                final View child = group.getChildAt(i - 1);
                if (isPointInView(group, child, pt.x, pt.y, point)) {
                    pt.offset(point.x, point.y);
                    boolean hasChild = hasScrollableAtReverse(child, pt);
                    pt.offset(-point.x, -point.y); //出来时候值恢复
                    return hasChild;
                }
            }
        }
        // Nothing on the path could scroll up.
        return true;
    }


    public static boolean canScrollDown(@NonNull View target) {
        // Legacy branch for API levels below 14, which lack canScrollVertically; lists check
        // positions and child edges, other views check scrollY.
        if (Build.VERSION.SDK_INT < 14) {
            if (target instanceof AbsListView) {
                final ViewGroup targetGroup = (ViewGroup) target;
                final AbsListView absListView = (AbsListView) target;
                //判断ListView是否滑动到底部
                final int childCount = targetGroup.getChildCount();
                return childCount > 0 && (absListView.getLastVisiblePosition() < childCount - 1
                        || targetGroup.getChildAt(childCount - 1).getBottom() > target.getPaddingBottom());
            } else {
                return target.getScrollY() < 0; //顶部偏移量小于0
            }
        }
        // Direction 1 asks whether content remains below, meaning the view can still scroll toward
        // its bottom.
        return target.canScrollVertically(1);
    }


    public static boolean canScrollUp(@NonNull View target) {
        if (Build.VERSION.SDK_INT < 14) {
            if (target instanceof AbsListView) {
                final ViewGroup group = (ViewGroup) target;
                final AbsListView absListView = (AbsListView) target;
                return (group.getChildCount() > 0 &&
                        (absListView.getFirstVisiblePosition() > 0 || group.getChildAt(0).getTop() < target.getPaddingTop()));
            } else {
                return target.getScrollY() > 0;
            }
        }
        // Direction -1 asks whether the view can scroll back toward its top.
        return target.canScrollVertically(-1);
    }


    /**
     * 检查父视图表面点坐标是否在子视图表面坐标范围之内
     *
     * @param parent 父布局
     * @param child  子布局
     * @param x      父布局上事件的点击坐标x(未转换的坐标)
     * @param y      父布局上事件的点击坐标y(未转换的坐标)
     * @param pt     输出转换后的点坐标
     * @return
     */
    public static boolean isPointInView(@NonNull View parent, @NonNull View child, float x, float y, PointF pt) {
        // INVISIBLE and GONE children never match, so the searches skip them.
        if (child.getVisibility() != View.VISIBLE) {
            return false;
        }
        float[] point = {x, y};
        // Maps parent coordinates into the child's frame. Example: parent scrollX 0, child left
        // 100, x 130 gives 30; with top 50 and y 70, the y value is 20.
        point[0] += parent.getScrollX() - child.getLeft();
        point[1] += parent.getScrollY() - child.getTop();
        boolean which = (point[0] >= 0 && point[1] >= 0 &&
                point[0] < child.getWidth() && point[1] < child.getHeight());
        if (which && pt != null) {
            // Writes the delta, not the point: for the example, (30-130, 20-70) = (-100, -50),
            // which callers add to pt with offset.
            pt.set(point[0] - x, point[1] - y);
        }
        return which;
    }


}
