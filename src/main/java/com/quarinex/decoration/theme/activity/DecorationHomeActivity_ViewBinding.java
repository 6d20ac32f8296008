/*
 * Connects a DecorationHomeActivity to its views: the constructors find the title bar, pager, edit
 * button and state layout by id and assign them to the activity's fields. Clicks on the edit
 * button reach goToEdit through a debouncing listener. unbind clears those fields and the
 * listener, and throws if it is called a second time.
 */
package com.quarinex.decoration.theme.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;

import app.adapter.constants.StateLayout2;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DecorationHomeActivity_ViewBinding implements Unbinder {
    public DecorationHomeActivity target;

    public View editView;

    @UiThread
    public DecorationHomeActivity_ViewBinding(DecorationHomeActivity target) {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DecorationHomeActivity_ViewBinding(final DecorationHomeActivity target, View source) {
        this.target = target;

        target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarLayout'", TitleBarLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        // Looked up once and used both as the activity's edit field and as the click source; the
        // description names both uses in the error raised when the view is missing.
        editView = Utils.findRequiredView(source, R.id.edit, "field 'edit' and method 'goToEdit'");
        target.edit = Utils.castView(editView, R.id.edit, "field 'edit'", TextView.class);
        editView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goToEdit();
            }
        });
        target.stStateLayout = Utils.findRequiredViewAsType(source, R.id.st_state_layout, "field 'stStateLayout'", StateLayout2.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        DecorationHomeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBarLayout = null;
        target.viewpager = null;
        target.edit = null;
        target.stStateLayout = null;

        // Clears the listener so the view stops referring to the activity after unbinding.
        editView.setOnClickListener(null);
        editView = null;
    }
}
