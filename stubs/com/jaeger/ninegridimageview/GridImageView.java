// Stand-in for GridImageView of NineGridImageView (com.jaeger.ninegridimageview), which no registry
// serves. Written from the app's caller (app.imagegrid.GridImageAdapter): the ImageView of one
// grid cell; it dims while pressed.
package com.jaeger.ninegridimageview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.widget.ImageView;

public class GridImageView extends ImageView {
    public GridImageView(Context context) {
        super(context);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (isPressed()) {
            setColorFilter(Color.argb(64, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
        } else {
            clearColorFilter();
        }
    }
}
