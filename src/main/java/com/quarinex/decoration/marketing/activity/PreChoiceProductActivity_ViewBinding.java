/*
 * Finds the six views of PreChoiceProductActivity by id under a given root, assigns them to its
 * public fields, and sets those fields back to null in unbind. Every lookup is required, so a
 * missing id or a view of the wrong type fails while binding.
 */
package com.quarinex.decoration.marketing.activity;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;

public class PreChoiceProductActivity_ViewBinding implements Unbinder {
    public PreChoiceProductActivity target;

    @UiThread
    public PreChoiceProductActivity_ViewBinding(PreChoiceProductActivity target) {
        // Uses the window's decor view as the root, so the layout must already be set on the
        // activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PreChoiceProductActivity_ViewBinding(PreChoiceProductActivity target, View source) {
        this.target = target;

        // The description string is used in the error message when the view cannot be found or
        // cast.
        target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarLayout'", TitleBarLayout.class);
        target.specsLayout = Utils.findRequiredViewAsType(source, R.id.specs_layout, "field 'specsLayout'", RelativeLayout.class);
        target.imToggle = Utils.findRequiredViewAsType(source, R.id.toggle, "field 'imToggle'", ImageView.class);
        target.choice = Utils.findRequiredViewAsType(source, R.id.choice, "field 'choice'", LinearLayout.class);
        target.tvChoice = Utils.findRequiredViewAsType(source, R.id.tv_choice, "field 'tvChoice'", TextView.class);
        target.rlAdd = Utils.findRequiredViewAsType(source, R.id.add, "field 'rlAdd'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PreChoiceProductActivity target = this.target;
        // A second unbind throws, because the first call sets target to null before it clears the
        // fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleBarLayout = null;
        target.specsLayout = null;
        target.imToggle = null;
        target.choice = null;
        target.tvChoice = null;
        target.rlAdd = null;
    }
}
