/*
 * Hosts the pending-reply tab against the local server loaded from stores.json and checks what it
 * shows: which comments are listed and in what order, and how a comment's score fills the row of
 * stars.
 */
package com.telvivio.businessbase;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PendingReplyListFragmentTest extends StoreStaffTestBase {

    public PendingReplyListFragmentTest() {
        super("stores.json");
    }

    /**
     * The pending-reply tab lists the comments of the logged-in store that still wait for a reply.
     */
    @Test
    public void theTabListsTheStoresCommentsWaitingForAReply() throws Exception {
        PendingReplyListFragment fragment = host(new PendingReplyListFragment());
        // The tab's rows arrive after an asynchronous load, so the test polls for at least two.
        // until gives up after about 10 seconds without failing, which leaves a short list to be
        // reported by the assertion.
        until(() -> fragment.adapter.getData().size() >= 2);

        List<String> names = new ArrayList<>();
        for (PendingReplyList.ContentListBean bean : fragment.adapter.getData()) {
            names.add(bean.getNickName());
        }
        assertEquals(Arrays.asList("王女士", "李先生"), names);
    }

    /** A comment scored 8 of 10 (王女士's, the first row) lights four of the five stars. */
    @Test
    public void aScoreOfEightLightsFourStars() throws Exception {
        PendingReplyListFragment fragment = host(new PendingReplyListFragment());
        until(() -> fragment.adapter.getData().size() >= 2);
        RecyclerView rows = fragment.recyclerView.getRecyclerView();
        // Measuring and laying out by hand makes the RecyclerView create its row views; without
        // this it has no children and getChildAt(0) returns null.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 1600);

        ViewGroup stars = rows.getChildAt(0).findViewById(R.id.ll_star);
        int lit = 0;
        // A star counts as lit when its view is selected, so the sum is the number of lit stars
        // among the children of ll_star.
        for (int i = 0; i < stars.getChildCount(); i++) {
            lit += stars.getChildAt(i).isSelected() ? 1 : 0;
        }
        assertEquals(4, lit);
    }
}
