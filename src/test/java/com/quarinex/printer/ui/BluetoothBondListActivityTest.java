/*
 * Drives BluetoothBondListActivity under Robolectric with a faked Bluetooth adapter. One case
 * bonds a single device, opens the list for the "LABEL" printer type, taps the row, and checks
 * that BluetoothHelper stored the address and that the screen finishes. The other turns Bluetooth
 * support off and checks that the list comes up empty.
 */
package com.quarinex.printer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.ListView;

import com.quarinex.printer.R;

import app.common3.PreferenceHelper;
import printer5.BluetoothHelper;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothAdapter;

@RunWith(RobolectricTestRunner.class)
public class BluetoothBondListActivityTest {

    @Test
    public void tappingABondedPrinterSavesItAsTheLabelPrinterAndCloses() {
        // Points PreferenceHelper at the app's default shared preferences so the saved address
        // lands where getLabelPrinterAddress can read it back.
        PreferenceHelper.prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // Granted before the activity is built, since listing bonded devices on newer Android
        // needs BLUETOOTH_CONNECT.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothDevice printer = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        // This one bonded device is the single row the list is expected to show.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(printer));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BluetoothBondListActivity.class)
                .putExtra("printer_type", "LABEL");

        BluetoothBondListActivity screen = Robolectric.buildActivity(BluetoothBondListActivity.class, intent).setup().get();
        assertNotNull(screen.findViewById(R.id.iv_back));
        assertNotNull(screen.findViewById(R.id.tv_right));
        ListView list = screen.findViewById(R.id.lv_content);
        assertEquals(1, list.getAdapter().getCount());
        // Taps row 0, the bonded device, as a user would.
        shadowOf(list).performItemClick(0);

        assertEquals("00:11:22:33:44:55", BluetoothHelper.getLabelPrinterAddress());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void onADeviceWithoutBluetoothTheListIsEmpty() {
        // With Bluetooth unsupported, getDefaultAdapter returns null, so the screen has no devices
        // to list.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BluetoothBondListActivity.class)
                .putExtra("printer_type", "LABEL");

        BluetoothBondListActivity screen = Robolectric.buildActivity(BluetoothBondListActivity.class, intent).setup().get();
        ListView list = screen.findViewById(R.id.lv_content);
        assertEquals(0, list.getAdapter().getCount());
    }
}
