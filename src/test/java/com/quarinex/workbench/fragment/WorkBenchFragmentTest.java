/*
 * Shows the workbench fragment in an AppCompatActivity host, against a local server for
 * "covshell.json" and with a signed-in user. It then reads back the list of card types, the texts
 * on the tools card and the task counts. The counts come from the WorkBenchViewModel that the test
 * takes from the host activity's ViewModelProvider, so that check depends on the fragment using
 * that activity-scoped instance. The helper position finds a view type's adapter position, and
 * texts collects the visible labels depth-first. The previous session is restored in finally.
 */
package com.quarinex.workbench.fragment;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.basic.app.ExApplication;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.router.Router;
import com.quarinex.shell.ShellTestHost;
import com.quarinex.workbench.R;
import com.quarinex.workbench.model.WorkBenchTabCountModel;
import com.quarinex.workbench.viewmodel.WorkBenchViewModel;

import java.util.ArrayList;
import java.util.List;

import account.SessionManager;
import localserver.MerchantServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class WorkBenchFragmentTest {

    /**
     * The "workbench" tab shows its platform's CMS cards (notice, entrance, tools, store), the
     * selected tools of its tab code followed by the custom entry, and the open task tabs merged
     * with the user's non-zero older task counts.
     */
    @Test
    public void showsTheCardsSelectedToolsAndTaskCounts() throws Exception {
        MerchantServer server = ShellTestHost.serve("covshell.json");
        // The current login is saved so the finally block can restore it for later tests.
        LSLoginInfoModel before = SessionManager.getInstance().getLsLoginInfoModel();
        try {
            LSLoginInfoModel login = new LSLoginInfoModel();
            login.setUserId("10086");
            login.setToken("tk10086a7");
            login.setPlatformNum("100519");
            SessionManager.getInstance().setLsLoginInfoModel(login);

            // The host controller is kept so the same activity can later be handed to
            // ViewModelProvider.
            ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
            WorkBenchFragment fragment = (WorkBenchFragment) Router.getInstance().findDestination("workbench").newInstance();
            Bundle args = new Bundle();
            args.putString("key_appTabCodes", "W01");
            fragment.setArguments(args);
            ShellTestHost.show(fragment, host);
            WorkBenchViewModel model = new ViewModelProvider(host.get()).get(WorkBenchViewModel.class);
            RecyclerView cards = fragment.requireView().findViewById(R.id.recycler_view);
            // Both conditions are needed. The counts are read from the LiveData and the tools card
            // (view type 10) is bound by its position, so the wait ends only once both are
            // present.
            ShellTestHost.await(() -> model.getTaskCountLiveData().getValue() != null && position(cards, 10) >= 0);

            List<Integer> types = new ArrayList<>();
            for (int p = 0; p < cards.getAdapter().getItemCount(); p++) {
                types.add(cards.getAdapter().getItemViewType(p));
            }
            // The list must hold exactly five cards in this order; 10 is the tools type that
            // position looks up.
            assertEquals("[8, 9, 10, 11, 14]", types.toString());
            assertEquals("Sell well today", ((TextView) fragment.requireView().findViewById(R.id.tv_words)).getText().toString());

            // Creating and binding a holder by hand gives a fully bound tools card without laying
            // out the RecyclerView.
            RecyclerView.ViewHolder tools = cards.getAdapter().createViewHolder(cards, 10);
            cards.getAdapter().bindViewHolder(tools, position(cards, 10));
            // texts walks the bound view in child order, so this also checks the order of the
            // labels, with the custom entry last.
            assertEquals("[Staff, Review, 自定义]", texts(tools.itemView, new ArrayList<>()).toString());

            List<String> counts = new ArrayList<>();
            for (WorkBenchTabCountModel tab : model.getTaskCountLiveData().getValue()) {
                counts.add(tab.getCategoryId() + "=" + tab.getCount());
            }
            // Each entry prints as categoryId=count in the order of the LiveData list. For
            // example, "71=1" is category 71 with a count of 1.
            assertEquals("[71=1, 7=4, -1=3, -3=2]", counts.toString());
        } finally {
            SessionManager.getInstance().setLsLoginInfoModel(before);
            server.stop();
        }
    }

    /**
     * Returns the first adapter position that holds the given view type, or -1 if none does. It
     * also returns -1 while no adapter is set, which lets await poll it before the fragment
     * attaches one. With types [8, 9, 10, 11, 14] and type 10, it returns 2.
     */
    private static int position(RecyclerView cards, int type) {
        for (int p = 0; cards.getAdapter() != null && p < cards.getAdapter().getItemCount(); p++) {
            if (cards.getAdapter().getItemViewType(p) == type) {
                return p;
            }
        }
        return -1;
    }

    /**
     * Appends the text of every TextView with non-empty text, visiting children depth-first in
     * child order, and returns the same into list. TextView subclasses such as Button count as
     * well, and empty TextViews are skipped.
     */
    private static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            into.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }
}
