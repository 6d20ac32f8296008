/*
 * Base RecyclerView adapter that keeps its items in a plain list and can append one load-more
 * footer row after them. Subclasses supply holders and binding through the abstract two-argument
 * overloads, while the final framework overrides send footer positions to view type 999 and copy
 * the adapter's click listeners onto each new non-footer holder. None of the list mutators notify
 * the RecyclerView, so callers must call a notify method themselves. Listeners are copied at
 * holder creation, so changing them later affects only holders created afterwards.
 */
package com.quarinex.component.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类
 *
 */
public abstract class ItemAdapter<T> extends RecyclerView.Adapter<ItemAdapter.ViewHolder> {
    /**
     * When true, getItemCount counts one extra row past the items, rendered as the footer.
     */
    public boolean mShowFooter;
    /**
     * setItems replaces this with the caller's list object itself.
     */
    public List<T> mItems = new ArrayList<T>();
    public OnItemClickListener mItemClickListener;
    public OnItemLongClickListener mItemLongClickListener;

    public ItemAdapter() {
        this(null, null);
    }

    public ItemAdapter(OnItemClickListener listener) {
        this(listener, null);
    }

    public ItemAdapter(OnItemLongClickListener listener) {
        this(null, listener);
    }

    public ItemAdapter(OnItemClickListener clickListener, OnItemLongClickListener longClickListener) {
        this.mItemClickListener = clickListener;
        this.mItemLongClickListener = longClickListener;
    }

    public void addItem(T item) {
        mItems.add(item);
    }

    public void addItem(T item, int index) {
        mItems.add(index, item);
    }

    public void removeItem(T item) {
        // Only the first element equal to item is removed.
        if (mItems.contains(item)) {
            mItems.remove(item);
        }
    }

    public void removeItem(int index) {
        // An index outside 0 to size-1 throws IndexOutOfBoundsException.
        mItems.remove(index);
    }

    public void addItemAll(List<T> items, int index) {
        mItems.addAll(index, items);
    }

    public void removeItemAll(List<T> items) {
        mItems.removeAll(items);
    }

    public void resetItem(T item) {

        int index = -1;
        for (int i = 0, size = mItems.size(); i < size; i++) {

            // equals is called on the stored element, so every stored item must be non-null.
            if (mItems.get(i).equals(item)) {
                index = i;
                break;
            }

        }
        // The first equal item is replaced in place; otherwise item is appended. For [a, b] and a
        // new b, b is replaced at index 1.
        if (index == -1) {
            mItems.add(item);
        } else {
            mItems.set(index, item);
        }
    }

    public void setItems(List<T> items) {
        // A null list here makes getItemCount and the other methods throw.
        this.mItems = items;
    }

    public void addItems(List<T> items) {
        mItems.addAll(items);
    }

    public List<T> getItems() {
        return mItems;
    }

    public void clear() {
        this.mItems.clear();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.mItemLongClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // For example, 5 items with the footer shown give 6 rows.
        return mItems.size() + (mShowFooter ? 1 : 0);
    }

    public final T getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when items are inserted or removed.
        return position;
    }

    @Override
    public final int getItemViewType(int position) {
        // 999 为加载更多底部视图类型
        if (position >= mItems.size()) {
            return 999;
        }
        return onGetItemViewType(position);
    }

    public int onGetItemViewType(int position) {
        return 0;
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The footer holder never receives listeners, so taps on it do nothing.
        if (viewType == 999) {
            View itemView = ((LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.recycleview_footer_loadmore, parent, false);
            return new FooterViewHolder(itemView);
        } else {
            ViewHolder vh = onCreateViewHolder(viewType, parent);
            vh.setItemClickListener(mItemClickListener);
            vh.setItemLongClickListener(mItemLongClickListener);
            return vh;
        }

    }

    public abstract ViewHolder onCreateViewHolder(int viewType, ViewGroup parent);

    @Override
    public final void onBindViewHolder(final ViewHolder holder, int position) {
        // The footer position, equal to the item count, also reaches the subclass bind, so
        // subclasses must not call getItem for it.
        onBindViewHolder(position, holder);
    }

    public abstract void onBindViewHolder(int position, ViewHolder holder);

    public void showFooterView(boolean isShow) {
        this.mShowFooter = isShow;
    }

    public static class FooterViewHolder extends ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public OnItemClickListener mItemClickListener;
        public OnItemLongClickListener mItemLongClickListener;

        public ViewHolder(View v) {
            super(v);

            v.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // NO_POSITION means the holder is being removed or not yet laid out; such
                    // clicks are dropped.
                    if (mItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        mItemClickListener.onItemClick(v, getAdapterPosition());
                    }
                }
            });
            v.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mItemLongClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        return mItemLongClickListener.onItemLongClick(v, getAdapterPosition());
                    }
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });
        }


        public void setItemClickListener(OnItemClickListener listener) {
            this.mItemClickListener = listener;
        }

        public void setItemLongClickListener(OnItemLongClickListener listener) {
            this.mItemLongClickListener = listener;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        /**
         * Return true to consume the long press.
         */
        boolean onItemLongClick(View view, int position);
    }
}
