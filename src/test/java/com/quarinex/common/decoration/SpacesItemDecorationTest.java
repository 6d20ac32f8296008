/*
 * Lays out a three-row vertical list under a SpacesItemDecoration and checks each row's top edge.
 * The checks show a fixed gap between consecutive rows and none above the first row. Measuring and
 * laying out by hand at a fixed size makes the list create and place its children without a
 * window.
 */
package com.quarinex.common.decoration;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SpacesItemDecorationTest {

    @Test
    public void listItemsAreSpacedApart() {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.addItemDecoration(new SpacesItemDecoration(20, 1));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView view = new TextView(parent.getContext());
                // Each row is a fixed 50 px tall, so any extra offset in a row's top can only come
                // from the decoration.
                view.setLayoutParams(new RecyclerView.LayoutParams(100, 50));
                return new RecyclerView.ViewHolder(view) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        // EXACTLY specs force the list to 100 x 500, which is enough height for all three rows and
        // their gaps to be laid out before the asserts read them.
        list.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 100, 500);

        assertEquals(0, list.getChildAt(0).getTop());
        // Row 1 starts after row 0's 50 px height plus one 20 px gap, at 70; row 2 starts at 2 *
        // (50 + 20) = 140.
        assertEquals(50 + 20, list.getChildAt(1).getTop());
        assertEquals(2 * (50 + 20), list.getChildAt(2).getTop());
    }
}
