/*
 * Robolectric tests that drive the instant-messaging screens against a local merchant server,
 * which is started before each test and stopped after it. Most tests open a screen through the
 * router from a throwaway activity, take the Intent the router asked to start, and build the
 * target activity from that Intent. Loads that finish later are awaited by polling while the main
 * looper is idled. The session's login model is saved first and restored afterwards, so a test
 * that signs in or replaces it leaves the shared session as it found it.
 */
package com.quarinex.im.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.adapter.adapters.AbsAdapter;
import com.quarinex.basic.app.ExApplication;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.im.R;
import com.quarinex.im.fragment.LSImFragmentNew;
import com.quarinex.im.fragment.LSMessageFragment;
import com.quarinex.im.model.LSMemberModel;
import com.quarinex.im.model.LSMessage;
import com.quarinex.im.presenter.LSMessagePresenter;
import com.quarinex.router.Router;
import com.quarinex.shell.ShellTestHost;

import java.util.List;
import java.util.function.BooleanSupplier;

import account.SessionManager;
import app.common3.PreferenceHelper;
import localserver.MerchantServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The message centre opened by its route, and the address book's organisation tree, member list
 * and member card.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class IMMessageBoxActivityTest {

    /**
     * Local merchant server for the current test; a new one is served before each test and stopped
     * after it.
     */
    private MerchantServer server;
    /**
     * Login held by the session before the test, put back in stopServer because tests sign in or
     * set their own.
     */
    private LSLoginInfoModel previousLogin;

    @Before
    public void startServer() throws Exception {
        // Taken before any test code runs, so the saved login is the one from before this test.
        server = ShellTestHost.serve("shell.json");
        previousLogin = SessionManager.getInstance().getLsLoginInfoModel();
    }

    @After
    public void stopServer() {
        // SessionManager is a shared instance, so without this restore one test's login would
        // carry into the next test.
        SessionManager.getInstance().setLsLoginInfoModel(previousLogin);
        server.stop();
    }

    /**
     * Polls up to 250 times with 20 ms sleeps, about five seconds, idling the main looper each
     * round so posted callbacks run. On timeout it returns without failing, and the caller's
     * following assertions report the failure.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Builds a plain Activity and lets the route navigate from it. Robolectric records the start
     * instead of launching, so this returns that recorded Intent, or null if the route started
     * nothing.
     */
    private static Intent open(java.util.function.Consumer<Activity> route) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        route.accept(from);
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void theMessageBoxListsTheSignedInEmployeesConversationsAndOpensTheAddressBook() throws Exception {
        ShellTestHost.signIn(server, "13900000007", "shelf2024");
        // Resetting the helper's prefs field and storing an empty cache means the listed
        // conversations must come from the server, not from a cache left by an earlier test.
        PreferenceHelper.prefs = null;
        PreferenceHelper.putString(LSMessagePresenter.CACHE_KEY, "");

        Intent start = open(from -> Router.getInstance().build("biimmsgbox").navigation(from));
        IMMessageBoxActivity box = Robolectric.buildActivity(IMMessageBoxActivity.class, start).setup().get();
        // The message box hosts LSImFragmentNew in fl_container, and the conversation list lives
        // in that fragment's messageFragment.
        LSImFragmentNew tab = (LSImFragmentNew) box.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        AbsAdapter<Object> list = (AbsAdapter<Object>) ((LSMessageFragment) tab.messageFragment).getRecyclerAdapter();
        await(() -> list.getItemCount() > 0);

        // Three conversations arrive. The presenter also writes what it loaded to CACHE_KEY as a
        // JSON array, so decoding the cache gives the same three entries.
        assertEquals(3, list.getItemCount());
        assertEquals("New order 1024", ((LSMessage) list.getItem(1)).lastMessage);
        assertEquals(3, new com.google.gson.Gson().fromJson(PreferenceHelper.getStringOr(LSMessagePresenter.CACHE_KEY, null),
                LSMessage[].class).length);

        // The server offers the address book: the title bar's contact action opens it.
        await(() -> tab.titleBar.actionView.getChildCount() > 0);
        // The contact action is the first child the title bar adds once the server has offered the
        // address book; clicking it only records a start.
        tab.titleBar.actionView.getChildAt(0).performClick();
        assertEquals(LSMailListActivity.class.getName(), shadowOf(box).getNextStartedActivity().getComponent().getClassName());
    }

    /** Recreated, as after a rotation, the message box keeps a single message list. */
    @Test
    public void aRecreatedMessageBoxKeepsOneMessageList() throws Exception {
        ShellTestHost.signIn(server, "13900000007", "shelf2024");
        // recreate() destroys the activity and rebuilds it from saved state, as a configuration
        // change would. The restored fragment manager must not end up holding a second
        // LSImFragmentNew.
        org.robolectric.android.controller.ActivityController<IMMessageBoxActivity> box =
                Robolectric.buildActivity(IMMessageBoxActivity.class).setup().recreate();
        assertEquals(1, box.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof LSImFragmentNew).count());
    }

    @Test
    public void aDepartmentsMemberOpensTheirCardAndBecomesARecentContact() throws Exception {
        // No sign-in here: the member list for department "8" is reached by its route with the id
        // as an extra.
        Intent start = open(from -> Router.getInstance().build("lsmemberlist").withString("memberid", "8").navigation(from));
        LSMemberListActivity members = Robolectric.buildActivity(LSMemberListActivity.class, start).setup().get();
        AbsAdapter<LSMemberModel> adapter = (AbsAdapter<LSMemberModel>) members.getRecyclerAdapter();
        await(() -> adapter.getItemCount() > 0);
        assertEquals(1, adapter.getItemCount());

        // The RecyclerView is never laid out, so row 0 is created and bound by hand, with a
        // FrameLayout as parent, to get a view with its click listener set.
        RecyclerView.ViewHolder row = adapter.createViewHolder(new FrameLayout(members), 0);
        adapter.bindViewHolder(row, 0);
        // The click both stores the member with mailLinkHelper as a recent contact and starts the
        // member card.
        row.itemView.performClick();
        assertNotNull(members.mailLinkHelper.findMember(adapter.getItem(0)));
        Intent card = shadowOf(members).getNextStartedActivity();
        // The department's single member has id 14, and that id is passed on to the card.
        assertEquals("14", card.getStringExtra("memberid"));

        LSMemberDetialActivity detail = Robolectric.buildActivity(LSMemberDetialActivity.class, card).setup().get();
        // The card loads its member from the server, and userId stays null until that answer
        // arrives.
        await(() -> detail.userId != null);
        assertEquals("u14", detail.userId);
        assertEquals("TEL:13900000014", detail.textPhone.getText().toString());
        // tvQqCon shows PLACEHOLDER_TEXT rather than a value.
        assertEquals(LSMemberDetialActivity.PLACEHOLDER_TEXT, detail.tvQqCon.getText().toString());
        assertEquals(2, detail.personinfo.getChildCount());
    }

    @Test
    public void theOrganisationTreeListsTheCompanysUnitsAndOpensAUnitsMembers() throws Exception {
        // The tree's heading comes from the session's login model, not from the server; stopServer
        // puts the earlier login back.
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setCompanyName("示例零售");
        SessionManager.getInstance().setLsLoginInfoModel(login);

        Intent start = open(from -> Router.getInstance().build("lsrganizational").navigation(from));
        LSOrganizationalActivity tree = Robolectric.buildActivity(LSOrganizationalActivity.class, start).setup().get();
        // The ListView gets its adapter only once the units have loaded.
        await(() -> tree.lv.getAdapter() != null);

        assertEquals("示例零售", tree.companyName.getText().toString());
        assertEquals(1, tree.lv.getAdapter().getCount());
        // getView with a null convertView inflates a fresh row, the only way to reach its button
        // without a layout pass.
        View row = tree.lv.getAdapter().getView(0, null, tree.lv);
        row.findViewById(R.id.rightbotton).performClick();
        Intent members = shadowOf(tree).getNextStartedActivity();
        assertEquals(LSMemberListActivity.class.getName(), members.getComponent().getClassName());
        // The unit's id, 7, goes to the member list as its memberid extra.
        assertEquals("7", members.getStringExtra("memberid"));
    }
}
