/*
 * Holds one task line as a greenDAO row in RE_PLAY_TASK_MODEL, keyed by an auto-incremented id. A
 * line is an article at a location with its amount, store amount and original amount, its state
 * text and four boolean flags. Its two lists of batch and location DTOs are stored as JSON text
 * columns through JsonConverters. The same fields also travel through Android Parcels, read in
 * exactly the order writeToParcel writes them. CopyModel uses that round trip to build an
 * independent copy.
 */
package com.telvivio.model_offline_check.daomodel;

import java.util.ArrayList;
import android.os.Parcel;
import android.os.Parcelable;
import com.telvivio.model_offline_check.model.BatchGoodsDTO;
import com.telvivio.model_offline_check.model.LocationArchivesListDTO;
import java.util.List;
import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity(nameInDb = "RE_PLAY_TASK_MODEL")
public class RePlayTaskModel implements Parcelable {

    /**
     * Null until the row is inserted, when greenDAO assigns the next key. A null id also survives
     * a parcel round trip because it is written with writeValue.
     */
    @Id(autoincrement = true)
    private Long id;
    private String goodsCode;
    private String goodsName;
    private String barCode;
    private String goodsSpec;
    private String unitRate;
    private String categoryCode1;
    private String locationCode;
    private String locationName;
    /**
     * The three amounts are text, so numeric comparison needs a parse; "10" and "10.0" differ as
     * strings.
     */
    private String amount;
    private String storeAmount;
    private String originalAmount;
    /**
     * taskState and oldTaskState are separate fields, and nothing here copies one into the other.
     */
    private String taskState;
    private String oldTaskState;
    private String stateDescribe;
    /**
     * isBatchGood is a String, unlike the four boolean flags below, and is stored and parcelled as
     * text.
     */
    private String isBatchGood;
    /**
     * These primitive booleans default to false after the empty constructor. Each is parcelled as
     * one byte: 1 for true, 0 for false.
     */
    private boolean isMaster;
    private boolean isSelect;
    private boolean isNewAdd;
    private boolean isNewAddExist;
    /**
     * Stored as one JSON text column. A null list gives a null column and reads back as null,
     * while an empty list reads back as an empty list.
     */
    @Convert(converter = JsonConverters.BatchGoodsListConverter.class, columnType = String.class)
    private ArrayList<BatchGoodsDTO> batchGoods;
    @Convert(converter = JsonConverters.LocationArchivesListConverter.class, columnType = String.class)
    private ArrayList<LocationArchivesListDTO> locationArchivesList;

    /**
     * Takes every field in declaration order. When a field is added, keep this list, the Parcel
     * constructor and writeToParcel in step.
     */
    public RePlayTaskModel(Long id, String goodsCode, String goodsName, String barCode, String goodsSpec, String unitRate, String categoryCode1, String locationCode, String locationName, String amount, String storeAmount, String originalAmount, String taskState, String oldTaskState, String stateDescribe, String isBatchGood, boolean isMaster, boolean isSelect, boolean isNewAdd, boolean isNewAddExist, ArrayList<BatchGoodsDTO> batchGoods, ArrayList<LocationArchivesListDTO> locationArchivesList) {
        this.id = id;
        this.goodsCode = goodsCode;
        this.goodsName = goodsName;
        this.barCode = barCode;
        this.goodsSpec = goodsSpec;
        this.unitRate = unitRate;
        this.categoryCode1 = categoryCode1;
        this.locationCode = locationCode;
        this.locationName = locationName;
        this.amount = amount;
        this.storeAmount = storeAmount;
        this.originalAmount = originalAmount;
        this.taskState = taskState;
        this.oldTaskState = oldTaskState;
        this.stateDescribe = stateDescribe;
        this.isBatchGood = isBatchGood;
        this.isMaster = isMaster;
        this.isSelect = isSelect;
        this.isNewAdd = isNewAdd;
        this.isNewAddExist = isNewAddExist;
        this.batchGoods = batchGoods;
        this.locationArchivesList = locationArchivesList;
    }

    public RePlayTaskModel() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGoodsCode() {
        return this.goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public String getGoodsName() {
        return this.goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getBarCode() {
        return this.barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getGoodsSpec() {
        return this.goodsSpec;
    }

    public void setGoodsSpec(String goodsSpec) {
        this.goodsSpec = goodsSpec;
    }

    public String getUnitRate() {
        return this.unitRate;
    }

    public void setUnitRate(String unitRate) {
        this.unitRate = unitRate;
    }

    public String getCategoryCode1() {
        return this.categoryCode1;
    }

    public void setCategoryCode1(String categoryCode1) {
        this.categoryCode1 = categoryCode1;
    }

    public String getLocationCode() {
        return this.locationCode;
    }

    public void setLocationCode(String locationCode) {
        this.locationCode = locationCode;
    }

    public String getLocationName() {
        return this.locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getAmount() {
        return this.amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getStoreAmount() {
        return this.storeAmount;
    }

    public void setStoreAmount(String storeAmount) {
        this.storeAmount = storeAmount;
    }

    public String getOriginalAmount() {
        return this.originalAmount;
    }

    public void setOriginalAmount(String originalAmount) {
        this.originalAmount = originalAmount;
    }

    public String getTaskState() {
        return this.taskState;
    }

    public void setTaskState(String taskState) {
        this.taskState = taskState;
    }

    public String getOldTaskState() {
        return this.oldTaskState;
    }

    public void setOldTaskState(String oldTaskState) {
        this.oldTaskState = oldTaskState;
    }

    public String getStateDescribe() {
        return this.stateDescribe;
    }

    public void setStateDescribe(String stateDescribe) {
        this.stateDescribe = stateDescribe;
    }

    public String getIsBatchGood() {
        return this.isBatchGood;
    }

    public void setIsBatchGood(String isBatchGood) {
        this.isBatchGood = isBatchGood;
    }

    public boolean getIsMaster() {
        return this.isMaster;
    }

    public void setIsMaster(boolean isMaster) {
        this.isMaster = isMaster;
    }

    public boolean getIsSelect() {
        return this.isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public boolean getIsNewAdd() {
        return this.isNewAdd;
    }

    public void setIsNewAdd(boolean isNewAdd) {
        this.isNewAdd = isNewAdd;
    }

    public boolean getIsNewAddExist() {
        return this.isNewAddExist;
    }

    public void setIsNewAddExist(boolean isNewAddExist) {
        this.isNewAddExist = isNewAddExist;
    }

    public ArrayList<BatchGoodsDTO> getBatchGoods() {
        return this.batchGoods;
    }

    public void setBatchGoods(ArrayList<BatchGoodsDTO> batchGoods) {
        this.batchGoods = batchGoods;
    }

    public ArrayList<LocationArchivesListDTO> getLocationArchivesList() {
        return this.locationArchivesList;
    }

    public void setLocationArchivesList(ArrayList<LocationArchivesListDTO> locationArchivesList) {
        this.locationArchivesList = locationArchivesList;
    }

    /**
     * Reads fields in the same order writeToParcel writes them, so both methods must change
     * together. A field read out of order takes another field's bytes. createTypedArrayList
     * returns null where a null list was written, so null lists stay null.
     */
    protected RePlayTaskModel(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        goodsCode = in.readString();
        goodsName = in.readString();
        barCode = in.readString();
        goodsSpec = in.readString();
        unitRate = in.readString();
        categoryCode1 = in.readString();
        locationCode = in.readString();
        locationName = in.readString();
        amount = in.readString();
        storeAmount = in.readString();
        originalAmount = in.readString();
        taskState = in.readString();
        oldTaskState = in.readString();
        stateDescribe = in.readString();
        isBatchGood = in.readString();
        // Any non-zero byte reads as true, matching the 1 that writeToParcel writes for true.
        isMaster = in.readByte() != 0;
        isSelect = in.readByte() != 0;
        isNewAdd = in.readByte() != 0;
        isNewAddExist = in.readByte() != 0;
        // Each element is rebuilt through its DTO's CREATOR, so the lists hold new objects rather
        // than the ones that were written.
        batchGoods = in.createTypedArrayList(BatchGoodsDTO.CREATOR);
        locationArchivesList = in.createTypedArrayList(LocationArchivesListDTO.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used for the id because writeLong cannot carry a null id.
        dest.writeValue(id);
        dest.writeString(goodsCode);
        dest.writeString(goodsName);
        dest.writeString(barCode);
        dest.writeString(goodsSpec);
        dest.writeString(unitRate);
        dest.writeString(categoryCode1);
        dest.writeString(locationCode);
        dest.writeString(locationName);
        dest.writeString(amount);
        dest.writeString(storeAmount);
        dest.writeString(originalAmount);
        dest.writeString(taskState);
        dest.writeString(oldTaskState);
        dest.writeString(stateDescribe);
        dest.writeString(isBatchGood);
        // The order from here on must match the reads: four flag bytes, then the two typed lists.
        dest.writeByte((byte) (isMaster ? 1 : 0));
        dest.writeByte((byte) (isSelect ? 1 : 0));
        dest.writeByte((byte) (isNewAdd ? 1 : 0));
        dest.writeByte((byte) (isNewAddExist ? 1 : 0));
        dest.writeTypedList(batchGoods);
        dest.writeTypedList(locationArchivesList);
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android needs this static CREATOR to rebuild tasks from a Parcel, for example when a task is
     * passed in a Bundle.
     */
    public static final Creator<RePlayTaskModel> CREATOR = new Creator<RePlayTaskModel>() {
        @Override
        public RePlayTaskModel createFromParcel(Parcel in) {
            return new RePlayTaskModel(in);
        }

        @Override
        public RePlayTaskModel[] newArray(int size) {
            return new RePlayTaskModel[size];
        }
    };

    /**
     * Copies every field of source into this task; without withId the copy is a new row, so
     * insertOrReplace adds it beside the source.
     */
    public RePlayTaskModel CopyModel(RePlayTaskModel source, boolean withId) {
        // A pooled Parcel serves as a buffer, and reading back from it builds a copy whose lists
        // and DTOs are new objects. Changing the copy's batch goods therefore leaves the source's
        // untouched.
        Parcel parcel = Parcel.obtain();
        source.writeToParcel(parcel, 0);
        // Rewinds to the start. Without this, the read would begin after the written data and
        // would not get the source's fields.
        parcel.setDataPosition(0);
        // The result is a new object, and the receiver's own fields are neither read nor changed,
        // so callers must use the returned value.
        RePlayTaskModel copy = new RePlayTaskModel(parcel);
        // Returns the Parcel to the pool once the copy is built; it must not be used after this.
        parcel.recycle();
        // Example: a source with id 5 gives a copy with id null when withId is false. With withId
        // true the copy keeps 5, so saving it targets the source's own row.
        if (!withId) {
            copy.setId(null);
        }
        return copy;
    }
}
