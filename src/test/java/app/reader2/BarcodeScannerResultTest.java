package app.reader2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.core3.MasterControlClient;
import emv.EmvClientTest;

/**
 * The scan head behind the terminal's master control service, here an in-process binder: a scan
 * request makes it read one code, which it sends to the client's event binder as the scan event.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EmvClientTest.ShadowMasterService.class)
public class BarcodeScannerResultTest {

    @After
    public void logout() {
        MasterControlClient.getInstance().logout();
        MasterControlClient.getInstance().clearMasterBinder();
        EmvClientTest.ShadowMasterService.master = null;
    }

    /** A started scan's code, which comes as an event and not as the request's reply, reaches the listener. */
    @Test
    public void theCodeOfAStartedScanReachesTheListener() throws Exception {
        EmvClientTest.ShadowMasterService.master = new ScanHead("6901234567892");
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(MasterControlClient.getInstance().login(context));
        final String[] read = new String[1];
        BarcodeScanner scanner = BarcodeScanner.forPackage(context.getPackageName());
        scanner.setOnScanListener(new BarcodeScanner.ScanListener() {
            public void onScanFinished() { }
            public void onScanResult(String code) {
                read[0] = code;
            }
            public void onScanError(int i) { }
        });

        scanner.startScan(BarcodeScanner.ScanListener.OPTION_3);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("6901234567892", read[0]);
    }

    /** The master control service with a scan head that reads its code once per scan request (0x601). */
    private static class ScanHead extends Binder {
        private final String code;
        private IBinder client;

        ScanHead(String code) {
            this.code = code;
        }

        @Override
        protected boolean onTransact(int txn, Parcel data, Parcel reply, int flags) {
            if (txn == 2) {
                client = data.readStrongBinder();
                reply.writeInt(0);
                reply.writeInt(0);
            } else if (txn == 4) {
                data.readString();
                if (data.readInt() == 0x601) {
                    Parcel event = Parcel.obtain();
                    event.writeInt(0x501);
                    event.writeInt(0);
                    event.writeByteArray(code.getBytes());
                    event.setDataPosition(0);
                    try {
                        client.transact(1, event, null, 0);
                    } catch (Exception e) {
                        throw new IllegalStateException(e);
                    } finally {
                        event.recycle();
                    }
                }
            }
            return true;
        }
    }
}
