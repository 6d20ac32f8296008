/*
 * Keeps an InputPanel's cancel button in step with typing. On every text change the button is
 * shown only if the panel enables it and the panel's edit text has focus, and is hidden otherwise;
 * the before and after callbacks do nothing.
 */
package app.areaselect;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

public final class SearchTextWatcher implements TextWatcher {
    public final InputPanel panel;

    public SearchTextWatcher(InputPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Panels without a cancel button skip the check entirely.
        if (InputPanel.getCancelButton(this.panel) == null)
            return;
        if ((InputPanel.isShowCancelButton(this.panel)) && (InputPanel.getEditText(this.panel).isFocused()))
            InputPanel.getCancelButton(this.panel).setVisibility(View.VISIBLE);
        else
            InputPanel.getCancelButton(this.panel).setVisibility(View.GONE);
    }
}
