package com.quarinex.pos.activity;

import static org.junit.Assert.assertEquals;

import com.quarinex.basic.app.ExApplication;
import com.quarinex.pos.PosTestServer;
import com.quarinex.pos.adapter.PosWriteOffAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class PosWriteOffActivityTest {

    /** A member number logs the member in and lists the service items the member can still use. */
    @Test
    public void aMembersUsableServiceItemsAreListed() throws Exception {
        PosTestServer server = PosTestServer.start();
        try {
            PosWriteOffActivity activity = Robolectric.buildActivity(PosWriteOffActivity.class).setup().get();
            activity.search_edit_1.setText("M001");
            activity.search_1.performClick();
            PosTestServer.await(() -> activity.getRecyclerAdapter().getItemCount() > 0);

            assertEquals("U9", activity.getPresenter().memberUid);
            assertEquals(1, activity.getRecyclerAdapter().getItemCount());
            assertEquals("洗车套餐", ((PosWriteOffAdapter) activity.getRecyclerAdapter()).getDataList().get(0).pkgName);
        } finally {
            server.stop();
        }
    }
}
