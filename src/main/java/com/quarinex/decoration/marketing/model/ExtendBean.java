/*
 * Holds extra attributes of a goods item: name and descriptions, prices, a purchase window,
 * enrolment counts, a store list, share settings, a coupon list of CouponInRequestInfo, tags, and
 * recommend and invite data. Every accessor passes its field through unchanged except
 * getShare_key_type, which maps stored codes 2 and 3 onto 5 and 4, so a value set through
 * setShare_key_type may read back differently. The four lists start empty, while recommend_data
 * and invite_data are null until set.
 */
package com.quarinex.decoration.marketing.model;

import java.util.ArrayList;

import base.BaseModel;

public class ExtendBean implements BaseModel {
    public String sku_name; //商品名称
    public int inflation_price; //膨胀后的金额价格
    public int com; //优惠金额
    public String ad_desc; //广告标语
    public String desc; //商品描述
    public String skuId; //商品sku 编号
    public String goods_detail; //商品描述(富文本)
    /**
     * Both times are long and, per their annotations, in seconds; nothing checks that start
     * precedes end.
     */
    public long buy_start_time; //购买开始时间（秒）
    public long buy_end_time; //购买结束时间,（秒
    /**
     * Only deposit_price states its unit; inflation_price and com carry none.
     */
    public int deposit_price; //定金（分）
    public int enrol_amount; //已报名人数
    public int recruit_amount; //剩余报名人数
    public ArrayList<String> store_list = new ArrayList<>(); //指定门店列表

    /**
     * This getter reads share_key_enable, which is declared just below it; Java allows the forward
     * reference inside a method.
     */
    public boolean isShare_key_enable() {
        return share_key_enable;
    }

    public boolean share_key_enable; //是否显示优惠券
    /**
     * Defaults to 5, so an object whose share type is never set reads back 5.
     */
    public int share_key_type = 5;//1-一元领取，
    // 2-点赞，3-点赞+转发，4-点赞+分享好友 ，
    // 5-点赞+登录，6-点赞+优惠券
    public ArrayList<CouponInRequestInfo> ticket_list = new ArrayList<>();//优惠券传递参数列表
    public ArrayList<TagDataBean> tag_data = new ArrayList<>(); //标签
    public RecommendData recommend_data;//商品推荐数据
    public InviteData invite_data;

    public void setRecommend_data(RecommendData recommend_data) {
        this.recommend_data = recommend_data;
    }

    public String getAd_desc() {
        return ad_desc;
    }

    public long getBuy_end_time() {
        return buy_end_time;
    }

    public long getBuy_start_time() {
        return buy_start_time;
    }

    public int getCom() {
        return com;
    }

    public int getDeposit_price() {
        return deposit_price;
    }

    public String getDesc() {
        return desc;
    }

    public int getEnrol_amount() {
        return enrol_amount;
    }

    public String getGoods_detail() {
        return goods_detail;
    }

    public int getInflation_price() {
        return inflation_price;
    }

    public RecommendData getRecommend_data() {
        return recommend_data;
    }

    public int getRecruit_amount() {
        return recruit_amount;
    }

    public int getShare_key_type() {
        // Example: after setShare_key_type(2) the getter returns 5, after setShare_key_type(3) it
        // returns 4, and 1, 4, 5 or 6 come back unchanged, so 2 and 3 never leave this getter;
        // direct reads of the public field still see the raw 2 or 3.
        if (share_key_type == 2) {
            return 5;
        } else if (share_key_type == 3) {
            return 4;
        } else {
            return share_key_type;
        }
    }

    public String getSkuId() {
        return skuId;
    }

    public String getSku_name() {
        return sku_name;
    }

    public ArrayList<String> getStore_list() {
        return store_list;
    }

    public ArrayList<TagDataBean> getTag_data() {
        return tag_data;
    }

    public ArrayList<CouponInRequestInfo> getTicket_list() {
        return ticket_list;
    }

    public void setAd_desc(String ad_desc) {
        this.ad_desc = ad_desc;
    }

    public void setBuy_end_time(long buy_end_time) {
        this.buy_end_time = buy_end_time;
    }

    public void setBuy_start_time(long buy_start_time) {
        this.buy_start_time = buy_start_time;
    }

    public void setCom(int com) {
        this.com = com;
    }

    public void setDeposit_price(int deposit_price) {
        this.deposit_price = deposit_price;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setEnrol_amount(int enrol_amount) {
        this.enrol_amount = enrol_amount;
    }

    public void setGoods_detail(String goods_detail) {
        this.goods_detail = goods_detail;
    }

    public void setInflation_price(int inflation_price) {
        this.inflation_price = inflation_price;
    }


    public void setRecruit_amount(int recruit_amount) {
        this.recruit_amount = recruit_amount;
    }

    public void setShare_key_enable(boolean share_key_enable) {
        this.share_key_enable = share_key_enable;
    }

    /**
     * Stores the raw code without the remapping that getShare_key_type applies.
     */
    public void setShare_key_type(int share_key_type) {
        this.share_key_type = share_key_type;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setSku_name(String sku_name) {
        this.sku_name = sku_name;
    }

    public void setStore_list(ArrayList<String> store_list) {
        this.store_list = store_list;
    }

    public void setTag_data(ArrayList<TagDataBean> tag_data) {
        this.tag_data = tag_data;
    }

    public void setTicket_list(ArrayList<CouponInRequestInfo> ticket_list) {
        this.ticket_list = ticket_list;
    }

    public InviteData getInvite_data() {
        return invite_data;
    }

    public void setInvite_data(InviteData invite_data) {
        this.invite_data = invite_data;
    }
}
