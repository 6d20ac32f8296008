/*
 * Runs the scan loop as a small state machine on the main thread. Preview frames go to the decode
 * thread's handler as R.id.decode, and results come back here as decode_succeeded or
 * decode_failed. The state field decides whether a restart may request a new frame, so at most one
 * frame is in flight. quit stops the preview, ends the decode thread and drops any results still
 * queued.
 */
package capture;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.zxing.Result;
import com.quarinex.scan.R;
import com.quarinex.scan.zxing.activity.CaptureActivity;

import camera.CameraManager;

import scan.decode.DecodeThread;

/**
 * Runs the scan loop on the main thread: starts the decode thread and the preview, feeds one
 * frame at a time to the decoder, asks for the next frame after a miss and hands a hit to the
 * activity, which restarts the loop with R.id.restart_preview.
 */
public class CaptureActivityHandler extends Handler {

    /**
     * PREVIEW means a frame is being decoded; SUCCESS means a hit is waiting for a restart; DONE
     * means the loop has been stopped by quit.
     */
    private static final int STATE_PREVIEW = 0;
    private static final int STATE_SUCCESS = 1;
    private static final int STATE_DONE = 2;

    public final CaptureActivity activity;
    public final CameraManager cameraManager;
    public final DecodeThread decodeThread;
    public int state;

    public CaptureActivityHandler(CaptureActivity activity, CameraManager cameraManager, int decodeMode) {
        this.activity = activity;
        this.cameraManager = cameraManager;
        decodeThread = new DecodeThread(activity, decodeMode);
        decodeThread.start();
        // The loop starts in SUCCESS so that restartPreviewAndDecode below requests the first
        // frame.
        state = STATE_SUCCESS;
        cameraManager.startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.restart_preview) {
            restartPreviewAndDecode();
        } else if (message.what == R.id.decode_succeeded) {
            state = STATE_SUCCESS;
            Bundle bundle = message.getData();
            Bitmap barcode = null;
            // The decoded image travels as bytes under BARCODE_BITMAP_KEY; when the bytes are
            // missing, the activity gets a null bitmap.
            byte[] bytes = bundle == null ? null : bundle.getByteArray(DecodeThread.BARCODE_BITMAP_KEY);
            if (bytes != null) {
                barcode = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            }
            activity.onDecodeSuccess((Result) message.obj, bundle, barcode);
        } else if (message.what == R.id.decode_failed) {
            state = STATE_PREVIEW;
            // A miss immediately asks for the next frame, which keeps the loop running until a
            // hit.
            cameraManager.requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
        }
    }

    public void quit() {
        state = STATE_DONE;
        cameraManager.stopPreview();
        // Asks the decode thread to quit, then waits for it for at most 500 ms.
        Message.obtain(decodeThread.getHandler(), R.id.quit).sendToTarget();
        try {
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that join cleared.
            Thread.currentThread().interrupt();
        }
        // Removes results that are already queued so the activity gets none after quit.
        removeMessages(R.id.decode_succeeded);
        removeMessages(R.id.decode_failed);
    }

    private void restartPreviewAndDecode() {
        // While in PREVIEW a frame is already pending, so no second one is requested; in DONE the
        // loop stays stopped.
        if (state == STATE_SUCCESS) {
            state = STATE_PREVIEW;
            cameraManager.requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
        }
    }
}
