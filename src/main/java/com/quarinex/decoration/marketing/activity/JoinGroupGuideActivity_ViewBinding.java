/*
 * Copies the join-group guide screen's views onto JoinGroupGuideActivity's fields and wires two
 * click listeners. Taps on the upload area call chooseAndUploadGroupQRCode, and taps on the remove
 * icon call removeCurrentVideo. Both clickable views are kept in fields so unbind can detach their
 * listeners. unbind nulls every field and may run only once.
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

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class JoinGroupGuideActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the binding as already cleared.
     */
    public JoinGroupGuideActivity target;
    /**
     * The upload area's view, kept so unbind can remove its click listener after the activity
     * field is nulled.
     */
    public View viewUploadQrcode;
    /**
     * The remove icon's view, kept for the same reason as the upload view.
     */
    public View viewRemoveCurrentQrcode;

    @UiThread
    public JoinGroupGuideActivity_ViewBinding(JoinGroupGuideActivity target) {
        // Binds against the window's decor view, so the activity's layout must be set before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JoinGroupGuideActivity_ViewBinding(final JoinGroupGuideActivity target, View source) {
        this.target = target;
        target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarLayout'", TitleBarLayout.class);
        target.llTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'llTitleBar'", LinearLayout.class);
        // A single lookup serves both the field and the click method, so the error text names both
        // if the id is missing.
        View view = Utils.findRequiredView(source, R.id.ll_upload_qrcode, "field 'llUploadQrcode' and method 'chooseAndUploadGroupQRCode'");
        target.llUploadQrcode = Utils.castView(view, R.id.ll_upload_qrcode, "field 'llUploadQrcode'", LinearLayout.class);
        this.viewUploadQrcode = view;
        // Debouncing suppresses rapid repeat taps, so one burst of taps opens the album picker
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chooseAndUploadGroupQRCode();
            }
        });
        target.ivCurrentQrcode = Utils.findRequiredViewAsType(source, R.id.iv_current_qrcode, "field 'ivCurrentQrcode'", ImageView.class);
        View view2 = Utils.findRequiredView(source, R.id.iv_remove_current_qrcode, "field 'ivRemoveCurrentQrcode' and method 'removeCurrentVideo'");
        target.ivRemoveCurrentQrcode = Utils.castView(view2, R.id.iv_remove_current_qrcode, "field 'ivRemoveCurrentQrcode'", ImageView.class);
        this.viewRemoveCurrentQrcode = view2;
        // The remove icon's listener calls removeCurrentVideo, which clears the presenter's QR URL
        // and brings back the upload prompt.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.removeCurrentVideo();
            }
        });
        // The remaining views have no click handler, so they are bound only as fields.
        target.llCurrentQrcode = Utils.findRequiredViewAsType(source, R.id.ll_current_qrcode, "field 'llCurrentQrcode'", RelativeLayout.class);
        target.etRecommendData = Utils.findRequiredViewAsType(source, R.id.et_recommend_data, "field 'etRecommendData'", EditText.class);
        target.tvInputCount = Utils.findRequiredViewAsType(source, R.id.tv_input_count, "field 'tvInputCount'", TextView.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", ScrollView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        JoinGroupGuideActivity target = this.target;
        // A repeated unbind throws here instead of touching listeners that are already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so any second call fails at the check above.
        this.target = null;
        target.titleBarLayout = null;
        target.llTitleBar = null;
        target.llUploadQrcode = null;
        target.ivCurrentQrcode = null;
        target.ivRemoveCurrentQrcode = null;
        target.llCurrentQrcode = null;
        target.etRecommendData = null;
        target.tvInputCount = null;
        target.llContent = null;
        target.rootView = null;
        // Uses the saved views, because the matching activity fields were nulled just above.
        this.viewUploadQrcode.setOnClickListener(null);
        this.viewUploadQrcode = null;
        this.viewRemoveCurrentQrcode.setOnClickListener(null);
        this.viewRemoveCurrentQrcode = null;
    }
}
