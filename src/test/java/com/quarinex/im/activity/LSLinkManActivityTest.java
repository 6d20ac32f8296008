/*
 * Robolectric tests of the contact screens against a local merchant server, served from the shell
 * fixture before each test and stopped after it. One test loads a department's members, checks
 * their order and sort letters, and opens one. It then checks that a newly built address book
 * lists that member as a recent contact below the organisation entry. The other test searches by
 * part of a name. Neither test signs in.
 */
package com.quarinex.im.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.quarinex.adapter.adapters.AbsAdapter;
import com.quarinex.basic.app.ExApplication;
import com.quarinex.im.model.LSMemberModel;
import com.quarinex.shell.ShellTestHost;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import localserver.MerchantServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class LSLinkManActivityTest {

    /**
     * Server for the current test, replaced before each test and stopped after it.
     */
    private MerchantServer server;

    @Before
    public void startServer() throws Exception {
        server = ShellTestHost.serve("shell.json");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Polls up to 250 times every 20 ms, about five seconds, idling the main looper so loads can
     * post their results. A timeout just falls through to the caller's assertions.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void departmentMembersAreSortedByPinyinAndTheOpenedOneIsARecentContact() throws Exception {
        // The department id reaches the activity directly as the memberid extra, without going
        // through the router.
        LSLinkManActivity linkMen = Robolectric.buildActivity(LSLinkManActivity.class,
                new Intent().putExtra("memberid", "7")).setup().get();
        await(() -> !linkMen.memberList.isEmpty());

        List<String> names = new ArrayList<>();
        List<String> letters = new ArrayList<>();
        for (LSMemberModel member : linkMen.memberList) {
            // Entries with userId 0 are left out, so only entries for actual members are compared
            // for order.
            if (member.getUserId() != 0) {
                names.add(member.getName());
                letters.add(member.getSortLetters());
            }
        }
        // Latin and Chinese names share one order, by sort letter: A before L before Z.
        assertEquals(List.of("Anna", "李娜", "张伟"), names);
        assertEquals(List.of("A", "L", "Z"), letters);

        // onMemberClick takes a position, so the member with userId 12 is looked up and its index
        // is passed.
        linkMen.onMemberClick(linkMen.memberList.indexOf(linkMen.memberList.stream()
                .filter(m -> m.getUserId() == 12).findFirst().get()));

        // Built after the click, the address book shows the organisation first and the clicked
        // member second, as a recent contact.
        LSMailListActivity book = Robolectric.buildActivity(LSMailListActivity.class).setup().get();
        AbsAdapter<LSMemberModel> adapter = (AbsAdapter<LSMemberModel>) book.getRecyclerAdapter();
        await(() -> adapter.getItemCount() > 0);
        assertEquals("Front store", adapter.getItem(0).getOrList().get(0).getNodeName());
        assertEquals(2, adapter.getItemCount());
        assertEquals("李娜", adapter.getItem(1).getName());
        // The recent contact carries its department, the same unit named in the organisation
        // entry.
        assertEquals("Front store", adapter.getItem(1).getRdList().get(0).getDeptName());
    }

    @Test
    public void searchListsTheEmployeesWhoseNameHoldsTheText() throws Exception {
        LSSearchMailLinkActivity search = Robolectric.buildActivity(LSSearchMailLinkActivity.class).setup().get();
        // Typing alone does not search; the click on the search button sends the query.
        search.searchCon.setText("娜");
        search.search.performClick();
        AbsAdapter<LSMemberModel> adapter = (AbsAdapter<LSMemberModel>) search.getRecyclerAdapter();
        await(() -> adapter.getItemCount() > 0);

        assertEquals(1, adapter.getItemCount());
        // Only one employee, userId 12, matches the text.
        assertEquals(12, adapter.getItem(0).getUserId());
        assertTrue(adapter.getItem(0).getName().contains("娜"));
    }
}
