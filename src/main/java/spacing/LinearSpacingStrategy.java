/*
 * Offsets each list item: edge before the first, spacing before every other, and edge after the
 * last. The offsets go left and right for a horizontal LinearLayoutManager, top and bottom
 * otherwise, and nothing is drawn.
 */
package spacing;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** Puts spacing between items of a list; edge is added before the first and after the last item. */
public class LinearSpacingStrategy implements SpacingStrategy {

    protected final int spacing;
    protected final int spanCount;
    protected final int edge;

    public LinearSpacingStrategy(int spacing, int spanCount, int edge) {
        this.spacing = spacing;
        this.spanCount = spanCount;
        this.edge = edge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position, such as one being removed, gets no offset here.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int count = state.getItemCount();
        // With 3 items, position 0 gets (edge, 0), 1 gets (spacing, 0) and 2 gets (spacing, edge);
        // a single item gets edge on both sides.
        int before = position == 0 ? edge : spacing;
        int after = position == count - 1 ? edge : 0;
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // Any other layout manager is treated as vertical.
        boolean horizontal = manager instanceof LinearLayoutManager
                && ((LinearLayoutManager) manager).getOrientation() == RecyclerView.HORIZONTAL;
        if (horizontal) {
            outRect.set(before, 0, after, 0);
        } else {
            outRect.set(0, before, 0, after);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Spacing is left blank; nothing is drawn in it.
    }
}
