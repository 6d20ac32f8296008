/*
 * Collects device details through DeviceInfoHelper into a success Result for the page. These are
 * identifiers, IP address, OS and hardware data, root status, time, Wi-Fi name and last known
 * location. isAsync returns true, so JsCallJava runs this in a FunctionAsyncTask, and the result
 * reaches the page through the success callback.
 */
package com.belnelor.feifanpay.webview.jsBridge.hybrid.api;

import android.app.Activity;
import android.location.Location;

import com.belnelor.feifanpay.util.DeviceInfoHelper;
import com.belnelor.feifanpay.webview.jsBridge.hybrid.JsCallJava;
import com.belnelor.feifanpay.webview.jsBridge.hybrid.api.entity.Parameters;
import com.belnelor.feifanpay.webview.jsBridge.hybrid.api.entity.Result;

/**
 * 获取设备信息的方法函数
 */
public class GetDeviceInfoFunction implements Function {

    public final static String TAG = "GetDeviceInfoFunction";

    public Activity mActivity;

    public GetDeviceInfoFunction(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public Result call(Parameters params) {
        Result result = JsCallJava.obtainSuccessResult();
        DeviceInfoHelper infoHelper = new DeviceInfoHelper(mActivity);
        result.put("deviceId", infoHelper.getDeviceId());
        result.put("mac", infoHelper.getMacAddress());
        result.put("imei", infoHelper.getImei());
        result.put("imsi", infoHelper.getImsi());
        result.put("ip", infoHelper.getIpAddress(true));
        result.put("osName", "Android");
        result.put("osVersion", infoHelper.getOsVersion());
        result.put("isRoot", infoHelper.isRoot());
        result.put("gmtTime", infoHelper.getGmtTime());
        result.put("size", infoHelper.getSize());
        result.put("brand", infoHelper.getBrand());
        result.put("phoneModel", infoHelper.getPhoneModel());
        result.put("wifiName", infoHelper.getWifiName());


        // When getLocation returns null, latitude and longitude are reported as 0 and the provider
        // as an empty string, so the three location keys are always present.
        double latitude = 0;
        double longtitude = 0;
        String locationType = "";

        Location location = infoHelper.getLocation();
        if (location != null) {

            latitude = location.getLatitude();
            longtitude = location.getLongitude();
            locationType = location.getProvider();
        }
        result.put("latitude", latitude);
        // The key is spelled "longtitude", and the page must read it under exactly that name.
        result.put("longtitude", longtitude);
        result.put("locationType", locationType);
        return result;
    }

    @Override
    public boolean isAsync() {
        return true;
    }
}
