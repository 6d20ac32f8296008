/*
 * Tries to read a QR code from a bitmap with ZXing. decodeQrCode first turns the image into pure
 * black and white with binarize, then makes up to three attempts: a QRCodeReader with a UTF-8
 * hint, a MultiFormatReader with TRY_HARDER added, and the QRCodeReader again on a copy with a
 * flat border around it. The first result with non-empty text is returned, otherwise null. The
 * binarized copy is recycled in every case.
 */
package app.common2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;

import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.quarinex.component.R;

public class QrCodeUtils {

    /**
     * Returns a new ARGB_8888 bitmap and leaves the input untouched. A pixel becomes opaque white
     * only if it is fully opaque and each of red, green and blue is above threshold; every other
     * pixel, translucent ones included, becomes opaque black.
     */
    public static Bitmap binarize(Bitmap mBitmap, int threshold) {
        // 得到图像的宽度和高度
        int mBitmapWidth = mBitmap.getWidth();
        int mBitmapHeigth = mBitmap.getHeight();
        int[] pixels = new int[mBitmapWidth * mBitmapHeigth];
        // 将整个图片的argb值存入数组中,这里得到的是所有像素点的argb值
        mBitmap.getPixels(pixels, 0, mBitmapWidth, 0, 0, mBitmapWidth, mBitmapHeigth);
        // 二值化
        for (int i = 0; i < mBitmapHeigth; i++) {
            for (int j = 0; j < mBitmapWidth; j++) {
                int pixel = pixels[mBitmapWidth * i + j];
                // The signed shift keeps the top byte's bits, so shifting back by 24 below
                // restores the original alpha byte.
                int alpha = (pixel & 0xFF000000) >> 24;
                int red, green, blue;
                red = (pixel & 0x00FF0000) >> 16;
                green = (pixel & 0x0000FF00) >> 8;
                blue = pixel & 0x000000FF;
                if (red > threshold) {
                    red = 0xFF;
                } else {
                    red = 0x00;
                }
                if (green > threshold) {
                    green = 0xFF;
                } else {
                    green = 0x00;
                }
                if (blue > threshold) {
                    blue = 0xFF;
                } else {
                    blue = 0x00;
                }
                pixels[mBitmapWidth * i + j] = ((alpha << 24) | (red << 16) | (green << 8) | blue);
                // Example with threshold 100: 0xFF808080 has 128 in every channel, thresholds to
                // 0xFFFFFFFF and stays white; 0xFF80FF40 has blue 64, so it turns black.
                if (pixels[mBitmapWidth * i + j] == -1) {
                    pixels[mBitmapWidth * i + j] = -1;// 设置图片上对应的点的rgb值，注意这里是ARGB
                } else {
                    pixels[mBitmapWidth * i + j] = -0x01000000;// 设置图片上对应的点的rgb值
                }
            }
        }
        // 新建图片
        Bitmap newBitmap = Bitmap.createBitmap(mBitmapWidth, mBitmapHeigth, Bitmap.Config.ARGB_8888);
        // 设置图片数据
        newBitmap.setPixels(pixels, 0, mBitmapWidth, 0, 0, mBitmapWidth, mBitmapHeigth);
        return newBitmap;
    }

    /**
     * With needRecycle set, the caller's bitmap is recycled when decoding ends, whether it
     * succeeds, finds nothing or hits a caught exception.
     */
    public static Result decodeQrCode(Context context, Bitmap bitmap, boolean needRecycle) {
        Bitmap bm = null;
        try {
            bm = binarize(bitmap, 100);
            int profileW = bm.getWidth();
            int profileH = bm.getHeight();
            int[] data = new int[profileW * profileH];
            bm.getPixels(data, 0, profileW, 0, 0, profileW, profileH);
            RGBLuminanceSource source = new RGBLuminanceSource(profileW, profileH, data);
            BinaryBitmap binaryBitmap = new BinaryBitmap(new com.google.zxing.common.HybridBinarizer(source));
            com.google.zxing.qrcode.QRCodeReader reader = new com.google.zxing.qrcode.QRCodeReader();
            ArrayMap<DecodeHintType, Object> hints = new ArrayMap<>();
            hints.put(DecodeHintType.CHARACTER_SET, "utf-8");  // 设置二维码内容的编码
            Result rawResult = null;
            // A ReaderException from the QR-only reader just means no code was found; it becomes
            // null so the fallbacks still run.
            try {
                rawResult = reader.decode(binaryBitmap, hints);
            } catch (ReaderException e) {
                rawResult = null;
            }
            if (rawResult == null || TextUtils.isEmpty(rawResult.getText())) {
                hints.put(DecodeHintType.TRY_HARDER, "");
                // MultiFormatReader throws when no code is found. That is caught here so the
                // padded retry below still runs.
                try {
                    rawResult = new MultiFormatReader().decode(binaryBitmap, hints);
                } catch (ReaderException e) {
                    rawResult = null;
                }
                if (rawResult == null || TextUtils.isEmpty(rawResult.getText())) {
                    // Retry with a border drawn around the image
                    int boardSize = DisplayUtil.dpToPx(context, 100.0F);
                    int profileW2 = profileW + boardSize * 2;
                    int profileH2 = profileH + boardSize * 2;
                    Bitmap newBitmap = Bitmap.createBitmap(profileW2, profileH2, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(newBitmap);
                    // Fills the whole canvas with the color resource R.color._E6E6E6, then draws
                    // the binarized image unscaled over its center.
                    canvas.drawColor(ContextCompat.getColor(context, R.color._E6E6E6));
                    canvas.drawBitmap(bm, boardSize, boardSize, null);
                    canvas.save();
                    canvas.restore();
                    int[] data2 = new int[newBitmap.getWidth() * newBitmap.getHeight()];
                    newBitmap.getPixels(data2, 0, newBitmap.getWidth(), 0, 0, newBitmap.getWidth(), newBitmap.getHeight());
                    RGBLuminanceSource source2 = new RGBLuminanceSource(newBitmap.getWidth(), newBitmap.getHeight(), data2);
                    BinaryBitmap binaryBitmap2 = new BinaryBitmap(new com.google.zxing.common.HybridBinarizer(source2));
                    // Unlike the earlier attempts, a failure here is not caught locally; it
                    // reaches the outer catch and the method returns null.
                    rawResult = reader.decode(binaryBitmap2, hints);
                    recycleBitmap(newBitmap);
                }
            }
            if (needRecycle) {
                recycleBitmap(bitmap);
            }
            // A result that decoded but has empty text falls through to return null.
            if (!TextUtils.isEmpty(rawResult.getText())) {
                return rawResult;
            }
        } catch (Exception e) {
            if (needRecycle) {
                recycleBitmap(bitmap);
            }
        } finally {
            recycleBitmap(bm);
        }
        return null;
    }

    /**
     * Null and already recycled bitmaps are skipped, so calling this twice on one bitmap does
     * nothing the second time.
     */
    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
