/*
 * Turns a home-page banner node into a rotating row of images whose taps open each item's link
 * through the app router. The constructor styles the inherited circle indicator. setData wraps the
 * node's list in an inner BannerAdapter that builds one full-size ImageView per item. Each image's
 * click goes through a LinkClickListener subclass that forwards to the adapter's listener, which
 * is this view, and onItemClick hands the item's link to the router.
 */
package com.quarinex.material.view.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quarinex.component.view.banner.BannerLayout;
import com.quarinex.component.view.banner.BaseBannerAdapter;
import com.quarinex.component.view.banner.CircleIndicator;
import com.quarinex.material.R;
import com.quarinex.material.adapter.MaterialHomeAdapter;
import com.quarinex.material.model.home.MaterialHomeBannerNode;
import com.quarinex.material.model.home.MaterialHomeImageLink;
import com.quarinex.material.model.privilege.Privilege;

import ui.scroll.DensityUtils;

import java.util.List;

import widget.item.ItemClickListener;

import app.account.SdkRegistry;

import app.image4.ImageLoadHelper;

/**
 * 首页轮播
 */
public class MaterialHomeBannerView extends BannerLayout implements ItemClickListener<MaterialHomeImageLink> {
    public List<Privilege> privileges;

    public MaterialHomeBannerView(Context context) {
        this(context, null);
    }

    public MaterialHomeBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialHomeBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The indicator dots use the banner's own normal and selected drawables, sit centred, and
        // have a radius of 2 dp converted to pixels.
        getIndicator().setIndicatorBackground(R.drawable.material_home_banner_indicator_normal);
        getIndicator().setIndicatorSelectedBackground(R.drawable.material_home_banner_indicator_selected);
        getIndicator().setIndicatorLayoutGravity(CircleIndicator.IndicatorGravity.CENTER);
        getIndicator().setIndicatorRadius(DensityUtils.dpToPxGlobal(2.0F));
    }

    public void setData(MaterialHomeBannerNode bannerNode) {
        // A null or empty node keeps whatever adapter was set before, so an earlier banner stays
        // on screen.
        if (bannerNode == null || bannerNode.isEmpty()) {
            return;
        }
        // This view itself is passed as the click listener, which links image taps back to
        // onItemClick.
        setBannerAdapter(new BannerAdapter(bannerNode.getList(), MaterialHomeBannerView.this));
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, int position, MaterialHomeImageLink bean) {
        // Opens the tapped item's link through the registered router, using this view's context.
        SdkRegistry.getInstance().getRouter().kwOpenRouter(getContext(), bean.getLink());
    }

    public class BannerAdapter extends BaseBannerAdapter<MaterialHomeImageLink> {

        public BannerAdapter(List<MaterialHomeImageLink> datas, ItemClickListener onItemClickListener) {
            super(datas, onItemClickListener);
        }

        @Override
        public View getView(ViewGroup parent, int position, MaterialHomeImageLink item) {
            // A new ImageView is built on each call, and FIT_XY stretches the image to the slot's
            // bounds whatever its aspect.
            final ImageView imageView = new ImageView(parent.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageLoadHelper.loadScreenWidth(item.getImageUrl(), imageView,null);
            // The image is attached to the parent here, filling it, as well as being returned
            // below.
            parent.addView(imageView, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // The subclass's onLinkClick passes the tap to the adapter's listener together with
            // the parent, the image, the item and its position, all captured from this getView
            // call.
            imageView.setOnClickListener(new MaterialHomeAdapter.LinkClickListener(MaterialHomeBannerView.this.getContext(), item) {
                @Override
                public void onLinkClick(Context context, MaterialHomeImageLink link) {
                    // forwards the banner item itself to the adapter's listener
                    BannerAdapter.this.onItemClickListener.onItemClick(parent, imageView, position, item);
                }
            });
            return imageView;
        }
    }
}
