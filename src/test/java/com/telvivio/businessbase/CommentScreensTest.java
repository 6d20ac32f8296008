package com.telvivio.businessbase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.quarinex.basic.app.ExApplication;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.common.view.bbsview.BBSRecyclerView;
import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter;
import com.quarinex.router.Router;
import com.telvivio.furniture.activity.CommentMyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.ProxySelector;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import account.SessionManager;
import app.common3.PreferenceHelper;
import app.config.Urls;
import app.core.AppContext;
import app.network2.NetworkConfig;
import app.network2.RetrofitClient;
import localserver.MerchantServer;

/** The staff review screens: the store's reviews ("storecomment"), my reviews ("mycomment"), the truck team's ("truckcomment") and the comments waiting for a reply. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class CommentScreensTest {

    private MerchantServer server;
    private ProxySelector previous;
    private retrofit2.Retrofit client;
    private retrofit2.Retrofit factoryClient;
    private retrofit2.Retrofit factorySource;

    @Before
    public void startServer() throws Exception {
        PreferenceHelper.putString("environment_protocol", "http");
        PreferenceHelper.putString("environment_host", "localhost:8080");
        server = new MerchantServer(Paths.get("src/test/resources/localserver/comments.json")).start();
        previous = ProxySelector.getDefault();
        client = RetrofitClient.retrofit;
        factoryClient = app.net2.ServiceFactory.retrofit;
        factorySource = app.net2.ServiceFactory.source;
        ProxySelector.setDefault(server.proxySelector());
        AppContext.getInstance().init(RuntimeEnvironment.getApplication());
        RetrofitClient.init(new NetworkConfig.Builder().baseUrl(Urls.environment.bUrl).build());
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setCode("E07");
        login.setDeptCode("D01");
        login.setPlatformNum("100001");
        login.setUserId("U7");
        login.setName("张三");
        SessionManager.getInstance().setLsLoginInfoModel(login);
    }

    @After
    public void stopServer() {
        ProxySelector.setDefault(previous);
        RetrofitClient.retrofit = client;
        RetrofitClient.services.clear();
        // The shared clients go back as they were: this run's proxy ends with its server.
        app.net2.ServiceFactory.retrofit = factoryClient;
        app.net2.ServiceFactory.source = factorySource;
        app.net2.ServiceFactory.services.clear();
        SessionManager.getInstance().setLsLoginInfoModel(null);
        server.stop();
    }

    /** The store's reviews come newest first; choosing a staff member keeps only the reviews about them. */
    @Test
    public void theStoreReviewsFilterByStaffMember() throws Exception {
        SdeerStoreCommentActivity screen = open("storecomment", SdeerStoreCommentActivity.class);
        until(() -> screen.adapter.getData().size() == 2);
        assertEquals(Arrays.asList("c2", "c1"), ids(screen.adapter.getData()));

        screen.findViewById(R.id.ll_user).performClick();
        until(() -> screen.userPopup != null);
        ViewGroup staff = screen.userPopup.getContentView().findViewById(R.id.fl_user_filter_container);
        staff.getChildAt(0).performClick();
        until(() -> screen.adapter.getData().size() == 1);
        assertEquals(Arrays.asList("c1"), ids(screen.adapter.getData()));
    }

    /** My reviews come oldest first; a reply typed on one reaches the server and shows under it. */
    @Test
    public void aReplyToMyReviewIsSentAndShown() throws Exception {
        CommentMyActivity screen = open("mycomment", CommentMyActivity.class);
        RecyclerView list = ((BBSRecyclerView) screen.findViewById(R.id.bbs_recyclerView)).getRecyclerView();
        until(() -> data(list).size() == 2);
        assertEquals(Arrays.asList("p2", "p1"), ids(data(list)));

        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        list.getChildAt(1).findViewById(R.id.iv_replay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SdeerReplayDialog dialog = dialog(screen);
        dialog.editText.setText("感谢您的评价");
        dialog.confirmView.performClick();
        until(() -> !CommentScreensTest.<ExtendMyComment>data(list).get(1).getReplies().isEmpty());

        assertEquals("感谢您的评价", CommentScreensTest.<ExtendMyComment>data(list).get(1).getReplies().get(0).getContent());
        JSONObject p1 = server.data.getJSONArray("storeComments").getJSONObject(3);
        assertEquals("感谢您的评价", p1.getJSONArray("replies").getJSONObject(0).getString("content"));
        assertEquals("U7", p1.getJSONArray("replies").getJSONObject(0).getString("uid"));
    }

    /** The truck team's screen lists the reviews of the employee's truck team. */
    @Test
    public void theTruckReviewsListTheTeamsReviews() throws Exception {
        Activity screen = open("truckcomment", Activity.class);
        RecyclerView list = ((BBSRecyclerView) screen.findViewById(R.id.bbs_recyclerView)).getRecyclerView();
        until(() -> data(list).size() == 1);
        List<CommentCustomDetailModel<ExtendTruckComment>> rows = data(list);
        CommentCustomDetailModel<ExtendTruckComment> row = rows.get(0);
        assertEquals("t1", row.getId());
        assertEquals("一车组", row.getExtend().getDw_name());
    }

    /** On the pending-reply tab, a reply sent to a comment takes it off the list once the list reloads. */
    @Test
    public void aRepliedCommentLeavesThePendingTab() throws Exception {
        org.robolectric.android.controller.ActivityController<androidx.appcompat.app.AppCompatActivity> controller =
                Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class);
        controller.get().setTheme(com.quarinex.shell.R.style.ShellTheme);
        androidx.appcompat.app.AppCompatActivity host = controller.setup().get();
        PendingReplyListFragment tab = new PendingReplyListFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        until(() -> tab.adapter.getData().size() == 2);
        RecyclerView list = ((BBSRecyclerView) tab.requireView().findViewById(R.id.bbs_recyclerView)).getRecyclerView();
        list.measure(0, 0);
        list.layout(0, 0, 480, 3000);
        list.getChildAt(0).findViewById(R.id.iv_replay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SdeerReplayDialog dialog = dialog(host);
        dialog.editText.setText("谢谢您的认可");
        dialog.confirmView.performClick();
        until(() -> tab.adapter.getData().size() == 1);

        assertEquals("w2", tab.adapter.getData().get(0).getId());
    }

    private static <A extends Activity> A open(String route, Class<A> type) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build(route).navigation(from);
        Intent started = shadowOf(from).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<A> screen = (Class<A>) classOf(started);
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> List<CommentCustomDetailModel<T>> data(RecyclerView list) {
        return ((KWRecyclerLoadMoreAdapter<CommentCustomDetailModel<T>>) list.getAdapter()).getData();
    }

    private static SdeerReplayDialog dialog(FragmentActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof SdeerReplayDialog) {
                return (SdeerReplayDialog) f;
            }
        }
        throw new AssertionError("no reply dialog");
    }

    private static List<String> ids(List<?> rows) {
        List<String> ids = new ArrayList<>();
        for (Object row : rows) {
            ids.add(row instanceof StoreCommentModel ? ((StoreCommentModel) row).id : ((CommentCustomDetailModel<?>) row).getId());
        }
        return ids;
    }

    private static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
