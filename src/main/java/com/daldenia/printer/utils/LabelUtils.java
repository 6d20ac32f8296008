package com.daldenia.printer.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.nio.charset.StandardCharsets;

/**
 * Label printer commands travel as hex strings between the H5 page, the label queue and the
 * Bluetooth connection.
 */
public class LabelUtils {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    public static String bytesToHex(byte[] bytes) {
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            chars[i * 2] = HEX[(bytes[i] >> 4) & 0x0F];
            chars[i * 2 + 1] = HEX[bytes[i] & 0x0F];
        }
        return new String(chars);
    }

    /** Ignores a trailing odd digit; characters that are not hex digits read as 0. */
    public static byte[] hexToByteArray(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int high = Character.digit(hex.charAt(i * 2), 16);
            int low = Character.digit(hex.charAt(i * 2 + 1), 16);
            bytes[i] = (byte) ((Math.max(high, 0) << 4) | Math.max(low, 0));
        }
        return bytes;
    }

    /**
     * The TSPL command that prints the bitmap with its top left corner at (x, y), as hex:
     * "BITMAP x,y,widthBytes,height,0," then one bit a dot, row by row, where 0 prints (a dark
     * pixel) and 1 leaves the dot blank.
     */
    public static String bitmap2HexString(int x, int y, Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int widthBytes = (width + 7) / 8;
        byte[] data = new byte[widthBytes * height];
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < widthBytes * 8; col++) {
                boolean dark = false;
                if (col < width) {
                    int pixel = bitmap.getPixel(col, row);
                    int gray = (Color.red(pixel) * 30 + Color.green(pixel) * 59 + Color.blue(pixel) * 11) / 100;
                    dark = Color.alpha(pixel) > 127 && gray < 128;
                }
                if (!dark) {
                    data[row * widthBytes + col / 8] |= (byte) (0x80 >> (col % 8));
                }
            }
        }
        String head = "BITMAP " + x + "," + y + "," + widthBytes + "," + height + ",0,";
        return bytesToHex(head.getBytes(StandardCharsets.US_ASCII)) + bytesToHex(data) + bytesToHex("\r\n".getBytes(StandardCharsets.US_ASCII));
    }
}
