package app.areaselect;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * A form panel that holds selector rows; tapping it opens the selector of its handler, when it
 * has one (SelectorOpenListener).
 */
public class ParentPanel extends LinearLayout {

    /** Opens a selection for the panel. */
    public interface SelectorHandler {
        void openSelector();
    }

    public SelectorHandler selectorHandler;

    public ParentPanel(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setOnClickListener(new SelectorOpenListener(this));
    }

    public static SelectorHandler getSelectorHandler(ParentPanel panel) {
        return panel.selectorHandler;
    }
}
