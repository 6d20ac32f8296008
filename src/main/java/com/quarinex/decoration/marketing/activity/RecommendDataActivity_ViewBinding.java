/*
 * Binds the views of RecommendDataActivity's layout into the activity's fields and connects two
 * clickable views to its methods, then undoes all of it in unbind. The constructor looks up each
 * view by id from a root view and throws at the first id that is missing or has the wrong type.
 * The two clickable views are also stored in this object so that unbind can detach their listeners
 * after the activity's fields have been cleared. Construction runs on the UI thread after the
 * layout is set. unbind may run at most once, because a second call throws.
 */
package com.quarinex.decoration.marketing.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quarinex.decoration.R;
import com.quarinex.component.view.titlebar.TitleBarLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RecommendDataActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind clears it, and that null is what makes a repeated
   * unbind throw.
   */
  public RecommendDataActivity target;

  /**
   * Stored here rather than read back from the activity, so unbind can still reach this view and
   * remove its listener after target.llUploadVideo is nulled.
   */
  public View llUploadVideoView;

  public View ivRemoveCurrentVideoView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the required lookups throw.
   */
  @UiThread
  public RecommendDataActivity_ViewBinding(RecommendDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendDataActivity_ViewBinding(final RecommendDataActivity target, View source) {
    this.target = target;

    View view;
    target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarLayout'", TitleBarLayout.class);
    target.llTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'llTitleBar'", LinearLayout.class);
    target.ivRecommendDataHead = Utils.findRequiredViewAsType(source, R.id.iv_recommend_data_head, "field 'ivRecommendDataHead'", ImageView.class);
    target.etRecommendData = Utils.findRequiredViewAsType(source, R.id.et_recommend_data, "field 'etRecommendData'", EditText.class);
    target.tvInputCount = Utils.findRequiredViewAsType(source, R.id.tv_input_count, "field 'tvInputCount'", TextView.class);
    target.llUploadVideoWrapper = Utils.findRequiredViewAsType(source, R.id.ll_upload_video_wrapper, "field 'llUploadVideoWrapper'", LinearLayout.class);
    // One lookup feeds both the field and the click handler, and the description names both so a
    // missing-view error shows which binding needed the view.
    view = Utils.findRequiredView(source, R.id.ll_upload_video, "field 'llUploadVideo' and method 'chooseAndUploadRecommendVideo'");
    target.llUploadVideo = Utils.castView(view, R.id.ll_upload_video, "field 'llUploadVideo'", LinearLayout.class);
    llUploadVideoView = view;
    // The debouncing listener ignores further clicks until it re-arms itself, so a quick double
    // tap calls chooseAndUploadRecommendVideo once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseAndUploadRecommendVideo();
      }
    });
    target.ivCurrentVideo = Utils.findRequiredViewAsType(source, R.id.iv_current_video, "field 'ivCurrentVideo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_remove_current_video, "field 'ivRemoveCurrentVideo' and method 'removeCurrentVideo'");
    target.ivRemoveCurrentVideo = Utils.castView(view, R.id.iv_remove_current_video, "field 'ivRemoveCurrentVideo'", ImageView.class);
    ivRemoveCurrentVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.removeCurrentVideo();
      }
    });
    target.llCurrentVideo = Utils.findRequiredViewAsType(source, R.id.ll_current_video, "field 'llCurrentVideo'", RelativeLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is copied to a local before being cleared, so the null test below can detect a
    // repeated unbind.
    RecommendDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarLayout = null;
    target.llTitleBar = null;
    target.ivRecommendDataHead = null;
    target.etRecommendData = null;
    target.tvInputCount = null;
    target.llUploadVideoWrapper = null;
    target.llUploadVideo = null;
    target.ivCurrentVideo = null;
    target.ivRemoveCurrentVideo = null;
    target.llCurrentVideo = null;
    target.llContent = null;
    target.rootView = null;

    // The anonymous listener captures the final target, so removing the listener stops the view
    // from keeping the activity reachable.
    llUploadVideoView.setOnClickListener(null);
    llUploadVideoView = null;
    ivRemoveCurrentVideoView.setOnClickListener(null);
    ivRemoveCurrentVideoView = null;
  }
}
