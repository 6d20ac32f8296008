package com.daldenia.printer.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.daldenia.printer.print.TicketPrinter;
import com.daldenia.printer.utils.PrintManagerUtil;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.printer.core.sunmiv2.SunmiV2Printer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

import java.net.ProxySelector;
import java.lang.reflect.Proxy;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import account.SessionManager;
import app.config.Urls;
import app.account.SdkRegistry;
import app.log2.KibanaLogger;
import app.network2.NetworkConfig;
import app.network2.RetrofitClient;
import app.printerfactory.PrinterFactory;
import localserver.MerchantServer;
import net.talbetia.ExtendedStore;

/**
 * The app's process picks its printer once, at start, by the device's model. This test runs the
 * app as it starts on a V2 terminal (a Sunmi terminal with a built-in printer): its application
 * sets the model before the app starts, in a sandbox of its own (its own instrumentation config,
 * so no other test's start has picked the printer there first).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TicketPrinterServiceTest.V2Terminal.class, instrumentedPackages = "app.printerfactory")
public class TicketPrinterServiceTest {

    /** The app on a V2 terminal. */
    public static class V2Terminal extends com.quarinex.shell.AppContext {
        @Override
        public void onCreate() {
            ShadowBuild.setModel("V2");
            super.onCreate();
        }
    }

    /**
     * Turning auto print on starts the print service; the printer fetches the tickets waiting on
     * the server (not those of another store, nor one of no store), prints them one by one on the
     * terminal's printer, reports each printed order back, and its timing monitor sends a record of each print.
     */
    @Test
    public void autoPrintPrintsTheWaitingTicketsAndReportsThem() throws Exception {
        MerchantServer server = new MerchantServer(Paths.get("src/test/resources/localserver/tickets.json")).start();
        ExtendedStore monitor = SdkRegistry.getInstance().getCcsManager();
        retrofit2.Retrofit client = RetrofitClient.retrofit;
        List<String> records = Collections.synchronizedList(new ArrayList<>());
        ServiceController<TicketPrinterService> service = null;
        try {
            Application app = RuntimeEnvironment.getApplication();
            // The app's URLs were fixed at its start: its network client sends them to this server.
            ProxySelector.setDefault(server.proxySelector());
            RetrofitClient.init(new NetworkConfig.Builder().baseUrl(Urls.environment.bUrl).build());
            TicketPrinter.getInstance().printerApi = RetrofitClient.create(TicketPrinterApi.class);
            // The monitor the print records go to: here one that keeps them.
            KibanaLogger logger = (KibanaLogger) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{KibanaLogger.class}, (p, m, args) -> {
                if (m.getName().equals("logThrowable")) {
                    records.add(((Throwable) args[0]).getMessage());
                }
                return null;
            });
            SdkRegistry.getInstance().setCcsManager((ExtendedStore) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{ExtendedStore.class},
                    (p, m, args) -> m.getName().equals("getClient") ? logger : m.isDefault() ? java.lang.reflect.InvocationHandler.invokeDefault(p, m, args) : null));
            LSLoginInfoModel login = new LSLoginInfoModel();
            login.setPlatformNum("100001");
            login.setDeptCode("D01");
            SessionManager.getInstance().setLsLoginInfoModel(login);

            PrintManagerUtil.managerPrintService(app, true);
            Intent started = shadowOf(app).getNextStartedService();
            assertEquals("com.daldenia.printer.printerService", started.getAction());
            service = Robolectric.buildService(TicketPrinterService.class, started).create().startCommand(0, 1);

            long end = System.currentTimeMillis() + 30000;
            while (records.stream().filter(r -> r.startsWith("打印-成功上报:")).count() < 2 && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }

            assertEquals(Arrays.asList("T1001", "T1002"), new ArrayList<>(server.printedOrders));
            List<String> printed = ((SunmiV2Printer) PrinterFactory.getPrinter()).mSunmiPrinterService.getPrinted();
            assertTrue(printed.toString(), printed.containsAll(Arrays.asList("#1 外卖", "订单号:T1001", "拿铁 x2", "#2 自提", "订单号:T1002")));
            assertTrue(printed.indexOf("订单号:T1001") < printed.indexOf("订单号:T1002"));
            assertTrue(records.toString(), records.stream().anyMatch(r -> r.startsWith("打印-请求上报:") && r.contains("T1001;T1002;")));
            assertTrue(records.toString(), records.stream().anyMatch(r -> r.startsWith("打印-成功上报:") && r.contains("待打印订单：T1002") && r.contains("上报成功")));
        } finally {
            if (service != null) {
                service.destroy();
            }
            TicketPrinter.getInstance().shutdown();
            SdkRegistry.getInstance().setCcsManager(monitor);
            RetrofitClient.retrofit = client;
            RetrofitClient.services.clear();
            server.stop();
        }
    }
}
