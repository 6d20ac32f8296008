/*
 * Thin front for FingerprintDevice: every operation forwards to the shared device, and the
 * variants without arguments pass DEFAULT_COUNT. getInstance must run first because it stores the
 * device in the static field that all methods use. close clears that field and the manager
 * instance, though the device singleton itself remains. Asynchronous operations report through
 * listeners added here, while the status and count queries block and return directly.
 */
package app.fingerprint;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.fentavel.base.SmartPosJni;

import java.io.FileInputStream;

import util.ImageWriter;
import app.util4.Logger;

/**
 * Singleton that manages the fingerprint device and its associated listeners.
 * This class encapsulates a single {@link FingerprintDevice} instance and
 * provides methods for initializing and managing fingerprints.  Listeners
 * registered with this manager will receive callbacks for various
 * fingerprint‑related events.  A convenience helper is also provided to
 * decode raw image data into Android {@link android.graphics.Bitmap} objects.
 */
public class FingerprintManager {
    /**
     * Default argument used by the convenience methods that take none.
     */
    public static final int DEFAULT_COUNT = 3;

    public static FingerprintManager instance;
    /**
     * Null after close until getInstance runs again.
     */
    public static FingerprintDevice device;

    public static final String TAG = "FingerprintManager";

    public static FingerprintManager getInstance(SmartPosJni smartPosJni) {
        // Refreshed on every call, which also replaces the SmartPosJni wrapper the device uses.
        device = FingerprintDevice.getInstance(smartPosJni);
        if (instance == null) {
            synchronized (FingerprintManager.class) {
                if (instance == null) {
                    instance = new FingerprintManager();
                }
            }
        }
        return instance;
    }


    @Deprecated
    public boolean isLegacyEnabled(int index) {
        return false;
    }
    public void addListener(FingerprintListener listener) {
        device.addListener(listener);
    }

    /**
     * Forwards 3, which is sent to the device as 15; a successful reply starts the 40-chunk
     * transfer.
     */
    public void removeAllTemplates() {
        int index = DEFAULT_COUNT;
        removeTemplate(index);
    }

    public void clearAllTemplates() {
        clearTemplate(DEFAULT_COUNT);
    }

    public void uploadAllTemplates() {
        uploadTemplate(DEFAULT_COUNT);
    }

    public void downloadAllTemplates() {
        downloadTemplate(DEFAULT_COUNT);
    }

    @Deprecated
    public void clearLegacyTemplates() {

    }

    @Deprecated
    public void clearLegacyTemplatesB() {

    }
    public void clearTemplate(int count) {
        device.deleteTemplate(count);
    }


    public void uploadTemplate(int count) {
        device.uploadTemplate(count);
    }

    public void downloadTemplate(int count) {
        device.downloadTemplate(count);
    }

    public void setAllFlagsDefault() {

        setFlags(0, DEFAULT_COUNT);
    }

    public void setFlagsDefault(int index) {
        setFlags(index, DEFAULT_COUNT);
    }

    /**
     * Queues three CMD_SET_FLAGS frames on the worker thread, in order, with flag values 1, 2 and
     * 3; listeners receive onStatus with 2, 1 and 0 in turn.
     */
    public void setFlags(int start, int end) {
        setFlag(start, 1, end);
        setFlag(start, 2, end);
        setFlag(start, 3, end);
    }

    public void setFlag(int index, int setFlags, int flags) {
        device.setTemplateFlags(index, setFlags, flags);
    }

    /**
     * Writes the bytes to outputPath with ImageWriter, then decodes that file. Returns null if
     * writing, reading or decoding throws, or if BitmapFactory cannot decode the file.
     */
    public Bitmap decodeImage(byte[] imageData, String outputPath) {
        Bitmap bitmap = null;
        try {
            new ImageWriter().write(imageData, outputPath);
            try (FileInputStream in = new FileInputStream(outputPath)) {
                bitmap = BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public boolean init() {
        int initStatus = device.openDevice();
        Logger.log(TAG, "init ret:" + initStatus);
        // True only when sdkFingerOpen returns zero.
        return initStatus == 0;
    }

    public boolean close() {
        int closedStatus = device.closeDevice();
        Logger.log(TAG, "close ret:" + closedStatus);
        // Listeners are cleared on the device singleton, which outlives this manager, so a later
        // getInstance starts with none.
        device.clearListeners();
        device = null;
        instance = null;
        return closedStatus == 0;
    }


    /**
     * Blocks for the reply and keeps only its code.
     */
    public int getTemplateStatus(int index) {
        return device.getTemplate(index).code;
    }

    public int getStatus() {
        return device.getStatusCommand().code;
    }

    public void removeTemplate(int count) {
        device.removeTemplateOnDevice(count);
    }

    public void removeListener(FingerprintListener listener) {
        device.removeListener(listener);
    }

    public FingerprintResult getEnrolledCount() {
        return device.getEnrolledCount();
    }

    public FingerprintResult getEnrolledFingerprints() {
        return device.getEnrolledFingerprints();
    }

    public void updateTemplate(int index, int flags) {
        device.updateTemplate(index, flags);
    }
}
