package printer5;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.EnumMap;
import java.util.Map;

import printer.PrintBitmapUtils;

/**
 * Pictures for the receipt printers: QR codes and CODE128 barcodes drawn by ZXing, pictures
 * loaded from a URL, and black-and-white copies scaled to the paper.
 */
public class BarcodeBitmapFactory {

    /** Dots across a 58 mm head. */
    public static final int PAPER_WIDTH = 384;
    public static final int BARCODE_WIDTH = 380;
    public static final int BARCODE_HEIGHT = 100;

    /**
     * A QR code of width by height pixels, or null when the content cannot be encoded.
     */
    public static Bitmap createQrBitmap(String content, int width, int height) {
        return encode(content, BarcodeFormat.QR_CODE, width, height);
    }

    public static Bitmap createQrCodeBitmap(String content, int width, int height) {
        return createQrBitmap(content, width, height);
    }

    public static Bitmap createQrCode(String content, int width, int height) {
        return createQrBitmap(content, width, height);
    }

    public static Bitmap createCodeBitmap(String content, int width, int height) {
        return createQrBitmap(content, width, height);
    }

    /**
     * A CODE128 barcode that fits the paper, or null when the content cannot be encoded.
     */
    public static Bitmap createBarcodeBitmap(String content) {
        return encode(content, BarcodeFormat.CODE_128, BARCODE_WIDTH, BARCODE_HEIGHT);
    }

    private static Bitmap encode(String content, BarcodeFormat format, int width, int height) {
        if (content == null || content.isEmpty() || width <= 0 || height <= 0) {
            return null;
        }
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new MultiFormatWriter().encode(content, format, width, height, hints);
            int w = matrix.getWidth();
            int h = matrix.getHeight();
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Downloads a picture. Blocks, so it must run off the main thread; null on any failure.
     */
    public static Bitmap loadBitmap(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            InputStream in = conn.getInputStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * A black-and-white copy scaled to width pixels, keeping the aspect ratio.
     */
    public static Bitmap toPrintBitmap(Bitmap src, int width) {
        if (src == null || width <= 0) {
            return null;
        }
        int height = Math.max(1, src.getHeight() * width / src.getWidth());
        Bitmap scaled = PrintBitmapUtils.resize(PrintBitmapUtils.toGrayscale(src), width, height);
        prepare(scaled);
        return scaled;
    }

    /**
     * A black-and-white copy no wider than the paper.
     */
    public static Bitmap adjustBitmap(Bitmap src) {
        if (src == null) {
            return null;
        }
        return toPrintBitmap(src, Math.min(src.getWidth(), PAPER_WIDTH));
    }

    /**
     * Turns every pixel of a mutable bitmap pure black or white, as the print head will. An
     * immutable bitmap is left as it is.
     */
    public static void prepare(Bitmap bitmap) {
        if (bitmap == null || !bitmap.isMutable()) {
            return;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        byte[] dots = PrintBitmapUtils.toPixelBytes(bitmap);
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = dots[i] != 0 ? Color.BLACK : Color.WHITE;
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    /**
     * The GS v 0 raster command that prints the bitmap at its own width.
     */
    public static byte[] bitmapToBytes(Bitmap bitmap) {
        if (bitmap == null) {
            return new byte[0];
        }
        printer.EscCommandBuilder builder = new printer.EscCommandBuilder();
        builder.addBitmap(bitmap, bitmap.getWidth(), 0);
        byte[] bytes = new byte[builder.getCommand().size()];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = builder.getCommand().get(i);
        }
        return bytes;
    }
}
