// Stand-in for GetEncryptDataResult of the UnionPay TSM service SDK (com.unionpay.tsmservice), a
// payment SDK that no registry serves. Written from the app's caller
// (pay.encryption.EncryptDataCallback), which takes it out of a result Bundle and reads its data;
// parcelable for that.
package com.unionpay.tsmservice.mi.result;

import android.os.Parcel;
import android.os.Parcelable;

public class GetEncryptDataResult implements Parcelable {
    public static final Parcelable.Creator<GetEncryptDataResult> CREATOR = new Parcelable.Creator<GetEncryptDataResult>() {
        @Override
        public GetEncryptDataResult createFromParcel(Parcel in) {
            return new GetEncryptDataResult(in.readString());
        }

        @Override
        public GetEncryptDataResult[] newArray(int size) {
            return new GetEncryptDataResult[size];
        }
    };

    private final String data;

    public GetEncryptDataResult(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(data);
    }
}
