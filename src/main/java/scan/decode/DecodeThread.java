/*
 * Owns the decode thread. The constructor builds the decode hints from the mode flag, run gives
 * the thread a looper and a DecodeHandler that uses those hints, and a latch makes getHandler wait
 * until that handler exists. start must be called before getHandler, or getHandler waits until it
 * is interrupted.
 */
package scan.decode;

import android.os.Handler;
import android.os.Looper;

import com.quarinex.scan.zxing.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;

/**
 * This thread does all the heavy lifting of decoding the images.
 * 
 */
public class DecodeThread extends Thread {

    public static final int MODE_BARCODE = 0x100; // 仅用于解码条形码
    public static final int MODE_QR = 0x200; // 仅用于解码二维码
    /**
     * Equals 0x300, so it matches neither single-mode case.
     */
    public static final int MODE_ALL = MODE_BARCODE | MODE_QR; // 同时解码条形码和二维码

    public static final String BARCODE_BITMAP_KEY = "barcode_bitmap";

    public final CaptureActivity activity;
    public final Map<DecodeHintType, Object> hints;
    public Handler handler;
    public final CountDownLatch latch;

    public DecodeThread(CaptureActivity activity, int flag) {

        this.activity = activity;
        latch = new CountDownLatch(1);
        hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        Collection<BarcodeFormat> decodeFormats = new ArrayList<BarcodeFormat>();

        // Aztec and PDF417 are always included; a flag other than the three modes adds nothing
        // more.
        decodeFormats.addAll(EnumSet.of(BarcodeFormat.AZTEC));
        decodeFormats.addAll(EnumSet.of(BarcodeFormat.PDF_417));

        switch (flag) {
        case MODE_BARCODE: {
            decodeFormats.addAll(BarcodeFormats.getBarCodeFormats());
            break;
        }
        case MODE_QR: {
            decodeFormats.addAll(BarcodeFormats.getQrCodeFormats());
            break;
        }
        case MODE_ALL: {
            decodeFormats.addAll(BarcodeFormats.getBarCodeFormats());
            decodeFormats.addAll(BarcodeFormats.getQrCodeFormats());
            break;
        }
        default:
            break;
        }

        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
    }

    public Handler getHandler() {
        try {
            // If the wait is interrupted, the handler returned may still be null.
            latch.await();
        } catch (InterruptedException ie) {
            // return whatever handler has been set so far
        }
        return handler;
    }

    @Override
    public void run() {

        Looper.prepare();
        handler = new DecodeHandler(activity, hints);
        // The latch is counted down only after the handler is assigned, so a waiter released here
        // sees it.
        latch.countDown();
        Looper.loop();
    }
}
