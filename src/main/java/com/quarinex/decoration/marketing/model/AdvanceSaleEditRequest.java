/*
 * Holds the editable values of a presale activity's goods: title, cover images, limits, prices,
 * stock, time window, coupon flag, SKU specs, extension data and an operation token. The fields
 * are public and the accessor pairs read and write them directly, with no checks or conversion.
 * The list fields and the ExtendBean start as empty, non-null instances, so a fresh object can be
 * filled without null checks; setters, though, store whatever reference they receive, null
 * included.
 */
package com.quarinex.decoration.marketing.model;

import java.util.ArrayList;

import base.BaseModel;

public class AdvanceSaleEditRequest implements BaseModel {

    /**
     * 商品标题
     */
    public String goods_name;
    /**
     * 商品标题图
     */
    public ArrayList<CoverImgBean> cover_img = new ArrayList<>();

    /**
     * 活动类型：3=预售
     */
    public int activity_type = 3;

    /**
     * 活动限购数量
     */
    public int user_goods_limit;
    /**
     * 类型
     */
    public int type;
    /**
     * 是否展示
     */
    public int display;
    /**
     * 商品原价
     */
    public long original_price;
    /**
     * 保底价
     */
    public long floor_price;
    /**
     * 扩展属性
     */
    public ExtendBean extend = new ExtendBean();
    /**
     * 商品属性
     */
    public ArrayList<RequestGoodsInfo> specs = new ArrayList<>();
    /**
     * 能否使用优惠券
     */
    public int use_coupon_flag = 1;
    /**
     * 库存数量
     */
    public int goods_num;
    /**
     * 活动开始时间
     */
    public long start_time;

    /**
     * 活动结束时间
     */
    public long end_time;

    /**
     * 操作授权码
     */
    public String token;

    /**
     * activity_type starts at 3; setActivity_type can overwrite it with any int, since nothing
     * here checks the value.
     */
    public int getActivity_type() {
        return activity_type;
    }

    public ArrayList<CoverImgBean> getCover_img() {
        return cover_img;
    }

    public int getDisplay() {
        return display;
    }

    public long getEnd_time() {
        return end_time;
    }

    /**
     * Unlike AdvanceSaleRequest, this getter does not create an ExtendBean on demand; after
     * setExtend(null) it returns null.
     */
    public ExtendBean getExtend() {
        return extend;
    }

    /**
     * Prices are held as long, matching AdvanceSaleResponse, so values read from a response copy
     * over without a cast.
     */
    public long getFloor_price() {
        return floor_price;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public int getGoods_num() {
        return goods_num;
    }

    public long getOriginal_price() {
        return original_price;
    }

    /**
     * Returns the stored list itself; edits made through it change this request's specs.
     */
    public ArrayList<RequestGoodsInfo> getSpecs() {
        return specs;
    }

    public long getStart_time() {
        return start_time;
    }

    public String getToken() {
        return token;
    }

    /**
     * type and display start at 0 here, whereas AdvanceSaleRequest starts both at 1; code that
     * copies between the two must set them explicitly.
     */
    public int getType() {
        return type;
    }

    public int getUse_coupon_flag() {
        return use_coupon_flag;
    }

    public int getUser_goods_limit() {
        return user_goods_limit;
    }

    public void setActivity_type(int activity_type) {
        this.activity_type = activity_type;
    }

    public void setCover_img(ArrayList<CoverImgBean> cover_img) {
        this.cover_img = cover_img;
    }

    public void setDisplay(int display) {
        this.display = display;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public void setExtend(ExtendBean extend) {
        this.extend = extend;
    }

    public void setFloor_price(long floor_price) {
        this.floor_price = floor_price;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setGoods_num(int goods_num) {
        this.goods_num = goods_num;
    }

    public void setOriginal_price(long original_price) {
        this.original_price = original_price;
    }

    public void setSpecs(ArrayList<RequestGoodsInfo> specs) {
        this.specs = specs;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUse_coupon_flag(int use_coupon_flag) {
        this.use_coupon_flag = use_coupon_flag;
    }

    public void setUser_goods_limit(int user_goods_limit) {
        this.user_goods_limit = user_goods_limit;
    }
}
