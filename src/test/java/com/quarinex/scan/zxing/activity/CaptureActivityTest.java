package com.quarinex.scan.zxing.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.quarinex.basic.app.ExApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** The "qr" capture screen: camera frames are decoded on its decode thread and the code is returned. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class CaptureActivityTest {

    /** A preview frame holding a QR code is turned, decoded by zxing and the screen finishes with the code. */
    @Test
    public void aQrCodeInThePreviewIsDecodedAndReturned() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        scanner.surfaceCreated(scanner.previewView.getHolder());
        Camera.Size size = scanner.getCameraManager().getPreviewSize();
        scanner.cropRect = new Rect(0, 0, size.height, size.width);

        // The Y plane of an NV21 frame with the code drawn in black on white.
        int side = Math.min(size.width, size.height) - 20;
        BitMatrix code = new QRCodeWriter().encode("https://m.example/q?c=58", BarcodeFormat.QR_CODE, side, side);
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                boolean dark = x >= 10 && y >= 10 && x - 10 < side && y - 10 < side && code.get(x - 10, y - 10);
                frame[y * size.width + x] = (byte) (dark ? 0 : 255);
            }
        }
        shadowOf(scanner.getCameraManager().camera).invokePreviewCallback(frame);

        for (int i = 0; i < 250 && !scanner.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals("https://m.example/q?c=58", shadowOf(scanner).getResultIntent().getData().toString());
    }
}
