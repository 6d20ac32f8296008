/*
 * Binds MaterialProductEditActivity's nine view fields and three click handlers to the inflated
 * layout, and releases them in unbind. The views used only for clicks (the title clear icon,
 * cancel and publish) are not stored on the activity. This binding keeps them itself so that
 * unbind can detach their listeners. A missing or wrongly typed view makes the constructor throw,
 * and the message names the field or method involved.
 */
package com.quarinex.material.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.material.R;
import com.quarinex.material.view.MaterialGoodsView;

public class MaterialProductEditActivity_ViewBinding implements Unbinder {
  public MaterialProductEditActivity target;

  /**
   * Holds the title-clear view, kept only so unbind can reach it.
   */
  public View clearTitleView;

  public View cancelView;

  public View publishView;

  @UiThread
  public MaterialProductEditActivity_ViewBinding(MaterialProductEditActivity target) {
    // The decor view as root covers the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaterialProductEditActivity_ViewBinding(final MaterialProductEditActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitleBarLayout = Utils.findRequiredViewAsType(source, R.id.tbl_title, "field 'mTitleBarLayout'", TitleBarLayout.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'mEditText'", EditText.class);
    target.tvLastWordCount = Utils.findRequiredViewAsType(source, R.id.tv_last_word_count, "field 'tvLastWordCount'", TextView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'mGridView'", GridView.class);
    target.mGoodsView = Utils.findRequiredViewAsType(source, R.id.material_product_view, "field 'mGoodsView'", MaterialGoodsView.class);
    target.mTitleEditText = Utils.findRequiredViewAsType(source, R.id.edit_material_title, "field 'mTitleEditText'", EditText.class);
    // Bound as a plain View, so any view type with this id is accepted.
    target.mVideoViewGroup = Utils.findRequiredView(source, R.id.fl_video_cover, "field 'mVideoViewGroup'");
    target.mVideoCoverImageView = Utils.findRequiredViewAsType(source, R.id.iv_video_cover, "field 'mVideoCoverImageView'", ImageView.class);
    target.tvPicNum = Utils.findRequiredViewAsType(source, R.id.tv_pic_num, "field 'tvPicNum'", TextView.class);
    // Only a click target; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.iv_clear_material_title, "method 'onClearMaterialTitleClick'");
    clearTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the other two handlers, this one receives the clicked view.
        target.onClearMaterialTitleClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancelClick'");
    cancelView = view;
    // Debounced like the others, so a fast double tap on cancel or publish fires once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_publish, "method 'onPublishClick'");
    publishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPublishClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialProductEditActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBarLayout = null;
    target.mEditText = null;
    target.tvLastWordCount = null;
    target.mGridView = null;
    target.mGoodsView = null;
    target.mTitleEditText = null;
    target.mVideoViewGroup = null;
    target.mVideoCoverImageView = null;
    target.tvPicNum = null;

    // Each listener is detached before its view reference is dropped, which releases the
    // listener's hold on the activity.
    clearTitleView.setOnClickListener(null);
    clearTitleView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    publishView.setOnClickListener(null);
    publishView = null;
  }
}
