// Stand-in for PrintService, the binder interface of the POS terminal's system service that the app's
// device.service.BasePrinter2, PrintServiceImpl and ServicePrinter bind to; it ships with the terminal and no registry serves it. Written from that
// caller in the shape of an AIDL interface, as plain Java: the called methods, and a Stub whose
// asInterface hands back a service object that lives in this process (one registered under
// DESCRIPTOR). This machine runs no such service, so any other binder gives null.
package app.print;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface PrintService extends IInterface {
    void printLine(String pkgName) throws RemoteException;

    void printString(String pkgName) throws RemoteException;

    void writeRaw(byte[] png, int alignment) throws RemoteException;

    void startJob() throws RemoteException;

    void printText(String text, int fontSize, int alignment) throws RemoteException;

    void setAlignment(int value) throws RemoteException;

    void cutPaper() throws RemoteException;

    boolean isSupported(String pkgName) throws RemoteException;

    int getStatus(String pkgName) throws RemoteException;

    void printBarCode(String data, int symbology, int height, int width) throws RemoteException;

    void setEventCallback(EventCallback callback) throws RemoteException;

    void setMargin(float line, float other) throws RemoteException;

    void reset() throws RemoteException;

    void flush() throws RemoteException;

    void finishJob() throws RemoteException;

    void printImage(String text, int songType, int fontSize, int fontStyle, int alignment) throws RemoteException;

    int[] measureText(String text, int songType, int fontSize, int fontStyle) throws RemoteException;

    void printRaw(byte[] data, int length) throws RemoteException;

    int sendCommand(byte[] data, int length) throws RemoteException;

    void setLineSpacing(double spacing) throws RemoteException;

    abstract class PrintServiceStub extends Binder implements PrintService {
        public static final String DESCRIPTOR = "app.print.PrintService";

        public PrintServiceStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static PrintService asInterface(IBinder binder) {
            IInterface local = binder == null ? null : binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof PrintService ? (PrintService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
