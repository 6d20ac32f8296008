/*
 * Holds the items and selected positions behind a flow layout of tags, and supplies each item's
 * view to the layout through getView. setSelectedList, setData and add each end in
 * notifyDataChanged, which calls the registered listener.
 */
package ui.flowtag;

import android.view.View;

import com.quarinex.component.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public abstract class TagAdapter<T> {
    public OnDataChangedListener listener;

    public List<T> dataList;
    public HashSet<Integer> selectedPositions = new HashSet<>();

    public TagAdapter(T[] datas) {
        // The array is copied into an ArrayList so that add and setData can grow or clear it; the
        // list from Arrays.asList alone is fixed-size.
        this.dataList = new ArrayList<T>(Arrays.asList(datas));
    }

    public TagAdapter(List<T> datas) {
        // The caller's list is kept as is, so later add or setData calls change it too. A
        // fixed-size list would make those calls throw UnsupportedOperationException.
        this.dataList = datas;
    }

    public void setOnDataChangedListener(OnDataChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Positions are added to any already selected. Nothing is cleared, and duplicates collapse in
     * the set.
     */
    public void setSelectedList(int... poses) {
        for (int pos : poses) {
            selectedPositions.add(pos);
        }
        notifyDataChanged();
    }

    public HashSet<Integer> getSelectedPositions() {
        return selectedPositions;
    }

    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public T getItem(int i) {
        return dataList.get(i);
    }

    public void setData(List<T> data) {
        if (dataList == null) {
            dataList = new ArrayList<>();
        } else {
            // Clearing comes before addAll, so passing the adapter's own list as data leaves it
            // empty.
            dataList.clear();
        }
        dataList.addAll(data);

        notifyDataChanged();
    }

    public void add(T item) {
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        dataList.add(item);
        notifyDataChanged();
    }

    public void notifyDataChanged() {
        // There is no null check, so a listener must be registered before setSelectedList, setData
        // or add; otherwise they throw NullPointerException.
        listener.onChanged();
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public interface OnDataChangedListener {
        void onChanged();
    }
}
