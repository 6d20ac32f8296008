// Stand-in for InnerResultCallback of the Sunmi printer library (com.sunmi.peripheral.printer),
// which no registry serves. Written from the app's caller (SunmiV1Printer): the result of one command.
package com.sunmi.peripheral.printer;

import android.os.RemoteException;

public abstract class InnerResultCallback {
    public abstract void onRunResult(boolean isSuccess) throws RemoteException;

    public abstract void onReturnString(String result) throws RemoteException;

    public abstract void onRaiseException(int code, String msg) throws RemoteException;

    public abstract void onPrintResult(int code, String msg) throws RemoteException;
}
