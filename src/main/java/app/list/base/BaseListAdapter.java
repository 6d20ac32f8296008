/*
 * Keeps a list of items for subclasses that build one view per position, and tells a single
 * registered listener when the data changes. Data enters through the constructor, setData or
 * updateData; setData always notifies, while updateData notifies only when asked. Counts treat a
 * null list as empty.
 */
package app.list.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> {

    public Context context;
    public int itemLayoutId;
    public List<T> items;
    public DataChangedListener listener;

    public BaseListAdapter(Context context) {
        this(context,0,null);
    }

    public BaseListAdapter(Context context, int itemLayoutId) {
        this(context,itemLayoutId,null);
    }

    public BaseListAdapter(Context context, int itemLayoutId, ArrayList<T> items) {
        this.context = context;
        this.itemLayoutId = itemLayoutId;
        this.items = items;
    }

    /**
     * Returns null when no list is set; otherwise List.get throws for a position outside
     * 0..size-1.
     */
    public T getItem(int position) {
        return items!=null?items.get(position):null;
    }

    public void notifyDataChanged(){
        if (listener !=null){
            listener.onChanged();
        }
    }

    /**
     * Stores the given list reference itself, so later edits the caller makes to that list show up
     * here without any notification.
     */
    public void updateData(List<T> items, boolean notify){
        this.items = items;
        if (notify){
            notifyDataChanged();
        }
    }

    public int getCount() {
        return getDataSize();
    }

    public List<T> getData() {
        return items;
    }

    public int getDataSize() {
        return items!=null?items.size():0;
    }

    public int getItemLayoutId(){
        return itemLayoutId;
    }

    public void setData(List<T> list) {
        updateData(list,true);
    }

    public abstract View getItemView(int position, View convertView, ViewGroup parent, boolean isScrolling);

    /**
     * Empty hook that subclasses may override; nothing in this class calls it.
     */
    public void onItemViewBound(View v, ViewGroup parent) {

    }

    /**
     * Only one listener is held, so setting a new one replaces the previous one.
     */
    public void setOnDataChangedListener(DataChangedListener listener) {
        this.listener = listener;
    }

    public interface DataChangedListener{
        void onChanged();
    }
}
