/*
 * Tests the two print timing monitors by catching what they send to the log. Before each test, the
 * CCS manager is replaced by a proxy whose getClient returns a logger. That logger keeps the
 * message of every throwable passed to logThrowable; after each test, the saved manager is put
 * back. Each test drives one monitor through a sequence of calls and then checks how many records
 * came out and what they contain.
 */
package com.daldenia.printer.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.daldenia.printer.model.TicketPrintModel;
import com.quarinex.basic.app.ExApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.account.SdkRegistry;
import app.core.AppContext;
import app.log2.KibanaLogger;
import net.talbetia.ExtendedStore;

/**
 * The print timing monitors: what each record says about requests, retries and intervals, and
 * when no record is sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class TicketPrintMonitorsTest {

    /**
     * Messages of the throwables given to logThrowable, in the order they arrive; one entry per
     * record sent.
     */
    private final List<String> records = new ArrayList<>();
    /**
     * The CCS manager in place before the test, put back in restoreMonitor.
     */
    private ExtendedStore monitor;

    @Before
    public void keepRecords() {
        AppContext.getInstance().init(RuntimeEnvironment.getApplication());
        monitor = SdkRegistry.getInstance().getCcsManager();
        // Calls to the logger other than logThrowable are ignored and return null.
        KibanaLogger logger = (KibanaLogger) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{KibanaLogger.class}, (p, m, args) -> {
            if (m.getName().equals("logThrowable")) {
                records.add(((Throwable) args[0]).getMessage());
            }
            return null;
        });
        // getClient returns the recording logger, default methods keep their own behaviour and
        // every other call returns null.
        SdkRegistry.getInstance().setCcsManager((ExtendedStore) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{ExtendedStore.class},
                (p, m, args) -> m.getName().equals("getClient") ? logger : m.isDefault() ? java.lang.reflect.InvocationHandler.invokeDefault(p, m, args) : null));
    }

    @After
    public void restoreMonitor() {
        SdkRegistry.getInstance().setCcsManager(monitor);
    }

    @Test
    public void requestMonitorCountsEveryRequestAndReportsOnlyOnesWithOrders() {
        TicketRequestTimeMonitor monitor = new TicketRequestTimeMonitor();
        monitor.requestStart();
        monitor.requestEnd();
        // A first request that returns an empty list, then null, produces no record.
        monitor.requestResult(Collections.emptyList());
        monitor.requestResult(null);
        assertEquals(0, records.size());

        monitor.requestStart();
        monitor.requestEnd();
        monitor.enablePrinter(false);
        // The second request returns two orders, which produces one record. Its count of 2
        // includes the first request, the orders are each followed by ";", and it ends with the
        // text for printing not being enabled.
        monitor.requestResult(Arrays.asList(order("A1"), order("B2")));

        assertEquals(1, records.size());
        String record = records.get(0);
        assertTrue(record, record.startsWith("打印-请求上报:"));
        assertTrue(record, record.contains("请求次数2") && record.contains("订单信息：A1;B2;") && record.endsWith("未启用打印"));
    }

    @Test
    public void printMonitorReportsRetriesAndTheIntervalSinceTheTicketWasPolled() {
        TicketPrinterTimeMonitor monitor = new TicketPrinterTimeMonitor();
        monitor.pollItem("A1");
        // Moving the start time 61,000 ms back gives an interval of 61 s, which the record shows
        // as 1 minute 1 second.
        monitor.startTime -= 61_000;
        monitor.printRetry(1);
        monitor.printRetry(2);
        // After two print retries the failure has a null reason; the first record carries the
        // retry count 2 and "null".
        monitor.printFailed(null);
        monitor.reportStart("[\"A1\"]");
        monitor.reportRetryCount();
        monitor.reportRetryCount();
        monitor.reportRetryCount();
        // Three report retries and then a failure give a second record with retry count 3 and the
        // reported order JSON.
        monitor.reportFailed();

        // The ten calls on the monitor yield only these two records.
        assertEquals(2, records.size());
        assertTrue(records.get(0), records.get(0).startsWith("打印-成功上报:") && records.get(0).contains("时间间隔：1分1秒")
                && records.get(0).contains("次数：2失败原因: null"));
        assertTrue(records.get(1), records.get(1).startsWith("打印-上报失败重试:") && records.get(1).contains("上报失败，重试次数：3")
                && records.get(1).contains("上报订单：[\"A1\"]"));
    }

    /**
     * Builds a ticket that carries only an order number, which is all the request record lists.
     */
    private static TicketPrintModel order(String number) {
        TicketPrintModel model = new TicketPrintModel();
        model.setCOrderNum(number);
        return model;
    }
}
