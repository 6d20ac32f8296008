/*
 * Subclasses give the row layout and implement convert. getView inflates a row only when the list
 * offers none to reuse, keeps the row's holder in the view's tag and calls convert for each shown
 * position.
 */
package app.ui.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter over one item layout: rows are made from layoutId once and reused, and convert
 * fills a row's holder with its item.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    public final LayoutInflater inflater;
    public final int layoutId;
    /**
     * May be null, which reads as an empty list; after it is replaced or changed,
     * notifyDataSetChanged is needed before the list redraws.
     */
    public List<T> datas;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        this.inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
        this.datas = datas;
    }

    public abstract void convert(CommonViewHolder holder, T item);

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with items when the data changes.
        return position;
    }

    /**
     * The item's index in the list, or -1.
     */
    public int getPosition(T item) {
        // Matches by equals and returns the first hit.
        return datas == null ? -1 : datas.indexOf(item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(layoutId, parent, false);
            holder = new CommonViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row carries the holder stored when it was inflated.
            holder = (CommonViewHolder) convertView.getTag();
        }
        convert(holder, getItem(position));
        return convertView;
    }
}
