/*
 * Holds a member-card payment result: two int totals, a password flag string, an optional
 * give-discount block and a list of card items, and lets the whole tree travel through an Android
 * Parcel. Each of the four Parcelable classes writes its fields in writeToParcel and reads them
 * back in its Parcel constructor, which is reached through its CREATOR. The nested giveDiscount
 * and cardRealPayItem are written by their own classes' methods, so the outer object and its
 * children are flattened in one pass. Parcel data carries no field names, so within each class the
 * read order must match the write order exactly.
 */
package com.quarinex.pos.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import base.BaseModel;

/**
 * @desc 会员卡信息
 */
public class CardListResponse implements BaseModel, Parcelable {

    public int dealHitPay;
    public int dealCardRealPay;
    /**
     * Kept as the string received; this class does not turn it into a boolean.
     */
    public String hasPassword;
    public GiveDiscountModel giveDiscount;
    /**
     * Starts empty, but the Parcel constructor replaces it with whatever createTypedArrayList
     * returns, which is null if null was written.
     */
    public ArrayList<CardInfo> cardRealPayItem = new ArrayList<>();

    public ArrayList<CardInfo> getCardRealPayItem() {
        return cardRealPayItem;
    }

    public int getDealCardRealPay() {
        return dealCardRealPay;
    }

    public int getDealHitPay() {
        return dealHitPay;
    }

    public GiveDiscountModel getGiveDiscount() {
        return giveDiscount;
    }

    public String getHasPassword() {
        return hasPassword;
    }

    public void setCardRealPayItem(ArrayList<CardInfo> cardRealPayItem) {
        this.cardRealPayItem = cardRealPayItem;
    }

    public void setDealCardRealPay(int dealCardRealPay) {
        this.dealCardRealPay = dealCardRealPay;
    }

    public void setDealHitPay(int dealHitPay) {
        this.dealHitPay = dealHitPay;
    }

    public void setGiveDiscount(GiveDiscountModel giveDiscount) {
        this.giveDiscount = giveDiscount;
    }

    public void setHasPassword(String hasPassword) {
        this.hasPassword = hasPassword;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the wire format: dealHitPay and dealCardRealPay as ints, then
        // hasPassword, giveDiscount and the card list. The Parcel constructor reads in this same
        // order. Adding, removing or reordering a field in only one of the two places shifts every
        // later read and yields wrong values.
        dest.writeInt(this.dealHitPay);
        dest.writeInt(this.dealCardRealPay);
        dest.writeString(this.hasPassword);
        // writeParcelable records the class name before the data, so a null giveDiscount is
        // written and read back as null. The reader passes GiveDiscountModel's class loader to
        // resolve that name.
        dest.writeParcelable(this.giveDiscount, flags);
        // writeTypedList writes the size and then each CardInfo through its own writeToParcel,
        // without class names, which is why the reader must name CardInfo.CREATOR explicitly.
        dest.writeTypedList(this.cardRealPayItem);
    }

    /**
     * Empty constructor for code that builds the object field by field rather than from a Parcel.
     */
    public CardListResponse() {
    }

    /**
     * Reads the fields back in the exact order writeToParcel wrote them; keep the two methods in
     * step when changing either one.
     */
    public CardListResponse(Parcel in) {
        this.dealHitPay = in.readInt();
        this.dealCardRealPay = in.readInt();
        this.hasPassword = in.readString();
        this.giveDiscount = in.readParcelable(GiveDiscountModel.class.getClassLoader());
        this.cardRealPayItem = in.createTypedArrayList(CardInfo.CREATOR);
    }

    /**
     * Parcelable requires this static field; Android looks it up to rebuild single instances and
     * arrays when unparceling.
     */
    public static final Creator<CardListResponse> CREATOR = new Creator<CardListResponse>() {
        @Override
        public CardListResponse createFromParcel(Parcel source) {
            return new CardListResponse(source);
        }

        @Override
        public CardListResponse[] newArray(int size) {
            return new CardListResponse[size];
        }
    };

    /**
     * One card line; its amount fields are strings, not numbers. It has only a Parcel constructor,
     * so other code cannot create one with new without a Parcel.
     */
    public static class CardInfo implements BaseModel, Parcelable {
        public String pkgName;
        public String pkgCode;
        public String surplusTotalAmount;
        public String pkgType;
        public String useTotalAmount;


        public String getPkgCode() {
            return pkgCode;
        }

        public String getPkgName() {
            return pkgName;
        }

        public String getPkgType() {
            return pkgType;
        }

        public String getSurplusTotalAmount() {
            return surplusTotalAmount;
        }

        public String getUseTotalAmount() {
            return useTotalAmount;
        }

        public void setPkgCode(String pkgCode) {
            this.pkgCode = pkgCode;
        }

        public void setPkgName(String pkgName) {
            this.pkgName = pkgName;
        }

        public void setPkgType(String pkgType) {
            this.pkgType = pkgType;
        }

        public void setSurplusTotalAmount(String surplusTotalAmount) {
            this.surplusTotalAmount = surplusTotalAmount;
        }

        public void setUseTotalAmount(String useTotalAmount) {
            this.useTotalAmount = useTotalAmount;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order (pkgName, pkgCode, pkgType, useTotalAmount, surplusTotalAmount)
            // differs from the field declaration order. The Parcel constructor below follows this
            // write order, and the two must keep matching.
            dest.writeString(this.pkgName);
            dest.writeString(this.pkgCode);
            dest.writeString(this.pkgType);
            dest.writeString(this.useTotalAmount);
            dest.writeString(this.surplusTotalAmount);
        }

        public CardInfo(Parcel in) {
            this.pkgName = in.readString();
            this.pkgCode = in.readString();
            this.pkgType = in.readString();
            this.useTotalAmount = in.readString();
            this.surplusTotalAmount = in.readString();
        }

        public static final Creator<CardInfo> CREATOR = new Creator<CardInfo>() {
            @Override
            public CardInfo createFromParcel(Parcel source) {
                return new CardInfo(source);
            }

            @Override
            public CardInfo[] newArray(int size) {
                return new CardInfo[size];
            }
        };
    }

    /**
     * Discount totals with a per-SKU breakdown in skuList. Unlike the outer card list, skuList
     * starts null, and it stays null after a Parcel round trip if it was null when written.
     */
    public static class GiveDiscountModel implements BaseModel, Parcelable {

        public int totalAmount;
        public int totalRenewAmount;
        public int totalGiveAmount;
        public List<GiveSkuModel> skuList;

        public List<GiveSkuModel> getSkuList() {
            return skuList;
        }

        public int getTotalAmount() {
            return totalAmount;
        }

        public int getTotalGiveAmount() {
            return totalGiveAmount;
        }

        public int getTotalRenewAmount() {
            return totalRenewAmount;
        }

        public void setSkuList(List<GiveSkuModel> skuList) {
            this.skuList = skuList;
        }


        public void setTotalAmount(int totalAmount) {
            this.totalAmount = totalAmount;
        }

        public void setTotalGiveAmount(int totalGiveAmount) {
            this.totalGiveAmount = totalGiveAmount;
        }

        public void setTotalRenewAmount(int totalRenewAmount) {
            this.totalRenewAmount = totalRenewAmount;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.totalAmount);
            dest.writeInt(this.totalRenewAmount);
            dest.writeInt(this.totalGiveAmount);
            // The typed GiveSkuModel list goes after the three ints and is read back with
            // GiveSkuModel.CREATOR.
            dest.writeTypedList(this.skuList);
        }

        public GiveDiscountModel() {
        }

        public GiveDiscountModel(Parcel in) {
            this.totalAmount = in.readInt();
            this.totalRenewAmount = in.readInt();
            this.totalGiveAmount = in.readInt();
            this.skuList = in.createTypedArrayList(GiveSkuModel.CREATOR);
        }

        public static final Creator<GiveDiscountModel> CREATOR = new Creator<GiveDiscountModel>() {
            @Override
            public GiveDiscountModel createFromParcel(Parcel source) {
                return new GiveDiscountModel(source);
            }

            @Override
            public GiveDiscountModel[] newArray(int size) {
                return new GiveDiscountModel[size];
            }
        };
    }

    /**
     * One SKU's amount, renewAmount and giveAmount plus its identifier strings. No sums are
     * computed here, so nothing ties these values to GiveDiscountModel's totals.
     */
    public static class GiveSkuModel implements BaseModel, Parcelable {

        public int renewAmount;
        public String skuErpCode;
        public int amount;
        public int giveAmount;
        public String uniqueSku;
        public String skuTradeId;
        public String skuId;
        public String skuAstId;

        public int getAmount() {
            return amount;
        }

        public int getGiveAmount() {
            return giveAmount;
        }

        public int getRenewAmount() {
            return renewAmount;
        }

        public String getSkuAstId() {
            return skuAstId;
        }

        public String getSkuErpCode() {
            return skuErpCode;
        }

        public String getSkuId() {
            return skuId;
        }

        public String getSkuTradeId() {
            return skuTradeId;
        }

        public String getUniqueSku() {
            return uniqueSku;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setGiveAmount(int giveAmount) {
            this.giveAmount = giveAmount;
        }

        public void setRenewAmount(int renewAmount) {
            this.renewAmount = renewAmount;
        }

        public void setSkuAstId(String skuAstId) {
            this.skuAstId = skuAstId;
        }

        public void setSkuErpCode(String skuErpCode) {
            this.skuErpCode = skuErpCode;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public void setSkuTradeId(String skuTradeId) {
            this.skuTradeId = skuTradeId;
        }

        public void setUniqueSku(String uniqueSku) {
            this.uniqueSku = uniqueSku;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Ints and strings are interleaved, and the constructor below must mirror this exact
            // mix; reading an int where a string was written misaligns every later field.
            dest.writeInt(this.renewAmount);
            dest.writeString(this.skuErpCode);
            dest.writeInt(this.amount);
            dest.writeInt(this.giveAmount);
            dest.writeString(this.uniqueSku);
            dest.writeString(this.skuTradeId);
            dest.writeString(this.skuId);
            dest.writeString(this.skuAstId);
        }

        public GiveSkuModel() {
        }

        /**
         * Mirrors writeToParcel: renewAmount, skuErpCode, amount, giveAmount, then the four
         * identifier strings.
         */
        public GiveSkuModel(Parcel in) {
            this.renewAmount = in.readInt();
            this.skuErpCode = in.readString();
            this.amount = in.readInt();
            this.giveAmount = in.readInt();
            this.uniqueSku = in.readString();
            this.skuTradeId = in.readString();
            this.skuId = in.readString();
            this.skuAstId = in.readString();
        }

        public static final Creator<GiveSkuModel> CREATOR = new Creator<GiveSkuModel>() {
            @Override
            public GiveSkuModel createFromParcel(Parcel source) {
                return new GiveSkuModel(source);
            }

            @Override
            public GiveSkuModel[] newArray(int size) {
                return new GiveSkuModel[size];
            }
        };
    }
}
