package app.areaselect;

import android.view.View;

/**
 * Opens the area list when the row is tapped.
 */
public final class AreaClickListener implements View.OnClickListener {
    public final AreaCodeSelector selector;

    public AreaClickListener(AreaCodeSelector selector) {
        this.selector = selector;
    }

    @Override
    public void onClick(View view) {
        AreaCodeSelector.showPopup(selector, view);
    }
}
