/*
 * Keeps one scanner per client package and runs a remote barcode scan through MasterControlClient.
 * startScan registers the shared ScanResultHandler and sends request 0x0601. When event 0x0501
 * arrives, the handler unregisters itself and turns the reply into a decoded string, raw bytes or
 * an error code for the current listener. sendData and stopScan send requests 0x0603 and 0x0602
 * for the same package; on a RequestException they report the scan as finished through the
 * handler. The listener field is read at dispatch time, so replacing or clearing it also affects
 * events still pending.
 */
package app.reader2;

import android.os.Parcel;

import com.landicorp.android.eptapi.exception.RequestException;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import app.core3.MasterControlClient;
import app.util4.CardNameEncoder;
import app.callback.BaseCallback;

public class BarcodeScanner {

    /**
     * Inner class, so it reads the outer scanner's packageName and listener when an event arrives;
     * each scanner owns one instance, reused for every scan.
     */
    public class ScanResultHandler extends BaseCallback {
        @Override
        final public int getEventId() {
            return 0x0501;
        }

        @Override
        final public void handleEvent(Parcel in) {
            // Unregisters before reading the reply, so each startScan yields at most one event
            // through this handler.
            MasterControlClient.getInstance().removeListener(
                    packageName, this);

            int ecrorCode = in.readInt();

            if (ecrorCode == 0) {
                final byte[] raw = in.createByteArray();
                // A null charset, or one the JVM rejects with UnsupportedEncodingException, sends
                // the bytes to dispatchRaw instead of onScanResult.
                final String charset = CardNameEncoder.detectCharset(raw);
                if (charset == null) {
                    dispatchRaw(raw);
                } else {
                    try {
                        dispatchResult(new String(raw, charset));
                    } catch (UnsupportedEncodingException e) {
                        dispatchRaw(raw);
                    }
                }
            } else {
                dispatchError(ecrorCode);

            }
        }

        public void dispatchError(int ecrorCode) {
            if (listener != null) {
                listener.onScanError(ecrorCode);
            }
        }

        public void dispatchResult(String result) {
            if (listener != null) {
                listener.onScanResult(result);
            }
        }

        @Override
        public void onRemoved() {
            if (listener != null) {
                listener.onScanFinished();
            }
        }

        /**
         * Raw bytes reach only a listener that also implements RawScanListener; a plain
         * ScanListener gets no callback for an undecodable result.
         */
        public void dispatchRaw(byte[] raw) {
            if (listener != null && listener instanceof RawScanListener) {
                ((RawScanListener) listener).onRawScan(raw);
            }
        }

    }

    public BarcodeScanner() {

    }

    public static Map<String, BarcodeScanner> instances = new HashMap<>();

    public ScanResultHandler resultHandler = new ScanResultHandler();

    /**
     * Returns the cached scanner for the package, creating and storing one under the map's lock on
     * first use, so repeated calls with one name share the same listener and handler.
     */
    public static BarcodeScanner forPackage(String packageName) {
        synchronized (instances) {
            if (instances.containsKey(packageName)) {
                return instances.get(packageName);
            } else {
                BarcodeScanner inst = new BarcodeScanner();
                inst.packageName = packageName;
                instances.put(packageName, inst);
                return inst;
            }
        }
    }

    public static void removeInstance(String packageName) {
        synchronized (instances) {
            if (instances.containsKey(packageName)) {
                instances.remove(packageName);
            }
        }

    }

    public static BarcodeScanner getInstance() {
        return forPackage(MasterControlClient.getInstance()
                .getClientPackageName());
    }

    public ScanListener listener;

    public String packageName;

    /**
     * Sends the bytes as request 0x0603 and returns the first int of the reply; -1 means the
     * request threw, after onScanFinished was sent to any listener.
     */
    public int sendData(byte[] data) {
        Parcel pin = Parcel.obtain();
        pin.writeByteArray(data);
        Parcel out = Parcel.obtain();
        try {
            MasterControlClient.getInstance().request(packageName, 0x0603, pin,
                    out);
            return out.readInt();
        } catch (RequestException e) {
            resultHandler.onRemoved();
            return -1;
        } finally {
            pin.recycle();
            out.recycle();
        }
    }

    /**
     * On RequestException the result handler is removed again.
     */
    public void startScan(int type) {
        Parcel pin = Parcel.obtain();
        pin.writeInt(type);
        try {
            // The handler is added before the request so an event arriving right after it is not
            // missed; the catch takes it off again when the request fails.
            MasterControlClient.getInstance().addListener(packageName,
                    resultHandler);
            MasterControlClient.getInstance().request(packageName, 0x0601, pin, null,
                    resultHandler);
        } catch (RequestException e) {
            MasterControlClient.getInstance().removeListener(
                    packageName, resultHandler);
        } finally {
            pin.recycle();
        }

    }

    public void stopScan() {
        Parcel out = Parcel.obtain();
        try {
            MasterControlClient.getInstance().request(packageName, 0x0602, null,
                    out);
        } catch (RequestException e) {
            // A failed stop request still reports onScanFinished to the listener through the
            // handler.
            resultHandler.onRemoved();
        } finally {
            out.recycle();
        }
    }

    public void clearListener() {
        this.setOnScanListener(null);
    }

    public void setOnScanListener(ScanListener listener) {
        this.listener = listener;
    }



    public interface RawScanListener {
        void onRawScan(byte[] raw);
    }

    public interface ScanListener {

        public final static int OPTION_143 = 0x8f;
        public final static int OPTION_3 = 3;

        public void onScanFinished();

        public void onScanResult(String code);

        public void onScanError(int i);
    }
}
