/*
 * Generic base for ListView-style adapters: rows live in a public ArrayList, and each mutator
 * changes the list then calls notifyDataSetChanged so the attached view redraws. Subclasses still
 * supply getView, using the inflater and resources fetched once in the constructor. Most methods
 * tolerate a null list, which only setData(null) can produce, and getData or getDatas replace it
 * with an empty list.
 */
package ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用adapter
 */
public abstract class BaseListAdapter<T> extends BaseAdapter implements DataChangeListener {

    public Context context;

    public LayoutInflater inflater;

    public Resources resources;

    public ArrayList<T> items = new ArrayList<>();

    public BaseListAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        resources = context.getResources();
    }

    public void insert(int position, T item) {
        if (items != null) {
            items.add(position, item);
        }
        notifyDataSetChanged();
    }

    public void add(T item) {
        if (items != null) {
            items.add(item);
        }
        notifyDataSetChanged();
    }

    public void addAll(List<T> items) {
        addAll(items, true);
    }

    /**
     * With notify false, several batches can be added before one manual notifyDataSetChanged; a
     * null argument returns without notifying.
     */
    public void addAll(List<T> item, boolean notify) {
        if (item == null) {
            return;
        }
        if (items != null) {
            items.addAll(item);
        }
        if (notify) {
            notifyDataSetChanged();
        }
    }

    public void clear() {
        clear(true);
    }

    public void clear(boolean notify) {
        if (items != null) {
            items.clear();
        }
        if (notify) {
            this.notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public ArrayList<T> getData() {
        if (items == null) {
            items = new ArrayList<T>();
        }
        return items;
    }

    public int getDataSize() {
        return items == null ? 0 : items.size();
    }

    public ArrayList<T> getDatas() {
        if (items == null) {
            items = new ArrayList<T>();
        }
        return items;
    }

    @Override
    public T getItem(int position) {
        // A position at or past the end yields null instead of throwing.
        if (items.size() > position) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids shift when rows are inserted or removed.
        return position;
    }

    /**
     * Removes the first equal element and notifies even when nothing matched.
     */
    public void remove(Object object) {
        if (items != null) {
            items.remove(object);
        }
        notifyDataSetChanged();
    }

    public void setData(ArrayList<T> items) {
        // Stores the caller's list itself, with no copy, so the caller's later changes to that
        // list show up here.
        this.items = items;
        notifyDataSetChanged();
    }
}
