/*
 * Holds an item layout id and a possibly null list of items for subclasses that build one view per
 * position. setData swaps the list and, unless told not to, calls notifyDataSetChanged, which
 * forwards to the single OnChangedListener if one is set. With a null list, getCount is 0 and
 * getItem returns null.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public abstract class BaseListAdapter<T> {

    public Context context;
    public ArrayList<T> data;
    public int itemLayoutId;
    public OnChangedListener listener;

    public BaseListAdapter(Context context, int itemLayoutId) {
        this(context, itemLayoutId, null);
    }

    public BaseListAdapter(Context context) {
        // Passes 0 as the layout id and a null list, so getCount stays 0 until setData is called.
        this(context, 0, null);
    }

    public BaseListAdapter(Context context, int itemLayoutId, ArrayList<T> data) {
        this.context = context;
        this.itemLayoutId = itemLayoutId;
        this.data = data;
    }

    public void setData(ArrayList<T> data) {
        setData(data, true);
    }

    public void setData(ArrayList<T> data, boolean notify) {
        this.data = data;
        if (notify) {
            notifyDataSetChanged();
        }
    }

    public void setOnChangedListener(OnChangedListener listener) {
        this.listener = listener;
    }

    public ArrayList<T> getData() {
        return data;
    }

    public int getItemLayoutId() {
        return itemLayoutId;
    }

    public T getItem(int position) {
        // Only a null list is guarded; an out-of-range position on a non-null list still throws
        // from ArrayList.get.
        return data != null ? data.get(position) : null;
    }

    public int getCount() {
        return getDataSize();
    }

    public int getDataSize() {
        return data != null ? data.size() : 0;
    }

    public void notifyDataSetChanged() {
        if (listener != null) {
            listener.onChanged();
        }
    }

    public abstract View getView(int position, View convertView, ViewGroup parent, boolean hasCache);

    public void onItemViewCreated(View view, ViewGroup parent) {
    }

    public interface OnChangedListener {
        void onChanged();
    }
}
