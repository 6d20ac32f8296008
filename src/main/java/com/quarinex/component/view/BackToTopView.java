package com.quarinex.component.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A button over a list that shows once the list has scrolled past a given row and, tapped, takes
 * the list back to its top.
 */
public class BackToTopView extends ImageView {

    public BackToTopView(Context context) {
        super(context);
    }

    public BackToTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param position the first visible row past which the button shows
     */
    public void attachToRecyclerView(final RecyclerView recyclerView, final int position) {
        setVisibility(GONE);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                RecyclerView.LayoutManager manager = view.getLayoutManager();
                if (manager instanceof LinearLayoutManager) {
                    int first = ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
                    setVisibility(first > position ? VISIBLE : GONE);
                }
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.scrollToPosition(0);
                setVisibility(GONE);
            }
        });
    }
}
