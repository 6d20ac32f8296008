/*
 * Supplies ZXing with one byte per pixel taken from an Android bitmap, stored row-major as width
 * times height bytes and served whole or one row at a time.
 */
package scan.decode;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

/**
 * LuminanceSource backed by the pixels of an Android bitmap.
 */
public class BitmapLuminanceSource extends LuminanceSource {

    public byte[] matrix;

    public BitmapLuminanceSource(Bitmap bitmap) {
        super(bitmap.getWidth(), bitmap.getHeight());
        int[] pixelArray = new int[bitmap.getWidth() * bitmap.getHeight()];
        matrix = new byte[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixelArray, 0, getWidth(), 0, 0, getWidth(), getHeight());
        for (int i = 0; i < pixelArray.length; i++) {
            // The cast keeps the low 8 bits of each packed pixel int.
            matrix[i] = (byte) pixelArray[i];
        }
    }

    @Override
    public byte[] getMatrix() {
        return matrix;
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        // Row y starts at offset y times width; for example, y 2 in a 100-wide bitmap starts at
        // byte 200.
        System.arraycopy(matrix, y * getWidth(), row, 0, getWidth());
        return row;
    }
}
