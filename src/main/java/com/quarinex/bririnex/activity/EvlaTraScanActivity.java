/*
 * Capture screen whose result is the scanned text under "print_name", returned with RESULT_OK.
 */
package com.quarinex.bririnex.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.quarinex.common.capture.CommonCaptureActivity;

import router.RoutePath;

/**
 * Scanner for the "printscan" route: returns the scanned cloud-printer name as "print_name".
 */
@RoutePath(path = "printscan")
public class EvlaTraScanActivity extends CommonCaptureActivity {

    @Override
    public void finishWithResult(String code) {
        // An empty scan does not finish; the preview restarts after a delay of 500 so scanning
        // continues.
        if (TextUtils.isEmpty(code)) {
            restartPreviewDelayed(500);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("print_name", code);
        setResult(RESULT_OK, intent);
        finish();
    }
}
