/*
 * Click callback for a grid image; the returned boolean reports whether the click was handled.
 */
package app.imagegrid;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

/**
 * 九宫格图片项回调接口，参数与 {@link GridImageLoader} 相同，返回是否已处理。
 */
public interface GridImageInterceptor<T> {
    boolean interceptClick(Context context, ImageView imageView, int index, List<T> urlList);
}
