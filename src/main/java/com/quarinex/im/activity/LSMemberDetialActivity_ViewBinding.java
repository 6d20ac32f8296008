/*
 * Fills the view fields of LSMemberDetialActivity from its layout and wires the phone row's click
 * to CallPhone. unbind undoes both. Each required lookup throws if the id is missing or the view
 * has a different type. The clickable view is kept in callPhoneView so unbind can detach its
 * listener. unbind works once, because it nulls target and a second call fails the check.
 */
package com.quarinex.im.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quarinex.component.view.font.TypeFaceTextView;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.im.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LSMemberDetialActivity_ViewBinding implements Unbinder {

  public LSMemberDetialActivity target;

  public View callPhoneView;

  @UiThread
  public LSMemberDetialActivity_ViewBinding(
      LSMemberDetialActivity target) {
    // Searching from the decor view covers the whole window, so the layout must already be
    // inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LSMemberDetialActivity_ViewBinding(
      final LSMemberDetialActivity target,
      View source) {
    this.target = target;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    target.headview = Utils.findRequiredViewAsType(source, R.id.headview, "field 'headview'", ImageView.class);
    target.personinfo = Utils.findRequiredViewAsType(source, R.id.personinfo, "field 'personinfo'", LinearLayout.class);
    // The lookup is done once and then cast, so the same view instance serves as both the field
    // and the click source. The description names both the field and the method, so a missing-view
    // error points at both.
    View view = Utils.findRequiredView(source, R.id.callphone, "field 'callphone' and method 'CallPhone'");
    target.callphone = Utils.castView(view, R.id.callphone, "field 'callphone'", RelativeLayout.class);
    callPhoneView = view;
    // DebouncingOnClickListener ignores clicks that follow too quickly after an accepted one, so a
    // fast double tap opens the dialer once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View it) {
        // The listener holds the activity directly rather than through this.target, so it would
        // keep calling CallPhone after unbind if it were not removed there.
        target.CallPhone();
      }
    });
    target.tvQq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tvQq'", TypeFaceTextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TypeFaceTextView.class);
    target.tvDz = Utils.findRequiredViewAsType(source, R.id.tv_dz, "field 'tvDz'", TypeFaceTextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TypeFaceTextView.class);
    target.textPhone = Utils.findRequiredViewAsType(source, R.id.textPhone, "field 'textPhone'", TypeFaceTextView.class);
    target.tvQqCon = Utils.findRequiredViewAsType(source, R.id.tv_qq_con, "field 'tvQqCon'", TypeFaceTextView.class);
    target.tvEmailCon = Utils.findRequiredViewAsType(source, R.id.tv_email_con, "field 'tvEmailCon'", TypeFaceTextView.class);
    target.tvDzCon = Utils.findRequiredViewAsType(source, R.id.tv_dz_con, "field 'tvDzCon'", TypeFaceTextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    LSMemberDetialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.headview = null;
    target.personinfo = null;
    target.callphone = null;
    target.tvQq = null;
    target.tvEmail = null;
    target.tvDz = null;
    target.tvSubmit = null;
    target.textPhone = null;
    target.tvQqCon = null;
    target.tvEmailCon = null;
    target.tvDzCon = null;

    // Detaching the listener drops its hold on the activity; callPhoneView is nulled after it so
    // this binding no longer keeps the view either.
    callPhoneView.setOnClickListener(null);
    callPhoneView = null;
  }
}
