/*
 * Exercises the order printing screen and its two ticket adapters. The first test starts a local
 * server with one ticket already marked printed and opens the screen through the "orderautoprint"
 * route. It polls until both tabs fill, then reprints the printed ticket from the second tab and
 * checks that it goes to the front of the waiting list and of the printer's queue. The test swaps
 * process-wide state: the ticket printer singleton's API, the CCS manager and the Retrofit
 * clients. It restores that state and shuts the printer down afterwards. The second test binds one
 * row twice to show that an order without a time clears the previous row's time.
 */
package com.daldenia.printer.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.daldenia.printer.model.TicketPrintModel;
import com.daldenia.printer.print.TicketPrinter;
import com.daldenia.printer.service.TicketPrinterApi;
import com.quarinex.basic.app.ExApplication;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

import java.net.Proxy;
import java.net.ProxySelector;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import account.SessionManager;
import app.account.SdkRegistry;
import app.log2.KibanaLogger;
import net.talbetia.ExtendedStore;
import app.common3.PreferenceHelper;
import app.config.Urls;
import app.core.AppContext;
import app.network2.NetworkConfig;
import app.network2.RetrofitClient;
import localserver.MerchantServer;

/**
 * Runs with ExApplication as the application object rather than Robolectric's default application.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class TicketPrinterActivityTest {

    /**
     * The order printing screen, opened by its route, lists the tickets still waiting on the server
     * in its first tab, in place of its empty page (without printing them while printing is off) and the printed ones in its
     * second; a printed one is queued again, first among the waiting ones.
     */
    @Test
    public void theScreenListsWaitingAndPrintedTickets() throws Exception {
        PreferenceHelper.putString("environment_protocol", "http");
        PreferenceHelper.putString("environment_host", "localhost:8080");
        // A terminal with a built-in printer (the printer is chosen once per process, by model).
        ShadowBuild.setModel("V2");
        // The tickets.json fixture supplies the orders; adding T1002 to printedOrders makes the
        // server report it as printed.
        MerchantServer server = new MerchantServer(Paths.get("src/test/resources/localserver/tickets.json")).start();
        server.printedOrders.add("T1002");
        // The proxy, the CCS manager and the Retrofit values are kept for the finally block.
        ProxySelector previous = ProxySelector.getDefault();
        ExtendedStore monitor = SdkRegistry.getInstance().getCcsManager();
        retrofit2.Retrofit client = RetrofitClient.retrofit;
        retrofit2.Retrofit factoryClient = app.net2.ServiceFactory.retrofit;
        retrofit2.Retrofit factorySource = app.net2.ServiceFactory.source;
        ProxySelector.setDefault(server.proxySelector());
        // Stays null if setup fails early, so the finally block only tears down a built activity.
        ActivityController<TicketPrinterActivity> controller = null;
        try {
            Application app = RuntimeEnvironment.getApplication();
            AppContext.getInstance().init(app);
            RetrofitClient.init(new NetworkConfig.Builder().baseUrl(Urls.environment.bUrl).build());
            // The printer is a process-wide singleton: it gets this run's network client.
            TicketPrinter.getInstance().printerApi = RetrofitClient.create(TicketPrinterApi.class);
            // The monitor AppInitializer sets up, which the printer's timing records go to.
            KibanaLogger logger = (KibanaLogger) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{KibanaLogger.class}, (p, m, args) -> null);
            // getClient returns that logger, default interface methods run their own code through
            // invokeDefault, and every other method returns null.
            SdkRegistry.getInstance().setCcsManager((ExtendedStore) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{ExtendedStore.class},
                    (p, m, args) -> m.getName().equals("getClient") ? logger : m.isDefault() ? java.lang.reflect.InvocationHandler.invokeDefault(p, m, args) : null));
            LSLoginInfoModel login = new LSLoginInfoModel();
            login.setPlatformNum("100001");
            // The login's platform and store code scope the ticket requests to platform 100001 and
            // store D01.
            login.setDeptCode("D01");
            SessionManager.getInstance().setLsLoginInfoModel(login);
            Router.init(app);

            // Navigating from the application context records the started intent on the
            // application's shadow, which is read back on the next line.
            Router.getInstance().build("orderautoprint").navigation(app);
            Intent started = shadowOf(app).getNextStartedActivity();
            controller = Robolectric.buildActivity(TicketPrinterActivity.class, started).setup();
            TicketPrinterActivity activity = controller.get();
            // The pager adapter's items 0 and 1 are the waiting tab and the printed tab.
            TicketWaittingPrinterFragment waiting = (TicketWaittingPrinterFragment) ((androidx.fragment.app.FragmentPagerAdapter) activity.viewPager.getAdapter()).getItem(0);
            TicketFinishPrinterFragment finished = (TicketFinishPrinterFragment) ((androidx.fragment.app.FragmentPagerAdapter) activity.viewPager.getAdapter()).getItem(1);

            // Waits up to 20 seconds until both tabs hold at least one ticket.
            long end = System.currentTimeMillis() + 20000;
            while ((waiting.mAdapter.getItemCount() == 0 || finished.mAdapter.getItemCount() == 0) && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }

            assertEquals(Collections.singletonList("T1001"), numbers(waiting.mAdapter.getDataList()));
            // The waiting tab has a ticket, so its empty page is hidden.
            assertEquals(android.view.View.GONE, waiting.getStateLayout().emptyView.getVisibility());
            assertEquals(Collections.singletonList("T1002"), numbers(finished.mAdapter.getDataList()));
            assertEquals(2, activity.mTabLayout.getTabCount());
            // Printing is off, so the server's printed set still holds only T1002; T1001 is never
            // sent to the printer.
            assertEquals(false, TicketPrinter.getInstance().isEnablePrint());
            assertEquals(Collections.singletonList("T1002"), new ArrayList<>(server.printedOrders));

            // Reprinting a printed ticket queues it first among the waiting ones.
            androidx.recyclerview.widget.RecyclerView rows = finished.getRecyclerView();
            // The row is created and bound directly through the adapter, so it does not depend on
            // the list having laid out.
            androidx.recyclerview.widget.RecyclerView.ViewHolder row = rows.getAdapter().createViewHolder(rows, rows.getAdapter().getItemViewType(0));
            rows.getAdapter().bindViewHolder(row, 0);
            row.itemView.findViewById(com.daldenia.printer.R.id.tv_status).performClick();
            // Idling runs the updates the click posted before the waiting list and the queue are
            // read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(java.util.Arrays.asList("T1002", "T1001"), numbers(waiting.mAdapter.getDataList()));
            assertEquals("T1002", TicketPrinter.getInstance().getPrintQueue().items().get(0).getCOrderNum());
        } finally {
            if (controller != null) {
                // Runs the activity through pause, stop and destroy, so its lifecycle ends before
                // the shared state is restored.
                controller.pause().stop().destroy();
            }
            // The printer is a process-wide singleton, so it is shut down here; otherwise it would
            // keep working into later tests.
            TicketPrinter.getInstance().shutdown();
            ProxySelector.setDefault(previous);
            SdkRegistry.getInstance().setCcsManager(monitor);
            // The shared clients go back as they were: this run's proxy ends with its server.
            RetrofitClient.retrofit = client;
            RetrofitClient.services.clear();
            app.net2.ServiceFactory.retrofit = factoryClient;
            app.net2.ServiceFactory.source = factorySource;
            app.net2.ServiceFactory.services.clear();
            server.stop();
        }
    }

    /**
     * A row of either tab, reused for an order without an order time, shows no time rather than
     * the time of the order it showed before.
     */
    @Test
    public void aReusedRowShowsNoTimeForAnOrderWithoutOne() {
        android.app.Activity screen = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // The first order has a time and the second has none, so binding them one after the other
        // simulates reuse of a row.
        TicketPrintModel timed = new TicketPrintModel();
        timed.setOrderTime("2026-12-16 08:00:00");
        List<TicketPrintModel> orders = java.util.Arrays.asList(timed, new TicketPrintModel());
        // The printed-tab and waiting-tab adapters are checked in the same way; their second
        // constructor argument is null here.
        com.quarinex.adapter.adapters.AbsAdapter<?>[] tabs = {new TicketFinishPrinterAdapter(screen, null), new TicketWaittingAdapter(screen, null)};
        for (com.quarinex.adapter.adapters.AbsAdapter<?> adapter : tabs) {
            ((com.quarinex.adapter.adapters.AbsAdapter<TicketPrintModel>) adapter).addAll(orders);
            // One holder of view type 0 is created with a plain FrameLayout as its parent and
            // reused for both positions.
            androidx.recyclerview.widget.RecyclerView.ViewHolder row = adapter.createViewHolder(new android.widget.FrameLayout(screen), 0);
            adapter.bindViewHolder(row, 0);
            adapter.bindViewHolder(row, 1);
            // After the untimed order is bound, the time view must be empty rather than still
            // showing "2026-12-16 08:00:00".
            assertEquals("", ((android.widget.TextView) row.itemView.findViewById(com.daldenia.printer.R.id.tv_time)).getText().toString());
        }
    }

    /**
     * Maps tickets to their order numbers, keeping list order; an empty list gives an empty list.
     */
    private static List<String> numbers(List<TicketPrintModel> models) {
        List<String> list = new ArrayList<>();
        for (TicketPrintModel model : models) {
            list.add(model.getCOrderNum());
        }
        return list;
    }
}
