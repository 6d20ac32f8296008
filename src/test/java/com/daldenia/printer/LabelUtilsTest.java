package com.daldenia.printer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.daldenia.printer.utils.LabelUtils;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Labels reach the Bluetooth printer as hex: text commands and TSPL bitmaps. */
@RunWith(RobolectricTestRunner.class)
public class LabelUtilsTest {

    @Test
    public void hexTravelsBackToTheSameBytes() {
        byte[] command = "PRINT 1\r\n".getBytes(StandardCharsets.US_ASCII);
        String hex = LabelUtils.bytesToHex(command);
        assertEquals("5052494E5420310D0A", hex);
        assertArrayEquals(command, LabelUtils.hexToByteArray(hex));
    }

    @Test
    public void aBitmapPrintsItsDarkDots() {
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
        assertEquals(head.length() + 2 + 2, bytes.length);
    }
}
