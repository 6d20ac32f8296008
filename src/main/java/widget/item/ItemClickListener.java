package widget.item;

import android.view.View;
import android.view.ViewGroup;

/**
 * A tap on an item of a banner: the banner, the item's view, its position and the item.
 */
public interface ItemClickListener<T> {

    void onItemClick(ViewGroup parent, View view, int position, T item);
}
