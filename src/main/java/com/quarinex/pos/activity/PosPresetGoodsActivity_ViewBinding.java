/*
 * Connects PosPresetGoodsActivity to its layout through ButterKnife's Utils. The constructor fills
 * the activity's view fields and routes clicks on the back, sure and details views to its OnClick,
 * and unbind clears them again. A binding is single-use; a second unbind throws.
 */
package com.quarinex.pos.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarinex.pos.R;

/**
 * Provides unbinding for {@link PosPresetGoodsActivity}.
 */
public class PosPresetGoodsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the binding as cleared.
     */
    public PosPresetGoodsActivity target;
    /**
     * Click views kept only so unbind can detach their listeners.
     */
    public View imgBackView;
    public View sureView;
    public View detailsView;

    @UiThread
    public PosPresetGoodsActivity_ViewBinding(PosPresetGoodsActivity posPresetGoodsActivity) {
        // Uses the window's decor view as the root that all ids are looked up under.
        this(posPresetGoodsActivity, posPresetGoodsActivity.getWindow().getDecorView());
    }

    @UiThread
    public PosPresetGoodsActivity_ViewBinding(final PosPresetGoodsActivity posPresetGoodsActivity, View view) {
        this.target = posPresetGoodsActivity;
        // Each lookup throws if the id is missing or the view has another type, naming the field
        // in the message.
        posPresetGoodsActivity.recycler_cate_list = Utils.findRequiredViewAsType(view, R.id.recycler_cate_list, "field 'recycler_cate_list'", RecyclerView.class);
        posPresetGoodsActivity.recycler_goods_list = Utils.findRequiredViewAsType(view, R.id.recycler_goods_list, "field 'recycler_goods_list'", RecyclerView.class);
        posPresetGoodsActivity.tv_total_price = Utils.findRequiredViewAsType(view, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
        posPresetGoodsActivity.tv_total_count = Utils.findRequiredViewAsType(view, R.id.tv_total_count, "field 'tv_total_count'", TextView.class);
        // img_back is both a field and a click source, so it is found once, cast for the field and
        // then given a listener.
        View findRequiredView = Utils.findRequiredView(view, R.id.img_back, "field 'img_back' and method 'OnClick'");
        posPresetGoodsActivity.img_back = Utils.castView(findRequiredView, R.id.img_back, "field 'img_back'", ImageView.class);
        this.imgBackView = findRequiredView;
        // ButterKnife's debouncing listener ignores rapid repeat clicks, so a double tap reaches
        // OnClick once.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                posPresetGoodsActivity.OnClick(view);
            }
        });
        // tv_sure and tv_details are only click sources, with no activity field.
        View findRequiredView2 = Utils.findRequiredView(view, R.id.tv_sure, "method 'OnClick'");
        this.sureView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                posPresetGoodsActivity.OnClick(view);
            }
        });
        View findRequiredView3 = Utils.findRequiredView(view, R.id.tv_details, "method 'OnClick'");
        this.detailsView = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                posPresetGoodsActivity.OnClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PosPresetGoodsActivity posPresetGoodsActivity = this.target;
        if (posPresetGoodsActivity != null) {
            this.target = null;
            posPresetGoodsActivity.recycler_cate_list = null;
            posPresetGoodsActivity.recycler_goods_list = null;
            posPresetGoodsActivity.tv_total_price = null;
            posPresetGoodsActivity.tv_total_count = null;
            posPresetGoodsActivity.img_back = null;
            // Listeners are detached so the views no longer hold references to the activity.
            this.imgBackView.setOnClickListener(null);
            this.imgBackView = null;
            this.sureView.setOnClickListener(null);
            this.sureView = null;
            this.detailsView.setOnClickListener(null);
            this.detailsView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
