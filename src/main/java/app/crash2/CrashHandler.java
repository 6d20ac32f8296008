/*
 * Installs itself as the process-wide default uncaught-exception handler and, on a crash, shows a
 * toast, can schedule a relaunch of the launcher activity, and then kills the process. getInstance
 * gives a lazily created singleton. init or initWithRestart must run once with the Application
 * before anything happens, since that call stores the Application, registers the activity tracker
 * for lifecycle callbacks and remembers the previous default handler. uncaughtException then runs
 * showCrashToast, restartApp and the tracker clear, in that order.
 */
package app.crash2;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import app.common.ActivityTracker;
import app.util.ToastUtil;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Handler that was the default before install. It is only reached when the throwable is null,
     * because showCrashToast returns true for every other input.
     */
    public Thread.UncaughtExceptionHandler defaultHandler;
    public static CrashHandler instance;
    public Application application;

    public ActivityTracker activityTracker = new ActivityTracker();
    /**
     * Read by restartApp. init passes false, so only initWithRestart(app, true) schedules a
     * relaunch.
     */
    public boolean restartEnabled;

    public static CrashHandler getInstance() {
        if (instance == null) {
            synchronized (CrashHandler.class) {
                if (instance == null) {
                    instance = new CrashHandler();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化,注册Application，获取系统默认的UncaughtException处理器，
     * 设置该CrashHandler为程序的默认处理器
     *
     * @param application
     */
    public void init(Application application) {
        initWithRestart(application, false);
    }

    private Application getApplication() {
        return application;
    }

    /**
     * 初始化,注册Application，获取系统默认的UncaughtException处理器，
     * 设置该CrashHandler为程序的默认处理器
     * <p/>
     * 是否需要在发生Crash后重新启动App
     */
    public void initWithRestart(Application application, boolean restart) {
        this.restartEnabled = restart;
        this.install(application);
    }

    private void install(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(activityTracker);

        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    // 当UncaughtException发生时会转入该函数来处理
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {

        // showCrashToast returns false only for a null throwable, so every real crash takes the
        // toast, restart and kill path below, and the earlier handler is not run.
        if (!showCrashToast(ex)) {//优先展示Toast
            if (null != defaultHandler) {
                defaultHandler.uncaughtException(thread, ex);
                return;
            }
        }
        //父类Throwable实现了printStackTrace方法
        ex.printStackTrace();

        //给Toast时间
        try {
            // The toast shows on its own looper thread; this two-second wait gives it time to
            // appear before the process is killed.
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        try {
            // Failures here are caught so the process still gets killed even when the relaunch
            // alarm cannot be set.
            restartApp();//重启
        } catch (Exception e) {
            e.printStackTrace();
        }

        activityTracker.clear();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(10);
    }

    /**
     * Resolves the class name of the package's launcher activity from its launch intent. It
     * returns null when the package has no launch intent or that intent has no component.
     */
    private String getLaunchActivityName(Context top) throws Exception {
        Intent intent = top.getPackageManager().getLaunchIntentForPackage(top.getPackageName());
        ComponentName cn = null;
        if (intent != null) {
            cn = intent.getComponent();
        }
        return cn != null ? cn.getClassName() : null;
    }

    /**
     * 弹出Toast提示用户应用重启
     */
    private boolean showCrashToast(Throwable ex) {
        if (ex == null) {
            return false;
        }
        // A toast needs a thread with a Looper, so a fresh thread prepares one and keeps looping
        // until the process ends.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                ToastUtil.showToast(getApplication(), "程序出现异常，即将重新启动！");
                Looper.loop();
            }
        }).start();
        return true;
    }

    private void restartApp() throws Exception {
        if (!restartEnabled) {
            return;
        }
        AlarmManager mgr = (AlarmManager) getApplication().getSystemService(Context.ALARM_SERVICE);
        //重启应用，设置闹钟延迟启动入口Activity
        String topActivityFullClsName = getLaunchActivityName(application);

        Intent intent = new Intent();
        intent.setClassName(application.getPackageName(), topActivityFullClsName);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_ONE_SHOT lets the pending intent fire only once. FLAG_ACTIVITY_NEW_TASK is required
        // to start an activity from a non-activity context.
        PendingIntent restartIntent = PendingIntent.getActivity(application, 0, intent, PendingIntent.FLAG_ONE_SHOT);

        if (mgr != null) {
            // This is an RTC alarm set one second after the current wall-clock time. It outlives
            // the killed process and starts the entry activity, but it does not wake a sleeping
            // device.
            mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, restartIntent); // 重启应用
        }
    }

}
