// Stand-in for a paired Bluetooth receipt printer: a Robolectric shadow of BluetoothDevice, see the
// class comment.
package shadows;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.util.UUID;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;

/**
 * Robolectric shadow of BluetoothDevice for a paired receipt printer: the serial-port socket it
 * opens is kept in {@link #socket} (what the app sends is read from its output sink), and the
 * printer answers its first status query with "ready" (0). Register it with @Config(shadows=...).
 */
@Implements(BluetoothDevice.class)
public class ShadowPairedPrinter extends ShadowBluetoothDevice {

    public static BluetoothSocket socket;

    @Implementation
    @Override
    protected BluetoothSocket createRfcommSocketToServiceRecord(UUID uuid) throws IOException {
        socket = super.createRfcommSocketToServiceRecord(uuid);
        Shadow.<ShadowBluetoothSocket>extract(socket).getInputStreamFeeder().write(0);
        return socket;
    }
}
