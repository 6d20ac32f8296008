/*
 * Base PagerAdapter that inflates one layout for each page and passes that page's item to the
 * subclass's bindItem to fill it in. The data list is never null: the constructors and setDatas
 * replace null with an empty list, and getCount follows its size. Because getItemPosition always
 * returns POSITION_NONE, notifyDataSetChanged makes the pager rebuild every page instead of
 * keeping existing ones. setPrimaryItem records the page being shown, which getCurrentItem
 * returns.
 */
package com.daldenia.component.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager适配器
 */
public abstract class BaseViewPagerAdapter<T> extends PagerAdapter implements  ViewPager.OnPageChangeListener {
    public List<T> data; //数据集合
    public Context context; //上下文
    public LayoutInflater inflater;
    public View currentItem; //当前的View
    public int layoutResId; //子布局资源ID

    /**
     * 构造方法
     *
     * @param context
     *         上下文
     * @param layoutResId
     *         子布局资源ID
     */
    public BaseViewPagerAdapter(Context context, int layoutResId) {
        this(context, null, layoutResId);
    }

    /**
     * 构造方法
     *
     * @param data
     *         数据视图的集合
     */
    public BaseViewPagerAdapter(Context context, List<T> data, int layoutResId) {
        // Replacing null here lets getCount, getItem and instantiateItem call data without null
        // checks.
        this.data = nonNullList(data);
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.layoutResId = layoutResId;
    }

    /**
     * 绘制每一个子控件的具体数据
     *
     * @param itemView
     *         子控件
     * @param item
     *         item数据
     * @param position
     *         下标
     */
    public abstract void bindItem(View itemView, T item, int position);

    private List<T> nonNullList(List<T> listRaw) {
        return listRaw == null ? new ArrayList<T>() : listRaw;
    }

    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells the pager that every page is stale, so setDatas leads to all pages
        // being destroyed and inflated again.
        return POSITION_NONE;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by their own root View, because instantiateItem returns the inflated
        // view as the page object.
        return view == (object);
    }

    public View getCurrentItem() {
        return currentItem;
    }

    /**
     * 获取数据集合
     */
    public List<T> getData() {
        return data;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = inflater.inflate(layoutResId, container, false);
        // A null item still gets an inflated page, but bindItem is skipped, so that page shows the
        // layout unbound.
        if (data.get(position) != null)
            bindItem(v, data.get(position), position);
        // The same view is returned as the page object, and destroyItem later casts it back to
        // View to remove it.
        container.addView(v, 0);
        return v;
    }

    public void setDatas(List<T> datas) {
        this.data = nonNullList(datas);
        // The list is swapped before notifying, so the pager's rebuild reads the new size and
        // items.
        notifyDataSetChanged();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // The object is the View from instantiateItem, so currentItem is the page the pager now
        // treats as primary.
        this.currentItem = (View) object;
    }
}
