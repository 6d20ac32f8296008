/*
 * Keeps an adapter's rows in one backing list and answers BaseAdapter's count, item and id queries
 * from it, using the position as the id. The adding methods skip null input. Only removeItem calls
 * notifyDataSetChanged, so after any other change the caller must notify.
 */
package app.ui.adapter;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class ListDataAdapter<T> extends BaseAdapter {

	public List<T> items = new ArrayList<T>();

	public void addAll(List<T> list) {
		if (list == null) {
			return;
		}
		items.addAll(list);
	}

	public void insertItem(int postion, T obj) {
		if (obj == null) {
			return;
		}
		items.add(postion, obj);
	}

	public void addItem(T item) {
		if (item == null) {
			return;
		}
		items.add(item);
	}

	public void clearItems() {
		items.clear();
	}

	public void removeItem(T item) {
		if (items != null) {
			items.remove(item);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	public List<T> getDataList() {
		return items;
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public boolean isEmpty() {
		return items == null || items.isEmpty();
	}

	/**
	 * A null list is ignored and the current rows are kept; otherwise the contents are copied into
	 * the existing list.
	 */
	public void setDataList(List<T> items) {
		if (items == null) {
			return;
		}
		this.items.clear();
		this.items.addAll(items);
	}

}
