/*
 * Forwards each call to the NativeTMS instance obtained at construction, after the static block
 * loads the eptand_jni native library when the class is first initialised.
 */
package terminal.tms;

import android.os.RemoteException;

import com.landicorp.android.eptapi.tms.NativeTMS;

/**
 * TMS 系统原生 API 的封装
 */
public class TmsNativeBridge {
    public NativeTMS nativeTms = null;

    static {
        // Runs once per class load, before any constructor; a missing library makes class
        // initialisation fail with UnsatisfiedLinkError.
        System.loadLibrary("eptand_jni");
    }

    public TmsNativeBridge() {
        nativeTms = NativeTMS.getInstance();
    }

    public String getModuleVersion(String modulePath) throws RemoteException {
        return nativeTms.getModuleVersion(modulePath);
    }

    public boolean startManuUpdate() throws RemoteException {
        return nativeTms.updateManu();
    }

    public void reboot() throws RemoteException {
        nativeTms.reboot();
    }

    /**
     * Goes to the same nativeTms.updateManu() as startManuUpdate.
     */
    public boolean checkManuUpdate() {
        return nativeTms.updateManu();
    }

    public byte[] getApplicationInfo() throws RemoteException {
        return nativeTms.getAppInformation();
    }

    public int getDownloadFreeSpace() throws RemoteException {
        return nativeTms.getFreeSpace();
    }

    public String getDownloadPath() throws RemoteException {
        return nativeTms.getDownloadPath();
    }

    public String getOSVersion() throws RemoteException {
        return nativeTms.getOSVersion();
    }

    public byte[] getTerminalInfo() throws RemoteException {
        return nativeTms.getTermInformation();
    }

    public String getUpdateResult() throws RemoteException {
        // Reads the sys.epay.inited property, giving "1" when it is unset;
        // TmsManager.waitForUpdate keeps polling until it reads "2".
        return nativeTms.getProperty("sys.epay.inited", "1");
    }
}
