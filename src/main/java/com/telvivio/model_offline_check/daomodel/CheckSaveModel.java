/*
 * Header of one stock-check record, stored by greenDAO in CHECK_SAVE_MODEL with an autoincremented
 * id. It holds bill, department, shelf, counter and creator fields, a creation time, a goods
 * count, a submit flag and the list of counted goods entries. The goods list is stored in a single
 * String column through a converter, and each goods entry carries its own batch list. This class
 * does not implement Parcelable, while its goods and batch entries do.
 */
package com.telvivio.model_offline_check.daomodel;

import java.util.List;
import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity(nameInDb = "CHECK_SAVE_MODEL")
public class CheckSaveModel {

    /**
     * A null id lets the database assign the next value on insert.
     */
    @Id(autoincrement = true)
    private Long id;
    private String billNumber;
    /**
     * The leading underscore is part of the field name, and the accessors follow it as
     * get_platform_num and set_platform_num.
     */
    private String _platform_num;
    private String planBillNum;
    private String deptCode;
    private String deptName;
    private String goodsShelf;
    private String countManCode;
    private String countManName;
    private String createUserId;
    private String createUserName;
    /**
     * Held as a String; this class enforces no date format.
     */
    private String checkCreateTime;
    /**
     * Stored separately from detailList; nothing in this class keeps this count in step with the
     * size of that list.
     */
    private String checkGoodsNum;
    /**
     * A primitive boolean, so it is false for an instance made with the empty constructor and can
     * never be null.
     */
    private boolean isSubmit;
    /**
     * The goods entries, with their nested batch lists, are kept in one String column of this
     * table through the named converter; changes in memory reach the database only when this
     * record is saved again.
     */
    @Convert(converter = JsonConverters.CheckSaveGoodsListConverter.class, columnType = String.class)
    private List<CheckSaveGoodsModel> detailList;

    /**
     * Arguments follow field declaration order, with isSubmit and the goods list last; most of
     * them are String, so a swap between two of them still compiles.
     */
    public CheckSaveModel(Long id, String billNumber, String _platform_num, String planBillNum, String deptCode, String deptName, String goodsShelf, String countManCode, String countManName, String createUserId, String createUserName, String checkCreateTime, String checkGoodsNum, boolean isSubmit, List<CheckSaveGoodsModel> detailList) {
        this.id = id;
        this.billNumber = billNumber;
        this._platform_num = _platform_num;
        this.planBillNum = planBillNum;
        this.deptCode = deptCode;
        this.deptName = deptName;
        this.goodsShelf = goodsShelf;
        this.countManCode = countManCode;
        this.countManName = countManName;
        this.createUserId = createUserId;
        this.createUserName = createUserName;
        this.checkCreateTime = checkCreateTime;
        this.checkGoodsNum = checkGoodsNum;
        this.isSubmit = isSubmit;
        this.detailList = detailList;
    }

    /**
     * Empty instance for callers that fill fields through setters; isSubmit starts false.
     */
    public CheckSaveModel() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBillNumber() {
        return this.billNumber;
    }

    public void setBillNumber(String billNumber) {
        this.billNumber = billNumber;
    }

    public String get_platform_num() {
        return this._platform_num;
    }

    public void set_platform_num(String _platform_num) {
        this._platform_num = _platform_num;
    }

    public String getPlanBillNum() {
        return this.planBillNum;
    }

    public void setPlanBillNum(String planBillNum) {
        this.planBillNum = planBillNum;
    }

    public String getDeptCode() {
        return this.deptCode;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public String getDeptName() {
        return this.deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getGoodsShelf() {
        return this.goodsShelf;
    }

    public void setGoodsShelf(String goodsShelf) {
        this.goodsShelf = goodsShelf;
    }

    public String getCountManCode() {
        return this.countManCode;
    }

    public void setCountManCode(String countManCode) {
        this.countManCode = countManCode;
    }

    public String getCountManName() {
        return this.countManName;
    }

    public void setCountManName(String countManName) {
        this.countManName = countManName;
    }

    public String getCreateUserId() {
        return this.createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public String getCreateUserName() {
        return this.createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public String getCheckCreateTime() {
        return this.checkCreateTime;
    }

    public void setCheckCreateTime(String checkCreateTime) {
        this.checkCreateTime = checkCreateTime;
    }

    public String getCheckGoodsNum() {
        return this.checkGoodsNum;
    }

    public void setCheckGoodsNum(String checkGoodsNum) {
        this.checkGoodsNum = checkGoodsNum;
    }

    /**
     * The getter is named getIsSubmit, built from the field name, and not isSubmit.
     */
    public boolean getIsSubmit() {
        return this.isSubmit;
    }

    public void setIsSubmit(boolean isSubmit) {
        this.isSubmit = isSubmit;
    }

    /**
     * Returns the field's own list, so editing it changes this record's goods entries directly.
     */
    public List<CheckSaveGoodsModel> getDetailList() {
        return this.detailList;
    }

    /**
     * Stores the caller's list reference as given, not a copy.
     */
    public void setDetailList(List<CheckSaveGoodsModel> detailList) {
        this.detailList = detailList;
    }
}
