/*
 * Loads images from the item list into the given ImageView at an index.
 */
package image.grid;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

public interface GridImageLoader<T> {

    void loadImages(Context context, ImageView imageView, int index, List<T> items);
}
