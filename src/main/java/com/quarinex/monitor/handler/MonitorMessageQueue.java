/*
 * Keeps two static queues: a main queue, created when the class loads and drained by a
 * MonitorEventConsumer thread that init() starts, and a remote queue that exists only between
 * openRemoteDebug() and closeRemoteDebug(). Producers call addMessage or addRemoteMessage. While
 * remote debugging is closed, remoteQueue is null, so remote messages are dropped. Open and close
 * are synchronized, so they never interleave.
 */
package com.quarinex.monitor.handler;

import com.quarinex.monitor.model.MessageInfo;
import com.quarinex.monitor.util.MonitorLogger;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class MonitorMessageQueue {

    public static BlockingQueue<MessageInfo> queue = new LinkedBlockingQueue<>();

    public static MonitorRemoteConsumer remoteConsumer;
    public static BlockingQueue<MessageInfo> remoteQueue;

    /**
     * Failures are logged, not thrown; for example, adding null makes LinkedBlockingQueue throw
     * NullPointerException, which is caught here.
     */
    public static void addMessage(MessageInfo info) {
        if (queue == null) {
            return;
        }
        try {
            queue.add(info);
        } catch (Exception e) {
            MonitorLogger.printErrorLogger(e.getMessage());
        }
    }

    public static void addRemoteMessage(MessageInfo info) {
        if (remoteQueue == null) {
            return;
        }
        try {
            remoteQueue.add(info);
        } catch (Exception e) {
            MonitorLogger.printErrorLogger(e.getMessage());
        }
    }

    public static synchronized void closeRemoteDebug() {
        if (remoteConsumer != null) {
            // The consumer's interrupt() sets its stop flag and also wakes a take() that is
            // blocked.
            remoteConsumer.interrupt();
            remoteConsumer = null;
            remoteQueue = null;
        }
    }

    public static void init() {
        // Each call starts one more consumer thread on the same shared queue.
        MonitorEventConsumer eventConsumer = new MonitorEventConsumer(queue);
        startThread(eventConsumer);
    }

    public static synchronized void openRemoteDebug() {
        if (remoteConsumer != null) {
            MonitorLogger.printErrorLogger("Remote debugging has been opened!");
            return;
        }
        // Each session gets a new queue, so messages left from an earlier session are never
        // dispatched.
        remoteQueue = new LinkedBlockingQueue<>();
        remoteConsumer = new MonitorRemoteConsumer(remoteQueue);
        remoteConsumer.start();
    }

    public static void startThread(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        try {
            Thread thread = new Thread(runnable);
            thread.start();
        } catch (Exception e) {
            MonitorLogger.printErrorLogger(e.getMessage());
        }
    }

}
