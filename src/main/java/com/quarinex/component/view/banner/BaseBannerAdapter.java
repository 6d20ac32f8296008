/*
 * Base PagerAdapter for banner pages, holding the item list and a click listener for subclasses.
 * Each page comes from the subclass's getView, which must add its view to the container and return
 * it. destroyItem later removes that same returned object from the container as a View.
 */
package com.quarinex.component.view.banner;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

import widget.item.ImageUrlProvider;
import widget.item.ItemClickListener;

/**
 * 这是用于banner的adapter 基类
 *
 */
public abstract class BaseBannerAdapter<T extends ImageUrlProvider> extends PagerAdapter {

    public List<T> items = null;
    /**
     * item 点击回调
     */
    public ItemClickListener<T> onItemClickListener;

    public BaseBannerAdapter(ItemClickListener<T> onItemClickListener) {
        this(null, onItemClickListener);
    }

    public BaseBannerAdapter(List<T> items, ItemClickListener<T> onItemClickListener) {
        this.items = items;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so a pager can hold the adapter before any data is set.
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    /**
     * 设置点击事件。
     *
     * @param onItemClickListener
     */
    public void setOnItemClickListener(ItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public List<T> getData() {
        return items;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // An identity check is enough because instantiateItem returns the page view itself as its
        // key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return getView(container, position, items.get(position));
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public abstract View getView(final ViewGroup container, final int position, final T entity);

    public void setData(List<T> items){
        this.items = items;
        // The pager re-reads getCount only after this notification.
        notifyDataSetChanged();
    }
}
