package com.eltalor.mricheditor.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import editor.FormatAction;

/**
 * A toolbar button for one formatting action, tagged with that action; it shows as selected
 * while the text at the caret has the format.
 */
public class ActionImageView extends AppCompatImageView {

    public ActionImageView(Context context) {
        super(context);
    }

    public ActionImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** value is "true"/"false" for on/off formats; any other non-empty value counts as set. */
    public void setActionValue(FormatAction formatAction, String value) {
        setSelected(value != null && !value.isEmpty() && !"false".equals(value));
    }
}
