/*
 * Gives an EditText the system default typeface while keeping the bold or italic style set by XML
 * or the theme.
 */
package com.quarinex.component.view.font;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText in the app's typeface, like TypeFaceTextView.
 */
public class TypeFaceEditText extends AppCompatEditText {

    public TypeFaceEditText(Context context) {
        this(context, null);
    }

    public TypeFaceEditText(Context context, AttributeSet attrs) {
        // Passing the platform editTextStyle keeps the standard EditText look and input behaviour.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public TypeFaceEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Reads the typeface the superclass set up from attributes so its style carries over; with
        // none, normal style is used.
        Typeface current = getTypeface();
        setTypeface(Typeface.DEFAULT, current == null ? Typeface.NORMAL : current.getStyle());
    }
}
