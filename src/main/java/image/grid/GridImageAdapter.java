/*
 * Base adapter for a grid of images whose items have type T. Subclasses must bind each item to an
 * ImageView. Unless overridden, a click does nothing and a long click returns false.
 * createImageView supplies a GridImageView scaled with CENTER_CROP.
 */
package image.grid;

import android.content.Context;
import android.widget.ImageView;

import com.jaeger.ninegridimageview.GridImageView;

import java.util.List;

public abstract class GridImageAdapter<T> {

    public abstract void bindImage(Context context, ImageView imageView, T t);

    public void onImageClick(Context context, ImageView imageView, int index, List<T> list) {}

    public boolean onImageLongClick(Context context, ImageView imageView, int index, List<T> list) {
        return false;
    }

    public ImageView createImageView(Context context) {
        GridImageView imageView = new GridImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
