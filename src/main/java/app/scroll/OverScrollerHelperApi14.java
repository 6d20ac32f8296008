/*
 * OverScroller helper for API 14 and later whose computeScrollOffset advances the scroller exactly
 * once per call, so pendingFinish has no effect here.
 */
package app.scroll;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class OverScrollerHelperApi14 extends OverScrollerHelper {

    public OverScrollerHelperApi14(Context context) {
        super(context);
    }

    @Override
    public boolean computeScrollOffset() {
        // Skips the pending-finish handling of the base class
        return computeScrollOffset.computeScrollOffset();
    }
}
