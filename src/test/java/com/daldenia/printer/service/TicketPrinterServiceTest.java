package com.daldenia.printer.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.daldenia.printer.print.TicketPrinter;
import com.daldenia.printer.utils.PrintManagerUtil;
import com.quarinex.basic.app.ExApplication;
import com.quarinex.component.eventbus.LogoutEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import app.common3.PreferenceHelper;
import app.config.Urls;
import app.core.AppContext;
import app.core2.ServiceHub;
import app.network2.NetworkConfig;
import app.network2.RetrofitClient;

/**
 * The auto-print switch starts the background print service by its action; the service runs in
 * the foreground on channel "1001", holds the ticket printer and shuts it down on logout.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class TicketPrinterServiceTest {

    @Test
    public void theSwitchStartsTheForegroundServiceWhichStopsPrintingOnLogout() {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceHelper.putString("environment_protocol", "http");
        PreferenceHelper.putString("environment_host", "localhost:8080");
        retrofit2.Retrofit client = RetrofitClient.retrofit;
        ServiceController<TicketPrinterService> controller = null;
        try {
            AppContext.getInstance().init(app);
            RetrofitClient.init(new NetworkConfig.Builder().baseUrl(Urls.environment.bUrl).build());
            PrintManagerUtil.managerPrintService(app, true);
            Intent started = shadowOf(app).getNextStartedService();
            assertEquals("com.daldenia.printer.printerService", started.getAction());
            assertEquals(TicketPrinterService.class.getName(),
                    app.getPackageManager().resolveService(started, 0).serviceInfo.name);
            assertTrue(TicketPrinter.getInstance().isEnableAutoPrint());

            controller = Robolectric.buildService(TicketPrinterService.class, started).create().startCommand(0, 1);
            TicketPrinterService service = controller.get();
            assertEquals(TicketPrinterService.NOTIFICATION_CHANNEL_ID, shadowOf(service).getLastForegroundNotificationId());
            assertEquals("1001", shadowOf(service).getLastForegroundNotification().getChannelId());
            assertSame(TicketPrinter.getInstance(), service.mPrinter);

            ServiceHub.get().post(new LogoutEvent(0));
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(TicketPrinter.getInstance().isEnableAutoPrint());
        } finally {
            if (controller != null) {
                controller.destroy();
            }
            TicketPrinter.getInstance().shutdown();
            RetrofitClient.retrofit = client;
            RetrofitClient.services.clear();
        }
    }
}
