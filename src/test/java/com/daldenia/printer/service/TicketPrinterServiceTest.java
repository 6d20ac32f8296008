package com.daldenia.printer.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.daldenia.printer.print.TicketPrinter;
import com.daldenia.printer.utils.PrintManagerUtil;
import com.quarinex.basic.app.ExApplication;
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

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import account.SessionManager;
import app.account.SdkRegistry;
import app.common3.PreferenceHelper;
import app.config.Urls;
import app.core.AppContext;
import app.log2.KibanaLogger;
import app.network2.NetworkConfig;
import app.network2.RetrofitClient;
import app.printerfactory.PrinterFactory;
import localserver.MerchantServer;
import net.talbetia.ExtendedStore;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class TicketPrinterServiceTest {

    /**
     * Turning auto print on starts the print service; the printer fetches the tickets waiting on
     * the server, prints them one by one on the terminal's printer, reports each printed order
     * back, and its timing monitor sends a record of each print.
     */
    @Test
    public void autoPrintPrintsTheWaitingTicketsAndReportsThem() throws Exception {
        PreferenceHelper.putString("environment_protocol", "http");
        PreferenceHelper.putString("environment_host", "localhost:8080");
        // A terminal with a built-in printer (the printer is chosen once per process, by model).
        ShadowBuild.setModel("V2");
        MerchantServer server = new MerchantServer(Paths.get("src/test/resources/localserver/tickets.json")).start();
        ProxySelector previous = ProxySelector.getDefault();
        ExtendedStore monitor = SdkRegistry.getInstance().getCcsManager();
        retrofit2.Retrofit client = RetrofitClient.retrofit;
        retrofit2.Retrofit factoryClient = app.net2.ServiceFactory.retrofit;
        retrofit2.Retrofit factorySource = app.net2.ServiceFactory.source;
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<java.net.Proxy> select(URI uri) {
                return Collections.singletonList(new java.net.Proxy(java.net.Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", server.port())));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            }
        });
        List<String> records = Collections.synchronizedList(new ArrayList<>());
        ServiceController<TicketPrinterService> service = null;
        try {
            Application app = RuntimeEnvironment.getApplication();
            // What AppInitializer and login set up (they are not in the build yet): context,
            // network client, the monitor the print records go to (here one that keeps them) and
            // the logged-in store.
            AppContext.getInstance().init(app);
            RetrofitClient.init(new NetworkConfig.Builder().baseUrl(Urls.environment.bUrl).build());
            // The printer is a process-wide singleton: it gets this run's network client.
            TicketPrinter.getInstance().printerApi = RetrofitClient.create(TicketPrinterApi.class);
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
}
