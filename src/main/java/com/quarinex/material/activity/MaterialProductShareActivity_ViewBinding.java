/*
 * Binds the activity's layout views and click handlers, in the manner of ButterKnife's generated
 * binders. The constructor looks up each required view by id into the activity's fields and wires
 * three clickable views to the activity's handler methods through debouncing listeners. unbind
 * reverses all of this and may be called only once.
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

import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.material.R;

public class MaterialProductShareActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, so a second unbind throws.
     */
    public MaterialProductShareActivity target;

    /**
     * Clickable views kept here so unbind can remove their listeners; the clear and single-share
     * views exist only in these fields, not in the activity.
     */
    public View moreShareView;
    public View clearContentView;
    public View singleShareView;

    @UiThread
    public MaterialProductShareActivity_ViewBinding(MaterialProductShareActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's layout must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MaterialProductShareActivity_ViewBinding(final MaterialProductShareActivity activity, View source) {
        this.target = activity;

        // findRequiredViewAsType fails with a message naming the field when the id is missing or
        // the view has the wrong type.
        activity.mTitleBarLayout = Utils.findRequiredViewAsType(source, R.id.tbl_title, "field 'mTitleBarLayout'", TitleBarLayout.class);
        activity.mEditText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'mEditText'", EditText.class);
        activity.mGridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'mGridView'", GridView.class);
        activity.mProductImageView = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'mProductImageView'", ImageView.class);
        activity.mProductNameTextView = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'mProductNameTextView'", TextView.class);
        activity.mPriceTextView = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mPriceTextView'", TextView.class);
        activity.mPromotionTextView = Utils.findRequiredViewAsType(source, R.id.tv_promotion, "field 'mPromotionTextView'", TextView.class);

        moreShareView = Utils.findRequiredView(source, R.id.tv_more_pic_share, "field 'mMoreShareView' and method 'onClickMorePicShare'");
        activity.mMoreShareView = moreShareView;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so one tap does not start two
        // shares.
        moreShareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClickMorePicShare(v);
            }
        });
        activity.mStateLayoutView = Utils.findRequiredViewAsType(source, R.id.st_state_layout, "field 'mStateLayoutView'", StateLayout.class);

        clearContentView = Utils.findRequiredView(source, R.id.iv_clear_material_content, "method 'onClearMaterialContentClick'");
        clearContentView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClearMaterialContentClick(v);

            }
        });
        singleShareView = Utils.findRequiredView(source, R.id.tv_single_share, "method 'onClickSingleShare'");
        singleShareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClickSingleShare(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MaterialProductShareActivity activity = this.target;
        // Guards against unbinding twice.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clears the activity's view references so it no longer holds the views after unbinding.
        activity.mTitleBarLayout = null;
        activity.mEditText = null;
        activity.mGridView = null;
        activity.mProductImageView = null;
        activity.mProductNameTextView = null;
        activity.mPriceTextView = null;
        activity.mPromotionTextView = null;
        activity.mMoreShareView = null;
        activity.mStateLayoutView = null;

        // Removes each click listener before dropping the view, so no handler can reach the
        // activity afterwards.
        moreShareView.setOnClickListener(null);
        moreShareView = null;
        clearContentView.setOnClickListener(null);
        clearContentView = null;
        singleShareView.setOnClickListener(null);
        singleShareView = null;
    }
}
