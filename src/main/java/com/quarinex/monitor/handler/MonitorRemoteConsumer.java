package com.quarinex.monitor.handler;

import com.quarinex.monitor.model.MessageInfo;
import com.quarinex.monitor.remote.core.MonitorRemoteDebugHandler;
import com.quarinex.monitor.util.MonitorLogger;

import java.util.concurrent.BlockingQueue;

/**
 * Drains one remote queue, passing each message to MonitorRemoteDebugHandler.dispatchRemote until
 * interrupt() sets the flag.
 */
public class MonitorRemoteConsumer implements Runnable {

    public boolean isInterrupt = false;
    public BlockingQueue<MessageInfo> queue;

    public MonitorRemoteConsumer(BlockingQueue<MessageInfo> queue) {
        this.queue = queue;
    }

    public void interrupt() {
        isInterrupt = true;
    }

    @Override
    public void run() {
        // The flag is checked only between messages, because take() blocks until something
        // arrives.
        while (!isInterrupt) {
            try {
                MonitorRemoteDebugHandler.dispatchRemote(queue.take());
            } catch (InterruptedException e) {
                MonitorLogger.printErrorLogger(e.getMessage());
            }
        }
    }

}
