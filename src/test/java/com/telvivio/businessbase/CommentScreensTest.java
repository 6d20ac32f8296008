/*
 * Drives the staff review screens against the "comments.json" fixture served through
 * StoreStaffTestBase. Two tests type a reply into SdeerReplayDialog, then check either the server
 * data or how the list changed. The helper data reads rows straight from a list's
 * KWRecyclerLoadMoreAdapter, dialog finds the reply dialog among the activity's support fragments,
 * and ids reads ids from either row model. Lists are measured and laid out by hand before a row's
 * reply button is clicked, because the row views must exist to be clicked.
 */
package com.telvivio.businessbase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.quarinex.common.view.bbsview.BBSRecyclerView;
import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter;
import com.quarinex.router.Router;
import com.telvivio.furniture.activity.CommentMyActivity;
import com.telvivio.furniture.activity.FurnitureTruckCommentActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


/** The staff review screens: the store's reviews ("storecomment"), my reviews ("mycomment"), the truck team's ("truckcomment") and the comments waiting for a reply. */
public class CommentScreensTest extends StoreStaffTestBase {

    public CommentScreensTest() {
        super("comments.json");
    }

    /** The store's reviews come newest first; choosing a staff member keeps only the reviews about them. */
    @Test
    public void theStoreReviewsFilterByStaffMember() throws Exception {
        SdeerStoreCommentActivity screen = open(SdeerStoreCommentActivity.class, Router.getInstance().build("storecomment"));
        // The store's list holds two reviews, c2 and c1.
        until(() -> screen.adapter.getData().size() == 2);
        assertEquals(Arrays.asList("c2", "c1"), ids(screen.adapter.getData()));

        // The popup field is polled because it may not be set right after the click.
        screen.findViewById(R.id.ll_user).performClick();
        until(() -> screen.userPopup != null);
        ViewGroup staff = screen.userPopup.getContentView().findViewById(R.id.fl_user_filter_container);
        // Choosing the first staff member keeps only c1.
        staff.getChildAt(0).performClick();
        until(() -> screen.adapter.getData().size() == 1);
        assertEquals(Arrays.asList("c1"), ids(screen.adapter.getData()));
    }

    /** My reviews come oldest first; a reply typed on one reaches the server and shows under it. */
    @Test
    public void aReplyToMyReviewIsSentAndShown() throws Exception {
        CommentMyActivity screen = open(CommentMyActivity.class, Router.getInstance().build("mycomment"));
        RecyclerView list = ((BBSRecyclerView) screen.findViewById(R.id.bbs_recyclerView)).getRecyclerView();
        until(() -> data(list).size() == 2);
        // These rows are CommentCustomDetailModel, so ids takes their getId path.
        assertEquals(Arrays.asList("p2", "p1"), ids(data(list)));

        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        // Row 1 is p1. The dialog is a fragment shown through a transaction, so the looper is
        // idled before dialog looks it up.
        list.getChildAt(1).findViewById(R.id.iv_replay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SdeerReplayDialog dialog = dialog(screen);
        dialog.editText.setText("感谢您的评价");
        dialog.confirmView.performClick();
        // The explicit type argument is needed because data takes its T from no argument, and a
        // chained call gives it no target type to infer from.
        until(() -> !CommentScreensTest.<ExtendMyComment>data(list).get(1).getReplies().isEmpty());

        assertEquals("感谢您的评价", CommentScreensTest.<ExtendMyComment>data(list).get(1).getReplies().get(0).getContent());
        // Index 3 in the fixture's storeComments is p1. Its first reply must hold the typed text
        // and the uid "U7" that the server recorded.
        JSONObject p1 = server.data.getJSONArray("storeComments").getJSONObject(3);
        assertEquals("感谢您的评价", p1.getJSONArray("replies").getJSONObject(0).getString("content"));
        assertEquals("U7", p1.getJSONArray("replies").getJSONObject(0).getString("uid"));
    }

    /** The truck team's screen lists the reviews of the employee's truck team. */
    @Test
    public void theTruckReviewsListTheTeamsReviews() throws Exception {
        Activity screen = open(FurnitureTruckCommentActivity.class, Router.getInstance().build("truckcomment"));
        RecyclerView list = ((BBSRecyclerView) screen.findViewById(R.id.bbs_recyclerView)).getRecyclerView();
        until(() -> data(list).size() == 1);
        // Here the assignment target fixes data's T as ExtendTruckComment.
        List<CommentCustomDetailModel<ExtendTruckComment>> rows = data(list);
        CommentCustomDetailModel<ExtendTruckComment> row = rows.get(0);
        assertEquals("t1", row.getId());
        assertEquals("一车组", row.getExtend().getDw_name());
    }

    /** On the pending-reply tab, a reply sent to a comment takes it off the list once the list reloads. */
    @Test
    public void aRepliedCommentLeavesThePendingTab() throws Exception {
        // host returns the fragment with its own type, so the adapter field can be reached.
        PendingReplyListFragment tab = host(new PendingReplyListFragment());
        until(() -> tab.adapter.getData().size() == 2);
        RecyclerView list = ((BBSRecyclerView) tab.requireView().findViewById(R.id.bbs_recyclerView)).getRecyclerView();
        list.measure(0, 0);
        list.layout(0, 0, 480, 3000);
        // Row 0 is replied to; afterwards only w2 remains, so the replied comment was the other
        // row.
        list.getChildAt(0).findViewById(R.id.iv_replay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SdeerReplayDialog dialog = dialog(tab.requireActivity());
        dialog.editText.setText("谢谢您的认可");
        dialog.confirmView.performClick();
        // The size falls to one only once the list has reloaded after the reply.
        until(() -> tab.adapter.getData().size() == 1);

        assertEquals("w2", tab.adapter.getData().get(0).getId());
    }

    /**
     * The cast is unchecked; the caller's T must match the rows the adapter actually holds.
     */
    @SuppressWarnings("unchecked")
    private static <T> List<CommentCustomDetailModel<T>> data(RecyclerView list) {
        return ((KWRecyclerLoadMoreAdapter<CommentCustomDetailModel<T>>) list.getAdapter()).getData();
    }

    /**
     * A missing dialog throws an AssertionError instead of returning null, so the test fails with
     * a clear message rather than a NullPointerException.
     */
    private static SdeerReplayDialog dialog(FragmentActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof SdeerReplayDialog) {
                return (SdeerReplayDialog) f;
            }
        }
        throw new AssertionError("no reply dialog");
    }

    /**
     * Store reviews are StoreCommentModel with a public id field. Every other row is cast to
     * CommentCustomDetailModel, so any other type throws a ClassCastException.
     */
    private static List<String> ids(List<?> rows) {
        List<String> ids = new ArrayList<>();
        for (Object row : rows) {
            ids.add(row instanceof StoreCommentModel ? ((StoreCommentModel) row).id : ((CommentCustomDetailModel<?>) row).getId());
        }
        return ids;
    }

}
