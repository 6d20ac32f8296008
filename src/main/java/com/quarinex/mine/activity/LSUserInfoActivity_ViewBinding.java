/*
 * Connects LSUserInfoActivity's view fields to views in its layout and wires the avatar row's
 * click to editHeadImg. The constructor looks up each id under a root view and requires it to
 * exist with the expected type. unbind then clears every field and the click listener. A second
 * unbind call throws.
 */
package com.quarinex.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quarinex.component.view.font.TypeFaceTextView;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.mine.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LSUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  public LSUserInfoActivity target;

  /**
   * Kept so that unbind can remove the click listener from the avatar row.
   */
  public View headImgView;

  @UiThread
  public LSUserInfoActivity_ViewBinding(LSUserInfoActivity target) {
    // Uses the window's decor view as the lookup root, so ids are searched across the whole
    // activity content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LSUserInfoActivity_ViewBinding(final LSUserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    // ls_head_img is looked up once as a plain View because it serves both as the lsHeadImg field
    // and as the click target.
    view = Utils.findRequiredView(source, R.id.ls_head_img, "field 'lsHeadImg' and method 'editHeadImg'");
    target.lsHeadImg = Utils.castView(view, R.id.ls_head_img, "field 'lsHeadImg'", RelativeLayout.class);
    headImgView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap calls editHeadImg
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editHeadImg();
      }
    });
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nickName'", TypeFaceTextView.class);
    target.lsNickName = Utils.findRequiredViewAsType(source, R.id.ls_nick_name, "field 'lsNickName'", RelativeLayout.class);
    target.tvDeptName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'tvDeptName'", TypeFaceTextView.class);
    target.lsMyCompany = Utils.findRequiredViewAsType(source, R.id.ls_my_company, "field 'lsMyCompany'", RelativeLayout.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'userPhone'", TypeFaceTextView.class);
    target.lsMyPhone = Utils.findRequiredViewAsType(source, R.id.ls_my_phone, "field 'lsMyPhone'", RelativeLayout.class);
    target.companyGangwei = Utils.findRequiredViewAsType(source, R.id.company_gangwei, "field 'companyGangwei'", TypeFaceTextView.class);
    target.lsMyGangwei = Utils.findRequiredViewAsType(source, R.id.ls_my_gangwei, "field 'lsMyGangwei'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LSUserInfoActivity target = this.target;
    // A target that is already null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.imgHead = null;
    target.lsHeadImg = null;
    target.nickName = null;
    target.lsNickName = null;
    target.tvDeptName = null;
    target.lsMyCompany = null;
    target.userPhone = null;
    target.lsMyPhone = null;
    target.companyGangwei = null;
    target.lsMyGangwei = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    headImgView.setOnClickListener(null);
    headImgView = null;
  }
}
