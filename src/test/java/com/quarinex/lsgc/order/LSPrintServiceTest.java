package com.quarinex.lsgc.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.quarinex.basic.app.ExApplication;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.printer.base.model.OrderListBean;

import java.net.ProxySelector;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import account.SessionManager;
import app.common.PrintedMsgRegistry;
import app.common3.PreferenceHelper;
import app.core.OrderQueue;
import app.network2.NetworkConfig;
import app.printerfactory.PrinterFactory;
import app.network2.RetrofitClient;
import localserver.MerchantServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

/**
 * Starts the print service in auto mode against a local server (covshell.json) and checks which
 * orders land in the print queue. The test points the Retrofit client at the server through the
 * default proxy selector, sets up the printer as app start does, puts a signed-in user in the
 * session and records that order A2 was already printed. After startCommand it polls until the
 * queue holds something, then reads the queued order numbers in order. The finally block destroys
 * the service, clears the printed-message registry, restores the previous session and stops the
 * server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class LSPrintServiceTest {

    /**
     * Started for auto print as the auto-print screen does, the service fetches the store's
     * unprinted orders and queues those this user has not printed before (kept under
     * "<userId>_print").
     */
    @Test
    public void autoPrintQueuesTheStoresOrdersNotPrintedYet() throws Exception {
        MerchantServer server = new MerchantServer(Paths.get("src/test/resources/localserver/covshell.json")).start();
        // The session from before this test, restored in the finally block.
        LSLoginInfoModel before = SessionManager.getInstance().getLsLoginInfoModel();
        ServiceController<LSPrintService> service = null;
        try {
            NetworkConfig config = new NetworkConfig();
            // Any host resolves to the local server through its proxy selector, so this base URL
            // needs no real address.
            config.baseUrl = "https://www.merchant.example/";
            config.interceptors = new ArrayList<>();
            ProxySelector.setDefault(server.proxySelector());
            RetrofitClient.init(config);
            // As the app's start does (AppInitializer), which this test's application skips.
            PrinterFactory.getPrinter().initPrinter(RuntimeEnvironment.getApplication());
            LSLoginInfoModel login = new LSLoginInfoModel();
            login.setUserId("10086");
            login.setToken("tk10086a7");
            login.setDeptCode("D001");
            login.setPlatformNum("100519");
            SessionManager.getInstance().setLsLoginInfoModel(login);
            // A JSON list of order numbers this user has printed; the key joins the user id with
            // "_print", so it must match the id set above.
            PreferenceHelper.putString("10086_print", "[\"A2\"]");

            Intent intent = new Intent("com.quarinex.lsgc.print").setPackage(RuntimeEnvironment.getApplication().getPackageName())
                    .putExtra("print_type", "auto");
            // Creates the service and delivers one start command with start id 1, as the system
            // would.
            service = Robolectric.buildService(LSPrintService.class, intent).create().startCommand(0, 1);
            // At most 500 polls of 20 ms; nothing asserts here, so an empty queue shows up as "[]"
            // in the check below.
            for (int i = 0; i < 500 && OrderQueue.size() == 0; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }

            List<String> queued = new ArrayList<>();
            for (OrderListBean order : OrderQueue.getPrintQueue()) {
                queued.add(order.getCOrderNum());
            }
            // Only A1 is expected; A2 is listed as printed for this user in the preference written
            // above.
            assertEquals("[A1]", queued.toString());
        } finally {
            if (service != null) {
                service.destroy();
            }
            // The registry is shared across tests, so it is emptied here.
            PrintedMsgRegistry.getInstance().getPrintedMsg().clear();
            SessionManager.getInstance().setLsLoginInfoModel(before);
            server.stop();
        }
    }
}
