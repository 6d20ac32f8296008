package com.telvivio.businessbase;

import static org.junit.Assert.assertEquals;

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
        until(() -> fragment.adapter.getData().size() >= 2);

        List<String> names = new ArrayList<>();
        for (PendingReplyList.ContentListBean bean : fragment.adapter.getData()) {
            names.add(bean.getNickName());
        }
        assertEquals(Arrays.asList("王女士", "李先生"), names);
    }
}
