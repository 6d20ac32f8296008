/*
 * Keeps a RecyclerView adapter's items in one mutable list and offers add, modify and remove by
 * index or by item, plus bulk replace and clear. Each write holds the lock in mLock while it
 * changes the list, then calls notifyDataSetChanged, so any change redraws the whole list rather
 * than a range; reads use the list directly. Index-based writes check bounds first and quietly
 * ignore bad input. The item-based forms find the index with indexOf and pass it to them, so an
 * absent item changes nothing.
 */
package com.quarinex.adapter.adapters;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import adapter.DataListAdapter;

/**
 * 数据适配器基类
 * 1.增加更多常用方法功能
 * 2.统一数据泛型，避免每次重复写
 */
public abstract class AbsAdapter<Model> extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements DataListAdapter<Model> {

    /**
     * Lock that every write in this class holds while changing dataList; the reads here do not
     * take it.
     */
    public final Object mLock = new Object();

    public List<Model> dataList = new ArrayList<>();

    @Override
    public List<Model> getDataList() {
        return dataList;
    }

    @Override
    public Model getItem(int position) {
        // Returns null for any index outside 0..size-1, for example -1 or the size itself, instead
        // of throwing.
        if (position >= 0 && position < getItemCount()) {
            return dataList.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void add(int index, Model item) {
        // An index equal to the size is allowed and appends: with 3 items, index 3 adds at the end
        // while index 4 is ignored.
        if (index < 0 || index > getItemCount()) {
            // 无效索引，直接忽略
            return;
        }
        synchronized (mLock) {
            dataList.add(index, item);
        }

        notifyDataSetChanged();
    }

    @Override
    public void modify(int index, Model item) {
        if (index < 0 || index >= getItemCount()) {
            return;
        }
        synchronized (mLock) {
            dataList.set(index, item);
        }
        notifyDataSetChanged();
    }

    @Override
    public void remove(int index) {
        if (index < 0 || index >= getItemCount()) {
            return;
        }
        synchronized (mLock) {
            dataList.remove(index);
        }
        notifyDataSetChanged();
    }

    @Override
    public void add(Model item) {
        synchronized (mLock) {
            dataList.add(item);
        }
        notifyDataSetChanged();
    }

    @Override
    public void modify(Model oldItem, Model newModel) {
        int index;
        synchronized (mLock) {
            // indexOf compares with equals and returns -1 when oldItem is absent, and modify(-1,
            // ...) then returns without a change or a refresh.
            index = dataList.indexOf(oldItem);
        }
        modify(index, newModel);
    }

    @Override
    public void remove(Model item) {
        int index;
        synchronized (mLock) {
            index = dataList.indexOf(item);
        }
        remove(index);
    }

    @Override
    public void setNewList(List<Model> newData) {
        synchronized (mLock) {
            // newData must not be null, since ArrayList.addAll throws NullPointerException on it
            // after the list has already been cleared.
            dataList.clear();
            dataList.addAll(newData);
        }
        notifyDataSetChanged();
    }

    @Override
    public void addAll(List<? extends Model> items) {
        if (items == null || items.size() == 0) {
            return;
        }
        synchronized (mLock) {
            dataList.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public void addAll(int index, List<Model> items) {
        if (items == null || items.size() == 0) {
            return;
        }
        // An out-of-range index is clamped to the end: with 3 items, index 7 or -1 becomes 3 and
        // the items are appended.
        if (index > getItemCount() || index < 0) {
            index = getItemCount();
        }
        synchronized (mLock) {
            dataList.addAll(index, items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Model item) {
        return dataList.indexOf(item);
    }

    @Override
    public void clear() {
        synchronized (mLock) {
            dataList.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public boolean isEmpty() {
        return dataList.isEmpty();
    }

    @Override
    public boolean contains(Model item) {
        return dataList.contains(item);
    }

    public AbsAdapter() {
    }

    public AbsAdapter(List<Model> data) {
        // Goes through addAll, so a null or empty list leaves dataList empty.
        addAll(data);
    }
}
