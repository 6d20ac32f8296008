/*
 * Base list adapter that inflates one layout per row and leaves binding to subclasses through
 * convert. getView reuses the recycled view when one is given and otherwise inflates layoutId. It
 * then passes the row's item and position to convert.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemAdapter2<T> extends ListDataAdapter<T> {

	public Context context;
	public int layoutId;
	public LayoutInflater inflater;

	public ItemAdapter2(Context context, int layoutId) {
		this(context, layoutId, null);
	}

	public ItemAdapter2(Context context, int layoutId, List<T> dataList) {
		this.context = context;
		this.layoutId = layoutId;
		inflater = LayoutInflater.from(context);
		addAll(dataList == null ? new ArrayList<T>() : dataList);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(layoutId, null, false);
		}
		convert(parent, convertView, getItem(position), position);
		return convertView;
	}

	/**
	 * Replaces the contents in place; a null list just empties the adapter. The caller must call
	 * notifyDataSetChanged afterwards.
	 */
	public void setList(List<T> mList) {
		getDataList().clear();
		addAll(mList);
	}

	public abstract void convert(ViewGroup parent, View convertView, T item, int position);
}
