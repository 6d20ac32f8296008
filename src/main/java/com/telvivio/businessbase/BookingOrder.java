/*
 * Carries one reservation record and lets Android pass it between components by flattening it into
 * a Parcel. The record covers customer, store, employee, service, date and period, lifecycle
 * timestamps and state. A Parcel stores values without names, so writeToParcel and the Parcel
 * constructor must handle the fields in exactly the same order and with matching types. CREATOR is
 * what the framework calls to rebuild single instances and arrays.
 */
package com.telvivio.businessbase;

import android.os.Parcel;
import android.os.Parcelable;

import base.BaseModel;

public class BookingOrder implements Parcelable, BaseModel {
    public int id;
    /**
     * 预约单号
     */
    public String reservationNumber;
    public String shopKeeperTel;
    public String shopKeeperName;
    /**
     * 预约手机号
     */
    public String reservationTel;
    /**
     * 预约人姓名
     */
    public String reservationName;
    /**
     * 预约人uid
     */
    public String reservationUid;
    /**
     * 门店号
     */
    public String storeCode;
    /**
     * 门店名称
     */
    public String storeName;
    /**
     * 预约的员工号
     */
    public String employeeCode;
    public String petName;
    /**
     * 预约的员工名称
     */
    public String employeeName;
    /**
     * 预约商品ID
     */
    public String serviceId;
    /**
     * 预约商品号
     */
    public String serviceCode;
    /**
     * 预约商品名称
     */
    public String serviceName;

    /**
     * 预约日期
     */
    public String reservationDate;

    /**
     * 预约时段
     */
    public String reservationPeriod;

    /**
     * 预约备注
     */
    public String reservationRemark;

    /**
     * 预约创建时间
     */
    public long reservationTime;

    /**
     * cancelTime 预约取消时间
     */
    public long cancelTime;

    /**
     * cancelRemark 预约取消备注
     */
    public String cancelRemark;

    /**
     * 订单完成时间
     */
    public long writeoffTime;

    /**
     * 状态
     */
    public int reservationState;

    /**
     * 预约扩展数据
     */
    public String reservationExtraInfo;

    /**
     * Leaves every field at its default: null for strings and zero for numbers.
     */
    public BookingOrder() {
    }

    /**
     * This field order is the wire format. petName is written last, after reservationExtraInfo,
     * not where it is declared. A new field must be added at the same position here and in the
     * Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        // writeString accepts null and readString gives null back, so unset text fields survive
        // the round trip as null.
        dest.writeString(this.reservationNumber);
        dest.writeString(this.shopKeeperTel);
        dest.writeString(this.shopKeeperName);
        dest.writeString(this.reservationTel);
        dest.writeString(this.reservationName);
        dest.writeString(this.reservationUid);
        dest.writeString(this.storeCode);
        dest.writeString(this.storeName);
        dest.writeString(this.employeeCode);
        dest.writeString(this.employeeName);
        dest.writeString(this.serviceId);
        dest.writeString(this.serviceCode);
        dest.writeString(this.serviceName);
        dest.writeString(this.reservationDate);
        dest.writeString(this.reservationPeriod);
        dest.writeString(this.reservationRemark);
        // The three timestamps are longs and id and state are ints. Each must be read back with
        // readLong or readInt to match; otherwise every later value shifts.
        dest.writeLong(this.reservationTime);
        dest.writeLong(this.cancelTime);
        dest.writeString(this.cancelRemark);
        dest.writeLong(this.writeoffTime);
        dest.writeInt(this.reservationState);
        dest.writeString(this.reservationExtraInfo);
        dest.writeString(this.petName);
    }

    /**
     * Reads fields in the same sequence writeToParcel wrote them. A mismatch would not necessarily
     * fail, but would put values into the wrong fields or garble the rest of the read.
     */
    public BookingOrder(Parcel in) {
        this.id = in.readInt();
        this.reservationNumber = in.readString();
        this.shopKeeperTel = in.readString();
        this.shopKeeperName = in.readString();
        this.reservationTel = in.readString();
        this.reservationName = in.readString();
        this.reservationUid = in.readString();
        this.storeCode = in.readString();
        this.storeName = in.readString();
        this.employeeCode = in.readString();
        this.employeeName = in.readString();
        this.serviceId = in.readString();
        this.serviceCode = in.readString();
        this.serviceName = in.readString();
        this.reservationDate = in.readString();
        this.reservationPeriod = in.readString();
        this.reservationRemark = in.readString();
        this.reservationTime = in.readLong();
        this.cancelTime = in.readLong();
        this.cancelRemark = in.readString();
        this.writeoffTime = in.readLong();
        this.reservationState = in.readInt();
        this.reservationExtraInfo = in.readString();
        this.petName = in.readString();
    }

    /**
     * The framework looks up this static field by name when unmarshalling. newArray only allocates
     * an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<BookingOrder> CREATOR = new Parcelable.Creator<BookingOrder>() {
        @Override
        public BookingOrder createFromParcel(Parcel source) {
            return new BookingOrder(source);
        }

        @Override
        public BookingOrder[] newArray(int size) {
            return new BookingOrder[size];
        }
    };

    /**
     * Zero, because nothing written into the Parcel needs special handling such as file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
