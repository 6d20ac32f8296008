/*
 * Flies a temporary copy of an image from one view to another along a curved path inside a root
 * container, then removes the copy. Window coordinates of all three views are made relative to the
 * root. A quadratic path is built from the source's centre to a point on the target, and a
 * PathMeasure turns the animator's distance value into x/y positions that are written as the
 * copy's translation. The copy is 100×100 pixels and exists only for the 500 ms animation.
 */
package app.settings;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * 抛物线动画帮助类
 */

public class FlyAnimationHelper {

    /**
     * 添加飞入动画(抛物线)
     *
     * @param rootView       主界面的layout
     * @param viewImg       开始飞入动画的图片控件。
     * @param targetView      动画最终的目标位置控件
     */
    public static void flyToTarget(final ViewGroup rootView, final ImageView viewImg, View targetView, Context context) {

        // 使用一个动态的ImageView添加到界面上，来模仿点击后生成的的动画图片点击。
        final ImageView flyImg = new ImageView(context);
        // 设置ImageView的图片和原来一直
        flyImg.setImageDrawable(viewImg.getDrawable());
        // 添加view到全局的View容器中
        rootView.addView(flyImg, new RelativeLayout.LayoutParams(100, 100));

        // Each view's window position minus the root's gives offsets inside the root. Translations
        // are measured from where flyImg is laid out, so the path lines up only when that spot is
        // the root's top-left corner. Example: source at x=300 in the window, root at x=0, source
        // width 101: startX = 300 + 101/2 = 350, using integer division.
        int[] rootLoc = new int[2];
        // 获取根view的位置坐标
        rootView.getLocationInWindow(rootLoc);
        int[] startLoc = new int[2];
        // 获取动画按钮的位置坐标
        viewImg.getLocationInWindow(startLoc);
        int[] endLoc = new int[2];
        // 获取动画最终位置的位置坐标
        targetView.getLocationInWindow(endLoc);

        // 计算原始View相对于根view的X轴的坐标差
        final float startX = startLoc[0] - rootLoc[0] + viewImg.getWidth() / 2;
        // 计算原始View相对于根view的Y轴的坐标差
        final float startY = startLoc[1] - rootLoc[1] + viewImg.getHeight() / 2;

        // 计算目标View相对于根view的X轴的坐标差
        float offsetlocX = (endLoc[0] - rootLoc[0]);
        // 计算目标View相对于根view的Y轴的坐标差
        float offsetlocY = (endLoc[1] - rootLoc[1]);


        // 用这些差值做动画。
        final float endX = offsetlocX + targetView.getWidth() / 5;
        // The end point is a fifth of the way across the target, on its top edge. The curve's
        // control point lies halfway across at the start height, so the copy leaves horizontally
        // and bends toward the target.
        final float endY = offsetlocY;

        // 构建一个动画的开始到结束路径
        Path path = new Path();
        // 设置动画开始的位置相对父容器的坐标
        path.moveTo(startX, startY);
        // 设置动画的真个路径中间点的相对父容器坐标
        path.quadTo((startX + endX) / 2, startY, endX, endY);

        // 当前点的坐标
        final float[] mCurrentPosition = new float[2];

        // 测量路径
        final PathMeasure pathMeasure = new PathMeasure(path, false);
        // 新建属性动画，从0开始到路径的长度作为最大值
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, pathMeasure.getLength());


        // 设置动画的执行时间
        valueAnimator.setDuration(500);
        // Linear interpolation makes the distance along the path, and therefore the speed, uniform
        // over the 500 ms.
        valueAnimator.setInterpolator(new LinearInterpolator());
        // Each frame asks PathMeasure for the point at the current distance; the tangent is not
        // needed, so null is passed.
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // 获取当前点的坐标值
                float value = (Float) valueAnimator.getAnimatedValue();
                // 用当前的值和长度来的到当前的位置坐标。
                pathMeasure.getPosTan(value, mCurrentPosition, null);
                // 赋值。
                flyImg.setTranslationX(mCurrentPosition[0]);
                flyImg.setTranslationY(mCurrentPosition[1]);

            }
        });
        // 开始执行动画
        valueAnimator.start();

        // 当动画走完的时候，移除ImageView
        valueAnimator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // ValueAnimator.cancel also ends the animation, so the copy is removed after a
                // cancel too.
                rootView.removeView(flyImg);

            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }
        });

    }
}
