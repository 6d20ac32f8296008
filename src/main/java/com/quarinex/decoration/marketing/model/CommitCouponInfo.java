/*
 * Carries one coupon's settings as public int and String fields, each paired with a getter that
 * returns it and a setter that overwrites it, so reading the field directly and calling the getter
 * give the same value. No accessor checks or converts anything: flag codes, range codes, counts
 * and times are stored exactly as passed, and unset fields stay null or 0. Its time fields
 * c_starttime, c_endtime, c_sendendtime and c_validtime are ints, while CouponDetailsInfo declares
 * the same names as long.
 */
package com.quarinex.decoration.marketing.model;

import base.BaseModel;

/**
 * 描述：发券结果实体类
 */
public class CommitCouponInfo implements BaseModel {
    public String c_name;//优惠券类型名称
    public String c_coupondesc;//优惠券简介
    public int c_type;//优惠券类型
    /**
     * Only the three listed codes are described; the setter accepts any int, so the default 0
     * matches none of them.
     */
    public int c_rangetype;//品类限制 1-全商品，2-只包含指定品类，3-只不包含指定品类
    public String c_iconurl;//优惠券图片
    public int c_amt;//优惠金额/券折扣
    public int c_saleamt;//达标金额
    /**
     * c_rangestore and c_rangegoods are plain strings; nothing here splits them or checks them
     * against c_rangetype.
     */
    public String c_rangestore;//生效门店
    public String c_rangegoods;//限定品类
    /**
     * c_iscash, c_canshare and c_canreceive are 0/1 flags kept as int rather than boolean, so any
     * other value passes through unchanged.
     */
    public int c_iscash;//是否为现金券 0-非现金，1-现金
    public int c_canshare;//优惠券是否可分享，0-不可分享，1-可分享
    public String c_creater;//优惠券发放者
    public int c_limitnum;//限领数
    public int c_canreceive;//优惠券是否可领取，0-不可领取，1-可领取
    public int c_issuenum;//发行量
    /**
     * As ints these times can reach at most 2147483647; no ordering between start and end is
     * enforced here.
     */
    public int c_starttime;//开始时间，设置秒杀券有效时间
    public int c_endtime;//结束时间，设置秒杀券有效时间
    public int c_validtime;//优惠券有效时长，单位：天，(ps：秒杀券，该字段就是从用户领取后的有效时长)
    public int c_sendendtime;//优惠券发行截止时间
    public int c_delaytime;//延期时间

    /**
     * Getters return the public fields unchanged; for the String fields that means null when never
     * set.
     */
    public int getC_amt() {
        return c_amt;
    }

    public int getC_canreceive() {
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

    public int getC_delaytime() {
        return c_delaytime;
    }

    public int getC_endtime() {
        return c_endtime;
    }

    public String getC_iconurl() {
        return c_iconurl;
    }

    public int getC_iscash() {
        return c_iscash;
    }

    public int getC_issuenum() {
        return c_issuenum;
    }

    public int getC_limitnum() {
        return c_limitnum;
    }

    public String getC_name() {
        return c_name;
    }

    public String getC_rangegoods() {
        return c_rangegoods;
    }

    public String getC_rangestore() {
        return c_rangestore;
    }

    public int getC_rangetype() {
        return c_rangetype;
    }

    public int getC_saleamt() {
        return c_saleamt;
    }

    public int getC_sendendtime() {
        return c_sendendtime;
    }

    public int getC_starttime() {
        return c_starttime;
    }

    public int getC_type() {
        return c_type;
    }

    public int getC_validtime() {
        return c_validtime;
    }

    /**
     * Setters overwrite without validation, so calling them in any order gives the same final
     * state.
     */
    public void setC_amt(int c_amt) {
        this.c_amt = c_amt;
    }

    public void setC_canreceive(int c_canreceive) {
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

    public void setC_delaytime(int c_delaytime) {
        this.c_delaytime = c_delaytime;
    }

    public void setC_endtime(int c_endtime) {
        this.c_endtime = c_endtime;
    }

    public void setC_iconurl(String c_iconurl) {
        this.c_iconurl = c_iconurl;
    }

    public void setC_iscash(int c_iscash) {
        this.c_iscash = c_iscash;
    }

    public void setC_issuenum(int c_issuenum) {
        this.c_issuenum = c_issuenum;
    }

    public void setC_limitnum(int c_limitnum) {
        this.c_limitnum = c_limitnum;
    }

    public void setC_name(String c_name) {
        this.c_name = c_name;
    }

    public void setC_rangegoods(String c_rangegoods) {
        this.c_rangegoods = c_rangegoods;
    }

    public void setC_rangestore(String c_rangestore) {
        this.c_rangestore = c_rangestore;
    }

    public void setC_rangetype(int c_rangetype) {
        this.c_rangetype = c_rangetype;
    }

    public void setC_saleamt(int c_saleamt) {
        this.c_saleamt = c_saleamt;
    }

    public void setC_sendendtime(int c_sendendtime) {
        this.c_sendendtime = c_sendendtime;
    }

    public void setC_starttime(int c_starttime) {
        this.c_starttime = c_starttime;
    }

    public void setC_type(int c_type) {
        this.c_type = c_type;
    }

    public void setC_validtime(int c_validtime) {
        this.c_validtime = c_validtime;
    }
}
