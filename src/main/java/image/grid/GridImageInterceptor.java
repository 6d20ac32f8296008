/*
 * Decides from the context, view, index and item list whether to intercept; true means intercept.
 */
package image.grid;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

public interface GridImageInterceptor<T> {

    boolean shouldIntercept(Context context, ImageView imageView, int index, List<T> items);
}
