/*
 * Easing curve for animations. Input is scaled by 8; the first part follows x - (1 - e^-x), and
 * past 1 it rises exponentially from 1/e toward 1. Class constants rescale the curve so an input
 * of 1 maps to 1.
 */
package ui.scroll;

import android.view.animation.Interpolator;

/**
 * 粘性流体插值器：先加速，再以指数方式减速趋近于1
 */

public class ViscousFluidInterpolator implements Interpolator {
    /** 粘滞系数 */
    public static final float VISCOUS_SCALE = 8.0f;

    /** 归一化系数，使viscousFluid(1)缩放后为1 */
    public static final float VISCOUS_NORMALIZE = 1.0f / viscousFluid(1.0f);
    /** 偏移量，使f(1)=1 */
    public static final float VISCOUS_OFFSET = 1.0f - VISCOUS_NORMALIZE * viscousFluid(1.0f);
    /**
        x在0到1之间
     */
    public static float viscousFluid(float x) {
        x *= VISCOUS_SCALE;
        // Scaled x below 1 means input below 0.125. At x = 1 this formula gives 1/e, the start
        // value of the other branch, so the curve is continuous.
        if (x < 1.0f) {
            x -= (1.0f - (float)Math.exp(-x));
        } else {
            float start = 0.36787944117f;   // 1/e == exp(-1)
            // 1 - e^(1-x) runs from 0 at x = 1 toward 1 as x grows, then is mapped into the range
            // [1/e, 1).
            x = 1.0f - (float)Math.exp(1.0f - x);
            x = start + x * (1.0f - start);
        }
        return x;
    }

    @Override public float getInterpolation(float v) {
        final float interpolated = VISCOUS_NORMALIZE * viscousFluid(v);
        // An input of 0 gives 0 and gets no offset, so the output starts at exactly 0.
        if (interpolated > 0) {
            return interpolated + VISCOUS_OFFSET;
        }
        return interpolated;
    }
}
