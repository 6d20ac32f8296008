/*
 * Keeps adapter rows in one list that getItem and getCount read. The methods that take input skip
 * null, and none of the mutators calls notifyDataSetChanged, so callers must refresh the view
 * themselves.
 */
package ui.adapter2;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

	public List<T> items = new ArrayList<T>();

	public void addAll( List<T> items2) {
		if (null == items2)
			return;
		items.addAll(items2);
	}

	public void insert(int position, T item) {
		if (null == item)
			return;

		items.add(position, item);
	}

	public void add(T item) {
		if (null == item)
			return;

		items.add(item);
	}
	
	
	public void clearItems(){
		this.items.clear();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public List<T> getDataList() {
		return items;
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}
	
	@Override
	public boolean isEmpty() {
		return items == null || items.isEmpty() ? true : false;
	}

	/**
	 * 覆盖原有数据
	 */
	public void setDataList(List<T> data) {
		if (null == data)
			return;

		// Clears and refills the same list object, so references obtained earlier from getDataList
		// keep seeing the current rows.
		items.clear();
		items.addAll(data);
	}
}
