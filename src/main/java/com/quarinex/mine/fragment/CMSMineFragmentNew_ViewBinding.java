/*
 * Connects CMSMineFragmentNew's ten view fields to a layout. The constructor looks up each id in
 * the source view and assigns the result straight to the fragment's field. unbind nulls every one
 * of those fields and detaches the fragment, and it can run only once per binding.
 */
package com.quarinex.mine.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quarinex.common.view.bbsview.BBSRecyclerView;
import com.quarinex.mine.R;

import butterknife.internal.Utils;

public class CMSMineFragmentNew_ViewBinding implements Unbinder {
    public CMSMineFragmentNew target;

    @UiThread
    public CMSMineFragmentNew_ViewBinding(CMSMineFragmentNew target, View source) {
        this.target = target;

        // A missing view or one of the wrong type throws, and the quoted field name is used in
        // that error message.
        target.mPicImageView = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mPicImageView'", ImageView.class);
        target.mShopNameTextView = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mShopNameTextView'", TextView.class);
        target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTextView'", TextView.class);
        // This view and the other two plain View fields are bound without a type check.
        target.mTitleLayout = Utils.findRequiredView(source, R.id.tbl_title, "field 'mTitleLayout'");
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.bbs_recyclerView, "field 'mRecyclerView'", BBSRecyclerView.class);
        target.mTopView = Utils.findRequiredView(source, R.id.cl_top_bg, "field 'mTopView'");
        target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBackground'", ImageView.class);
        target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameTextView'", TextView.class);
        target.mIdentityTextView = Utils.findRequiredViewAsType(source, R.id.tv_identity, "field 'mIdentityTextView'", TextView.class);
        target.mTitleBarLineView = Utils.findRequiredView(source, R.id.view_title_Bar_line, "field 'mTitleBarLineView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        CMSMineFragmentNew target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The fragment is detached before its fields are cleared, so every later call fails at the
        // check above.
        this.target = null;

        target.mPicImageView = null;
        target.mShopNameTextView = null;
        target.mTitleTextView = null;
        target.mTitleLayout = null;
        target.mRecyclerView = null;
        target.mTopView = null;
        target.ivBackground = null;
        target.mNameTextView = null;
        target.mIdentityTextView = null;
        target.mTitleBarLineView = null;
    }
}
