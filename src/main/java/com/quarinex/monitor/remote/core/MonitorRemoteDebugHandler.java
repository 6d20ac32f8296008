/*
 * Forwards a captured method call to the remote-debug callback held by
 * KWMonitorClient.monitorConfig. dispatchRemote drops messages without a methodInfo, checks
 * through checkInit that the config and its remote-debug object exist, then calls reportMethod for
 * type 1 or reportException for type 2; it ignores any other type. Each report passes a class
 * name, a line number converted to a string and the text of methodInfo to the callback, then logs
 * that same text.
 */
package com.quarinex.monitor.remote.core;

import com.quarinex.monitor.KWMonitorClient;
import com.quarinex.monitor.model.ExceptionInfo;
import com.quarinex.monitor.model.MessageInfo;
import com.quarinex.monitor.model.MethodInfo;
import com.quarinex.monitor.remote.IRemoteDebug;
import com.quarinex.monitor.util.MonitorLogger;

public class MonitorRemoteDebugHandler {

    /**
     * Returns true only when the config exists and has a remote-debug object. It logs only when
     * the config is missing.
     */
    public static boolean checkInit() {

        if (KWMonitorClient.monitorConfig == null) {
            MonitorLogger.printErrorLogger("KWMonitorConfig not initialized!");
            return false;
        }
        if (KWMonitorClient.monitorConfig.getRemoteDebug() == null) {
            return false;
        }
        return true;
    }

    public static void dispatchRemote(MessageInfo messageInfo) {

        if (messageInfo.methodInfo == null) {
            return;
        }
        if (!checkInit()) {
            return;
        }
        // 1：方法上报，2：异常上报
        switch (messageInfo.type) {
            case 1:
                reportMethod(messageInfo.methodInfo);
                break;
            case 2:
                reportException(messageInfo.methodInfo);
                break;
            default:
                break;
        }
    }

    /**
     * 上报异常
     */
    public static void reportException(MethodInfo methodInfo) {

        // This method reads monitorConfig and its remote-debug object without checking them, so
        // callers must first get true from checkInit, as dispatchRemote does.
        IRemoteDebug remote = KWMonitorClient.monitorConfig.getRemoteDebug();
        ExceptionInfo exceptionInfo = methodInfo.getExceptionInfo();
        // A call with no recorded exception reports nothing, even when its type was 2.
        if(exceptionInfo == null){
            return;
        }
        remote.onMonitorRemoteException(exceptionInfo.getException()
                , methodInfo.getCurrentClassName()
                , String.valueOf(exceptionInfo.getCatchLineNumber())
                , methodInfo.toString());
        MonitorLogger.printInfoLogger("Monitor Remote Catch Report:" + methodInfo.toString());
    }

    /**
     * 上报方法
     */
    public static void reportMethod(MethodInfo methodInfo) {
        // Like reportException, this needs checkInit to pass first. It reports the method's own
        // line number, not a catch line.
        IRemoteDebug remote = KWMonitorClient.monitorConfig.getRemoteDebug();
        remote.onMonitorRemoteMethod(methodInfo.getClassName()
                , methodInfo.getCurrentClassName()
                , String.valueOf(methodInfo.getMethodLineNumber())
                , methodInfo.toString());
        MonitorLogger.printInfoLogger("Monitor Remote Method Report:" + methodInfo.toString());

    }

}
