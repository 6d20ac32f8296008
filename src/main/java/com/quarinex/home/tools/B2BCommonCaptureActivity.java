package com.quarinex.home.tools;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.quarinex.common.capture.CommonCaptureActivity;
import com.quarinex.common.function.event.LSScanToH5Event;
import com.quarinex.router.Router;

import app.core2.ServiceHub;

import router.RoutePath;

/**
 * Scanner for the "commonscan" route. With an "openUrl" extra the scanned code opens that page as
 * its checkCode; otherwise the code goes back to the caller as an LSScanToH5Event tagged with the
 * "callbackName" extra.
 */
@RoutePath(path = "commonscan")
public class B2BCommonCaptureActivity extends CommonCaptureActivity {
    public String callbackName;
    public String openUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        callbackName = getIntent().getStringExtra("callbackName");
        openUrl = getIntent().getStringExtra("openUrl");
    }

    @Override
    public void finishWithResult(String code) {
        if (TextUtils.isEmpty(code)) {
            restartPreviewDelayed(500);
            return;
        }
        if (!TextUtils.isEmpty(openUrl)) {
            Router.getInstance().build(openUrl + (openUrl.contains("?") ? "&" : "?") + "checkCode=" + Uri.encode(code)).navigation(mContext);
        } else {
            ServiceHub.register(new LSScanToH5Event(provideId(), code, callbackName));
        }
        finish();
    }
}
