/*
 * Holds one package's login flag, its event binder and a per-thread record of the calling process
 * id. The constructor hands the session to its binder as the binder's controller. Logging out
 * releases the binder, removes the package's cached reader, printer, ID card, barcode and EMV
 * instances (all keyed by the package name), then clears the login flag.
 */
package app.core3;

import app.reader2.BarcodeScanner;
import app.reader2.CardReader;
import app.reader2.CardReader2;
import app.reader2.DeviceReader;
import app.reader2.IdCardReader;
import app.reader2.Printer2;
import emv.EmvClient;

/**
 * 应用程序包对应的会话
 */
public class AppSession implements AppController {

    public EventBinder appBinder;

    public boolean login = false;

    /**
     * Thread-local: a pid set by setIPCInvokePid is seen only by the same thread until
     * clearIPCInvokePid removes it.
     */
    public ThreadLocal<Integer> ipcInvokePid = new ThreadLocal<Integer>();

    public String packageName;
    public boolean supportIpcInvoke;

    public AppSession(String packageName, EventBinder binder) {
        this.packageName = packageName;
        this.appBinder = binder;
        // 设置对外接口
        binder.setApplicationController(this);
    }

    @Override
    public void clearIPCInvokePid() {
        ipcInvokePid.remove();
    }

    @Override
    public void logout() {
        releaseBinder();
        clearPackageData();
        setLogin(false);
    }

    public void clearPackageData() {
        // Every removal here keys on packageName, so changing it with setPackageName before logout
        // makes these calls target the new name.
        DeviceReader.removeReader(packageName);
        CardReader.removeInstances(packageName);
        CardReader2.removeReaderCache(packageName);
        Printer2.releaseInstance(packageName);
        IdCardReader.removeInstance(packageName);
        BarcodeScanner.removeInstance(packageName);
        EmvClient.removeInstance(packageName);
    }

    public void releaseBinder() {
        appBinder.release();
    }


    public EventBinder getAppBinder() {
        return appBinder;
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * 判定当前是否通过进程间调用方式访问
     */
    public boolean isIPCInvokeEnabled() {
        // True only on a thread that has called setIPCInvokePid and has not cleared it since;
        // every other thread sees false.
        return ipcInvokePid.get() != null;
    }


    public boolean isLogin() {
        return login;
    }

    public boolean isSupportIpcInvoke() {
        return supportIpcInvoke;
    }

    public void setAppBinder(EventBinder appBinder) {
        this.appBinder = appBinder;
    }

    @Override
    public void setIPCInvokePid(int pid) {
        ipcInvokePid.set(pid);
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setSupportIpcInvoke(boolean supportIpcInvoke) {
        this.supportIpcInvoke = supportIpcInvoke;
    }
}
