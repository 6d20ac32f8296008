/*
 * Default banner adapter that shows each item as a full-size ImageView loaded from the item's
 * image URL and sends clicks to the adapter's listener.
 */
package com.quarinex.component.view.banner;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import widget.item.ImageUrlProvider;
import widget.item.ItemClickListener;

import app.image3.ImageLoaderUtils;

/**
 * 默认的banner adapter
 */
public class DefaultBannerAdapter<T extends ImageUrlProvider> extends BaseBannerAdapter<T> {

    public DefaultBannerAdapter(ItemClickListener<T> onItemClickListener) {
        super(onItemClickListener);
    }

    public DefaultBannerAdapter(List<T> items, ItemClickListener<T> onItemClickListener) {
        super(items, onItemClickListener);
    }

    @Override
    public View getView(final ViewGroup container, final int position, final T entity){
        final ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageLoaderUtils.displayImageWithQuality(imageView,
                entity.getImageUrl(), 100);
        // The view is added to the container here, matching the base destroyItem, which removes it
        // from the container again.
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The listener field is read at click time, so a listener set later through
                // setOnItemClickListener also applies. The position and entity passed are those of
                // this page.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(container, imageView, position, entity);
                }

            }
        });
        return imageView;
    }

}
