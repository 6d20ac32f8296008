/*
 * Finds the six views of MarketingSearchV3Activity by id under a given root, assigns them to its
 * public fields, and clears them again in unbind. Each lookup is required, so a missing id or a
 * view of the wrong type fails at bind time rather than causing a null field later.
 */
package com.quarinex.decoration.marketing.activity;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import app.adapter.constants.StateLayout2;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;

public class MarketingSearchV3Activity_ViewBinding implements Unbinder {
    public MarketingSearchV3Activity target;

    @UiThread
    public MarketingSearchV3Activity_ViewBinding(MarketingSearchV3Activity target) {
        // The one-argument form binds against the window's decor view, so the activity's content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MarketingSearchV3Activity_ViewBinding(MarketingSearchV3Activity target, View source) {
        this.target = target;

        // The description string names the field in the error raised when the view is missing or
        // has the wrong type.
        target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarLayout'", TitleBarLayout.class);
        target.llTitleLayout = Utils.findRequiredViewAsType(source, R.id.ll_title_layout, "field 'llTitleLayout'", LinearLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.tabLayoutDivider = Utils.findRequiredView(source, R.id.tab_layout_divider,
                "field 'tabLayoutDivider'");
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.stStateLayout = Utils.findRequiredViewAsType(source, R.id.st_state_layout, "field 'stStateLayout'", StateLayout2.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MarketingSearchV3Activity target = this.target;
        // unbind works only once: target is set to null on the first call, so a second call
        // throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleBarLayout = null;
        target.llTitleLayout = null;
        target.tabLayout = null;
        target.tabLayoutDivider = null;
        target.viewPager = null;
        target.stStateLayout = null;
    }
}
