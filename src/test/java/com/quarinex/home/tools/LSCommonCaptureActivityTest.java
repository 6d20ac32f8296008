/*
 * Feeds a camera preview frame to the "lsscan" scanner and checks where the decoded code leads.
 * The test sets up the network client and router, grants the camera permission, builds the
 * activity with a "scanurl" extra, and opens the camera through the surface callback. It then
 * draws a zxing QR code into the luminance plane of a frame sized to the camera resolution and
 * delivers it through the shadow camera's preview callback. Finally it polls the main looper until
 * an activity is started, and checks the target and its "checkCode" extra.
 */
package com.quarinex.home.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.quarinex.basic.app.ExApplication;
import com.quarinex.im.activity.LSMailListActivity;
import com.quarinex.router.Router;

import java.util.ArrayList;

import app.network2.NetworkConfig;
import app.network2.RetrofitClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class LSCommonCaptureActivityTest {

    /**
     * The "lsscan" camera scanner: a preview frame holding a QR code is decoded by zxing on
     * the decode thread, and the code is handed on to the page named by "scanurl" as checkCode.
     */
    @Test
    public void aScannedQrCodeOpensTheScanUrlWithTheCode() throws Exception {
        NetworkConfig config = new NetworkConfig();
        config.baseUrl = "https://www.merchant.example/";
        config.interceptors = new ArrayList<>();
        // initOnce is given an explicit config, with an empty interceptor list, so that requests
        // built from "scanurl" resolve against this base URL.
        RetrofitClient.initOnce(config);
        Router.init(RuntimeEnvironment.getApplication());
        Intent open = new Intent().putExtra("scanurl", "https://www.merchant.example/m?cmd=lsmaillist");

        // The permission is granted before setup, so creating the scanner does not stop at a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        LSCommonCaptureActivity scanner = Robolectric.buildActivity(LSCommonCaptureActivity.class, open).setup().get();
        // The surface callback is invoked by hand, so the scanner opens the camera with the
        // preview view's holder.
        scanner.surfaceCreated(scanner.previewView.getHolder());
        Point size = scanner.getCameraManager().getCameraResolution();
        // The crop rectangle takes its width from size.y and its height from size.x, the camera
        // resolution's sides swapped.
        scanner.cropRect = new Rect(0, 0, size.y, size.x);

        // The Y plane of an NV21 frame with the code drawn in black on white.
        int side = Math.min(size.x, size.y) - 20;
        BitMatrix code = new QRCodeWriter().encode("T-20931", BarcodeFormat.QR_CODE, side, side);
        // NV21 holds a full-size Y plane followed by a half-size interleaved chroma plane, hence
        // w×h×3/2 bytes; only the Y plane is filled, and the chroma bytes stay 0.
        byte[] frame = new byte[size.x * size.y * 3 / 2];
        for (int y = 0; y < size.y; y++) {
            for (int x = 0; x < size.x; x++) {
                // Frame coordinates are shifted by the 10-pixel margin into the code's matrix;
                // anything outside it stays white.
                boolean dark = x >= 10 && y >= 10 && x - 10 < side && y - 10 < side && code.get(x - 10, y - 10);
                frame[y * size.x + x] = (byte) (dark ? 0 : 255);
            }
        }
        ShadowCamera camera = shadowOf(scanner.getCameraManager().camera);
        // Delivers the frame as one preview callback; decoding then happens off the main thread.
        camera.invokePreviewCallback(frame);

        Intent next = null;
        // Polls up to 250 times, each time sleeping 20 ms and advancing the main looper 100 ms,
        // until the decode result has started the next activity.
        for (int i = 0; i < 250 && next == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            next = shadowOf(scanner).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(LSMailListActivity.class.getName(), next.getComponent().getClassName());
        // The decoded text is handed on unchanged as the "checkCode" extra.
        assertEquals("T-20931", next.getStringExtra("checkCode"));
    }
}
