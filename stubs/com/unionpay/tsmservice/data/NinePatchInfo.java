// Stand-in for NinePatchInfo of the UnionPay TSM service SDK (com.unionpay.tsmservice), a payment SDK that no
// registry serves. Written from the app's caller (app.unionpay.parcel.NinePatchInfoCreator), which makes
// it from a Parcel; the app reads none of its contents, so it keeps none.
package com.unionpay.tsmservice.data;

import android.os.Parcel;

public class NinePatchInfo {
    public NinePatchInfo(Parcel parcel) {
    }
}
