// Stand-in for AppDetail of the UnionPay TSM service SDK (com.unionpay.tsmservice), a payment SDK that no
// registry serves. Written from the app's caller (app.unionpay.parcel.AppDetailCreator), which makes
// it from a Parcel; the app reads none of its contents, so it keeps none.
package com.unionpay.tsmservice.data;

import android.os.Parcel;

public class AppDetail {
    public AppDetail(Parcel parcel) {
    }
}
