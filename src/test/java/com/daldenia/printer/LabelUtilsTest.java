/*
 * Tests the label printer path. LabelUtils turns bytes into hex and back, and a bitmap into a TSPL
 * BITMAP command. LabelPrinter queues hex strings and sends them through the Bluetooth connection
 * holder to the printer at the configured address. The Bluetooth test polls without idling the
 * main looper, because the connection opens away from the test thread; it reads the bytes the
 * socket wrote from the shadow's output sink.
 */
package com.daldenia.printer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.daldenia.printer.labelprint.LabelPrinter;
import com.daldenia.printer.utils.LabelUtils;

import java.io.DataInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import printer.bluetooth.BluetoothConnectionHolder;
import printer5.BluetoothHelper;

/** Labels reach the Bluetooth printer as hex: text commands and TSPL bitmaps, sent in queue order. */
@RunWith(RobolectricTestRunner.class)
public class LabelUtilsTest {

    @Test
    public void hexTravelsBackToTheSameBytes() {
        // "PRINT 1\r\n" is 9 bytes, so its hex has 18 characters.
        byte[] command = "PRINT 1\r\n".getBytes(StandardCharsets.US_ASCII);
        String hex = LabelUtils.bytesToHex(command);
        // The hex is upper case with two digits per byte and no separators, for example 'P' as 50
        // and CR LF as 0D0A.
        assertEquals("5052494E5420310D0A", hex);
        assertArrayEquals(command, LabelUtils.hexToByteArray(hex));
    }

    @Test
    public void aBitmapPrintsItsDarkDots() {
        // A 9-dot-wide row needs 2 bytes (ceil(9/8)). The header therefore carries x 10, y 20, 2
        // bytes per row, 1 row and then 0.
        Bitmap bitmap = Bitmap.createBitmap(9, 1, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        bitmap.setPixel(0, 0, Color.BLACK);
        bitmap.setPixel(8, 0, Color.BLACK);

        byte[] bytes = LabelUtils.hexToByteArray(LabelUtils.bitmap2HexString(10, 20, bitmap));
        String head = "BITMAP 10,20,2,1,0,";
        assertEquals(head, new String(bytes, 0, head.length(), StandardCharsets.US_ASCII));
        // Dark dots are 0 bits: the first dot of each byte here; the padding past the width is blank.
        assertEquals((byte) 0x7F, bytes[head.length()]);
        assertEquals((byte) 0x7F, bytes[head.length() + 1]);
        // The total is the header, the two data bytes and two bytes after them.
        assertEquals(head.length() + 2 + 2, bytes.length);
    }

    @Test
    public void aQueuedLabelReachesTheLabelPrinterOverBluetooth() throws Exception {
        // Bluetooth connect and admin permissions are granted so the printer is allowed to open
        // the socket.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.BLUETOOTH_CONNECT, android.Manifest.permission.BLUETOOTH_ADMIN);
        BluetoothHelper.setLabelPrinterAddress("00:11:22:33:44:55");
        try {
            // Adding to the queue starts the send; the loop waits up to 5 seconds for the holder's
            // socket to exist.
            LabelPrinter.getInstance().add("5052494E5420310D0A");
            long end = System.currentTimeMillis() + 5000;
            while ((BluetoothConnectionHolder.instance == null || BluetoothConnectionHolder.instance.socket == null) && System.currentTimeMillis() < end) {
                Thread.sleep(20);
            }
            // readFully blocks until all 9 decoded bytes have been read from what the socket
            // wrote.
            byte[] printed = new byte[9];
            new DataInputStream(shadowOf(BluetoothConnectionHolder.instance.socket).getOutputStreamSink()).readFully(printed);
            assertEquals("PRINT 1\r\n", new String(printed, StandardCharsets.US_ASCII));
            assertEquals("00:11:22:33:44:55", BluetoothConnectionHolder.instance.device.getAddress());
        } finally {
            // The finally block resets the printer address and closes the connection, so no socket
            // stays open into later tests.
            BluetoothHelper.setLabelPrinterAddress("");
            BluetoothConnectionHolder.closeConnection();
        }
    }
}
