/*
 * Starts the system service with an intent, then waits for one of two broadcasts. A
 * service-started broadcast makes it re-initialise WeiposManager with the UI callback, and
 * install-progress broadcasts are passed to a ProgressListener. The receiver posts message 0
 * (started) or 1 (progress, with a ParamMap) to a Handler on the main looper. At the same time,
 * start2 may run a worker thread that polls every 200 ms until the timeout and initialises the
 * manager itself if no broadcast has set cancelled first. release unregisters the receiver that
 * start2 registers and stops the worker.
 */
package device.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.shellinfo.wall.remote.ParamMap;

import device.api.DeviceManager.DeviceManagerListener;

import java.util.concurrent.atomic.AtomicBoolean;

public class InstallProgressManager implements Handler.Callback {

    /**
     * 安装进度广播
     */
    public static final String ACTION_INSTALL_PROGRESS = "wangpos.action.install_sys_package";

    /**
     * 服务启动
     */
    public static final String ACTION_SERVICE_STARTED = "wangpos.action.WEIPOS_SERVICE_STARTED";

    /**
     * 启动服务
     */
    public static final String ACTION_START_SERVICE = "cn.weipass.action.wangposservice";

    public static final int STATUS_1 = 1;
    public static final int STATUS_2 = 2;
    public static final int STATUS_3 = 3;
    public static final int STATUS_4 = 4;
    public static final int STATUS_5 = 5;

    /**
     * Atomic because the main-thread handler writes it while the worker thread polls it.
     */
    public AtomicBoolean cancelled = new AtomicBoolean(false);
    public ProgressListener progressListener;
    public device.api.DeviceManager.DeviceManagerListener tabUiCallback;
    /**
     * Set by start2; a value of zero or less means no timeout worker is started.
     */
    public long timeoutMillis;

    /**
     * 工作线程
     */
    public Thread workerThread;

    public Context context;

    /**
     * 安装进度监听器
     */
    public static interface ProgressListener {
        /**
         * The values come from broadcast extras; progress and type default to 0 and max to 100,
         * and message may be null.
         */
        void onProgress(int type, int progress, int max, String message);
    }

    public Handler handler = null;

    public InstallProgressManager(Context context) {
        if (context == null) {
            throw new RuntimeException("Context can not null!");
        }
        this.context = context;
        handler = new Handler(Looper.getMainLooper(), this);
    }

    /**
     * Runs on the main thread. It only receives the actions start2 added to its filter, so a null
     * listener means the matching broadcast never arrives.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ACTION_SERVICE_STARTED.equals(action)) {
                getHandler(InstallProgressManager.this).sendEmptyMessage(0);
            }
            else if (ACTION_INSTALL_PROGRESS.equals(action)) {
                int type = intent.getIntExtra("progressType", 0);
                int progress = intent.getIntExtra("progress", 0);
                int max = intent.getIntExtra("maxProgress", 100);
                String msg = intent.getStringExtra("message");
                ParamMap params = new ParamMap();
                params.put("progressType", type);
                params.put("progress", progress);
                params.put("maxProgress", max);
                params.put("message", msg);
                // Packs the extras into a ParamMap so handleMessage can read them with the same
                // defaults.
                Message m = getHandler(InstallProgressManager.this).obtainMessage(1, params);
                getHandler(InstallProgressManager.this).sendMessage(m);
            }
        }
    };

    /**
     * Static accessors let the anonymous receiver and worker read this instance's state.
     */
    public static Handler getHandler(InstallProgressManager mgr) {
        return mgr.handler;
    }

    public static long getTimeoutMillis(InstallProgressManager mgr) {
        return mgr.timeoutMillis;
    }

    public static AtomicBoolean getCancelled(InstallProgressManager mgr) {
        return mgr.cancelled;
    }

    public static Context getContext(InstallProgressManager mgr) {
        return mgr.context;
    }

    public static DeviceManagerListener getCallback(InstallProgressManager mgr) {
        return mgr.tabUiCallback;
    }

    /**
     * The end time is computed when the thread starts. For example, a 5000 ms timeout gives about
     * 25 sleeps of 200 ms. An interrupt during sleep throws InterruptedException, which is caught
     * and logged, so init is skipped.
     */
    private void startTimeoutWatch() {
        workerThread = new Thread(new Runnable() {

            @Override
            public void run() {
                long endTime = System.currentTimeMillis()
                        + InstallProgressManager.getTimeoutMillis(InstallProgressManager.this);
                try {
                    // 每200毫秒检测一次, 直到超时或已收到广播;
                    // 超时后仍未收到广播, 则直接初始化
                    while (System.currentTimeMillis() < endTime
                            && !InstallProgressManager.getCancelled(InstallProgressManager.this).get()) {
                        Thread.sleep(200);
                    }
                    // Checks again after the loop so that a broadcast handled during the last
                    // sleep stops this thread from also calling init; if it does call init, that
                    // happens on the worker thread.
                    if (!InstallProgressManager.getCancelled(InstallProgressManager.this).get()) {
                        WeiposManager.getInstance().init(
                                InstallProgressManager.getContext(InstallProgressManager.this)
                                        .getApplicationContext(),
                                InstallProgressManager.getCallback(InstallProgressManager.this));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        workerThread.start();
    }

    /**
     * Clears the flag and stops any earlier worker, so each start2 begins with no old thread that
     * could still call init.
     */
    private void resetCancelled() {
        cancelled.set(false);
        stopWorkerThread();
    }

    private void stopWorkerThread() {
        if (workerThread != null) {
            // 中断等待中的超时线程
            workerThread.interrupt();
        }
        workerThread = null;
    }

    /**
     * The explicit package is needed because Android from 5.0 rejects implicit intents passed to
     * startService.
     */
    private void startWeiposService() {
        Intent intent = new Intent(ACTION_START_SERVICE);
        intent.setPackage("cn.weipass.service");
        context.startService(intent);
    }

    /**
     * Clears both listeners, unregisters the receiver, ignoring the exception Android throws when
     * it was never registered, and stops the worker.
     */
    public void release() {
        progressListener = null;
        tabUiCallback = null;
        try {
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            // 未注册时忽略
        }
        resetCancelled();
    }

    public void startWithDefaultTimeout(ProgressListener listener, DeviceManagerListener callback) {
        // Uses a 5000 ms timeout.
        start2(listener, callback, 5000);
    }

    /**
     * The receiver is registered before the service is started, so a quick started broadcast is
     * not missed. timeoutMillis is set before the worker starts because the worker reads it. If
     * both listeners are null, the filter has no actions and nothing is received.
     */
    public void start2(ProgressListener listener, DeviceManagerListener callback, long timeoutMillis) {
        resetCancelled();
        progressListener = listener;
        tabUiCallback = callback;
        IntentFilter filter = new IntentFilter();
        if (progressListener != null) {
            filter.addAction(ACTION_INSTALL_PROGRESS);
        }
        if (tabUiCallback != null) {
            filter.addAction(ACTION_SERVICE_STARTED);
        }
        context.registerReceiver(receiver, filter);
        startWeiposService();
        this.timeoutMillis = timeoutMillis;
        if (timeoutMillis > 0) {
            startTimeoutWatch();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                cancelled.set(true);
                stopWorkerThread();
                // 服务已启动, 重新初始化
                WeiposManager dm = (WeiposManager) WeiposManager.getInstance();
                if (dm.isInit()) {
                    dm.destroy();
                }
                dm.init(context.getApplicationContext(), tabUiCallback);
                break;
            case 1:
                cancelled.set(true);
                stopWorkerThread();
                ParamMap pm = (ParamMap) msg.obj;
                int type = pm.getInt("progressType", 0);
                int progress = pm.getInt("progress", 0);
                int max = pm.getInt("maxProgress", 100);
                String message = null;
                // Without the key, message stays null rather than going through getString.
                if (pm.containsKey("message")) {
                    message = pm.getString("message");
                }
                if (progressListener != null) {
                    progressListener.onProgress(type, progress, max, message);
                }
                break;
        }

        return false;
    }
}
