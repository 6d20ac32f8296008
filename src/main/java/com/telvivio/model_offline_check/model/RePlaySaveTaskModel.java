/*
 * Plain data holder for saving one recount task: its task and plan bill numbers, the counting
 * person, department, warehouse, external bill number, remark, creator, platform upload number,
 * and the list of RePlayTaskModel detail rows. It only stores and returns values; no accessor
 * validates, converts or copies anything. Unlike the batch and location models beside it, it is
 * not Parcelable, so it cannot be placed directly in an intent extra as those can. Every field is
 * public, so callers may bypass the accessors.
 */
package com.telvivio.model_offline_check.model;

import com.telvivio.model_offline_check.daomodel.RePlayTaskModel;

import java.util.ArrayList;

import base.BaseModel;

public class RePlaySaveTaskModel implements BaseModel  {

    /**
     * 任务单号
     */
    public String billNumber;
    /**
     * 计划任务单号
     */
    public String planBillNum;
    /**
     * 盘点人编码
     */
    public String countManCode;
    /**
     * 盘点人名称
     */
    public String countManName;
    /**
     * 部门code
     */
    public String deptCode;
    /**
     * 部门name
     */
    public String deptName;
    /**
     * 仓库编号
     */
    public String goodsShelf;
    /**
     * 外部单号（用来区分自动单号）
     */
    public String outBillNumber;
    /**
     * 备注
     */
    public String remark;
    /**
     * 创建人
     */
    public String createUserId;
    /**
     * 创建人名称
     */
    public String createUserName;
    /**
     * 上传平台单号
     */
    public String _platform_num;
    /**
     * 复盘明细
     */
    public ArrayList<RePlayTaskModel> detailList;


    public String getBillNumber() {
        return billNumber;
    }

    public String getCountManCode() {
        return countManCode;
    }

    public String getCountManName() {
        return countManName;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public String getDeptName() {
        return deptName;
    }

    /**
     * Returns the stored list itself, so changes made through the result alter this model; it is
     * null until setDetailList is called.
     */
    public ArrayList<RePlayTaskModel> getDetailList() {
        return detailList;
    }

    public String getGoodsShelf() {
        return goodsShelf;
    }

    public String getOutBillNumber() {
        return outBillNumber;
    }

    public String getPlanBillNum() {
        return planBillNum;
    }


    public String getRemark() {
        return remark;
    }


    /**
     * The accessor names keep the field's leading underscore, so code that derives property names
     * from getters sees the name with that spelling.
     */
    public String get_platform_num() {
        return _platform_num;
    }


    public void setBillNumber(String billNumber) {
        this.billNumber = billNumber;
    }

    public void setCountManCode(String countManCode) {
        this.countManCode = countManCode;
    }

    public void setCountManName(String countManName) {
        this.countManName = countManName;
    }


    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    /**
     * Stores the caller's list reference, not a copy, so later changes to that list show up here.
     */
    public void setDetailList(ArrayList<RePlayTaskModel> detailList) {
        this.detailList = detailList;
    }

    public void setGoodsShelf(String goodsShelf) {
        this.goodsShelf = goodsShelf;
    }

    public void setOutBillNumber(String outBillNumber) {
        this.outBillNumber = outBillNumber;
    }

    public void setPlanBillNum(String planBillNum) {
        this.planBillNum = planBillNum;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void set_platform_num(String _platform_num) {
        this._platform_num = _platform_num;
    }
}
