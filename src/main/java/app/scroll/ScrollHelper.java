/*
 * Common contract over Scroller and OverScroller, with create picking the implementation by SDK
 * level.
 */
package app.scroll;

import android.content.Context;
import android.os.Build;

public abstract class ScrollHelper {

    public static ScrollHelper create(Context context) {
        // Example: SDK 8 gets ScrollerHelper, SDK 10 gets OverScrollerHelper, and SDK 14 or later
        // gets OverScrollerHelperApi14.
        if (Build.VERSION.SDK_INT < 9) {
            return new ScrollerHelper(context);
        } else if (Build.VERSION.SDK_INT < 14) {
            return new OverScrollerHelper(context);
        } else {
            return new OverScrollerHelperApi14(context);
        }
    }

    public abstract boolean computeScrollOffset();

    public abstract void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY, int overX, int overY);

    public abstract void forceFinished(boolean finished);

    public abstract int getCurrX();

    public abstract int getCurrY();

    public abstract boolean isFinished();
}
