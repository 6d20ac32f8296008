/*
 * Base adapter for a nine-grid image view. Subclasses must load each item into its ImageView,
 * while the view factory, the bind hook and the click handler come with defaults. Views are
 * center-cropped GridImageViews, and handleClick returns false, which reports the click as
 * unhandled.
 */
package app.imagegrid;

import android.content.Context;
import android.widget.ImageView;

import com.jaeger.ninegridimageview.GridImageView;

import java.util.List;

/**
 * 九宫格图片适配器。
 */
public abstract class GridImageAdapter<T> {
    public abstract void displayImage(Context context, ImageView imageView, T item);

    public ImageView createImageView(Context context) {
        GridImageView imageView = new GridImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    public void onImagesBound(Context context, ImageView contextView, int index, List<T> datas) {
        // optional hook
    }

    public boolean handleClick(Context context, ImageView contextView, int index, List<T> datas) {
        return false;
    }
}
