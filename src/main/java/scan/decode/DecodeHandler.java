/*
 * Runs on the decode thread's looper and receives decode and quit messages. For each decode
 * message it rotates the preview frame by a quarter turn, crops it to the activity's crop
 * rectangle and runs the shared MultiFormatReader. It then posts decode_succeeded, with the result
 * and a JPEG thumbnail, or decode_failed to the activity's handler. A quit message stops the
 * looper and makes the handler ignore anything still queued.
 */
package scan.decode;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.ReaderException;
import com.quarinex.scan.R;
import com.quarinex.scan.zxing.activity.CaptureActivity;

import com.google.zxing.common.HybridBinarizer;

import java.io.ByteArrayOutputStream;
import java.util.Map;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;

/**
 * Decodes camera preview frames on the decode thread and reports the outcome to the capture activity.
 */
public class DecodeHandler extends Handler {

    public final CaptureActivity activity;
    public final MultiFormatReader multiFormatReader;
    public boolean running = true;

    public DecodeHandler(CaptureActivity activity, Map<DecodeHintType, Object> hints) {
        multiFormatReader = new MultiFormatReader();
        multiFormatReader.setHints(hints);
        this.activity = activity;
    }

    /**
     * Save the barcode bitmap for result processing.
     */
    public static void addBarcodeBitmap(PlanarYUVLuminanceSource source, Bundle bundle) {
        // The thumbnail is rendered from the cropped area only and compressed to JPEG at quality
        // 50 before being put in the message Bundle.
        int[] pixels = source.renderThumbnail();
        int width = source.getThumbnailWidth();
        Bitmap bitmap = Bitmap.createBitmap(pixels, 0, width, width, source.getThumbnailHeight(),
                Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        bundle.putByteArray(DecodeThread.BARCODE_BITMAP_KEY, baos.toByteArray());

    }

    @Override
    public void handleMessage(Message message) {

        if (!running) {

            return;
        }
        if (message.what == R.id.decode) {
            decodeFrame((byte[]) message.obj, message.arg1, message.arg2);
        } else if (message.what == R.id.quit) {
            running = false;
            // Ends Looper.loop in DecodeThread.run, which lets that thread finish.
            Looper.myLooper().quit();
        }
    }

    /**
     * Rotate the preview frame by 90 degrees and decode the data within the crop rectangle. The same
     * reader object is reused from one decode to the next.
     * 
     * @param data The YUV preview frame.
     */
    private void decodeFrame(byte[] data, int width, int height) {

        Camera.Size frameSize = activity.getCameraManager().getPreviewSize();
        // Without a preview size nothing can be rotated or decoded, so the frame is reported as
        // failed at once.
        if (frameSize == null) {

            Handler handler = activity.getHandler();
            if (handler != null) {
                Message message = Message.obtain(handler, R.id.decode_failed);
                message.sendToTarget();
            }
            return;
        }

        // Only the first width times height bytes are rotated; any further bytes in the copy stay
        // zero. For example, with width 4 and height 3, pixel x 0, y 0 lands at 0*3+3-0-1 = 2, so
        // the top row becomes the right column.
        byte[] rotatedData = new byte[data.length];
        for (int y = 0; y < frameSize.height; y++) {

            for (int x = 0; x < frameSize.width; x++) {

                rotatedData[x * frameSize.height + frameSize.height - y - 1] = data[y * frameSize.width + x];
            }
        }
        // The width and height from the message are discarded; the rotated frame is the preview
        // height wide and the preview width high.
        width = frameSize.height;
        height = frameSize.width;
        // the preview size is swapped in place to match the rotated frame
        frameSize.width = width;
        frameSize.height = height;

        Result rawResult = null;
        PlanarYUVLuminanceSource source = buildLuminanceSource(rotatedData, width, height);
        if (source != null) {
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
            try {
                rawResult = multiFormatReader.decodeWithState(bitmap);
            } catch (ReaderException re) {
                // no barcode found in this frame
            } finally {
                // Runs whether decoding succeeded or threw, so no frame's reader state carries
                // into the next attempt.
                multiFormatReader.reset();
            }
        }

        Handler handler = activity.getHandler();
        // A null crop rect leaves source null, so that case also ends as decode_failed; when the
        // activity has no handler, both outcomes are dropped without notice.
        if (rawResult != null) {

            if (handler != null) {
                Message message = Message.obtain(handler, R.id.decode_succeeded, rawResult);
                Bundle bundle = new Bundle();
                addBarcodeBitmap(source, bundle);
                message.setData(bundle);
                message.sendToTarget();
            }
        }
        else {

            if (handler != null) {
                Message message = Message.obtain(handler, R.id.decode_failed);
                message.sendToTarget();
            }
        }
    }

    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        Rect rect = activity.getCropRect();
        if (rect == null) {
            return null;
        }
        // Crop coordinates apply to the rotated frame; ZXing throws IllegalArgumentException if
        // the rectangle does not fit inside width by height.
        return new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top, rect.width(), rect.height(), false);
    }
}
