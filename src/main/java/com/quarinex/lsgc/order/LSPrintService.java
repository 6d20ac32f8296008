/*
 * Runs an Android foreground service that fetches unprinted orders from a server and prints them
 * on one background thread. onStartCommand puts the service in the foreground, and both it and
 * onBind call startAutoPrint. For an "auto" intent, startAutoPrint schedules autoPrintTask, which
 * loads a page of orders into OrderQueue whenever nothing is printing. It also starts a single
 * worker thread: AutoPrintWorker for printers without status, QueuePrintWorker otherwise. Printed
 * order numbers collect in PrintedMsgRegistry and are persisted under "<userId>_print" so onCreate
 * can reload them and later fetches skip them; a successful print-end report clears them. The
 * shared flags running, printing and idle coordinate the fetch task, the worker loop and the
 * asynchronous network and printer callbacks.
 */
package com.quarinex.lsgc.order;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import app.common.PrintedMsgRegistry;

import account.SessionManager;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quarinex.basic.app.ExApplication;
import com.quarinex.common.event.LSAppExitEvent;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.common.model.BaseDataEntity4;
import com.quarinex.component.eventbus.CancelLoginEvent;
import com.quarinex.component.eventbus.LogoutEvent;
import com.quarinex.lsgc.order.event.LSPrintDataChangedEvent;
import com.quarinex.lsgc.order.event.LSPrintFailureEvent;
import com.quarinex.printer.base.model.OrderListBean;
import com.quarinex.printer.base.model.PrintBean;
import com.quarinex.printer.core.wifi.WifiPrinter;

import app.core.OrderQueue;

import app.printerfactory.PrinterFactory;
import app.printer5.PrintUtils;
import app.config7.AppConfig;
import app.core2.ServiceHub;
import app.network2.RetrofitClient;
import app.common3.PreferenceHelper;
import app.util.ToastUtil;

import api.OrderListService;
import api.OrderApiPaths;

import printer.PrintCallbackDefaults;
import printerapi.PrintCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class LSPrintService extends Service {

    /**
     * Handed to binding clients; LocalBinder returns this instance, so a client in the same
     * process can call the service directly.
     */
    public IBinder binder = new LocalBinder();
    /**
     * Set true in onCreate and false in onDestroy; both worker loops, autoPrintTask and
     * startPolling check it, so clearing it ends all of them.
     */
    public volatile boolean running;
    /**
     * True while a worker has a batch in progress; autoPrintTask skips fetching while it is set,
     * so no new page is requested mid-print.
     */
    public volatile boolean printing;
    /**
     * Records whether the current QueuePrintWorker job came from the main queue (true) or the MT
     * queue (false); onSuccess reads it to decide whether to remove the main queue's head.
     */
    public boolean busy;

    /**
     * Serves both as the notification id and, through String.valueOf, as the channel id "1001".
     */
    public static final int NOTIFICATION_ID = 1001;
    public OrderListService printApi;
    public ScheduledExecutorService autoPrintExecutor;
    public Thread printThread;
    public Notification notification;
    public NotificationManager notificationManager;
    /**
     * Start id of the latest non-"auto" start command; -1 means none, and QueuePrintWorker calls
     * stopSelf(startId) only once this is set.
     */
    public int startId = -1;

    public class LocalBinder extends Binder {

        public LSPrintService getService() {
            return LSPrintService.this;
        }

    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding with an "auto" intent also starts the fetch schedule and the worker, without
        // making the service foreground.
        startAutoPrint(intent);
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ServiceHub.release(this);
        printApi = RetrofitClient.create2(OrderListService.class);
        // Must be true before a worker thread starts, since the worker loops exit as soon as they
        // read it false.
        running = true;
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android O; on older versions the builder ignores
        // the channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(String.valueOf(NOTIFICATION_ID), "打印服务",
                    NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        notification = new NotificationCompat.Builder(this, String.valueOf(NOTIFICATION_ID))
                .setSmallIcon(R.mipmap.icon_lsgc_push)
                .setContentText("")
                .setContentTitle(AppConfig.getAppName() + "打印服务")
                .setDefaults(NotificationCompat.DEFAULT_SOUND)
                .setOngoing(true)
                .build();
        notification.flags = Notification.FLAG_NO_CLEAR;

        // Restores order numbers printed earlier but not yet confirmed by a print-end report, so
        // fetchOrders keeps filtering them out. Malformed JSON is swallowed and leaves the
        // registry unchanged.
        String printedMsg = PreferenceHelper.getString(SessionManager.getInstance().getLsLoginInfoModel().getUserId() + "_print");
        if (!TextUtils.isEmpty(printedMsg)) {
            try {
                List<String> orders = new Gson().fromJson(printedMsg, new TypeToken<List<String>>() {
                }.getType());
                if (orders != null && orders.size() > 0) {
                    PrintedMsgRegistry.getInstance().getPrintedMsg().addAll(orders);
                }
            } catch (Exception ignored) {
            }
        }

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start command re-posts the notification and promotes the service to the foreground
        // with it.
        notificationManager.notify(NOTIFICATION_ID, notification);
        this.startForeground(NOTIFICATION_ID, notification);
        // Only a non-"auto" start records its id. A null intent records nothing and schedules no
        // fetching, though the worker thread is still started if absent.
        if (intent != null && !TextUtils.equals("auto", intent.getStringExtra("print_type"))) {
            this.startId = startId;
        }
        startAutoPrint(intent);
        return super.onStartCommand(intent, flags, startId);
    }

    private void startAutoPrint(Intent intent) {
        if (intent != null && TextUtils.equals("auto", intent.getStringExtra("print_type"))) {
            // The null check keeps one schedule per service, so repeated auto starts or binds add
            // no tasks; the first check runs after 100 ms, then every 10 s.
            if (autoPrintExecutor == null) {
                autoPrintExecutor = Executors.newSingleThreadScheduledExecutor();
                autoPrintExecutor.scheduleAtFixedRate(autoPrintTask, 100, 10 * 1000, TimeUnit.MILLISECONDS);
            }
        }
        // Only one worker thread is created per service instance; which one depends on whether the
        // printer reports status.
        if (printThread == null) {
            if (PrinterFactory.isNoStatusDevice()) {
                printThread = new Thread(new AutoPrintWorker());
            } else {
                printThread = new Thread(new QueuePrintWorker());
            }
            printThread.setDaemon(true);
            printThread.start();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing running ends the worker loop, any startPolling wait and later fetches; the
        // worker thread is not joined.
        running = false;
        // Removing the begin flag and emptying the queue means the next start begins with printing
        // off and nothing pending.
        PreferenceHelper.remove5("extra_key_begin_print");
        OrderQueue.clear();
        PrinterFactory.getPrinter().unregisterPrintCallback();
        if (autoPrintExecutor != null) {
            // shutdown cancels the periodic autoPrintTask; a run already executing may finish.
            autoPrintExecutor.shutdown();
        }
        stopForeground(true);
        notificationManager.cancel(NOTIFICATION_ID);
        notificationManager = null;
        ServiceHub.delete(this);
    }

    /**
     * Worker for printers that give no status: prints the whole queue as one job, waits a fixed
     * minute, then reports every printed number.
     */
    public class AutoPrintWorker implements Runnable {

        /**
         * False from the start of printPendingOrders until the print-end report finishes on the
         * main thread; the loop starts a new batch only while it is true.
         */
        public boolean idle = true;

        @Override
        public void run() {
            // Spins without sleeping; whenever the begin flag is off it clears printing, so
            // autoPrintTask may fetch again.
            while (running) {
                if (PreferenceHelper.getBooleanOr("extra_key_begin_print", false)) {
                    if (idle && OrderQueue.size() > 0) {
                        printing = true;
                        idle = true;
                        printPendingOrders();
                    }
                } else {
                    printing = false;
                }
            }
        }

        private synchronized void printPendingOrders() {
            idle = false;

            List<PrintBean> printBeans = new ArrayList<>();
            // Drains every queued order into one job, e.g. three orders with 2, 1 and 4 beans give
            // one printText call with 7 beans. Each number is registered before its order is
            // polled; blank numbers are skipped.
            while (OrderQueue.size() > 0) {
                if (!TextUtils.isEmpty(OrderQueue.peekOrder().getCOrderNum())) {
                    PrintedMsgRegistry.getInstance().getPrintedMsg().add(OrderQueue.peekOrder().getCOrderNum());
                }
                printBeans.addAll(OrderQueue.pollOrder().getPrintBeans());
            }
            // Persisting before printing keeps the printed set across a restart even if the report
            // never succeeds.
            PreferenceHelper.putString(SessionManager.getInstance().getLsLoginInfoModel().getUserId() + "_print", JSON.toJSONString(PrintedMsgRegistry.getInstance().getPrintedMsg()));
            PrinterFactory.getPrinter().printText(null, printBeans);

            try {
                // Fixed one-minute pause on this thread in place of a status check; the report
                // goes out only afterwards, and idle stays false meanwhile.
                Thread.sleep(60 * 1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            reportPrintEnd();
        }

        private void reportPrintEnd() {
            Map<String, String> stringStringMap = new HashMap<>();
            // Sends the whole registry, including numbers kept from earlier failed reports, not
            // just this batch.
            stringStringMap.put("cOrderNums", new Gson().toJson(PrintedMsgRegistry.getInstance().getPrintedMsg()));
            stringStringMap.put("_platform_num",
                    SessionManager.getInstance().getLsLoginInfoModel() == null ? "" : SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum());
            stringStringMap.put("deptCode", SessionManager.getInstance().getLsLoginInfoModel() != null ?
                    SessionManager.getInstance().getLsLoginInfoModel().getDeptCode() : "");
            printApi.postPrintEnd(OrderApiPaths.PRINT_END_PATH, stringStringMap).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {

                        }
                    })
                    .subscribe(new Consumer<BaseDataEntity4<LSOrderPrintEndcallModel>>() {
                        @Override
                        public void accept(BaseDataEntity4<LSOrderPrintEndcallModel> baseDataEntity) throws Exception {
                            // Only a successful response with content clears the registry and its
                            // persisted copy; otherwise the numbers are resent with the next
                            // report.
                            if (baseDataEntity != null && baseDataEntity.isSuccess() && baseDataEntity.getContent() != null) {
                                PrintedMsgRegistry.getInstance().getPrintedMsg().clear();
                                PreferenceHelper.remove(SessionManager.getInstance().getLsLoginInfoModel().getUserId() + "_print");
                            }
                            // Runs on the main thread for any response, re-enabling both the
                            // worker loop and fetching.
                            idle = true;
                            printing = false;
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // A network error also releases the worker and keeps the registry for
                            // the next report.
                            idle = true;
                            printing = false;
                        }
                    });
        }
    }

    /**
     * Runs every 10 s on autoPrintExecutor; it fetches only when the service is running, nothing
     * is printing and the queue is empty, so a new page is requested only after the previous one
     * is used up.
     */
    public Runnable autoPrintTask = new Runnable() {
        @Override
        public void run() {
            if (running && !printing) {
                if (OrderQueue.size() == 0) {
                    fetchOrders();
                }
            }
        }

        private void fetchOrders() {
            Map<String, String> stringStringMap = new HashMap<>();
            // Requests the first page of up to 10 orders with isCPrinted "0" and sort "0"; width
            // sends the printer's text width as a string.
            stringStringMap.put("pageSize", "10");
            stringStringMap.put("pageIndex", "1");
            stringStringMap.put("isCPrinted", "0");
            stringStringMap.put("_platform_num", SessionManager.getInstance().getLsLoginInfoModel() == null ? "" : SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum());
            stringStringMap.put("deptCode", SessionManager.getInstance().getLsLoginInfoModel() == null ? "" : SessionManager.getInstance().getLsLoginInfoModel().getDeptCode());
            stringStringMap.put("sort", "0");
            stringStringMap.put("width", PrinterFactory.getTextWidth() + "");
            // The request runs on the io scheduler and its result is handled on the main thread,
            // so this method returns at once.
            printApi.getOrderList(OrderApiPaths.LIST_PATH, stringStringMap).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {

                        }
                    })
                    .subscribe(new Consumer<BaseDataEntity4<LSOrderListModel>>() {
                        @Override
                        public void accept(BaseDataEntity4<LSOrderListModel> orderListEntity) throws Exception {
                            if (orderListEntity != null) {
                                if (orderListEntity.isSuccess()) {
                                    if (orderListEntity.getContent() == null || orderListEntity.getContent().getResult() == null || orderListEntity.getContent().getResult().getList() == null ||
                                            orderListEntity.getContent().getResult().getList().size() <= 0) {
                                        // Here and in the other handlers, hashCode() binds to the
                                        // anonymous Consumer rather than the service, because an
                                        // unqualified call resolves to the innermost class. An
                                        // empty or missing list posts null data.
                                        ServiceHub.register(new LSPrintDataChangedEvent(hashCode(), null));
                                        return;
                                    }
                                    List<OrderListBean> orderLists = orderListEntity.getContent().getResult().getList();
                                    //移除掉已经打过的订单
                                    Iterator<OrderListBean> iterator = orderLists.iterator();
                                    // Filtering relies on the registry holding numbers until a
                                    // print-end report clears them. A list filtered down to empty
                                    // is still added and posted.
                                    while (iterator.hasNext()) {
                                        if (PrintedMsgRegistry.getInstance().getPrintedMsg().contains(iterator.next().getCOrderNum())) {
                                            iterator.remove();
                                        }
                                    }

                                    OrderQueue.addOrders(orderLists);
                                    ServiceHub.register(new LSPrintDataChangedEvent(hashCode(), orderLists));

                                } else {
                                    //出现过期的问题
                                    if (orderListEntity.isExpireLogin()) {
                                        // An expired login posts null data and stops the whole
                                        // service, which then ends the worker through onDestroy.
                                        ServiceHub.register(new LSPrintDataChangedEvent(hashCode(), null));
                                        LSPrintService.this.stopSelf();
                                        return;
                                    }
                                    // Any other failed response, a null entity or an error only
                                    // posts null data; the next tick retries.
                                    ServiceHub.register(new LSPrintDataChangedEvent(hashCode(), null));
                                }
                            } else {
                                ServiceHub.register(new LSPrintDataChangedEvent(hashCode(), null));
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            ServiceHub.register(new LSPrintDataChangedEvent(hashCode(), null));
                        }
                    });
        }
    };

    /**
     * Worker for printers that report status: it prints one job at a time and removes a main-queue
     * order only when the printer's callback reports success. MT queue jobs are printed before
     * main-queue orders.
     */
    public class QueuePrintWorker implements Runnable {

        /**
         * Cleared when printBatch starts and set again only by onFailure or the print-end report
         * handlers, so only one job is in flight at a time.
         */
        public volatile boolean idle = true;

        public QueuePrintWorker() {
            // Registered when startAutoPrint builds this worker and removed in onDestroy; one
            // callback serves both queues, and busy tells them apart.
            PrinterFactory.getPrinter().registerPrintCallback(new PrintCallback() {
                @Override
                public void onCommandFailure(int command, String errorRawData) {
                    PrintCallbackDefaults.onCommandFailure(this, command, errorRawData);
                }

                @Override
                public void onPrinting() {
                    // Marks the main queue's head as printing (state 1), even when the running job
                    // came from the MT queue.
                    OrderListBean bean = OrderQueue.peekOrder();
                    if (bean != null) {
                        bean.setPrintState(1);
                    }
                    ServiceHub.register(new LSPrintDataChangedEvent(hashCode(), OrderQueue.getPrintQueue()));
                }

                @Override
                public void onSuccess() {
                    ToastUtil.showToast(ExApplication.getInstance(), "打印成功");
                    // For a main-queue job, onSuccess takes the head of the main queue as the
                    // order just printed. It records the head's number and persists the set under
                    // "<userId>_print" before reporting.
                    OrderListBean bean = busy ? OrderQueue.pollOrder() : null;
                    if (bean != null) {
                        PrintedMsgRegistry.getInstance().getPrintedMsg().add(bean.getCOrderNum());
                        PreferenceHelper.putString(SessionManager.getInstance().getLsLoginInfoModel().getUserId() + "_print", JSON.toJSONString(PrintedMsgRegistry.getInstance().getPrintedMsg()));
                    }
                    ServiceHub.register(new LSPrintDataChangedEvent(hashCode(), OrderQueue.getPrintQueue()));
                    // Every success triggers a report, and only that report's handlers set idle
                    // again so the next job can start.
                    reportPrintEnd();
                }

                @Override
                public void onFailure(int errorType, String errorRaw) {
                    // Turns off the begin flag, so main-queue printing stops until it is set
                    // again; the failed order stays at the head because only onSuccess polls it.
                    PreferenceHelper.putBoolean4("extra_key_begin_print", false);
                    printing = false;
                    idle = true;
                    ToastUtil.showToast(ExApplication.getInstance(), TextUtils.isEmpty(errorRaw) ? "打印失败" : errorRaw);
                    ServiceHub.register(new LSPrintFailureEvent(hashCode(), errorRaw));
                }
            });
        }

        @Override
        public void run() {
            while (running) {
                // MT queue jobs take priority and run regardless of the begin flag; while that
                // queue is non-empty the main queue is not considered.
                if (!OrderQueue.getMTQueue().isEmpty()) {
                    if (idle) {
                        printing = true;
                        printBatch(false);
                    }
                    continue;
                }
                if (PreferenceHelper.getBooleanOr("extra_key_begin_print", false)) {
                    if (idle && OrderQueue.size() > 0) {
                        printing = true;
                        printBatch(true);
                    }
                    continue;
                }
                // Reached only when the MT queue is empty and the begin flag is off. stopSelf(int)
                // stops the service only if startId matches the latest start, and the call repeats
                // on each spin until running is cleared.
                if (OrderQueue.getMTQueue().isEmpty() && startId != -1 && idle) {
                    stopSelf(startId);
                }
            }
        }

        /**
         * isCPrinted true takes the main queue's head without removing it (onSuccess removes it);
         * false removes the next MT job at once.
         */
        private synchronized void printBatch(boolean isCPrinted) {
            idle = false;
            busy = isCPrinted;
            List<PrintBean> printBeans = new ArrayList<>();
            printBeans.addAll(isCPrinted ? OrderQueue.peekOrder().getPrintBeans() : OrderQueue.getMTQueue().poll().getPrintBeans());
            // A Wi-Fi printer first blocks this worker in startPolling until the server returns
            // code "1". The count sent is 2 per bean with a barcode plus 1 per 15 beans: 20 beans
            // with 3 barcodes give 6 + 1 = 7.
            if (PrinterFactory.getPrinter() instanceof WifiPrinter) {
                int barcodeSize = 0;
                for (PrintBean printBean : printBeans) {
                    if (!TextUtils.isEmpty(printBean.getBarcode())) {
                        barcodeSize += 2;
                    }
                }
                barcodeSize += printBeans.size() / 15;
                startPolling(barcodeSize);
            }
            PrinterFactory.getPrinter().printText(null, printBeans);
        }

        private void reportPrintEnd() {
            Map<String, String> stringStringMap = new HashMap<>();
            // After an MT job nothing was added to the registry, so this resends the same set as
            // before.
            stringStringMap.put("cOrderNums", new Gson().toJson(PrintedMsgRegistry.getInstance().getPrintedMsg()));
            stringStringMap.put("_platform_num",
                    SessionManager.getInstance().getLsLoginInfoModel() == null ? "" : SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum());
            stringStringMap.put("deptCode", SessionManager.getInstance().getLsLoginInfoModel() != null ?
                    SessionManager.getInstance().getLsLoginInfoModel().getDeptCode() : "");
            printApi.postPrintEnd(OrderApiPaths.PRINT_END_PATH, stringStringMap).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {

                        }
                    })
                    .subscribe(new Consumer<BaseDataEntity4<LSOrderPrintEndcallModel>>() {
                        @Override
                        public void accept(BaseDataEntity4<LSOrderPrintEndcallModel> baseDataEntity) throws Exception {
                            if (baseDataEntity != null && baseDataEntity.isSuccess() && baseDataEntity.getContent() != null) {
                                PrintedMsgRegistry.getInstance().getPrintedMsg().clear();
                                PreferenceHelper.remove(SessionManager.getInstance().getLsLoginInfoModel().getUserId() + "_print");
                            }
                            idle = true;
                            // printing stays true while orders remain, so autoPrintTask does not
                            // fetch until the queue is empty.
                            if (OrderQueue.size() == 0) {
                                printing = false;
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            idle = true;
                            if (OrderQueue.size() == 0) {
                                printing = false;
                            }
                        }
                    });
        }
    }

    /**
     * Cleared by checkPrinterStatus's io-thread handler and read by the polling loop on the worker
     * thread, hence volatile.
     */
    public volatile boolean waitingForPrinter = true;

    /**
     * Returns once a status callback clears waitingForPrinter or the service stops running,
     * checking every 3 s. No attempt count limits the loop.
     */
    private void startPolling(final int statusId) {
        // Reset on each call because the previous poll ended with it false.
        waitingForPrinter = true;
        while (waitingForPrinter && running) {
            // A new request goes out every 3 s whether or not earlier ones have answered, so
            // several may be in flight.
            checkPrinterStatus(statusId);
            try {
                Thread.sleep(3000);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }
    }

    private void checkPrinterStatus(final int statusId) {
        // Sends the printer IP from PrintUtils, the fixed argument "3" and the count as a string;
        // the request and its result both run on the io scheduler.
        printApi.getPrinterStatus(OrderApiPaths.PRINTER_STATUS_PATH, PrintUtils.getIp(), "3", statusId + "").subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<BaseDataEntity3>() {
                    @Override
                    public void accept(BaseDataEntity3 o) throws Exception {
                        if (o == null) {
                            return;
                        }
                        // Only code "1" ends the wait; other codes, null bodies and errors leave
                        // the flag set, so polling continues.
                        if (TextUtils.equals("1", o.getCode())) {
                            waitingForPrinter = false;
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * Stops the service when a non-null CancelLoginEvent is delivered.
     */
    public void onEventMainThread(CancelLoginEvent event) {
        if (event != null) {
            stopSelf();
        }
    }

    /**
     * Logout and app exit stop the service unconditionally.
     */
    public void onEventMainThread(LogoutEvent event) {
        stopSelf();
    }

    public void onEventMainThread(LSAppExitEvent event) {
        stopSelf();
    }
}
