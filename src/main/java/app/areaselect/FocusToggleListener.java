/*
 * Mirrors a field's focus onto an InputPanel. Gaining focus shows the cancel button and losing it
 * hides the button, but only when the panel enables that button. The focus state is then passed to
 * whichever of the first and second inputs exist, and the panel is invalidated so it redraws.
 */
package app.areaselect;

import android.view.View;

/**
 * 焦点改变监听
 */
public final class FocusToggleListener implements View.OnFocusChangeListener {
    public final InputPanel panel;

    public FocusToggleListener(InputPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        boolean showCancelBtn = InputPanel.isShowCancelButton(this.panel);
        // When the panel disables the cancel button, its visibility is left untouched in both
        // directions.
        if (hasFocus) {
            if ((showCancelBtn) && (InputPanel.getCancelButton(this.panel) != null))
                InputPanel.getCancelButton(this.panel).setVisibility(View.VISIBLE);
        } else if ((showCancelBtn) && (InputPanel.getCancelButton(this.panel) != null))
            InputPanel.getCancelButton(this.panel).setVisibility(View.GONE);
        if (InputPanel.getFirstInput(this.panel) != null)
            InputPanel.getFirstInput(this.panel).setFocused(hasFocus);
        if (InputPanel.getSecondInput(this.panel) != null)
            InputPanel.getSecondInput(this.panel).setFocused(hasFocus);
        this.panel.invalidate();
    }
}
