/*
 * Looks up four views of the search screen in a root view and assigns them to the activity's
 * public fields. unbind nulls them again. No listeners are set here, because the activity wires
 * its own clicks in onCreate. unbind can run only once; a second call throws.
 */
package com.quarinex.im.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.common.view.clear.ClearEditText;
import com.quarinex.im.R;

public class LSSearchMailLinkActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a second unbind uses this to detect that it already ran.
     */
    public LSSearchMailLinkActivity target;

    @UiThread
    public LSSearchMailLinkActivity_ViewBinding(LSSearchMailLinkActivity target) {
        // Uses the window's decor view as the root of the lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LSSearchMailLinkActivity_ViewBinding(LSSearchMailLinkActivity target, View source) {
        this.target = target;

        // Throws when a view is missing or has the wrong type, and the error names the field.
        target.searchCon = Utils.findRequiredViewAsType(source, R.id.search_con, "field 'searchCon'", ClearEditText.class);
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title_layout, "field 'llTitle'", LinearLayout.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'back'", LinearLayout.class);
        target.search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'search'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LSSearchMailLinkActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields are nulled, so unbind cannot run twice.
        this.target = null;

        target.searchCon = null;
        target.llTitle = null;
        target.back = null;
        target.search = null;
    }
}
