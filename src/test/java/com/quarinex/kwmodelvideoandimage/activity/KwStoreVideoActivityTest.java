/*
 * Robolectric tests of the store video feed screen against a local MerchantServer seeded from
 * storevideo.json. openTheFeed routes every request through the server's proxy selector, rebuilds
 * RetrofitClient on the environment base URL, reports Wi-Fi, gives the media player shadow a
 * duration for the newest video's URL and opens the screen for store S001. closeTheServer undoes
 * the static parts. Tests reach the visible row through holder and move time forward with await,
 * which also sleeps in real time so that network replies can land. Tests that change
 * SessionManager's login save the previous one and restore it in finally. Results sent to the
 * server are checked through server.data.
 */
package com.quarinex.kwmodelvideoandimage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import account.SessionManager;
import app.config.Urls;
import app.base.OrderProvider;
import app.network2.NetworkConfig;
import app.network2.RetrofitClient;

import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.kwmodelvideoandimage.R;
import com.quarinex.kwmodelvideoandimage.adapter.KwStoreVideoAdapter;
import com.quarinex.kwmodelvideoandimage.fragment.KwStoreVideoFragment;
import com.quarinex.kwmodelvideoandimage.model.KwStoreVideoResponseModel;
import com.quarinex.login.activity.LSLoginActivity;

import java.net.ProxySelector;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.alibaba.fastjson.JSONArray;

import localserver.MerchantServer;
import retrofit2.Retrofit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class KwStoreVideoActivityTest {

    /**
     * open() replaces controller, screen and feed, so after a reopen the tests read the new screen
     * through these fields.
     */
    private MerchantServer server;
    /**
     * RetrofitClient.retrofit is static, so the instance in place before the test is kept here and
     * restored in closeTheServer.
     */
    private Retrofit previous;
    private ActivityController<KwStoreVideoActivity> controller;
    private KwStoreVideoActivity screen;
    private KwStoreVideoFragment feed;

    @Before
    public void openTheFeed() throws Exception {
        server = new MerchantServer(Paths.get("src/test/resources/localserver/storevideo.json")).start();
        previous = RetrofitClient.retrofit;
        // Sends requests for the base URL below to the local server instead of the network.
        ProxySelector.setDefault(server.proxySelector());
        RetrofitClient.init(new NetworkConfig.Builder().baseUrl(Urls.environment.bUrl).build());
        // Starts on Wi-Fi, so the newest video plays without asking for consent.
        network(ConnectivityManager.TYPE_WIFI);
        // Without media info for this source, the shadow player cannot prepare it. MediaInfo takes
        // a 60000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://localhost:9/v112.mp4"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        open();
    }

    private void open() {
        // storecode S001 is the store whose feed the server data holds.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KwStoreVideoActivity.class).putExtra("storecode", "S001");
        controller = Robolectric.buildActivity(KwStoreVideoActivity.class, intent).setup();
        screen = controller.get();
        // The screen adds the feed fragment under this tag.
        feed = (KwStoreVideoFragment) screen.getSupportFragmentManager().findFragmentByTag("video_main_fragment");
    }

    @After
    public void closeTheServer() {
        // Destroys whichever screen open() built last, which includes the one reopened by the
        // consent test.
        controller.destroy();
        RetrofitClient.retrofit = previous;
        server.stop();
    }

    /**
     * The store's feed opens on its newest video, which plays, is counted once and shows its three
     * latest comments, oldest first; at the end of the first page of ten the next page holds the
     * two older videos and closes the feed. Switching to mobile data pauses the video and shows
     * the data tip.
     */
    @Test
    public void theFeedPlaysItsNewestVideoAndPagesToTheEnd() throws Exception {
        // Waits until row 0 is bound, its three comments are laid out and the play count text has
        // arrived.
        await(() -> holder(0) != null && holder(0).messageContainer.getChildCount() == 3
                && "11次播放".contentEquals(holder(0).playCount.getText()));
        KwStoreVideoAdapter.VideoViewHolder first = holder(0);
        // The first page holds ten videos.
        assertEquals(10, feed.getAdapter().getItems().size());
        assertEquals("Amy", first.userName.getText().toString());
        assertEquals("1", first.digCount.getText().toString());
        assertEquals("#Spring sale", first.messageTopic.getText().toString());
        // Each comment row shows the name and text in one label. Row 0 is the oldest of the three
        // shown ("Bob Nice 2") and row 2 is the newest.
        assertEquals("Bob Nice 2", ((TextView) first.messageContainer.getChildAt(0).findViewById(R.id.tv_msg)).getText().toString());
        assertEquals("Bob Nice 4", ((TextView) first.messageContainer.getChildAt(2).findViewById(R.id.tv_msg)).getText().toString());
        assertTrue(first.storeVideo.player.isPlaying());

        RecyclerView list = feed.getRecyclerView();
        // Past the tenth video to the loading footer.
        list.smoothScrollToPosition(10);
        await(() -> feed.getAdapter().getItems().size() > 10);
        List<OrderProvider> items = feed.getAdapter().getItems();
        // 10 videos, plus 2 from the second page, plus one final item that is not a video bean,
        // makes 13.
        assertEquals(13, items.size());
        assertEquals(102, ((KwStoreVideoResponseModel.DataBean) items.get(10)).getFeed_id());
        assertEquals(101, ((KwStoreVideoResponseModel.DataBean) items.get(11)).getFeed_id());
        // The final item is told apart by its order value of 2.
        assertEquals(2, items.get(12).getOrder());
        assertEquals(false, feed.hasMore());

        // Scrolls back so row 0 is bound again before the network changes.
        list.scrollToPosition(0);
        await(() -> holder(0) != null);
        network(ConnectivityManager.TYPE_MOBILE);
        // As a device delivers it to a receiver an activity registered: with the activity.
        screen.netStateReceiver.onReceive(screen, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_4g_tip).getVisibility());
        assertEquals(false, holder(0).storeVideo.player.isPlaying());
    }

    /**
     * The comment input opens the keyboard screen with the draft; sending before signing in opens
     * the login screen and keeps the screen, and leaving it hands the draft back to the video.
     * Signed in, the comment is posted on the video.
     */
    @Test
    public void aCommentFromTheKeyboardScreenIsPostedOnceSignedIn() throws Exception {
        // Signs out for the first half of the test; the saved login is restored in finally.
        LSLoginInfoModel login = SessionManager.getInstance().getLsLoginInfoModel();
        SessionManager.getInstance().setLsLoginInfoModel(null);
        try {
            await(() -> holder(0) != null && holder(0).messageContainer.getChildCount() == 3);
            KwStoreVideoAdapter.VideoViewHolder video = holder(0);
            // The click starts the keyboard screen. Its intent is captured below and built into a
            // real activity so the draft extra reaches it.
            video.messageInput.performClick();
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            KwKeyboardActivity keyboard = Robolectric.buildActivity(KwKeyboardActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
            keyboard.editMessage.setText("Great");
            // tv_input sends. While signed out, it starts the login screen and leaves the keyboard
            // screen open.
            keyboard.findViewById(R.id.tv_input).performClick();
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            assertEquals(LSLoginActivity.class.getName(), shadowOf(keyboard).getNextStartedActivity().getComponent().getClassName());
            assertFalse(keyboard.isFinishing());
            // Tapping outside the input closes the keyboard screen, and its draft comes back to
            // the video's input.
            keyboard.findViewById(R.id.empty_view).performClick();
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            assertTrue(keyboard.isFinishing());
            assertEquals("Great", video.messageInput.getText().toString());

            // With a signed-in user, the same draft is sent again through a new keyboard screen.
            signIn("u1");
            video.messageInput.performClick();
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            keyboard = Robolectric.buildActivity(KwKeyboardActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
            // The reopened keyboard screen starts with the draft it was handed.
            assertEquals("Great", keyboard.editMessage.getText().toString());
            keyboard.findViewById(R.id.tv_input).performClick();
            // Sending while signed in closes the screen at once; the post itself completes later.
            assertTrue(keyboard.isFinishing());
            // The server data starts with four comments, so the posted one lands at index 4 once
            // the count reaches 5.
            JSONArray comments = server.data.getJSONArray("videoComments");
            await(() -> comments.size() == 5);
            // 112 is the first video's id, the same number as in the media URL registered in
            // openTheFeed.
            assertEquals("112", comments.getJSONObject(4).getString("object_id"));
            assertEquals("u1", comments.getJSONObject(4).getString("uid"));
            assertEquals("Great", comments.getJSONObject(4).getString("content"));
            // The video's input is cleared after the post.
            assertEquals("", video.messageInput.getText().toString());
        } finally {
            SessionManager.getInstance().setLsLoginInfoModel(login);
        }
    }

    /** Signed in, a posted comment shows under the video after the three shown before it. */
    @Test
    public void aPostedCommentShowsUnderTheVideo() throws Exception {
        LSLoginInfoModel login = SessionManager.getInstance().getLsLoginInfoModel();
        signIn("u1");
        try {
            await(() -> holder(0) != null && holder(0).messageContainer.getChildCount() == 3);
            KwStoreVideoAdapter.VideoViewHolder video = holder(0);
            // Calls sendComment directly and skips the keyboard screen.
            video.sendComment("Great");
            await(() -> video.messageContainer.getChildCount() > 3);
            // Index 3 is the row added after the three shown before. It holds the name and then
            // the text, as in the other rows.
            assertEquals("Ann Great", ((TextView) video.messageContainer.getChildAt(3).findViewById(R.id.tv_msg)).getText().toString());
        } finally {
            SessionManager.getInstance().setLsLoginInfoModel(login);
        }
    }

    /**
     * On mobile data the newest video waits for the user's consent, asked in a dialog; once the
     * screen closes the consent lapses and the next screen asks again.
     */
    @Test
    public void onMobileDataTheVideoPlaysOnlyAfterConsent() throws Exception {
        // Closes the Wi-Fi screen from openTheFeed so the reopened screen starts on mobile data.
        controller.destroy();
        network(ConnectivityManager.TYPE_MOBILE);
        open();
        // The consent dialog is a platform DialogFragment, looked up by tag in the platform
        // fragment manager.
        await(() -> consent() != null);
        assertFalse(holder(0).storeVideo.player.isPlaying());
        // iv_right is the button that gives consent.
        consent().getView().findViewById(R.id.iv_right).performClick();
        await(() -> holder(0).storeVideo.player.isPlaying());

        controller.destroy();
        // The new screen must ask again, so a consent from a closed screen has no effect here.
        open();
        await(() -> consent() != null);
        assertFalse(holder(0).storeVideo.player.isPlaying());
    }

    private android.app.DialogFragment consent() {
        // Uses getFragmentManager, not getSupportFragmentManager, because the dialog lives in the
        // platform manager.
        return (android.app.DialogFragment) screen.getFragmentManager().findFragmentByTag("video_dialog_fragment");
    }

    /** A like asks for a login first; signed in, it counts on the server and on the video, whose like button turns to its liked image. */
    @Test
    public void aLikeAsksForALoginFirstThenCounts() throws Exception {
        LSLoginInfoModel login = SessionManager.getInstance().getLsLoginInfoModel();
        SessionManager.getInstance().setLsLoginInfoModel(null);
        try {
            // Waits for the like count from the server, which is 1 before this user likes.
            await(() -> holder(0) != null && "1".contentEquals(holder(0).digCount.getText()));
            KwStoreVideoAdapter.VideoViewHolder video = holder(0);
            // The like target is the second child of digView.
            View like = video.digView.getChildAt(1);
            // Checks the unliked colour 0xFF999999 before the click; after a successful like it
            // becomes 0xFFFF3C3C.
            assertEquals(0xFF999999, ((ColorDrawable) video.digView.musicImage.getDrawable()).getColor());
            like.performClick();
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            // While signed out, the like only opens the login screen.
            assertEquals(LSLoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

            signIn("u1");
            like.performClick();
            await(() -> "2".contentEquals(video.digCount.getText()));
            assertEquals(0xFFFF3C3C, ((ColorDrawable) video.digView.musicImage.getDrawable()).getColor());
            // The server's first store video records u1 among its likes.
            assertTrue(server.data.getJSONArray("storeVideos").getJSONObject(0).getJSONArray("likes").contains("u1"));
        } finally {
            SessionManager.getInstance().setLsLoginInfoModel(login);
        }
    }

    private static void signIn(String uid) {
        // A minimal session: the user id and a token derived from it, "t-u1" for "u1".
        LSLoginInfoModel user = new LSLoginInfoModel();
        user.setMUid(uid);
        user.setToken("t-" + uid);
        SessionManager.getInstance().setLsLoginInfoModel(user);
    }

    private KwStoreVideoAdapter.VideoViewHolder holder(int position) {
        // Returns null while the row is not bound or when it holds another kind of row, such as
        // the footer; the await conditions rely on this.
        RecyclerView.ViewHolder holder = feed.getRecyclerView().findViewHolderForAdapterPosition(position);
        return holder instanceof KwStoreVideoAdapter.VideoViewHolder ? (KwStoreVideoAdapter.VideoViewHolder) holder : null;
    }

    private static void network(int type) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reports a connected network of the given type, which the screen reads when it checks for
        // mobile data.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Runs the main looper, its clock with the real one, until done holds, for at most ten seconds. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of 20 ms, about ten seconds. idleFor moves the looper clock forward,
        // and the sleep gives the network threads real time. The closing idle runs anything
        // already due. There is no assertion here, so a timeout shows up only in the checks that
        // follow.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
