package app.areaselect;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A text input row of a form: the edit text with a cancel button that clears it, between a top
 * and a bottom frame line that darken while the input has focus. The cancel button shows only
 * while the input has focus (FocusToggleListener) and is typed into (SearchTextWatcher), and only
 * when showCancelButton is set.
 */
public class InputPanel extends LinearLayout {

    public final EditText editText;
    public final TextView cancelButton;
    public boolean showCancelButton = true;
    public final FrameLine firstInput;
    public final FrameLine secondInput;

    /** A frame line of the input, darker while the input has focus. */
    public static class FrameLine extends View {
        public FrameLine(Context context) {
            super(context);
            setFocused(false);
        }

        public void setFocused(boolean focused) {
            setBackgroundColor(focused ? 0xFF333333 : 0xFFDDDDDD);
        }
    }

    public InputPanel(Context context) {
        super(context);
        setOrientation(VERTICAL);
        firstInput = new FrameLine(context);
        addView(firstInput, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        LinearLayout row = new LinearLayout(context);
        editText = new EditText(context);
        row.addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        cancelButton = new TextView(context);
        cancelButton.setText("×");
        cancelButton.setVisibility(GONE);
        cancelButton.setOnClickListener(v -> editText.setText(""));
        row.addView(cancelButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        secondInput = new FrameLine(context);
        addView(secondInput, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        editText.setOnFocusChangeListener(new FocusToggleListener(this));
        editText.addTextChangedListener(new SearchTextWatcher(this));
    }

    public static boolean isShowCancelButton(InputPanel panel) {
        return panel.showCancelButton;
    }

    public static View getCancelButton(InputPanel panel) {
        return panel.cancelButton;
    }

    public static FrameLine getFirstInput(InputPanel panel) {
        return panel.firstInput;
    }

    public static FrameLine getSecondInput(InputPanel panel) {
        return panel.secondInput;
    }

    public static EditText getEditText(InputPanel panel) {
        return panel.editText;
    }
}
