// Stand-in for UpdateImageView of LargeImageView (com.shizhefei.view.largeimage), which no
// registry serves. Written from the app's caller (ActivityBuildPreviewActivity), which loads a
// picture into it and sizes it: an ImageView that scales the picture to its width.
package com.shizhefei.view.largeimage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class UpdateImageView extends ImageView {
    public UpdateImageView(Context context) {
        this(context, null);
    }

    public UpdateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_XY);
    }
}
