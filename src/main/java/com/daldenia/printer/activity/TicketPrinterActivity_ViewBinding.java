/*
 * Butter Knife view binding for TicketPrinterActivity. The constructor fills the four @BindView
 * fields from the source view and attaches a debounced click listener on ll_header that calls
 * onViewClicked. unbind nulls those fields, detaches the listener and refuses a second call.
 */
package com.daldenia.printer.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.daldenia.printer.R;

public class TicketPrinterActivity_ViewBinding implements Unbinder {
  public TicketPrinterActivity target;

  public View viewbab;

  @UiThread
  public TicketPrinterActivity_ViewBinding(TicketPrinterActivity target) {
    // With no source given, the activity window's decor view is used as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TicketPrinterActivity_ViewBinding(final TicketPrinterActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source,
            R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source,
            R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    // One lookup serves both the field and the click method. A missing view fails with an
    // IllegalStateException naming both.
    view = Utils.findRequiredView(source,
            R.id.ll_header, "field 'llHeader' and method 'onViewClicked'");
    target.llHeader = Utils.castView(view,
            R.id.ll_header, "field 'llHeader'", LinearLayout.class);
    // The header view is kept so that unbind can remove its click listener.
    viewbab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source,
            R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketPrinterActivity target = this.target;
    // A second unbind throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mTabLayout = null;
    target.llHeader = null;
    target.viewPager = null;

    viewbab.setOnClickListener(null);
    viewbab = null;
  }
}
