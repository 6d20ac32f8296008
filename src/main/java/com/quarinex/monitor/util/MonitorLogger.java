/*
 * Forwards messages to the app Logger at error or info level only when
 * KWMonitorClient.monitorConfig exists and has both its debug and logger flags on. Empty messages
 * and a missing config are dropped silently.
 */
package com.quarinex.monitor.util;

import android.text.TextUtils;

import com.quarinex.monitor.KWMonitorClient;
import com.quarinex.monitor.KWMonitorConfig;

import app.common2.Logger;

public class MonitorLogger {

    public static void printErrorLogger(String message){
        if(TextUtils.isEmpty(message)){
            return;
        }
        KWMonitorConfig monitorConfig = KWMonitorClient.monitorConfig;
        if(monitorConfig == null){
            return;
        }
        // Both flags must be on; debug alone logs nothing.
        if(monitorConfig.isDebug() && monitorConfig.isLogger()){
            Logger.error(message);
        }
    }

    public static void printInfoLogger(String message){
        if(TextUtils.isEmpty(message)){
            return;
        }
        KWMonitorConfig monitorConfig = KWMonitorClient.monitorConfig;
        if(monitorConfig == null){
            return;
        }
        if(monitorConfig.isDebug() && monitorConfig.isLogger()){
            Logger.info(message);
        }
    }
}
