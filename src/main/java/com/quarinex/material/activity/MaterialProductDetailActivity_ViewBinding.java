/*
 * Connects MaterialProductDetailActivity's public view fields and its add-material click handler
 * to the inflated layout, and detaches them again in unbind. Each lookup throws an exception
 * naming the field if the view is missing or is not of the expected type.
 */
package com.quarinex.material.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.quarinex.common.view.bbsview.BBSRecyclerView;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.material.R;
import com.quarinex.material.view.MaterialGoodsView;

public class MaterialProductDetailActivity_ViewBinding implements Unbinder {
  public MaterialProductDetailActivity target;

  /**
   * Kept here so unbind can still remove the click listener after the activity's own field has
   * been cleared.
   */
  public View addMaterialView;

  @UiThread
  public MaterialProductDetailActivity_ViewBinding(MaterialProductDetailActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaterialProductDetailActivity_ViewBinding(final MaterialProductDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.tbl_title, "field 'titleBarLayout'", TitleBarLayout.class);
    target.bbsRecyclerView = Utils.findRequiredViewAsType(source, R.id.bbs_recycler_view, "field 'bbsRecyclerView'", BBSRecyclerView.class);
    target.materialProductView = Utils.findRequiredViewAsType(source, R.id.material_product_view, "field 'materialProductView'", MaterialGoodsView.class);
    target.tvMaterialCount = Utils.findRequiredViewAsType(source, R.id.tv_material_count, "field 'tvMaterialCount'", TextView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    // Looked up once and used both for the field and for the click listener.
    view = Utils.findRequiredView(source, R.id.tv_add_material, "field 'tvAddMaterial' and method 'onAddMaterialClick'");
    target.tvAddMaterial = Utils.castView(view, R.id.tv_add_material, "field 'tvAddMaterial'", TextView.class);
    addMaterialView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so rapid
    // taps do not open the editor twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddMaterialClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialProductDetailActivity target = this.target;
    // A second unbind fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarLayout = null;
    target.bbsRecyclerView = null;
    target.materialProductView = null;
    target.tvMaterialCount = null;
    target.appBarLayout = null;
    target.tvAddMaterial = null;

    // Removing the listener drops its reference to the activity.
    addMaterialView.setOnClickListener(null);
    addMaterialView = null;
  }
}
