package spacing;

import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/** Grid spacing for a staggered grid, where an item's column comes from its layout params. */
public class StaggeredSpacingStrategy extends GridSpacingStrategy {

    public StaggeredSpacingStrategy(int spacing, int spanCount, int edge) {
        super(spacing, spanCount, edge);
    }

    @Override
    protected int spanIndex(View view, int position) {
        if (view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            int index = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
            if (index >= 0) {
                return index;
            }
        }
        return super.spanIndex(view, position);
    }
}
