/*
 * Static entry point for the monitor: init stores the config once, installs a debug-gated logger
 * and, if statistics are enabled, starts the message queue. initIncrement and initLogger read the
 * stored monitorConfig, so they rely on init having stored one. Remote debug on and off is passed
 * straight to MonitorMessageQueue.
 */
package com.quarinex.monitor;

import androidx.annotation.Nullable;

import com.quarinex.monitor.handler.MonitorMessageQueue;
import com.quarinex.monitor.statistics.increment.MonitorIncrementManager;

import logging.FormatLogAdapter;
import logging.LogDispatcher;
import logging.LogFormat;

public final class KWMonitorClient {

    public static KWMonitorConfig monitorConfig;
    public static boolean hasInit;

    public static void init(KWMonitorConfig config) {
        // The hasInit flag turns every later call into a no-op, so the first config passed in
        // stays in effect.
        if (!hasInit) {
            hasInit = true;
            KWMonitorClient.monitorConfig = config;
            //初始化log打印器
            initLogger();

            config.isDynamics();

            if (config.isEnableStatistics()) {
                MonitorMessageQueue.init();
            }
        }
    }

    /**
     * Reads the remote URL, the remote-file flag and the version code from the stored config. It
     * therefore needs init to have run first.
     */
    public static void initIncrement() {
        new MonitorIncrementManager.Builder()
                .remoteUrl(monitorConfig.getRemoteUrl(), monitorConfig.isRemoteFile())
                .setVersionCode(monitorConfig.getVersionCode())
                .build();
    }


    public static void initLogger() {
        LogFormat formatStrategy = LogFormat.newBuilder()
                .showThreadInfo(monitorConfig.isDebug())
                .methodCount(0)
                .methodOffset(7)
                .tag("KWMonitor")
                .build();

        // isLoggable asks monitorConfig.isDebug() on every call, so the logger prints only while
        // the stored config is in debug mode.
        LogDispatcher.addAdapter(new FormatLogAdapter(formatStrategy) {
            @Override
            public boolean isLoggable(int priority, @Nullable String tag) {
                return monitorConfig.isDebug();
            }
        });
    }

    public static void openRemoteDebug() {
        MonitorMessageQueue.openRemoteDebug();
    }

    public static void closeRemoteDebug() {
        MonitorMessageQueue.closeRemoteDebug();
    }
}
