/*
 * MonitorMessageQueue creates this thread with a new remote queue in openRemoteDebug and stops it
 * in closeRemoteDebug.
 */
package com.quarinex.monitor.handler;

import com.quarinex.monitor.model.MessageInfo;
import com.quarinex.monitor.remote.core.MonitorRemoteDebugHandler;
import com.quarinex.monitor.util.MonitorLogger;

import java.util.concurrent.BlockingQueue;

/**
 * Drains one remote queue, passing each message to MonitorRemoteDebugHandler.dispatchRemote until
 * interrupt() sets the flag and wakes a blocked take().
 */
public class MonitorRemoteConsumer extends Thread {

    public boolean isInterrupt = false;
    public BlockingQueue<MessageInfo> queue;

    public MonitorRemoteConsumer(BlockingQueue<MessageInfo> queue) {
        this.queue = queue;
    }

    @Override
    public void interrupt() {
        isInterrupt = true;
        super.interrupt();
    }

    @Override
    public void run() {
        // After interrupt(), take() throws InterruptedException, which is caught and logged; the
        // loop then sees the flag and exits. Messages still queued are left undispatched.
        while (!isInterrupt) {
            try {
                MonitorRemoteDebugHandler.dispatchRemote(queue.take());
            } catch (InterruptedException e) {
                MonitorLogger.printErrorLogger(e.getMessage());
            }
        }
    }

}
