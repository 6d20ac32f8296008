/*
 * Checks that DeviceReader still sends a later start's listen request after it has refused a
 * start. The master control service is an in-process binder set on the shadowed service lookup. It
 * counts only transaction 4 calls whose integer after the leading string is 1. After the test the
 * client logs out and the binder is cleared.
 */
package app.reader2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Binder;
import android.os.Parcel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.core3.MasterControlClient;
import emv.EmvClientTest;

/** The card reader's listen requests to the terminal's master control service, here an in-process binder. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EmvClientTest.ShadowMasterService.class)
public class DeviceReaderTest {

    /**
     * Resets the singleton client and the shadow's binder so the next test logs in afresh.
     */
    @After
    public void logout() {
        MasterControlClient.getInstance().logout();
        MasterControlClient.getInstance().clearMasterBinder();
        EmvClientTest.ShadowMasterService.master = null;
    }

    /** A start with a flag the reader refuses leaves no listener behind, so a later start still sends its request. */
    @Test
    public void aRefusedFlagDoesNotBlockTheNextStart() throws Exception {
        final int[] listenRequests = new int[1];
        EmvClientTest.ShadowMasterService.master = new Binder() {
            @Override
            protected boolean onTransact(int txn, Parcel data, Parcel reply, int flags) {
                // Reads the parcel in the client's write order, a string and then a request code;
                // a code of 1 counts as a listen request.
                if (txn == 4) {
                    data.readString();
                    if (data.readInt() == 1) {
                        listenRequests[0]++;
                    }
                }
                // A caller may pass no reply parcel, so the two zero ints are written only when
                // one exists.
                if (reply != null) {
                    reply.writeInt(0);
                    reply.writeInt(0);
                }
                return true;
            }
        };
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(MasterControlClient.getInstance().login(context));
        DeviceReader reader = DeviceReader.getOrCreate(context.getPackageName());
        DeviceReader.PlainListener listener = new DeviceReader.PlainListener() {
            public void onStatus(boolean[] flag, String[] value) { }
            public void onError(int error) { }
        };

        // The first start, with flag 0, is the refused one; the second, with FLAG_ASYNC |
        // FLAG_MULTI, must still send, which gives a count of exactly 1.
        reader.startListen(0, listener);
        reader.startListen(DeviceReader.FLAG_ASYNC | DeviceReader.FLAG_MULTI, listener);

        assertEquals(1, listenRequests[0]);
    }
}
