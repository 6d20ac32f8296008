/*
 * Builds QR code bitmaps with ZXing, either plain with chosen hints and colors, or with a logo
 * pasted over the center. It also renders a View into a bitmap. The encoders fill an int array of
 * ARGB pixels row by row from the BitMatrix, then copy it into an ARGB_8888 bitmap with setPixels.
 */
package app.common2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

/**
 * 二维码生成工具类
 */
public class QrCodeUtils2 {
    /**
     * 生成二维码
     *
     * @param contents 生成二维码的内容
     * @param width    二维码图片宽度
     * @param height   二维码图片高度
     * @return {@link android.graphics.Bitmap}
     */
    @Nullable
    public static Bitmap encodeQrCode(String contents, int width, int height) {
        // Defaults are UTF-8, error-correction level "H", margin "2", and black modules on white.
        return encodeQrCodeWithHints(contents, width, height, "UTF-8", "H", "2", Color.BLACK, Color.WHITE);
    }


    /**
     * 生成二维码
     *
     * @param contents            生成二维码的内容
     * @param width               二维码图片宽度
     * @param height              二维码图片高度
     * @param characterSet        编码字符集
     * @param errorCorrectionLevl 容错率
     * @param margin              二维码白边距
     * @param colorBlack          二维码中黑色部分颜色
     * @param colorWhite          二维码中白色部分颜色
     * @return {@link android.graphics.Bitmap}
     */
    @Nullable
    public static Bitmap encodeQrCodeWithHints(String contents, int width, int height, @Nullable String characterSet,
                                               @Nullable String errorCorrectionLevl, @Nullable String margin,
                                               @ColorInt int colorBlack, @ColorInt int colorWhite) {
        if (TextUtils.isEmpty(contents)) {
            return null;
        }
        // Negative sizes return null. A zero size passes this check and is left to the encoder.
        if (width < 0 || height < 0) {
            return null;
        }

        try {
            // Each hint is added only when non-empty, so a null or empty argument leaves ZXing's
            // default for that hint.
            Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
            if (!TextUtils.isEmpty(characterSet)) {
                hints.put(EncodeHintType.CHARACTER_SET, characterSet);
            }
            if (!TextUtils.isEmpty(errorCorrectionLevl)) {
                hints.put(EncodeHintType.ERROR_CORRECTION, errorCorrectionLevl);
            }
            if (!TextUtils.isEmpty(margin)) {
                hints.put(EncodeHintType.MARGIN, margin);
            }

            BitMatrix matrix = new QRCodeWriter().encode(contents, BarcodeFormat.QR_CODE, width, height, hints);
            // Uses row-major order: for width 200, row 3 and column 5 map to index 3*200+5 = 605.
            // BitMatrix.get takes x first, then y.
            int[] pixels = new int[width * height];
            for (int i = 0; i < height; i++) {
                for (int j = 0; j < width; j++) {
                    if (matrix.get(j, i)) {
                        pixels[i * width + j] = colorBlack;
                    } else {
                        pixels[i * width + j] = colorWhite;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 生成带有Logo的二维码
     *
     * @param content   二维码内容
     * @param bmp       logo
     * @param half_logo 原logo的一半
     * @throws WriterException
     */
    public static Bitmap encodeQrCodeWithLogo(String content, Bitmap bmp, final int half_logo)
            throws WriterException {
        Matrix m = new Matrix();
        // Scales the logo to exactly 2*half_logo on each side, ignoring its aspect ratio. For
        // example, with half_logo 40, a 100x50 logo gets sx 0.8 and sy 1.6, giving 80x80.
        float sx = (float) 2 * half_logo / bmp.getWidth();
        float sy = (float) 2 * half_logo / bmp.getHeight();
        m.setScale(sx, sy);
        bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), m, false);

        MultiFormatWriter writer = new MultiFormatWriter();
        Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
        hst.put(EncodeHintType.CHARACTER_SET, "UTF-8"); // 设置字符编码
        // Always encodes at 400x400. The real size is read back from the matrix below.
        BitMatrix matrix = writer.encode(content, BarcodeFormat.QR_CODE, 400, 400, hst);

        final int width = matrix.getWidth();
        final int height = matrix.getHeight();
        final int widthMiddle = width / 2;
        final int heightMiddle = height / 2;

        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // 读取图片
                if (x > widthMiddle - half_logo && x < widthMiddle + half_logo
                        && y > heightMiddle - half_logo && y < heightMiddle + half_logo) {
                    // The inequalities are strict, so the window is 2*half_logo-1 pixels wide. For
                    // example, with width 400 and half_logo 40, x runs 161..239 and maps to logo
                    // columns 1..79, staying inside the 80-pixel logo.
                    pixels[y * width + x] = bmp.getPixel(x - widthMiddle + half_logo, y
                            - heightMiddle + half_logo);
                } else if (matrix.get(x, y)) {
                    // Pixels that are neither logo nor dark modules keep the array default 0,
                    // which is fully transparent.
                    pixels[y * width + x] = 0xff000000;
                }
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

        return bitmap;
    }

    /**
     * 作用描述：view->bitmap
     */
    public static Bitmap captureView(View vMap) {
        // Uses ARGB_4444. Bitmap.createBitmap throws when the view's width or height is 0, so the
        // view must already be laid out.
        Bitmap b = Bitmap.createBitmap(vMap.getWidth(), vMap.getHeight(),
                Bitmap.Config.ARGB_4444);
        Canvas c = new Canvas(b);
        vMap.draw(c);
        return b;
    }

}
