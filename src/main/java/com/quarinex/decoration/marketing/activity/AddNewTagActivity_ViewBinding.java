/*
 * Binds the activity's three views by resource id into its public fields, and clears them again on
 * unbind.
 */
package com.quarinex.decoration.marketing.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;

import butterknife.internal.Utils;

public class AddNewTagActivity_ViewBinding implements Unbinder {
    public AddNewTagActivity target;

    @UiThread
    public AddNewTagActivity_ViewBinding(AddNewTagActivity target) {
        // Searches from the window's decor view, so ids anywhere in the activity's view hierarchy
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddNewTagActivity_ViewBinding(AddNewTagActivity target, View source) {
        this.target = target;

        // Throws if the id is missing or the view is not of the requested class. The quoted field
        // name appears in that error message.
        target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarLayout'", TitleBarLayout.class);
        target.etNewTagName = Utils.findRequiredViewAsType(source, R.id.et_new_tag_name, "field 'etNewTagName'", EditText.class);
        target.etNewTagDesc = Utils.findRequiredViewAsType(source, R.id.et_new_tag_desc, "field 'etNewTagDesc'", EditText.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AddNewTagActivity target = this.target;
        // Unbinding a second time throws, because the first call already cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping the reference first means this binder no longer holds on to the activity.
        this.target = null;

        target.titleBarLayout = null;
        target.etNewTagName = null;
        target.etNewTagDesc = null;
    }
}
