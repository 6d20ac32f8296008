/*
 * One batch line of a counted goods entry, with its own autoincremented id, stored as a greenDAO
 * entity and sent between Android components as a Parcelable. The Parcel constructor reads the
 * fields in exactly the order writeToParcel writes them, so the two must be changed together.
 * CheckSaveGoodsModel carries a list of these in its batchGoods field.
 */
package com.telvivio.model_offline_check.daomodel;

import android.os.Parcel;
import android.os.Parcelable;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity(nameInDb = "CHECK_SAVE_GOODS_BATCH_MODEL")
public class CheckSaveGoodsBatchModel implements Parcelable {

    /**
     * A null id lets the database assign the next value on insert; Long is used rather than long
     * so that null stays possible.
     */
    @Id(autoincrement = true)
    private Long id;
    private String batchNum;
    private String validityBarCode;
    private String productDate;
    private String expirateDate;
    private String amount;

    public CheckSaveGoodsBatchModel(Long id, String batchNum, String validityBarCode, String productDate, String expirateDate, String amount) {
        this.id = id;
        this.batchNum = batchNum;
        this.validityBarCode = validityBarCode;
        this.productDate = productDate;
        this.expirateDate = expirateDate;
        this.amount = amount;
    }

    public CheckSaveGoodsBatchModel() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBatchNum() {
        return this.batchNum;
    }

    public void setBatchNum(String batchNum) {
        this.batchNum = batchNum;
    }

    public String getValidityBarCode() {
        return this.validityBarCode;
    }

    public void setValidityBarCode(String validityBarCode) {
        this.validityBarCode = validityBarCode;
    }

    public String getProductDate() {
        return this.productDate;
    }

    public void setProductDate(String productDate) {
        this.productDate = productDate;
    }

    public String getExpirateDate() {
        return this.expirateDate;
    }

    public void setExpirateDate(String expirateDate) {
        this.expirateDate = expirateDate;
    }

    public String getAmount() {
        return this.amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * Reads in write order: the id first through readValue, which restores a null id, then the
     * five strings; any reordering shifts every later field.
     */
    protected CheckSaveGoodsBatchModel(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        batchNum = in.readString();
        validityBarCode = in.readString();
        productDate = in.readString();
        expirateDate = in.readString();
        amount = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used for the id because writeLong cannot carry null.
        dest.writeValue(id);
        dest.writeString(batchNum);
        dest.writeString(validityBarCode);
        dest.writeString(productDate);
        dest.writeString(expirateDate);
        dest.writeString(amount);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Required by Parcelable; createTypedArrayList in CheckSaveGoodsModel calls it to rebuild each
     * batch element.
     */
    public static final Creator<CheckSaveGoodsBatchModel> CREATOR = new Creator<CheckSaveGoodsBatchModel>() {
        @Override
        public CheckSaveGoodsBatchModel createFromParcel(Parcel in) {
            return new CheckSaveGoodsBatchModel(in);
        }

        @Override
        public CheckSaveGoodsBatchModel[] newArray(int size) {
            return new CheckSaveGoodsBatchModel[size];
        }
    };
}
