/*
 * Closes the selector's popup when the list's close control is clicked, and does nothing if the
 * popup has not been built yet.
 */
package app.areaselect;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final AreaCodeSelector selector;

    public DismissClickListener(AreaCodeSelector selector) {
        this.selector = selector;
    }

    @Override
    public final void onClick(View view) {
        if (AreaCodeSelector.getPopup(selector) != null)
            AreaCodeSelector.getPopup(selector).dismiss();
    }
}
