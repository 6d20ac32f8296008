package app.areaselect;

import android.view.View;

public final class SelectorOpenListener implements View.OnClickListener {
    public final ParentPanel panel;

    public SelectorOpenListener(ParentPanel paramParentPanel) {
        this.panel = paramParentPanel;
    }

    /**
     * Does nothing when the panel has no selector handler.
     */
    @Override
    public final void onClick(View paramView) {
        if (ParentPanel.getSelectorHandler(this.panel) != null)
            ParentPanel.getSelectorHandler(this.panel).openSelector();
    }
}
