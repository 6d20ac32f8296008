/*
 * Request body for editing an activity. It carries the name, prices, covers, timing, selected
 * specs, limits and option flags as public fields with plain accessors. It overlaps SecKillRequest
 * but differs in defaults: activity_type is 2 here rather than 1, type and display start at 0, and
 * extend is created eagerly instead of lazily.
 */
package com.quarinex.decoration.marketing.model;

import java.util.ArrayList;

import base.BaseModel;

/**
 * 特卖编辑
 */
public class TemaiEditRequest implements BaseModel {
    /**
     * Has no initializer, so it reads 0 unless set, while SecKillRequest starts type at 1.
     */
    public int type;
    public String goods_name;
    /**
     * original_price and floor_price are plain longs. Nothing here checks how the two compare.
     */
    public long original_price;
    public ArrayList<CoverImgBean> cover_img = new ArrayList<>();

    /**
     * Defaults to 2, while SecKillRequest defaults activity_type to 1.
     */
    public int activity_type = 2;
    public int delivery_type = 1;
    public long start_time; // 活动开始时间
    public long end_time; // 活动结束时间

    /**
     * Created eagerly, so getExtend returns non-null unless setExtend(null) has been called.
     */
    public ExtendBean extend = new ExtendBean();
    public ArrayList<RequestGoodsInfo> specs = new ArrayList<>(); //选中规格集合
    public int use_coupon_flag = 1;//是否支持优惠券使用

    public int goods_num;//商品数量
    /**
     * Reads 0 until set, unlike SecKillRequest, where display defaults to 1.
     */
    public int display;
    public int user_goods_limit = 0; // 用户购买上限
    public long floor_price;
    /**
     * Held as an opaque string and sent back unchanged.
     */
    public String token;


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public long getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(long original_price) {
        this.original_price = original_price;
    }

    public ArrayList<CoverImgBean> getCover_img() {
        return cover_img;
    }

    public void setCover_img(ArrayList<CoverImgBean> cover_img) {
        this.cover_img = cover_img;
    }

    public int getDelivery_type() {
        return delivery_type;
    }

    public void setDelivery_type(int delivery_type) {
        this.delivery_type = delivery_type;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public ArrayList<RequestGoodsInfo> getSpecs() {
        return specs;
    }

    public void setSpecs(ArrayList<RequestGoodsInfo> specs) {
        this.specs = specs;
    }

    public int getUse_coupon_flag() {
        return use_coupon_flag;
    }

    public void setUse_coupon_flag(int use_coupon_flag) {
        this.use_coupon_flag = use_coupon_flag;
    }

    public int getUser_goods_limit() {
        return user_goods_limit;
    }

    public void setUser_goods_limit(int user_goods_limit) {
        this.user_goods_limit = user_goods_limit;
    }

    public int getActivity_type() {
        return activity_type;
    }

    public void setActivity_type(int activity_type) {
        this.activity_type = activity_type;
    }

    /**
     * Returns the field as is, with no lazy creation, so a null given to setExtend comes straight
     * back.
     */
    public ExtendBean getExtend() {
        return extend;
    }

    public void setExtend(ExtendBean extend) {
        this.extend = extend;
    }

    public int getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(int goods_num) {
        this.goods_num = goods_num;
    }

    public long getFloor_price() {
        return floor_price;
    }

    public void setFloor_price(long floor_price) {
        this.floor_price = floor_price;
    }

    public int getDisplay() {
        return display;
    }

    public void setDisplay(int display) {
        this.display = display;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
