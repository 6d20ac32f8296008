/*
 * Runs one background thread that pulls unprinted tickets from a server, queues them, prints them
 * one at a time on the device printer and reports printed order numbers back. The public start,
 * pause and shutdown methods flip shared AtomicBoolean flags, and the thread's loop reads those
 * flags on every pass. The order of flag changes therefore decides whether the loop prints,
 * fetches, idles or resets itself. While the queue is empty and auto print is on, the loop fetches
 * the first page of unprinted items. Each printed ticket keeps printing true until its report
 * settles, which keeps tickets strictly one at a time. UI callbacks and listeners registered under
 * key "0" get list updates and per-ticket state updates on the main thread.
 */
package com.daldenia.printer.print;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import account.SessionManager;

import app.network2.RetrofitClient;
import app.printer5.PrintUtils;
import app.printerfactory.PrinterFactory;
import app.util.AppMetaData;

import com.google.gson.Gson;
import com.quarinex.basic.app.ExApplication;
import com.quarinex.common.model.BaseDataEntity4;
import com.quarinex.common.model.TicketPrinterEntity;
import com.quarinex.printer.core.wifi.WifiPrinter;
import com.daldenia.printer.hosts.TicketPrinterServerUrl;
import com.daldenia.printer.model.OrderListModel;
import com.daldenia.printer.model.TicketPrintModel;
import com.daldenia.printer.presenter.IRequestItemsCallback;
import com.daldenia.printer.presenter.ITicketPrintItemsCallback;
import com.daldenia.printer.service.RetryDelay;
import com.daldenia.printer.service.TicketPrinterApi;

import printer.PrintCallbackDefaults;
import printerapi.PrintCallback;
import printerapi.Printer2;
import printerbase.PrinterCheckCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.net.HttpRetryException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class TicketPrinter implements ITicketPrinter, ITicketPrintItemsCallback {

    /**
     * Order numbers of tickets that printed successfully and whose report is pending or failed.
     * The whole list is sent with each report and is cleared only when a report succeeds. It also
     * drops those orders from newly fetched pages so they are not queued again.
     */
    public List<String>                        failedOrders      = new CopyOnWriteArrayList<>();
    /**
     * Created once per instance through RetrofitClient. It serves the item list query, the
     * print-back report and the Wi-Fi printer lock check.
     */
    public TicketPrinterApi                    printerApi        = RetrofitClient.create(TicketPrinterApi.class);
    // 票据打印队列
    public ITicketPrinterQueue<TicketPrintModel> printerQueue      = new TicketPrinterQueue();
    // 启动打印机
    public AtomicBoolean                       startPrinter      = new AtomicBoolean(false);
    // 暂停打印机
    public AtomicBoolean                       pausePrinter      = new AtomicBoolean(false);
    // 正在打印
    public AtomicBoolean                       printing          = new AtomicBoolean(false);
    // 禁用打印机
    public AtomicBoolean                       disableDevicePrint= new AtomicBoolean(false);
    // 自动打印
    public AtomicBoolean                       isEnableAutoPrint = new AtomicBoolean(false);
    // 批量获取数据回调缓存，用于更新列表
    public HashMap<String, IRequestItemsCallback> requestCallbacks  = new HashMap<>();
    // 待打印票据状态监听，用于更新列表
    public HashMap<String, ITicketPrintingListener> printerStateListeners = new HashMap<>();
    // 打印线程
    public Thread mPrintThread;
    /**
     * Holds the running loop so that shutdown and reset can stop it through interrupt().
     * printTickets replaces it whenever it starts a new thread.
     */
    public TicketPrintRunnable mTicketPrintRunnable;

    /**
     * Builds the query for one page of ten items, with sort "0". Callers pass isCPrinted "1" for
     * already printed items and "0" for unprinted ones. When no login info is held, the platform
     * and dept fields are sent as empty strings, and width carries PrinterFactory's text width as
     * a decimal string.
     */
    private Observable<BaseDataEntity4<OrderListModel>> createObservable(final String isCPrinted,String pageIndex) {
        Map<String, String> maps = new HashMap<>();
        maps.put("pageSize", "10");
        maps.put("pageIndex", pageIndex);
        maps.put("isCPrinted", isCPrinted);
        maps.put("_platform_num", SessionManager.getInstance().getLsLoginInfoModel() == null ? "" : SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum());
        maps.put("deptCode", SessionManager.getInstance().getLsLoginInfoModel() == null ? "" : SessionManager.getInstance().getLsLoginInfoModel().getDeptCode());
        maps.put("sort", "0");
        maps.put("width", PrinterFactory.getTextWidth() + "");
        return printerApi.queryPrintItems(TicketPrinterServerUrl.LS_URL_PRINT_TEMPLATE_LIST,maps);
    }

    /**
     * Holder idiom: INSTANCE is created when the holder class is first loaded, which is on the
     * first getInstance call. The JVM's class initialisation makes that creation happen once, even
     * with several threads.
     */
    public static class TicketPrinterHolder {
        public static TicketPrinter INSTANCE = new TicketPrinter();
    }

    public static TicketPrinter getInstance() {
        return TicketPrinterHolder.INSTANCE;
    }

    private TicketPrinter() {
    }

    /**
     * Clears any pause before making sure the thread runs, so calling any start method after
     * pausePrinter resumes the loop.
     */
    private void internalStartPrinter() {
        // 唤醒打印机
        startPrinter.set(true);
        pausePrinter.set(false);
        // 打印核销券
        printTickets();
    }

    // 开始打印数据
    private synchronized void printTickets() {
        // This is synchronized and checks that mPrintThread is null, so only one loop thread is
        // started. reset and shutdown null the field, so the next start creates a fresh thread and
        // runnable.
        if (mPrintThread == null) {
            mTicketPrintRunnable = new TicketPrintRunnable();
            mPrintThread = new Thread(mTicketPrintRunnable, "thread_lsgc_ticket_printer");
            mPrintThread.start();
        }
    }

    /**
     * There are three outcomes. isCPrinted "1" fetches a printed page from the server. Otherwise a
     * non-empty queue is handed back directly. Otherwise the loop is started so it fetches
     * unprinted items.
     */
    @SuppressLint("CheckResult")
    @Override
    public synchronized void getPrintItems(String isCPrinted, final String pageIndex, final IRequestItemsCallback callback) {
        // 拉取已打印票据
        if (TextUtils.equals("1",isCPrinted)) {
            requestDataWithPage(isCPrinted, pageIndex,callback);
            return;
        }
        // 待打印队列不为空时直接返回队列数据
        if (!printerQueue.isEmpty()) {
            List<TicketPrintModel> items = printerQueue.items();
            // items() may return null, and then the code falls through to starting the printer
            // instead of returning.
            if (items != null) {
                if (callback != null) {
                    callback.updateItems(items);
                }
                return;
            }
        }
        // When printing is not enabled, as before any start call leaves startPrinter false, auto
        // print is switched on but device printing is disabled. The loop then fetches and lists
        // items, while printTicket leaves them in the queue unprinted.
        if (!isEnablePrint()) {
            isEnableAutoPrint.set(true);
            disableDevicePrint.set(true);
        }
        // Reached when the queue is empty or gave no items list. It starts the loop thread, or
        // leaves the running one in place.
        internalStartPrinter();
    }

    /**
     * Fetches on an io thread and always answers the callback on the main thread. A successful
     * non-empty page yields its list. An unsuccessful response, null content, an empty list or a
     * request error each yield an empty list. The callback gets a fresh ArrayList copy.
     */
    @SuppressLint("CheckResult")
    private void requestDataWithPage(String isCPrinted, final String pageIndex, final IRequestItemsCallback callback) {
        createObservable(isCPrinted,pageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Function<BaseDataEntity4<OrderListModel>, ObservableSource<List<TicketPrintModel>>>() {
                    @Override
                    public ObservableSource<List<TicketPrintModel>> apply(BaseDataEntity4<OrderListModel> entity) throws Exception {
                        if (entity != null && entity.isSuccessful()
                                && entity.getContent() != null
                                && entity.getContent().getResult() != null
                                && entity.getContent().getResult().getList() != null
                                && !entity.getContent().getResult().getList().isEmpty()) {
                            return Observable.just(entity.getContent().getResult().getList());
                        }
                        List<TicketPrintModel> list = new ArrayList<>();
                        return Observable.just(list);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<List<TicketPrintModel>, Boolean>() {
                    @Override
                    public Boolean apply(List<TicketPrintModel> list) throws Exception {
                        if (callback != null) {
                            callback.updateItems(new ArrayList<TicketPrintModel>(list));
                        }
                        return true;
                    }
                })
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (callback != null) {
                            callback.updateItems(new ArrayList<TicketPrintModel>());
                        }
                    }
                });
    }

    @Override
    public ITicketPrinterQueue<TicketPrintModel> getPrintQueue() {
        return printerQueue;
    }

    @Override
    public List<TicketPrintModel> getQueueItems() {
        // Returns null rather than an empty list when there is no queue.
        if (printerQueue == null) {
            return null;
        }
        return printerQueue.items();
    }

    /**
     * Returns true as soon as one queued item reports isManual; an empty queue gives false.
     */
    @Override
    public boolean isContainManual() {
        if (printerQueue == null) {
            return false;
        }
        List<TicketPrintModel> items = printerQueue.items();
        for (TicketPrintModel item:items) {
            if (item.isManual()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isEnableAutoPrint() {
        return isEnableAutoPrint.get();
    }

    /**
     * Printing is enabled only when started, not paused and not device-disabled. For example, a
     * started but paused printer gives true && false, which returns false.
     */
    @Override
    public boolean isEnablePrint() {
        return startPrinter.get() && !pausePrinter.get() && !disableDevicePrint.get();
    }

    /**
     * Device printing is disabled even when the printer was never started, so nothing prints until
     * a start method clears it. Only a started printer also loses auto print and enters the paused
     * state, where the loop skips every pass.
     */
    @Override
    public synchronized void pausePrinter() {
        disableDevicePrint.set(true);
        if (!startPrinter.get()) {
            return;
        }
        isEnableAutoPrint.set(false);
        // 暂停打印机
        pausePrinter.set(true);
    }

    /**
     * A later register with the same key replaces the earlier callback. updateUIItems only ever
     * reads the callback under "0".
     */
    @Override
    public void registerIRequestItemsCallback(String key, IRequestItemsCallback callback) {
        requestCallbacks.put(key, callback);
    }

    /**
     * Null listeners are ignored, so a null can't replace an existing entry. notifyUpdateUI only
     * reads the listener under key "0".
     */
    @Override
    public void registerTicketPrintingListener(String key, ITicketPrintingListener listener) {
        if (listener==null) {
            return;
        }
        printerStateListeners.put(key, listener);
    }

    /**
     * A full stop. Besides the flags and the queue, it drops auto print and every registered
     * callback and listener, and tells any existing runnable to leave its loop. Nulling
     * mPrintThread lets the next start create a new thread.
     */
    @Override
    public synchronized void shutdown() {
        // 停止打印机
        startPrinter.set(false);
        pausePrinter.set(false);
        // 禁用打印机
        disableDevicePrint.set(true);
        // 停止自动打印
        isEnableAutoPrint.set(false);
        // 重置打印状态
        printing.set(false);
        // 清理待打印队列
        printerQueue.clean();
        requestCallbacks.clear();
        printerStateListeners.clear();
        if (mTicketPrintRunnable != null) {
            mTicketPrintRunnable.interrupt();
        }
        mPrintThread = null;
    }

    /**
     * Has the same effect as startPrinter: it enables device printing and auto print, then clears
     * the pause and makes sure the loop thread runs.
     */
    public synchronized void startAutoPrinter() {
        disableDevicePrint.set(false);
        isEnableAutoPrint.set(true);
        // 自动打印票据
        internalStartPrinter();
    }

    /**
     * Re-enables device printing and detaches every UI callback and listener, so later updates
     * reach no one. It does not touch the start flag or the thread.
     */
    @Override
    public void startBackgroundPrint() {
        disableDevicePrint.set(false);
        requestCallbacks.clear();
        printerStateListeners.clear();
    }

    /**
     * Leaves isEnableAutoPrint as it is. When auto print is off, the loop prints what is queued
     * and then resets itself once the queue is empty.
     */
    public synchronized void startManualPrint() {
        disableDevicePrint.set(false);
        // 手动打印票据
        internalStartPrinter();
    }

    @Override
    public synchronized void startPrinter() {
        disableDevicePrint.set(false);
        isEnableAutoPrint.set(true);
        // 自动打印票据
        internalStartPrinter();
    }

    /**
     * Removes by key alone; the callback argument is not compared.
     */
    @Override
    public void unregisterIRequestItemsCallback(String key, IRequestItemsCallback callback) {
        requestCallbacks.remove(key);
    }

    /**
     * A null listener returns before removal, so the entry under that key stays registered.
     */
    @Override
    public void unregisterITicketPrintingListener(String key, ITicketPrintingListener listener) {
        if (listener==null) {
            return;
        }
        printerStateListeners.remove(key);
    }

    /**
     * Called from the loop thread itself when the queue is empty and auto print is off. Unlike
     * shutdown, it keeps isEnableAutoPrint and the registered callbacks. Interrupting the runnable
     * ends the current loop, and nulling mPrintThread lets printTickets start a new one later.
     */
    private synchronized void reset() {
        // 停止打印机
        startPrinter.set(false);
        pausePrinter.set(false);
        // 禁用打印机
        disableDevicePrint.set(true);
        // 重置打印状态
        printing.set(false);
        // 清理待打印队列
        printerQueue.clean();
        mTicketPrintRunnable.interrupt();
        mPrintThread = null;
    }

    /**
     * The loop run by mPrintThread. It also owns the ticket now printing and that ticket's time
     * monitor, which the printer callbacks read after doPrint has returned.
     */
    public class TicketPrintRunnable implements Runnable {

        public TicketPrintModel currentPrintModel;
        public ITicketPrinterTimeListener timeListener;
        /**
         * Set once by interrupt() and never cleared. The loop, the printer callbacks and the Rx
         * chains all check it, so work stops after shutdown or reset.
         */
        public boolean interrupt = false;
        /**
         * True while a fetch of unprinted items is in flight, so the loop's repeated calls to
         * autoRequest start at most one request.
         */
        private final AtomicBoolean requesting = new AtomicBoolean(false);

        private TicketPrintRunnable() {
        }

        public void interrupt() {
            interrupt = true;
        }

        @Override
        public void run() {
            // Each pass re-reads the shared flags. A pass does nothing while the printer is not
            // started, while a ticket is printing or while paused. Otherwise it prints the next
            // queued ticket or, with an empty queue, fetches more or resets.
            while (!interrupt) {
                // 启动打印才会执行
                if (!startPrinter.get()) {
                    continue;
                }
                // 打印中挂起
                if (printing.get()) {
                    continue;
                }
                // 手动暂停
                if (pausePrinter.get()) {
                    continue;
                }
                // 有待打印的核销券
                if (!printerQueue.isEmpty()) {
                    printTicket();
                } else {
                    // 未设置成自动打印，则重置打印机状态
                    if (!isEnableAutoPrint.get()) {
                        // Resetting interrupts this runnable, so this is the last pass of the
                        // current loop.
                        TicketPrinter.this.reset();
                    } else {
                        autoRequest();
                    }
                }
            }
        }

        /**
         * Leaves the queue untouched while device printing is disabled. Setting printing to true
         * before doPrint holds the loop off until a print callback or the report chain clears it.
         * Each ticket gets a new TicketPrinterTimeMonitor that is given the ticket's order number.
         */
        private void printTicket() {
            if (disableDevicePrint.get()) {
                return;
            }
            currentPrintModel = printerQueue.poll();
            if (currentPrintModel == null) {
                return;
            }
            // 设置打印中状态
            printing.set(true);
            // 通知UI准备打印小票状态
            notifyUpdateUI(currentPrintModel,"", TicketPrintState.WAITTING);
            // 开始记录时间
            timeListener = new TicketPrinterTimeMonitor();
            timeListener.pollItem(currentPrintModel.getCOrderNum());
            // 开始打印
            doPrint();
        }

        /**
         * 通知UI更新小票状态显示
         * @param message 打印失败信息，state为空时使用
         */
        @SuppressLint("CheckResult")
        private void notifyUpdateUI(final TicketPrintModel model, final String message, final TicketPrintState state) {
            // Posts to the main thread and only reaches the listener under key "0". A non-null
            // state goes to printing(), and a null state sends message to printFailed(). For
            // example, the requeue path passes the printer's error msg with a null state.
            Observable.just(1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer integer) throws Exception {
                            ITicketPrintingListener printingListener = printerStateListeners.get("0");
                            if (printingListener==null) {
                                return;
                            }
                            if (state!=null) {
                                printingListener.printing(model,state);
                            }else{
                                printingListener.printFailed(model,message);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {

                        }
                    });
        }

        @SuppressLint("CheckResult")
        private void doPrint() {
            // The START notice goes out before either path begins. Both callback sets put a failed
            // ticket back at the head of the queue and report a printed one.
            notifyUpdateUI(currentPrintModel,null, TicketPrintState.START);
            // 指定机型先检测打印机连接再打印，其他机型注册回调后直接打印
            if ("V2".equals(Build.MODEL) || "V2_PRO".equals(Build.MODEL) || "P2_PRO".equals(Build.MODEL) || "WPOS-3".equals(Build.MODEL) || "WISENET5".equals(Build.MODEL)) {
                PrintCallback mPrinterCallback = new PrintCallback() {

                    // Unlike onFailure, a command failure does not requeue the ticket. printing is
                    // cleared and the ticket is marked FINISH, so the loop moves on to the next
                    // queued item.
                    @Override
                    public void onCommandFailure(int code, String msg) {
                        timeListener.printFailed("errorCode:" + code + " message:" + msg);
                        printing.set(false);
                        notifyUpdateUI(currentPrintModel,null, TicketPrintState.FINISH);
                    }

                    // Runs the retry bookkeeping and a three-second pause on an io thread. Then it
                    // puts the same ticket back first in the queue and clears printing, so the
                    // loop retries that ticket next. For example, a ticket failing for the first
                    // time goes from retry count 0 to 1.
                    @Override
                    public void onFailure(final int code, final String msg) {
                        Observable.just(1)
                                .observeOn(Schedulers.io())
                                .map(new Function<Integer, Boolean>() {
                                    @Override
                                    public Boolean apply(Integer i) throws Exception {
                                        currentPrintModel.setRetryPrintCount(currentPrintModel.getRetryPrintCount() + 1);
                                        timeListener.printRetry(currentPrintModel.getRetryPrintCount());
                                        timeListener.printFailed(msg);
                                        try {
                                            Thread.sleep(3000);
                                        } catch (Exception e) {
                                        }
                                        return true;
                                    }
                                })
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean aBoolean) throws Exception {
                                        printerQueue.addFirst(currentPrintModel);
                                        printing.set(false);
                                        notifyUpdateUI(currentPrintModel,msg, null);
                                    }
                                }, new Consumer<Throwable>() {
                                    // The error consumer does the same requeue and clear, so
                                    // printing can't stay stuck true if the bookkeeping throws.
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        printerQueue.addFirst(currentPrintModel);
                                        printing.set(false);
                                        notifyUpdateUI(currentPrintModel,msg, null);
                                    }
                                });
                    }

                    @Override
                    public void onPrinting() {
                        timeListener.printStart();
                        notifyUpdateUI(currentPrintModel,null, TicketPrintState.PRINTTING);
                    }

                    // printing stays true here and is cleared only when reportPrintState finishes,
                    // so no next ticket starts before the report settles. The order number is
                    // added first so the report carries it along with any still unreported ones.
                    @Override
                    public void onSuccess() {
                        timeListener.printSuccess();
                        failedOrders.add(currentPrintModel.getCOrderNum());
                        reportPrintState(new Gson().toJson(failedOrders));
                        notifyUpdateUI(currentPrintModel,null, TicketPrintState.FINISH);
                    }
                };
                // onConnectionSuccess checks interrupt, so a connection made after shutdown or
                // reset prints nothing. A connection failure goes through the same requeue path as
                // a print failure.
                PrinterFactory.getPrinter().checkPrinter(new PrinterCheckCallback() {
                    @Override
                    public void onConnectionSuccess(Printer2 connectedPrinter) {
                        if (interrupt) {
                            return;
                        }
                        connectedPrinter.printText(currentPrintModel.getPrintBeans(), mPrinterCallback);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mPrinterCallback.onFailure(code, msg);
                    }
                });
            } else {
                // Mirrors the callback above, except that command failures go to
                // PrintCallbackDefaults and onPrinting calls timeListener.printing() rather than
                // printStart().
                PrinterFactory.getPrinter().registerPrintCallback(new PrintCallback() {
                    @Override
                    public void onCommandFailure(int code, String msg) {
                        PrintCallbackDefaults.onCommandFailure(this, code, msg);
                    }

                    @Override
                    public void onFailure(final int code, final String msg) {
                        Observable.just(1)
                                .observeOn(Schedulers.io())
                                .map(new Function<Integer, Boolean>() {
                                    @Override
                                    public Boolean apply(Integer i) throws Exception {
                                        currentPrintModel.setRetryPrintCount(currentPrintModel.getRetryPrintCount() + 1);
                                        timeListener.printRetry(currentPrintModel.getRetryPrintCount());
                                        timeListener.printFailed(msg);
                                        try {
                                            Thread.sleep(3000);
                                        } catch (Exception e) {
                                        }
                                        return true;
                                    }
                                })
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean aBoolean) throws Exception {
                                        printerQueue.addFirst(currentPrintModel);
                                        printing.set(false);
                                        notifyUpdateUI(currentPrintModel,msg, null);
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        printerQueue.addFirst(currentPrintModel);
                                        printing.set(false);
                                        notifyUpdateUI(currentPrintModel,msg, null);
                                    }
                                });
                    }

                    @Override
                    public void onPrinting() {
                        timeListener.printing();
                        notifyUpdateUI(currentPrintModel,null, TicketPrintState.PRINTTING);
                    }

                    @Override
                    public void onSuccess() {
                        timeListener.printSuccess();
                        failedOrders.add(currentPrintModel.getCOrderNum());
                        reportPrintState(new Gson().toJson(failedOrders));
                        notifyUpdateUI(currentPrintModel,null, TicketPrintState.FINISH);
                    }
                });
                // Checked after registration, so an interrupted runnable does not send the ticket
                // to the printer.
                if (interrupt) {
                    return;
                }
                // 打印之前先判断打印机是否繁忙
                if (PrinterFactory.getPrinter() instanceof WifiPrinter) {
                    printerApi
                            .getPrinterStatus(TicketPrinterServerUrl.LS_PRINT_LOCK, PrintUtils.getIp(), "3", "2")
                            .flatMap(new Function<TicketPrinterEntity, Observable<Boolean>>() {
                                @Override
                                public Observable<Boolean> apply(TicketPrinterEntity entity) throws Exception {
                                    if (interrupt) {
                                        return Observable.just(false);
                                    }
                                    if (entity != null && entity.isSuccessful()) {
                                        return Observable.just(true);
                                    }
                                    return Observable.error(new HttpRetryException(null, 0));
                                }
                            })
                            .retryWhen(new RetryDelay(Integer.MAX_VALUE, 3000))
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean canPrinter) throws Exception {
                                    // canPrinter is false only when the flatMap saw interrupt.
                                    if (!canPrinter || interrupt) {
                                        return;
                                    }
                                    PrinterFactory.getPrinter().printText(null, currentPrintModel.getPrintBeans());
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                }
                            });
                } else {
                    PrinterFactory.getPrinter().printText(null, currentPrintModel.getPrintBeans());
                }
            }
        }

        /**
         * Sends the JSON array of pending order numbers, for example ["A1","B2"], to the
         * print-back endpoint on an io thread. Each response calls reportRetryCount, and an
         * unsuccessful one is turned into an error for RetryDelay(3, 2000). Both outcomes clear
         * printing at the end, which is what lets the loop take the next ticket.
         */
        @SuppressLint("CheckResult")
        private void reportPrintState(String cOrderNums) {
            timeListener.reportStart(cOrderNums);
            Map<String, String> maps = new HashMap<>();
            maps.put("cOrderNums", cOrderNums);
            maps.put("_platform_num", SessionManager.getInstance().getLsLoginInfoModel() == null ? "" : SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum());
            maps.put("deptCode", SessionManager.getInstance().getLsLoginInfoModel() == null ? "" : SessionManager.getInstance().getLsLoginInfoModel().getDeptCode());
            printerApi.reportOrderPrintState(TicketPrinterServerUrl.LS_URL_PRINT_BACK, maps)
                    .flatMap(new Function<BaseDataEntity4<Boolean>, Observable<Boolean>>() {
                        @Override
                        public Observable<Boolean> apply(BaseDataEntity4<Boolean> entity) throws Exception {
                            timeListener.reportRetryCount();
                            if (entity != null && entity.isSuccessful()) {
                                return Observable.just(true);
                            }
                            return Observable.error(new HttpRetryException(null, 0));
                        }
                    })
                    .retryWhen(new RetryDelay(3, 2000))
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            // Only a successful report empties the pending list.
                            failedOrders.clear();
                            timeListener.reportSuccess();
                            try {
                                Thread.sleep(1000);
                            } catch (Exception e) {
                            }
                            // This runs on an io thread, so the one-second pause delays the
                            // next ticket without holding the main thread.
                            printing.set(false);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // On final failure the list is kept and the current order number is
                            // added again. Those orders then ride along on the next report and
                            // stay filtered out of fetched pages.
                            failedOrders.add(currentPrintModel.getCOrderNum());
                            timeListener.reportFailed();
                            try {
                                Thread.sleep(1000);
                            } catch (Exception e) {
                            }
                            printing.set(false);
                        }
                    });
        }

        private void autoRequest() {
            // compareAndSet lets only the caller that flips false to true start a fetch. The
            // completion and error handlers of requestNotPrintData set it back.
            if (!requesting.compareAndSet(false, true)) {
                return;
            }
            requestNotPrintData(new TicketRequestTimeMonitor());
        }

        /**
         * RxJava处理数据拉取超失败机制
         * @param timeListener 拉取时间监听，无监听不监控时间
         */
        @SuppressLint("CheckResult")
        private void requestNotPrintData(final ITicketRequestTimeListener timeListener) {
            if (timeListener != null) {
                timeListener.requestStart();
            }
            // Built with Integer.MAX_VALUE and 10 * 1000. retryWhen resubscribes from
            // Observable.just(""), so the filter runs again before every attempt.
            RetryDelay retryDelay = new RetryDelay(Integer.MAX_VALUE, 10 * 1000);
            Observable.just("")
                    .filter(new Predicate<String>() {
                        //一系列前提条件
                        @Override
                        public boolean test(String s) throws Exception {
                            // Once interrupted, the filter drops the item. The chain then
                            // completes without a request, and the completion handler clears
                            // requesting.
                            if (interrupt) {
                                return false;
                            }
                            // A fetch goes ahead when the queue is empty, or when printing isn't
                            // enabled so that the list is refreshed for display.
                            if (printerQueue.isEmpty()) {
                                return true;
                            }
                            return !isEnablePrint();
                        }
                    })
                    .flatMap(new Function<String, Observable<BaseDataEntity4<OrderListModel>>>() {
                        @Override
                        public Observable<BaseDataEntity4<OrderListModel>> apply(String aBoolean) throws Exception {
                            return createObservable("0","1");
                        }
                    })
                    .subscribeOn(Schedulers.trampoline())
                    .observeOn(Schedulers.trampoline())
                    .flatMap(new Function<BaseDataEntity4<OrderListModel>, ObservableSource<List<TicketPrintModel>>>() {
                        @Override
                        public ObservableSource<List<TicketPrintModel>> apply(BaseDataEntity4<OrderListModel> entity) throws Exception {
                            if (timeListener != null) {
                                timeListener.requestEnd();
                            }
                            if (entity != null && entity.isSuccessful()
                                    && entity.getContent() != null
                                    && entity.getContent().getResult() != null
                                    && entity.getContent().getResult().getList() != null
                                    && !entity.getContent().getResult().getList().isEmpty()) {
                                return Observable.just(entity.getContent().getResult().getList());
                            }
                            // An empty or unsuccessful page still refreshes the list UI with what
                            // is queued. It then becomes an error, so retryWhen polls again
                            // instead of completing.
                            List<TicketPrintModel> list = printerQueue.items();
                            updateUIItems(list==null ? new ArrayList<TicketPrintModel>() : list);
                            return Observable.error(new HttpRetryException(null, 0));
                        }
                    })
                    .retryWhen(retryDelay)
                    .map(new Function<List<TicketPrintModel>, List<TicketPrintModel>>() {
                        @Override
                        public List<TicketPrintModel> apply(List<TicketPrintModel> list) throws Exception {
                            if (list.isEmpty()) {
                                return list;
                            }
                            if (interrupt) {
                                return list;
                            }
                            Iterator<TicketPrintModel> iterator = list.iterator();
                            while (iterator.hasNext()) {
                                // Drops orders that were already printed but whose numbers are
                                // still pending report, so the server listing them as unprinted
                                // does not queue them again.
                                if (failedOrders.contains(iterator.next().getCOrderNum())) {
                                    iterator.remove();
                                }
                            }
                            // interrupt is re-checked so that items fetched after shutdown or
                            // reset are not added to a cleared queue.
                            if (!interrupt) {
                                printerQueue.addAll(list);
                            }
                            if (timeListener != null && !interrupt) {
                                timeListener.enablePrinter(!disableDevicePrint.get());
                                timeListener.requestResult(list);
                            }
                            return list;
                        }
                    })
                    .map(new Function<List<TicketPrintModel>, Boolean>() {
                        @Override
                        public Boolean apply(List<TicketPrintModel> list) throws Exception {
                            // The UI gets only the newly fetched items left after filtering, not
                            // the full queue.
                            updateUIItems(list);
                            return true;
                        }
                    })
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // Clearing requesting on error and on completion lets the loop's next
                            // autoRequest start a fresh fetch.
                            requesting.set(false);
                        }
                    }, new Action() {
                        @Override
                        public void run() throws Exception {
                            requesting.set(false);
                        }
                    });
        }

        /**
         * 通知UI更新数据
         */
        @SuppressLint("CheckResult")
        private void updateUIItems(final List<TicketPrintModel> list) {
            // Hops to the main thread and gives the callback under "0" a copy of the list,
            // skipping it once the runnable is interrupted.
            Observable.just(list)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<TicketPrintModel>>() {
                        @Override
                        public void accept(List<TicketPrintModel> updateItems) throws Exception {
                            IRequestItemsCallback requestCallback = requestCallbacks.get("0");
                            if (requestCallback != null && !interrupt) {
                                requestCallback.updateItems(new ArrayList<TicketPrintModel>(updateItems));
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                        }
                    });
        }
    }

    /**
     * Sends an intent with a fixed action, limited to the package named by the BASE_APPLICATIONID
     * meta-data. From Android O onward startForegroundService is used, and the started service
     * must then call startForeground within the platform's time limit.
     */
    private void startService() {
        Context context = ExApplication.getInstance();
        Intent intent = new Intent();
        intent.setAction("com.daldenia.printer.printerService");
        intent.setPackage(AppMetaData.getString("BASE_APPLICATIONID"));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }


    /**
     * Stops the service matched by the same action and package that startService uses.
     */
    private void stopService() {
        Context context = ExApplication.getInstance();
        Intent intent = new Intent();
        intent.setAction("com.daldenia.printer.printerService");
        intent.setPackage(AppMetaData.getString("BASE_APPLICATIONID"));
        context.stopService(intent);
    }
}
