/*
 * On click, asks the ParentPanel's selector handler to open the selector, and does nothing while
 * the panel has no handler.
 */
package app.areaselect;

import android.view.View;

public final class SelectorOpenListener implements View.OnClickListener {
    public final ParentPanel panel;

    public SelectorOpenListener(ParentPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {
        if (ParentPanel.getSelectorHandler(this.panel) != null)
            ParentPanel.getSelectorHandler(this.panel).openSelector();
    }
}
