/*
 * Caches a row's child views by id, so findViewById runs once per id while the row is reused.
 */
package app.ui.common;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * The views of one list row, looked up once by id.
 */
public class CommonViewHolder {

    public final View itemView;
    public final SparseArray<View> views = new SparseArray<>();

    public CommonViewHolder(View itemView) {
        this.itemView = itemView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        // Unchecked cast: the caller's target type must match the view, or the assignment throws
        // ClassCastException.
        return (V) view;
    }

    public CommonViewHolder setText(int id, CharSequence text) {
        TextView view = getView(id);
        view.setText(text);
        return this;
    }
}
