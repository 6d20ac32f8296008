/*
 * Carries the values for one payment request: string fields such as paynumber, oldbillNumber,
 * remark, payDetail, timestamp and sign, plus two discount objects and a list of voucher entries.
 * WalletDiscountBean and its SkuListBean entries are Serializable, while PayVouchersDetail is
 * Parcelable instead, writing its ten fields to an Android Parcel and reading them back in the
 * same fixed order. None of the types compute or validate anything; they only store what callers
 * set.
 */
package com.quarinex.pos.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

import base.BaseModel;

public class PayrecallRequest implements BaseModel,Serializable {

    public String paynumber;
    public String oldbillNumber;
    public String remark;
    public String payDetail;
    /**
     * Stored as text; this class neither generates it nor checks its format.
     */
    public String timestamp;
    public String _platform_num;
    /**
     * Stored as given; this class computes nothing from the other fields, so whoever sets it must
     * do so after the signed values are final.
     */
    public String sign;
    /**
     * The type comes from CardListResponse; this field only holds a reference to it and stays null
     * until set.
     */
    public CardListResponse.GiveDiscountModel giveDiscount;
    /**
     * Null unless assigned; a request can be built without any wallet discount.
     */
    public WalletDiscountBean walletDiscount;

    public CardListResponse.GiveDiscountModel getGiveDiscount() {
        return giveDiscount;
    }

    public void setGiveDiscount(CardListResponse.GiveDiscountModel giveDiscount) {
        this.giveDiscount = giveDiscount;
    }

    /**
     * Declared between accessor groups but behaves like any other field; null when never set, and
     * the getter returns the live list.
     */
    public List<PayVouchersDetail> payVouchersDetail;

    public List<PayVouchersDetail> getPayVouchersDetail() {
        return payVouchersDetail;
    }

    public void setPayVouchersDetail(List<PayVouchersDetail> payVouchersDetail) {
        this.payVouchersDetail = payVouchersDetail;
    }

    public String getPaynumber() {
        return paynumber;
    }

    public void setPaynumber(String paynumber) {
        this.paynumber = paynumber;
    }

    public String getOldbillNumber() {
        return oldbillNumber;
    }

    public void setOldbillNumber(String oldbillNumber) {
        this.oldbillNumber = oldbillNumber;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPayDetail() {
        return payDetail;
    }

    public void setPayDetail(String payDetail) {
        this.payDetail = payDetail;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String get_platform_num() {
        return _platform_num;
    }

    public void set_platform_num(String _platform_num) {
        this._platform_num = _platform_num;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public WalletDiscountBean getWalletDiscount() {
        return walletDiscount;
    }

    public void setWalletDiscount(WalletDiscountBean walletDiscount) {
        this.walletDiscount = walletDiscount;
    }

    /**
     * Holds amounts as strings, not numbers, so no arithmetic or parsing happens here; totalAmount
     * is not checked against the sum of any skuList amounts.
     */
    public static class WalletDiscountBean implements Serializable,BaseModel {

        public String totalAmount;
        public String redPackType;
        public String luckyMoney;
        public List<SkuListBean> skuList;

        public String getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public String getRedPackType() {
            return redPackType;
        }

        public void setRedPackType(String redPackType) {
            this.redPackType = redPackType;
        }

        public String getLuckyMoney() {
            return luckyMoney;
        }

        public void setLuckyMoney(String luckyMoney) {
            this.luckyMoney = luckyMoney;
        }

        public List<SkuListBean> getSkuList() {
            return skuList;
        }

        public void setSkuList(List<SkuListBean> skuList) {
            this.skuList = skuList;
        }

        /**
         * One entry per item in the wallet discount; every value is text, so an empty or
         * non-numeric amount is stored unchanged.
         */
        public static class SkuListBean implements Serializable,BaseModel{

            public String renewAmount;
            public String skuTradeId;
            public String skuId;
            public String skuErpCode;
            public String skuAstId;
            public String luckyAmount;

            public String getRenewAmount() {
                return renewAmount;
            }

            public void setRenewAmount(String renewAmount) {
                this.renewAmount = renewAmount;
            }

            public String getSkuTradeId() {
                return skuTradeId;
            }

            public void setSkuTradeId(String skuTradeId) {
                this.skuTradeId = skuTradeId;
            }

            public String getSkuId() {
                return skuId;
            }

            public void setSkuId(String skuId) {
                this.skuId = skuId;
            }

            public String getSkuErpCode() {
                return skuErpCode;
            }

            public void setSkuErpCode(String skuErpCode) {
                this.skuErpCode = skuErpCode;
            }

            public String getSkuAstId() {
                return skuAstId;
            }

            public void setSkuAstId(String skuAstId) {
                this.skuAstId = skuAstId;
            }

            public String getLuckyAmount() {
                return luckyAmount;
            }

            public void setLuckyAmount(String luckyAmount) {
                this.luckyAmount = luckyAmount;
            }

        }
    }

    /**
     * Carries one voucher used in the payment; besides BaseModel it implements Parcelable, so it
     * can be written to and rebuilt from an Android Parcel.
     */
    public static class PayVouchersDetail implements BaseModel,Parcelable {
        /**
         * An int amount that defaults to 0; it goes through the parcel with writeInt and readInt.
         */
        public int vouchersPayMoney;
        public String vouchersNo;
        public String paymentCode;
        public String enbateproportion;
        public String thresholdMoney;
        public String vouchersName;
        public String vouchersBatchNo;
        /**
         * Only stored and parcelled; this class does not keep it in step with the entry's position
         * in payVouchersDetail.
         */
        public int index;
        public String isFullInvoice;
        public String enbateType;

        public String getEnbateType() {
            return enbateType;
        }

        public void setEnbateType(String enbateType) {
            this.enbateType = enbateType;
        }

        public String getIsFullInvoice() {
            return isFullInvoice;
        }

        public void setIsFullInvoice(String isFullInvoice) {
            this.isFullInvoice = isFullInvoice;
        }

        public int getVouchersPayMoney() {
            return vouchersPayMoney;
        }

        public void setVouchersPayMoney(int vouchersPayMoney) {
            this.vouchersPayMoney = vouchersPayMoney;
        }

        public String getVouchersNo() {
            return vouchersNo;
        }

        public void setVouchersNo(String vouchersNo) {
            this.vouchersNo = vouchersNo;
        }

        public String getPaymentCode() {
            return paymentCode;
        }

        public void setPaymentCode(String paymentCode) {
            this.paymentCode = paymentCode;
        }

        public String getEnbateproportion() {
            return enbateproportion;
        }

        public void setEnbateproportion(String enbateproportion) {
            this.enbateproportion = enbateproportion;
        }

        public String getThresholdMoney() {
            return thresholdMoney;
        }

        public void setThresholdMoney(String thresholdMoney) {
            this.thresholdMoney = thresholdMoney;
        }

        public String getVouchersName() {
            return vouchersName;
        }

        public void setVouchersName(String vouchersName) {
            this.vouchersName = vouchersName;
        }

        public String getVouchersBatchNo() {
            return vouchersBatchNo;
        }

        public void setVouchersBatchNo(String vouchersBatchNo) {
            this.vouchersBatchNo = vouchersBatchNo;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        /**
         * Returns 0 because none of the written fields are file descriptors, which is what a
         * non-zero bit would announce.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes ten values in a fixed order: eight strings via writeString and two ints via
         * writeInt, index as the 4th value and vouchersPayMoney as the 7th. The Parcel constructor
         * below must read them back in the same order and with the same types; swapping two reads
         * such as vouchersNo and vouchersName would silently exchange their values, and mixing an
         * int read with a string read would misalign every later field. Any new field must be
         * added at the same position in both methods.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.enbateproportion);
            dest.writeString(this.vouchersBatchNo);
            dest.writeString(this.paymentCode);
            dest.writeInt(this.index);
            dest.writeString(this.vouchersNo);
            dest.writeString(this.vouchersName);
            dest.writeInt(this.vouchersPayMoney);
            dest.writeString(this.isFullInvoice);
            dest.writeString(this.enbateType);
            dest.writeString(this.thresholdMoney);
        }

        /**
         * The no-argument constructor leaves every string null and both ints at 0.
         */
        public PayVouchersDetail() {
        }

        /**
         * Reads the values back in the order writeToParcel wrote them; readString returns null
         * wherever a null string was written, so null fields survive the round trip.
         */
        public PayVouchersDetail(Parcel in) {
            this.enbateproportion = in.readString();
            this.vouchersBatchNo = in.readString();
            this.paymentCode = in.readString();
            this.index = in.readInt();
            this.vouchersNo = in.readString();
            this.vouchersName = in.readString();
            this.vouchersPayMoney = in.readInt();
            this.isFullInvoice = in.readString();
            this.enbateType = in.readString();
            this.thresholdMoney = in.readString();
        }

        /**
         * Android looks up this static CREATOR field by name to rebuild instances from a Parcel;
         * createFromParcel delegates to the Parcel constructor.
         */
        public static final Parcelable.Creator<PayVouchersDetail> CREATOR = new Parcelable.Creator<PayVouchersDetail>() {
            @Override
            public PayVouchersDetail createFromParcel(Parcel source) {
                return new PayVouchersDetail(source);
            }

            @Override
            public PayVouchersDetail[] newArray(int size) {
                // Returns an array of the requested size whose slots are all null, as required for
                // typed arrays of parcelled objects.
                return new PayVouchersDetail[size];
            }
        };
    }
}
