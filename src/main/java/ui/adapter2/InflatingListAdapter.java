/*
 * Builds every row from one layout. getView inflates that layout only when no recycled view is
 * given, then hands the view, item and position to the subclass's bindView.
 */
package ui.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 填充单一布局的基本快速模板
 * 
 * 
 * @param <T>
 *            Model Type
 */
public abstract class InflatingListAdapter<T> extends BaseListAdapter<T> {
	
	public LayoutInflater inflater;
	public Context context;
	public int layoutResId;
	
	public InflatingListAdapter(Context context, int layoutResId){
		this(context, layoutResId, null);
	}
	
	public InflatingListAdapter(Context context, int layoutResId, List<T> data){
		this.context = context;
		this.layoutResId = layoutResId;
		inflater = LayoutInflater.from(context);
		addAll(data == null ? new ArrayList<T>() : data);
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		if (v == null) {
			v = inflater
					.inflate(layoutResId, null,false);
		}
		// bindView also runs for recycled views, so it must set every field of the row.
		bindView(parent, v, getItem(position), position);
		return v;
	}
	
	public void setList(List<T> datas){
		
		// Unlike setDataList, a null list here still empties the rows, because addAll then returns
		// early.
		this.getDataList().clear();
		this.addAll(datas);
	}

	/**
	 * 绑定View
	 */
	public abstract void bindView(ViewGroup parent, View itemView, T data, int position);
}
