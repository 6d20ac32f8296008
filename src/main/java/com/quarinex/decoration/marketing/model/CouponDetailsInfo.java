/*
 * Holds one coupon's details and lets Android pass it through a Parcel by implementing Parcelable.
 * writeToParcel writes all 25 fields in a fixed order, the Parcel constructor reads them back in
 * that same order, and CREATOR is what Android calls to rebuild single instances and arrays. The
 * write list and the read list must stay in step: a field added, removed or moved in one must
 * change identically in the other. Several counts and flags annotated as integers or booleans are
 * held as String, so numeric or logical use needs parsing.
 */
package com.quarinex.decoration.marketing.model;

import android.os.Parcel;
import android.os.Parcelable;

import base.BaseModel;

/**
 * 描述：优惠券详情列表实体
 */
public class CouponDetailsInfo implements BaseModel, Parcelable {

    /**
     * select has no annotation; it defaults to false and is written last, so it survives a Parcel
     * round trip.
     */
    public boolean select = false;
    public String c_bmd5;//	string	是	批次md5
    public int c_amt;//	int	是	优惠金额/折扣数
    public String c_bid;//	string	是	批次id
    public long c_endtime;//	int64	是	优惠券有效期结束时间(秒)
    public int c_iscash;//	integer	是	是否为现金券　0-非现金　1-现金
    public String c_coupondesc;//	string	是	优惠券简介
    /**
     * c_limitnum, like c_usednum, c_issuenum and c_issuednum, is a String despite its integer
     * annotation, so an empty or non-numeric value is stored as is.
     */
    public String c_limitnum;//	integer	是	限制数
    public long c_sendendtime;//	int64	是	优惠券发行截止时间
    public long c_starttime;//	int64	是	优惠券有效期开始时间（秒）
    public String c_creater;//	string	是	创建者
    public String c_type;//	string	是	优惠券类型
    public String c_name;//	string	是	优惠券名称
    public int c_canshare;//	integer	是	是否可分享　0-不可分享　1-可分享
    public String c_storename;//	string	否	门店名称　类型等于4的时候需要
    public String c_time;//	string	是	创建时间
    public String c_usednum;//	string	是	使用量
    public String c_issuenum;//	string	是	发行量
    public String c_issuednum;//	string	是	已发行量
    /**
     * The flag is held as text, so a check against it is a string comparison, not a boolean test.
     */
    public String c_canreceive;//	string	是	是否可领取　false-不可领取　true-可领取(每人限领)
    public int c_saleamt;//	integer	是	边界
    public String ver;//  优惠券版本号，1原始券，2==》替换券

    public String c_state;// 优惠券状态
    /**
     * Held as long like the other time fields here and written with writeLong, so changing any of
     * them to int also means switching to writeInt and readInt.
     */
    public long c_validtime;//	int	是	优惠券有效时长 (单位：天，秒杀券/即发券使用)
    public String c_storeid;//	string	否	门店id　逗号分隔　类型等于4的时候需要

    /**
     * Needed because declaring the Parcel constructor removes Java's implicit no-argument
     * constructor; this one leaves every field at its default.
     */
    public CouponDetailsInfo() {

    }

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public int getC_amt() {
        return c_amt;
    }

    public String getC_bid() {
        return c_bid;
    }

    public String getC_bmd5() {
        return c_bmd5;
    }

    public String getC_canreceive() {
        return c_canreceive;
    }

    public int getC_canshare() {
        return c_canshare;
    }

    public String getC_coupondesc() {
        return c_coupondesc;
    }

    public String getC_creater() {
        return c_creater;
    }

    public long getC_endtime() {
        return c_endtime;
    }

    public int getC_iscash() {
        return c_iscash;
    }

    public String getC_issuednum() {
        return c_issuednum;
    }

    public String getC_issuenum() {
        return c_issuenum;
    }

    public String getC_limitnum() {
        return c_limitnum;
    }

    public String getC_name() {
        return c_name;
    }

    public int getC_saleamt() {
        return c_saleamt;
    }

    public long getC_sendendtime() {
        return c_sendendtime;
    }

    public long getC_starttime() {
        return c_starttime;
    }

    public String getC_state() {
        return c_state;
    }

    public String getC_storeid() {
        return c_storeid;
    }

    public String getC_storename() {
        return c_storename;
    }

    public String getC_time() {
        return c_time;
    }

    public String getC_type() {
        return c_type;
    }

    public String getC_usednum() {
        return c_usednum;
    }

    public long getC_validtime() {
        return c_validtime;
    }

    public boolean isSelect() {
        return select;
    }

    public void setC_amt(int c_amt) {
        this.c_amt = c_amt;
    }

    public void setC_bid(String c_bid) {
        this.c_bid = c_bid;
    }

    public void setC_bmd5(String c_bmd5) {
        this.c_bmd5 = c_bmd5;
    }

    public void setC_canreceive(String c_canreceive) {
        this.c_canreceive = c_canreceive;
    }

    public void setC_canshare(int c_canshare) {
        this.c_canshare = c_canshare;
    }

    public void setC_coupondesc(String c_coupondesc) {
        this.c_coupondesc = c_coupondesc;
    }

    public void setC_creater(String c_creater) {
        this.c_creater = c_creater;
    }

    public void setC_endtime(long c_endtime) {
        this.c_endtime = c_endtime;
    }

    public void setC_iscash(int c_iscash) {
        this.c_iscash = c_iscash;
    }

    public void setC_issuednum(String c_issuednum) {
        this.c_issuednum = c_issuednum;
    }

    public void setC_issuenum(String c_issuenum) {
        this.c_issuenum = c_issuenum;
    }

    public void setC_limitnum(String c_limitnum) {
        this.c_limitnum = c_limitnum;
    }

    public void setC_name(String c_name) {
        this.c_name = c_name;
    }

    public void setC_saleamt(int c_saleamt) {
        this.c_saleamt = c_saleamt;
    }

    public void setC_sendendtime(long c_sendendtime) {
        this.c_sendendtime = c_sendendtime;
    }

    public void setC_starttime(long c_starttime) {
        this.c_starttime = c_starttime;
    }

    public void setC_state(String c_state) {
        this.c_state = c_state;
    }

    public void setC_storeid(String c_storeid) {
        this.c_storeid = c_storeid;
    }

    public void setC_storename(String c_storename) {
        this.c_storename = c_storename;
    }

    public void setC_time(String c_time) {
        this.c_time = c_time;
    }

    public void setC_type(String c_type) {
        this.c_type = c_type;
    }

    public void setC_usednum(String c_usednum) {
        this.c_usednum = c_usednum;
    }

    public void setC_validtime(long c_validtime) {
        this.c_validtime = c_validtime;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public int describeContents() {
        // 0 says the parcelled values include no file descriptors, which holds since only strings,
        // ints, longs and a byte are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // ver goes first even though it is declared late; the Parcel constructor must match this
        // position, not the declaration order.
        dest.writeString(this.ver);
        dest.writeString(this.c_bmd5);
        dest.writeString(this.c_bid);
        dest.writeInt(this.c_iscash);
        dest.writeString(this.c_type);
        dest.writeString(this.c_name);
        dest.writeString(this.c_coupondesc);
        dest.writeString(this.c_limitnum);
        dest.writeString(this.c_time);
        dest.writeString(this.c_creater);
        dest.writeString(this.c_issuenum);
        dest.writeString(this.c_storename);
        dest.writeString(this.c_storeid);
        dest.writeString(this.c_issuednum);
        dest.writeString(this.c_usednum);
        dest.writeInt(this.c_canshare);
        dest.writeString(this.c_state);
        dest.writeString(this.c_canreceive);
        dest.writeLong(this.c_starttime);
        dest.writeLong(this.c_endtime);
        dest.writeLong(this.c_validtime);
        dest.writeLong(this.c_sendendtime);
        dest.writeInt(this.c_amt);
        dest.writeInt(this.c_saleamt);
        // The boolean travels as one byte, 1 for true and 0 for false.
        dest.writeByte(this.select ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads mirror writeToParcel call by call; a Parcel carries no field names, so swapping two
     * readString calls would silently swap, say, ver and c_bmd5, and replacing a readLong with
     * readInt would misread every value after it.
     */
    public CouponDetailsInfo(Parcel in) {
        this.ver = in.readString();
        this.c_bmd5 = in.readString();
        this.c_bid = in.readString();
        this.c_iscash = in.readInt();
        this.c_type = in.readString();
        this.c_name = in.readString();
        this.c_coupondesc = in.readString();
        this.c_limitnum = in.readString();
        this.c_time = in.readString();
        this.c_creater = in.readString();
        this.c_issuenum = in.readString();
        this.c_storename = in.readString();
        this.c_storeid = in.readString();
        this.c_issuednum = in.readString();
        this.c_usednum = in.readString();
        this.c_canshare = in.readInt();
        this.c_state = in.readString();
        this.c_canreceive = in.readString();
        this.c_starttime = in.readLong();
        this.c_endtime = in.readLong();
        this.c_validtime = in.readLong();
        this.c_sendendtime = in.readLong();
        this.c_amt = in.readInt();
        this.c_saleamt = in.readInt();
        // Any nonzero byte reads as true, so the 1 written above restores select.
        this.select = in.readByte() != 0;
    }

    /**
     * Parcelable classes expose this static CREATOR; createFromParcel delegates to the Parcel
     * constructor, and newArray returns an array of the given size whose slots are all null.
     */
    public static final Creator<CouponDetailsInfo> CREATOR = new Creator<CouponDetailsInfo>() {
        @Override
        public CouponDetailsInfo createFromParcel(Parcel source) {
            return new CouponDetailsInfo(source);
        }

        @Override
        public CouponDetailsInfo[] newArray(int size) {
            return new CouponDetailsInfo[size];
        }
    };
}
