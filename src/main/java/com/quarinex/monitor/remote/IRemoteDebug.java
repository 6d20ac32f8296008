package com.quarinex.monitor.remote;

/**
 * Receives the monitor's reports while remote debugging is open.
 */
public interface IRemoteDebug {

    void onMonitorRemoteMethod(String className, String currentClassName, String lineNumber, String methodInfo);

    void onMonitorRemoteException(Throwable exception, String currentClassName, String lineNumber, String methodInfo);
}
