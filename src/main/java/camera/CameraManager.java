/*
 * Keeps one back camera open for the scanner and drives it through a fixed order of calls:
 * openDriver binds the camera to a surface and sets its size, focus and portrait rotation;
 * startPreview starts the frames; requestPreviewFrame delivers one frame at a time to a handler;
 * closeDriver stops and releases it. The camera, previewing and torchOn fields are shared state,
 * and the public methods that change them are synchronized on the instance. The torch flag changes
 * only when the camera supports the requested flash mode.
 */
package camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

/**
 * The back camera of the scanner: opens it on a preview surface in portrait, hands single preview
 * frames to a decode handler, and switches the torch.
 */
public class CameraManager {

    public final Context context;
    /**
     * Null while closed; every method checks it before touching the camera.
     */
    public Camera camera;
    /**
     * Guards startPreview and stopPreview, so calling either twice has no effect.
     */
    public boolean previewing;
    /**
     * Set only after the camera has accepted the flash mode, and reset on close because releasing
     * the camera turns the torch off.
     */
    public boolean torchOn;
    /** Preview size in the camera's own (landscape) orientation. */
    public Point cameraResolution;

    public CameraManager(Context context) {
        this.context = context;
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        // An already open camera is reused, so a second openDriver only rebinds the surface and
        // sets the parameters again.
        Camera theCamera = camera;
        if (theCamera == null) {
            // Camera.open returns null when the device has no back-facing camera, which is turned
            // into an IOException here.
            theCamera = Camera.open();
            if (theCamera == null) {
                throw new IOException("No camera");
            }
            camera = theCamera;
        }
        theCamera.setPreviewDisplay(holder);
        Camera.Parameters parameters = theCamera.getParameters();
        Camera.Size size = choosePreviewSize(parameters);
        // Null when the camera lists no preview sizes; the camera then keeps its default size.
        if (size != null) {
            parameters.setPreviewSize(size.width, size.height);
        }
        List<String> focusModes = parameters.getSupportedFocusModes();
        // Continuous focus is preferred and auto focus is the fallback; if neither is supported,
        // the focus mode is left unchanged.
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        } else if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        theCamera.setParameters(parameters);
        // Rotates only what is shown on screen; frames still arrive in landscape, which is why
        // cameraResolution keeps the camera's own orientation.
        theCamera.setDisplayOrientation(90);
        // Read back after setParameters so the stored size is the one the camera actually kept.
        Camera.Size previewSize = theCamera.getParameters().getPreviewSize();
        cameraResolution = new Point(previewSize.width, previewSize.height);
    }

    /**
     * The largest supported size whose shape is closest to the screen's, turned to landscape.
     */
    private Camera.Size choosePreviewSize(Camera.Parameters parameters) {
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Long side over short side, so both orientations give the same ratio; Math.max(1, …)
        // avoids dividing by zero. For example, 1080x2340 gives 2.17.
        float screenRatio = (float) Math.max(metrics.widthPixels, metrics.heightPixels) / Math.max(1, Math.min(metrics.widthPixels, metrics.heightPixels));
        Camera.Size best = null;
        float bestDiff = Float.MAX_VALUE;
        for (Camera.Size size : sizes) {
            float diff = Math.abs((float) size.width / size.height - screenRatio);
            // A size wins if it is closer by more than 0.01, or if it is within 0.01 and wider. At
            // a ratio of 1.78, 1280x720 and 1920x1080 both match, so 1920x1080 is chosen;
            // 1440x1080 (1.33) loses.
            if (best == null || diff < bestDiff - 0.01f || (Math.abs(diff - bestDiff) <= 0.01f && size.width > best.width)) {
                best = size;
                bestDiff = diff;
            }
        }
        return best;
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            // Stopping first also clears any pending one-shot frame callback before release.
            stopPreview();
            camera.release();
            camera = null;
            torchOn = false;
        }
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            // Removes the pending frame request so no frame reaches a handler after the stop.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    /**
     * Sends the next preview frame to handler as message what, with the frame size in arg1/arg2.
     */
    public synchronized void requestPreviewFrame(final Handler handler, final int what) {
        // In these cases nothing is sent, so a waiting decode loop simply stops.
        if (camera == null || !previewing || handler == null) {
            return;
        }
        // A one-shot callback delivers a single frame and is then removed; each further frame
        // needs another call, which CaptureActivityHandler makes after every miss.
        camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera cam) {
                // arg1 is the width and arg2 the height in camera orientation; obj holds the raw
                // preview bytes.
                handler.obtainMessage(what, cameraResolution.x, cameraResolution.y, data).sendToTarget();
            }
        });
    }

    /**
     * Not synchronized; null before the first openDriver, and it keeps its last value after
     * closeDriver.
     */
    public Point getCameraResolution() {
        return cameraResolution;
    }

    /**
     * A new size object each call, so a caller may change it; null while the camera is closed.
     */
    public synchronized Camera.Size getPreviewSize() {
        if (camera == null || cameraResolution == null) {
            return null;
        }
        return camera.new Size(cameraResolution.x, cameraResolution.y);
    }

    public synchronized boolean isTorchOn() {
        return torchOn;
    }

    public synchronized void turnOnTorch() {
        setTorch(true);
    }

    public synchronized void turnOffTorch() {
        setTorch(false);
    }

    /**
     * Called only from synchronized methods. An unsupported mode leaves both the parameters and
     * torchOn unchanged.
     */
    private void setTorch(boolean on) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> flashModes = parameters.getSupportedFlashModes();
        String mode = on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        if (flashModes != null && flashModes.contains(mode)) {
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
            torchOn = on;
        }
    }
}
