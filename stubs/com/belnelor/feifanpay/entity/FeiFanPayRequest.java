// Stand-in for FeiFanPayRequest of the Feifan pay SDK (com.belnelor.feifanpay), a billing SDK of which only some classes are in the checkout and which no registry serves. Written from the app's callers
// (com.belnelor.feifanpay.webview.jsBridge.hybrid.api.*): the pay request that the paying app puts
// in the pay page's intent (key "key_pay_request"), parcelable for that.
package com.belnelor.feifanpay.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.belnelor.feifanpay.webview.jsBridge.hybrid.api.entity.Result;

public class FeiFanPayRequest implements Parcelable {
    public static final Parcelable.Creator<FeiFanPayRequest> CREATOR = new Parcelable.Creator<FeiFanPayRequest>() {
        @Override
        public FeiFanPayRequest createFromParcel(Parcel in) {
            return new FeiFanPayRequest(in.readString(), in.readString(), in.readString());
        }

        @Override
        public FeiFanPayRequest[] newArray(int size) {
            return new FeiFanPayRequest[size];
        }
    };

    private final String appPackage;
    private final String callbackSchemeId;
    private final String billOrderNo;

    public FeiFanPayRequest(String appPackage, String callbackSchemeId, String billOrderNo) {
        this.appPackage = appPackage;
        this.callbackSchemeId = callbackSchemeId;
        this.billOrderNo = billOrderNo;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public String getCallbackSchemeId() {
        return callbackSchemeId;
    }

    public String getBillOrderNo() {
        return billOrderNo;
    }

    /** Adds the order to result for the pay page and returns it. */
    public Result toQuickPayParams(Result result) {
        result.put("billOrderNo", billOrderNo);
        result.put("appPackage", appPackage);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appPackage);
        dest.writeString(callbackSchemeId);
        dest.writeString(billOrderNo);
    }
}
