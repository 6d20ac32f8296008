/*
 * Describes one goods item to send in a request: names, descriptions, barcode, prices, stock
 * count, SKU id, cover images and spec groups. The constructor starts both lists empty so callers
 * can add to them straight away, and the setters replace whole lists rather than merging.
 */
package com.quarinex.decoration.marketing.model;

import java.util.ArrayList;

import base.BaseModel;

public class RequestGoodsInfo implements BaseModel {

    public ArrayList<CoverImgBean> cover_img; // 封面图
    public String ad_desc; // 商品亮点
    public String bar_code; // 条码
    public String desc;
    /**
     * floor_price and original_price are longs with no unit fixed here; the code neither compares
     * them nor checks that either is non-negative.
     */
    public long floor_price;
    public String goods_detail; // 商品详情
    public String goods_name;// 商品名称
    public int goods_num;
    public long original_price; // 商品原价
    public String sku_id;
    public ArrayList<SpecsGroup> spec_group;

    public RequestGoodsInfo() {
        // Both lists start empty rather than null, so getCover_img().add(...) works on a fresh
        // object; a later setter call with null undoes this.
        this.cover_img = new ArrayList<>();
        this.spec_group = new ArrayList<>();
    }

    public String getAd_desc() {
        return ad_desc;
    }

    public String getBar_code() {
        return bar_code;
    }

    /**
     * Returns the stored list itself, so adding to or clearing the result changes this object.
     */
    public ArrayList<CoverImgBean> getCover_img() {
        return cover_img;
    }

    public String getDesc() {
        return desc;
    }

    public long getFloor_price() {
        return floor_price;
    }

    public String getGoods_detail() {
        return goods_detail;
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

    public String getSku_id() {
        return sku_id;
    }

    public ArrayList<SpecsGroup> getSpec_group() {
        return spec_group;
    }

    public void setAd_desc(String ad_desc) {
        this.ad_desc = ad_desc;
    }

    public void setBar_code(String bar_code) {
        this.bar_code = bar_code;
    }

    /**
     * Keeps the caller's list, not a copy, so later changes by the caller show up here.
     */
    public void setCover_img(ArrayList<CoverImgBean> cover_img) {
        this.cover_img = cover_img;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFloor_price(long floor_price) {
        this.floor_price = floor_price;
    }

    public void setGoods_detail(String goods_detail) {
        this.goods_detail = goods_detail;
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

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public void setSpec_group(ArrayList<SpecsGroup> spec_group) {
        this.spec_group = spec_group;
    }
}
