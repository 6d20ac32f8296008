package printer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

/**
 * Turns a picture into the dot rows of a thermal printer: grey, scaled, one byte per dot, then
 * eight dots per byte.
 */
public class PrintBitmapUtils {

    /**
     * Dots darker than this grey level print black.
     */
    public static final int BLACK_THRESHOLD = 128;

    public static Bitmap toGrayscale(Bitmap src) {
        Bitmap gray = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(gray);
        // Transparent areas print as paper, not as black.
        canvas.drawColor(Color.WHITE);
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        canvas.drawBitmap(src, 0, 0, paint);
        return gray;
    }

    public static Bitmap resize(Bitmap src, int width, int height) {
        return Bitmap.createScaledBitmap(src, width, height, true);
    }

    /**
     * One byte per dot, row by row: 1 for black, 0 for white.
     */
    public static byte[] toPixelBytes(Bitmap bm) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        int[] pixels = new int[width * height];
        bm.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] dots = new byte[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int gray = (Color.red(p) * 30 + Color.green(p) * 59 + Color.blue(p) * 11) / 100;
            dots[i] = (byte) (gray < BLACK_THRESHOLD ? 1 : 0);
        }
        return dots;
    }

    /**
     * Packs eight dots into each byte, the first dot in the highest bit. A last group of fewer
     * than eight dots is padded with white.
     */
    public static byte[] packPixels(byte[] dots) {
        byte[] packed = new byte[(dots.length + 7) / 8];
        for (int i = 0; i < dots.length; i++) {
            if (dots[i] != 0) {
                packed[i / 8] |= (byte) (0x80 >> (i % 8));
            }
        }
        return packed;
    }
}
