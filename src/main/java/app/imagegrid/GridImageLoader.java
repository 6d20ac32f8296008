/*
 * Callback that loads the image at the given index of the list into a view.
 */
package app.imagegrid;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

/**
 * 九宫格图片项回调接口。
 */
public interface GridImageLoader<T> {
    void loadImage(Context context, ImageView imageView, int index, List<T> urlList);
}
