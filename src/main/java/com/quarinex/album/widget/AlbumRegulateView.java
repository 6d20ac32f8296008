package com.quarinex.album.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Shows the level of a volume or brightness gesture as a percentage.
 */
public class AlbumRegulateView extends AppCompatTextView {

    public AlbumRegulateView(Context context) {
        super(context);
    }

    public AlbumRegulateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress, int max) {
        int percent = max > 0 ? Math.max(0, Math.min(100, progress * 100 / max)) : 0;
        setText(percent + "%");
    }
}
