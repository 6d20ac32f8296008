/*
 * Adapts android.widget.OverScroller to the ScrollHelper contract by forwarding each call to the
 * scroller held in the field computeScrollOffset.
 */
package app.scroll;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.widget.OverScroller;

@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class OverScrollerHelper extends ScrollHelper {

    public OverScroller computeScrollOffset;

    public OverScrollerHelper(Context context) {
        computeScrollOffset = new OverScroller(context);
    }

    @Override
    public boolean computeScrollOffset() {
        // When pendingFinish is set, the scroller is advanced once with its result discarded and
        // the flag cleared, so the value returned comes from a second, later step.
        if (pendingFinish) {
            computeScrollOffset.computeScrollOffset();
            pendingFinish = false;
        }
        return computeScrollOffset.computeScrollOffset();
    }

    @Override
    public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY, int overX, int overY) {
        computeScrollOffset.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, overX, overY);
    }

    @Override
    public void forceFinished(boolean finished) {
        computeScrollOffset.forceFinished(finished);
    }

    @Override
    public int getCurrX() {
        return computeScrollOffset.getCurrX();
    }

    @Override
    public int getCurrY() {
        return computeScrollOffset.getCurrY();
    }

    @Override
    public boolean isFinished() {
        return computeScrollOffset.isFinished();
    }

    /**
     * Cleared by the next computeScrollOffset call of this class; the API 14 subclass never reads
     * it.
     */
    public boolean pendingFinish = false;
}
