/*
 * Mutable record of one picked SKU. It holds the SKU's identity, picture, reference and floor
 * prices, number, description, detail, profit and comb text, a source flag, a selection flag and a
 * list of cover images. Every scalar field has a getter and a setter. coverList has only a getter,
 * so callers change that list in place rather than replacing it.
 */
package com.quarinex.decoration.editer.model;

import com.quarinex.decoration.marketing.model.CoverImgBean;

import java.util.ArrayList;
import java.util.List;

import base.BaseModel;

/**
 * A product (one SKU) picked for a module or a marketing form. Prices are in fen, as strings;
 * source 1 marks platform goods; selected is the pick state in lists.
 */
public class ProductInfo implements BaseModel {
    public String skuId;
    public String skuName;
    public String skuPicUrl;
    public String skuReferPrice;
    /**
     * Like skuReferPrice this is a String, so any arithmetic needs parsing first; a null or empty
     * value fails to parse.
     */
    public String floorPrice;
    /**
     * Kept as text like the prices, not as a number.
     */
    public String number;
    public String desc;
    public String goods_detail;
    public String profit;
    public String comb;
    /**
     * A long that starts at 0, which is not the value 1 used to mark platform goods.
     */
    public long source;
    /**
     * Starts false, so a new product is unpicked until setSelected(true) is called.
     */
    public boolean selected;
    /**
     * Created empty with each instance, so getCoverList never returns null unless the field is
     * reassigned. The getter hands out this same list.
     */
    public List<CoverImgBean> coverList = new ArrayList<>();

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getSkuPicUrl() {
        return skuPicUrl;
    }

    public void setSkuPicUrl(String skuPicUrl) {
        this.skuPicUrl = skuPicUrl;
    }

    public String getSkuReferPrice() {
        return skuReferPrice;
    }

    public void setSkuReferPrice(String skuReferPrice) {
        this.skuReferPrice = skuReferPrice;
    }

    public String getFloorPrice() {
        return floorPrice;
    }

    public void setFloorPrice(String floorPrice) {
        this.floorPrice = floorPrice;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getGoods_detail() {
        return goods_detail;
    }

    public void setGoods_detail(String goods_detail) {
        this.goods_detail = goods_detail;
    }

    public String getProfit() {
        return profit;
    }

    public void setProfit(String profit) {
        this.profit = profit;
    }

    public String getComb() {
        return comb;
    }

    public void setComb(String comb) {
        this.comb = comb;
    }

    public long getSource() {
        return source;
    }

    public void setSource(long source) {
        this.source = source;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public List<CoverImgBean> getCoverList() {
        return coverList;
    }
}
