/*
 * Scans a code with the shared capture screen and hands the decoded text back to the caller as the
 * data URI of an OK result. A null decode result restarts the preview after 500 ms. If reading or
 * returning the text throws, a dialog with a not-found message is shown instead, and pressing its
 * confirm button restarts the preview after the same delay. onResume reports each resume to
 * Monitor, along with any key_refer_url extra from the launching intent.
 */
package com.quarinex.home.tools;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.quarinex.common.capture.CommonCaptureActivity;
import com.quarinex.component.dialog.ConfirmDialog;
import com.quarinex.monitor.Monitor;

import router.RoutePath;

import com.google.zxing.Result;

@RoutePath(path = "return_scan")
public class ReturnCaptureAcitivity extends CommonCaptureActivity {

    private void showConfirmDialog(int id) {
        ConfirmDialog dialog = ConfirmDialog.ofMessagePosResFull(
                id,
                com.quarinex.home.R.string.confirm,
                (dialog1, which) -> ReturnCaptureAcitivity.this.restartPreviewDelayed(500L),
                0,
                null);
        dialog.show(getSupportFragmentManager(), null);
    }

    @Override
    public void handleDecodeResult(Result rawResult) {
        if (rawResult == null) {
            restartPreviewDelayed(500L);
            return;
        }
        try {
            String url = rawResult.getText();
            // This call sits inside the try, so anything it throws also leads to the not-found
            // dialog rather than a crash.
            finishWithResult(url);
        } catch (Exception e) {
            showConfirmDialog(com.quarinex.scan.R.string.qrcode_not_find);
        }
    }

    @Override
    public void finishWithResult(String url) {
        Intent intent = new Intent();
        // Uri.parse throws NullPointerException for null text, which the catch in
        // handleDecodeResult turns into the not-found dialog.
        intent.setData(Uri.parse(url));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        String refer_url = null;
        if (getIntent() != null) {
            refer_url = getIntent().getStringExtra("key_refer_url");
        }
        Monitor.onMonitorEnter(this, "com.quarinex.home.tools.ReturnCaptureAcitivity", "com.quarinex.home.tools.ReturnCaptureAcitivity", "onResume", false, new Object[]{

        }, null, void.class, 0, null, null, "", null, null, null, refer_url);

    }
}
