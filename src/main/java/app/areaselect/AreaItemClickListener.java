/*
 * Item listener for the area list popup: a tap passes the row position to
 * AreaCodeSelector.applySelection, and only after that dismisses the popup that the same selector
 * holds.
 */
package app.areaselect;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tapped area becomes the selection and the list closes.
 */
public final class AreaItemClickListener implements AdapterView.OnItemClickListener {
    public final AreaCodeSelector selector;

    public AreaItemClickListener(AreaCodeSelector selector) {
        this.selector = selector;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AreaCodeSelector.applySelection(selector, position);
        AreaCodeSelector.getPopup(selector).dismiss();
    }
}
