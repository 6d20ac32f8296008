/*
 * Binds the activity's five @BindView fields by looking up their ids in a root view, casting each
 * to its declared type, and clears them again in unbind. The binding keeps the target only between
 * construction and unbind.
 */
package com.quarinex.home.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quarinex.tool.cusview.SimpleGridView;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.home.R;

import butterknife.internal.Utils;

public class LSAddMenuActivity_ViewBinding implements Unbinder {
    public LSAddMenuActivity target;

    @UiThread
    public LSAddMenuActivity_ViewBinding(LSAddMenuActivity target) {
        // With no explicit root, the window's decor view is used, so the activity's layout must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LSAddMenuActivity_ViewBinding(LSAddMenuActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type; the quoted field
        // name is used in that error.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.lv, "field 'listView'", ListView.class);
        target.isedit = Utils.findRequiredViewAsType(source, R.id.isedit, "field 'isedit'", LinearLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.megv = Utils.findRequiredViewAsType(source, R.id.megv, "field 'megv'", SimpleGridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LSAddMenuActivity target = this.target;
        // A second unbind is rejected instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped before the fields are cleared, so this binding no longer
        // holds the activity.
        this.target = null;

        target.titleBar = null;
        target.listView = null;
        target.isedit = null;
        target.title = null;
        target.megv = null;
    }
}
