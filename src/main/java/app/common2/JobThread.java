/*
 * Provides a lazily created, shared background looper thread whose Handler runs posted Runnables
 * one at a time. getInstance creates it through ensureInstance, which blocks until
 * onLooperPrepared has built the Handler. shutdownQueue, or an uncaught exception when that
 * handler is enabled, clears instance so the next getInstance builds a new thread.
 */
package app.common2;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class JobThread extends HandlerThread {

    public static volatile JobThread instance;
    public final Object lock = new Object();
    public Handler handler;

    public JobThread(String tag) {
        this(tag, false);
    }

    public JobThread(String tag, boolean catchUncaught) {
        super(tag);
        if (catchUncaught) {
            this.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread t, Throwable paramThrowable) {
                    paramThrowable.printStackTrace();
                    instance = null;
                }
            });
        }
    }

    // 启动线程并等待 Handler 就绪
    private void startAndWait() {
        // start runs while holding the lock, and the notify runs as a posted message that needs
        // the same lock. It therefore cannot fire before wait releases the lock, so the wakeup is
        // never missed.
        synchronized (lock) {
            this.start();
            try {
                lock.wait();
            } catch (InterruptedException e) {
                // After an interrupt this may return before handler exists; post and the other
                // handler methods then do nothing.
                e.printStackTrace();
            }
        }
    }

    public static JobThread getInstance() {
        if (instance == null) {
            ensureInstance();
        }
        return instance;
    }

    public static synchronized void ensureInstance() {
        if (instance == null) {
            JobThread thread = new JobThread("small-job-background-thread-queue");
            thread.startAndWait();
            instance = thread;
        }
    }

    public void post(Runnable runnable) {
        if (handler != null) {
            handler.post(runnable);
        }
    }

    public void postAtFront(Runnable runnable) {
        if (handler != null) {
            handler.postAtFrontOfQueue(runnable);
        }
    }

    public void shutdownQueue() {
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Quitting from a posted message lets the tasks queued before it run first.
                    Looper.myLooper().quit();
                    instance = null;
                }
            });
        }
    }

    public void removeTask(Runnable r) {
        if (handler != null) {
            handler.removeCallbacks(r);
        }
    }

    @Override
    public void onLooperPrepared() {
        // Because it is created here on the looper thread, the Handler is bound to this thread's
        // looper.
        handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (lock) {
                    lock.notifyAll();
                }
            }
        });
    }
}
