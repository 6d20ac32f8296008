/*
 * Keeps items in a list whose size getItemCount reports. The mutators change only that list and
 * call no notify method, so a caller must notify the adapter after using them.
 */
package com.quarinex.lsgc.order.base;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a list of items.
 */
public abstract class BaseRecyclerListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<T> items = new ArrayList<>();

    @Override
    public int getItemCount() {
        return items.size();
    }

    public List<T> getDataList() {
        return items;
    }

    /**
     * A null list empties the adapter.
     */
    public void setDataList(List<T> items) {
        // A non-null list is kept itself, not copied, so later changes to it show in the adapter.
        this.items = items == null ? new ArrayList<T>() : items;
    }

    public void addAll(List<T> data) {
        if (data != null) {
            // This adds to whatever list is held; if setDataList was given an unmodifiable list,
            // this throws.
            items.addAll(data);
        }
    }

    public void clear() {
        items.clear();
    }
}
