/*
 * Carries one staff member of a store, with name, code, avatar, score and role flags, as a
 * Parcelable so it can travel in bundles. A factory builds a special "all staff" entry whose code
 * is "-1", and a static check tells that entry apart by code alone. The Parcel constructor reads
 * fields back in exactly the order writeToParcel writes them.
 */
package com.telvivio.businessbase;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import base.BaseModel;

public class SdeerOrderUser implements Parcelable,BaseModel {

    public String empCode;
    public String empName;
    public String headPicUrl;
    public int matchCount;
    public String score;
    public boolean shopManagerFlag;
    public String ssoUserId;
    public String storeId;
    public boolean stylistFlag;
    public String wxQRCode;

    /**
     * The "all staff" entry has only a code and name; every other field stays at its default.
     */
    public static SdeerOrderUser instanceAllSdeerUser(){
        return new SdeerOrderUser("-1","全部人员");
    }

    /**
     * TextUtils.equals accepts null, so a null code returns false rather than throwing.
     */
    public static boolean isDefaultAll(String empCode){
        return TextUtils.equals("-1",empCode);
    }

    public SdeerOrderUser(String empCode, String empName) {
        this.empCode = empCode;
        this.empName = empName;
    }

    /**
     * Reads must match writeToParcel field by field and type by type; adding or reordering a field
     * on one side only shifts every later read.
     */
    public SdeerOrderUser(Parcel in) {
        empCode = in.readString();
        empName = in.readString();
        headPicUrl = in.readString();
        matchCount = in.readInt();
        score = in.readString();
        // Booleans are stored as one byte, any nonzero value reading as true.
        shopManagerFlag = in.readByte() != 0;
        ssoUserId = in.readString();
        storeId = in.readString();
        stylistFlag = in.readByte() != 0;
        wxQRCode = in.readString();
    }

    public static final Creator<SdeerOrderUser> CREATOR = new Creator<SdeerOrderUser>() {
        @Override
        public SdeerOrderUser createFromParcel(Parcel in) {
            return new SdeerOrderUser(in);
        }

        @Override
        public SdeerOrderUser[] newArray(int size) {
            return new SdeerOrderUser[size];
        }
    };

    public String getHeadPicUrl() {
        return headPicUrl;
    }

    public int getMatchCount() {
        return matchCount;
    }

    public String getScore() {
        return score;
    }

    public boolean isShopManagerFlag() {
        return shopManagerFlag;
    }

    public String getSsoUserId() {
        return ssoUserId;
    }

    public String getStoreId() {
        return storeId;
    }

    public boolean isStylistFlag() {
        return stylistFlag;
    }

    public String getWxQRCode() {
        return wxQRCode;
    }

    public void setHeadPicUrl(String headPicUrl) {
        this.headPicUrl = headPicUrl;
    }

    public void setMatchCount(int matchCount) {
        this.matchCount = matchCount;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setShopManagerFlag(boolean shopManagerFlag) {
        this.shopManagerFlag = shopManagerFlag;
    }

    public void setSsoUserId(String ssoUserId) {
        this.ssoUserId = ssoUserId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setStylistFlag(boolean stylistFlag) {
        this.stylistFlag = stylistFlag;
    }

    public void setWxQRCode(String wxQRCode) {
        this.wxQRCode = wxQRCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here defines the wire layout the Parcel constructor expects.
        dest.writeString(empCode);
        dest.writeString(empName);
        dest.writeString(headPicUrl);
        dest.writeInt(matchCount);
        dest.writeString(score);
        dest.writeByte((byte) (shopManagerFlag ? 1 : 0));
        dest.writeString(ssoUserId);
        dest.writeString(storeId);
        dest.writeByte((byte) (stylistFlag ? 1 : 0));
        dest.writeString(wxQRCode);
    }

    /**
     * Leaves every field at its default.
     */
    public SdeerOrderUser(){

    }
}
