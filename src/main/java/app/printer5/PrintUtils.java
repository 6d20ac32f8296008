/*
 * Keeps the Wi-Fi printer's IP and port as strings in BluetoothHelper storage and renders CODE_128
 * barcodes into bitmaps. A printer counts as selected only when both stored values are non-empty.
 */
package app.printer5;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.zxing.WriterException;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import printer5.BluetoothHelper;

public class PrintUtils {

    /**
     * Each getter and setter pair shares one key string, and changing a key leaves previously
     * saved values unreachable.
     */
    public static String getIp() {
        return BluetoothHelper.getString("wifi_print_ip");
    }

    public static void setIp(String ip) {
        BluetoothHelper.putString("wifi_print_ip", ip);
    }

    public static String getPort() {
        return BluetoothHelper.getString("wifi_print_port");
    }

    public static void setPort(String port) {
        BluetoothHelper.putString("wifi_print_port", port);
    }

    public static boolean isSelected() {
        // A null or empty IP or port counts as unset.
        return !TextUtils.isEmpty(getIp()) && !TextUtils.isEmpty(getPort());
    }

    public static Bitmap createBarcode(String content, int widthPx, int heightPx) {
        Bitmap bitmap = null;
        // Empty or null content returns null, and so does an encoding failure below.
        if (TextUtils.isEmpty(content)) {
            return bitmap;
        } else {
            try {
                MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
                BitMatrix matrix = multiFormatWriter.encode(content, BarcodeFormat.CODE_128, widthPx, heightPx);
                // The bitmap takes the matrix's own size, which may differ from the requested
                // width and height.
                int width = matrix.getWidth();
                int height = matrix.getHeight();
                int[] pixels = new int[width * height];

                for (int y = 0; y < height; ++y) {
                    for (int x = 0; x < width; ++x) {
                        if (matrix.get(x, y)) {
                            // Set modules become opaque black (0xFF000000), and untouched entries
                            // stay 0, which is fully transparent.
                            pixels[y * width + x] = -16777216;
                        }
                    }
                }

                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
                return bitmap;
            } catch (WriterException e) {
                return bitmap;
            }
        }
    }
}
