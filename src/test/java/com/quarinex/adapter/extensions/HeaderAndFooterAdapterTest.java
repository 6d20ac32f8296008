/*
 * A five-row inner adapter is wrapped in HeaderAndFooterAdapter to check how the wrapper shifts
 * positions for its headers. An observer registered on the wrapper records what reaches it when
 * the inner adapter reports a move. The header count is also checked after a header has been
 * removed and another added.
 */
package com.quarinex.adapter.extensions;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HeaderAndFooterAdapterTest {

    /**
     * Five blank rows with no binding; JUnit builds a new test instance for each test, so each
     * test wraps a fresh adapter.
     */
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> rows = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new View(parent.getContext())) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return 5;
        }
    };

    /**
     * A new plain view each time, so every header added is a distinct view.
     */
    private View view() {
        return new View(RuntimeEnvironment.getApplication());
    }

    /** A row moved in the list is moved below the header, not refreshed as a range. */
    @Test
    public void aMovedRowIsPassedOnAsAMoveBelowTheHeaders() {
        HeaderAndFooterAdapter adapter = new HeaderAndFooterAdapter(rows);
        adapter.addHeader(view());
        final List<String> seen = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                seen.add("changed " + positionStart + " " + itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                seen.add("moved " + fromPosition + " " + toPosition + " " + itemCount);
            }
        });
        // The move is reported on the inner adapter at positions 0 to 2. With one header the
        // wrapper must pass it on shifted by one, as a move from 1 to 3.
        rows.notifyItemMoved(0, 2);

        // Exactly one event reaches the observer, a move and not a range change.
        assertEquals("[moved 1 3 1]", seen.toString());
    }

    /** A header added after the first of two was removed joins the other one. */
    @Test
    public void aHeaderAddedAfterARemovalKeepsTheOthers() {
        HeaderAndFooterAdapter adapter = new HeaderAndFooterAdapter(rows);
        adapter.addHeader(view());
        adapter.addHeader(view());
        // Removing index 0 of two headers leaves one, and the next add makes two again.
        adapter.removeHeaderAt(0);
        adapter.addHeader(view());

        assertEquals(2, adapter.getHeadersCount());
    }
}
