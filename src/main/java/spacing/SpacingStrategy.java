package spacing;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Spacing logic for one kind of layout manager, used by SpacesItemDecoration. */
public interface SpacingStrategy {

    void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state);

    void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state);
}
