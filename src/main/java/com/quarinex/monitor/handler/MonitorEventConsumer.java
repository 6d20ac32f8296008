/*
 * Loops forever on the thread that calls run, taking messages one at a time from the queue it was
 * given. A message taken while MonitorReportEventHandler is not set up is dropped, not put back.
 */
package com.quarinex.monitor.handler;

import com.quarinex.monitor.model.MessageInfo;
import com.quarinex.monitor.statistics.core.MonitorReportEventHandler;
import com.quarinex.monitor.util.MonitorLogger;

import java.util.concurrent.BlockingQueue;

/**
 * Drains the statistics queue, passing each message to MonitorReportEventHandler while the
 * monitor is set up to report.
 */
public class MonitorEventConsumer implements Runnable {

    public BlockingQueue<MessageInfo> queue;

    public MonitorEventConsumer(BlockingQueue<MessageInfo> queue) {
        this.queue = queue;
    }

    @Override
    public void run() {
        while (true) {
            try {
                MessageInfo info = queue.take();
                if (MonitorReportEventHandler.checkInit()) {
                    MonitorReportEventHandler.dispatchEvent(info);
                }
            } catch (InterruptedException e) {
                MonitorLogger.printErrorLogger(e.getMessage());
                // An interrupt is the only way run returns. Any other exception is logged, and the
                // loop goes on to the next message.
                return;
            } catch (Exception e) {
                MonitorLogger.printErrorLogger(e.getMessage());
            }
        }
    }
}
