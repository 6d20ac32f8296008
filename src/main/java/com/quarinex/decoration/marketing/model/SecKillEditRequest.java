/*
 * Builds the body of a seckill goods edit request: token, type, name, delivery and coupon
 * settings, start and end times, prices, stock, display flag, per-person limit, an extend object
 * and a list of per-spec RequestGoodsInfo entries. The constructor prepares the nested objects so
 * a new request can be populated with setters and list additions without first creating them. No
 * accessor validates or links values.
 */
package com.quarinex.decoration.marketing.model;

import java.util.ArrayList;

import base.BaseModel;

public class SecKillEditRequest implements BaseModel {
    public String token;
    public ExtendBean extend; // 商品扩展信息
    public int type; // 商品类型
    public String goods_name; // 商品名称
    public int delivery_type; // 发货类型
    public int use_coupon_flag; // 使用优惠券标志
    /**
     * start_time and end_time are longs with no unit or ordering check here.
     */
    public long start_time; // 秒杀开始时间
    public long end_time; // 秒杀结束时间
    public ArrayList<CoverImgBean> cover_img; // 封面图
    /**
     * original_price and floor_price are stored independently of each other and of the per-spec
     * prices held in specs.
     */
    public long original_price; // 商品原价
    public long floor_price; // 秒杀价
    public int goods_num;// 商品总库存
    public int display; // 是否上架
    /**
     * user_goods_limit is not set by the constructor, so it starts at 0 like display and type.
     */
    public int user_goods_limit;// 每人限购数量

    public int getUser_goods_limit() {
        return user_goods_limit;
    }

    public void setUser_goods_limit(int user_goods_limit) {
        this.user_goods_limit = user_goods_limit;
    }

    public ArrayList<RequestGoodsInfo> specs; // 秒杀商品信息

    /**
     * Defaults delivery_type and use_coupon_flag to 1 and creates an empty ExtendBean and empty
     * lists; token, goods_name and all other fields keep Java defaults (null or 0).
     */
    public SecKillEditRequest() {
        this.cover_img = new ArrayList<>();
        this.delivery_type = 1;
        this.extend = new ExtendBean();
        this.use_coupon_flag = 1;
        this.specs = new ArrayList<>();
    }

    public ArrayList<CoverImgBean> getCover_img() {
        return cover_img;
    }

    public int getDelivery_type() {
        return delivery_type;
    }

    public int getDisplay() {
        return display;
    }

    public long getEnd_time() {
        return end_time;
    }

    public ExtendBean getExtend() {
        return extend;
    }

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
     * Returns the live specs list, so callers add RequestGoodsInfo entries through it; setSpecs
     * replaces the list reference outright.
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

    public int getType() {
        return type;
    }

    public int getUse_coupon_flag() {
        return use_coupon_flag;
    }

    public void setCover_img(ArrayList<CoverImgBean> cover_img) {
        this.cover_img = cover_img;
    }

    public void setDelivery_type(int delivery_type) {
        this.delivery_type = delivery_type;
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


}
