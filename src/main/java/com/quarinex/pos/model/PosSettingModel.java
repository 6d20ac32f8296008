/*
 * Holds settings: integer flags, department, payment key, the current member and the sales person
 * acting for the customer. All string fields start as "" rather than null, and the int flags start
 * at 0 except is_hx_member, which starts at 1. getMemberIdAlways returns a non-empty member id in
 * every case, drawing a temporary numeric one from a counter kept through PreferenceHelper when no
 * member id is set.
 */
package com.quarinex.pos.model;

import android.text.TextUtils;

import java.io.Serializable;

import app.common3.PreferenceHelper;

import base.BaseModel;

public class PosSettingModel implements BaseModel,Serializable{
    /**
     * 是否为会员
     */
    public int is_member = 0;
    /**
     * 是否为第三方门店
     */
    public int is_outside = 0;
    /**
     * 默认为1
     */
    public int is_hx_member = 1;
    /**
     * 是否允许代客销售
     */
    public int is_sales = 0;
    /**
     * 是否允许更换打印机
     */
    public int is_print = 0;
    /**
     * 部门
     */
    public String deptCode = "";
    public String deptName = "";
    /**
     * 支付凭证
     */
    public String payKey = "";
    /**
     * uid
     */
    public String memberId = "";
    /**
     * name
     */
    public String memberName = "";
    /**
     * 手机号
     */
    public String memberMobile = "";
    /**
     * 暱称
     */
    public String memberNickName = "";
    public String memberKey = "";
    /**
     * 代客销售id
     */
    public String salesId = "";
    /**
     * 代客销售名称
     */
    public String salesName = "";

    public String getDeptCode() {
        return deptCode;
    }

    public String getDeptName() {
        return deptName;
    }

    /**
     * Unlike the other flags, this one reads 1 until set otherwise.
     */
    public int getIs_hx_member() {
        return is_hx_member;
    }

    public int getIs_member() {
        return is_member;
    }

    public int getIs_outside() {
        return is_outside;
    }

    public int getIs_print() {
        return is_print;
    }

    public int getIs_sales() {
        return is_sales;
    }

    public String getMemberId() {
        return memberId;
    }

    /**
     * Every call made while memberId is null or "" consumes a new id, so code that needs the same
     * temporary id twice must keep the first result. Example: with nothing stored under temp_uid,
     * the first call reads 900000000 and returns "900000001", and the next returns "900000002".
     */
    public String getMemberIdAlways() {
        if (TextUtils.isEmpty(getMemberId())){
            //临时uid，逐次递增
            int tempId = PreferenceHelper.getIntOr("temp_uid",900000000);
            // tempId is an int, so incrementing past Integer.MAX_VALUE would wrap to a negative
            // number.
            tempId++;
            // Storing the new value before returning makes the next call start from it, so
            // temporary ids do not repeat while the stored counter is kept.
            PreferenceHelper.putInt4("temp_uid",tempId);
            return tempId + ""; //9亿以上
        }
        // Once a real member id is set, the counter is neither read nor changed.
        return getMemberId();
    }

    public String getMemberKey() {
        return memberKey;
    }

    public String getMemberMobile() {
        return memberMobile;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getMemberNickName() {
        return memberNickName;
    }

    public String getPayKey() {
        return payKey;
    }

    public String getSalesId() {
        return salesId;
    }

    public String getSalesName() {
        return salesName;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setIs_hx_member(int is_hx_member) {
        this.is_hx_member = is_hx_member;
    }

    public void setIs_member(int is_member) {
        this.is_member = is_member;
    }

    public void setIs_outside(int is_outside) {
        this.is_outside = is_outside;
    }

    public void setIs_print(int is_print) {
        this.is_print = is_print;
    }

    public void setIs_sales(int is_sales) {
        this.is_sales = is_sales;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMemberKey(String memberKey) {
        this.memberKey = memberKey;
    }

    public void setMemberMobile(String memberMobile) {
        this.memberMobile = memberMobile;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setMemberNickName(String memberNickName) {
        this.memberNickName = memberNickName;
    }

    public void setPayKey(String payKey) {
        this.payKey = payKey;
    }

    public void setSalesId(String salesId) {
        this.salesId = salesId;
    }

    public void setSalesName(String salesName) {
        this.salesName = salesName;
    }
}
