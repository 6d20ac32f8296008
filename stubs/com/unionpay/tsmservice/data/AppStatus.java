// Stand-in for AppStatus of the UnionPay TSM service SDK (com.unionpay.tsmservice), a payment SDK that no
// registry serves. Written from the app's caller (app.unionpay.parcel.AppStatusCreator), which makes
// it from a Parcel; the app reads none of its contents, so it keeps none.
package com.unionpay.tsmservice.data;

import android.os.Parcel;

public class AppStatus {
    public AppStatus(Parcel parcel) {
    }
}
