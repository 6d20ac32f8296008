package spacing;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Spreads spacing evenly over the columns of a grid; edge is the outer margin of the grid. */
public class GridSpacingStrategy implements SpacingStrategy {

    protected final int spacing;
    protected final int spanCount;
    protected final int edge;

    public GridSpacingStrategy(int spacing, int spanCount, int edge) {
        this.spacing = spacing;
        this.spanCount = Math.max(1, spanCount);
        this.edge = edge;
    }

    protected int spanIndex(View view, int position) {
        return position % spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int column = spanIndex(view, position);
        // Each column gives up the same total width: edge on the outside, spacing in between.
        int total = 2 * edge + (spanCount - 1) * spacing;
        int perItem = total / spanCount;
        outRect.left = edge + column * spacing - column * perItem;
        outRect.right = perItem - outRect.left;
        outRect.top = position < spanCount ? edge : spacing;
        int rows = (state.getItemCount() + spanCount - 1) / spanCount;
        outRect.bottom = position / spanCount == rows - 1 ? edge : 0;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Spacing is left blank; nothing is drawn in it.
    }
}
