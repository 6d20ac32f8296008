/*
 * Holds a vote's background music, a list of stores, a submit notice and a list of coupons. The
 * nested VoteShopInfo pairs a store code with a store name.
 */
package com.quarinex.decoration.marketing.model;

import com.quarinex.material.model.MusicInfo;

import java.util.ArrayList;

import base.BaseModel;

public class VoteExtend implements BaseModel {

    /**
     * Returns bg_music_link, which stays null until it is set, because the constructor leaves it
     * alone.
     */
    public MusicInfo getBg_music_link() {
        return bg_music_link;
    }

    public void setBg_music_link(MusicInfo bg_music_link) {
        this.bg_music_link = bg_music_link;
    }

    public MusicInfo bg_music_link;
    public ArrayList<VoteShopInfo> store_list;
    public String submit_notice;
    public ArrayList<CouponInRequestInfo> coupon_list;


    /**
     * Only the two lists are created, so store_list and coupon_list start empty and non-null,
     * while bg_music_link and submit_notice start null.
     */
    public VoteExtend() {
        store_list=new ArrayList<>();
        coupon_list=new ArrayList<>();
    }


    public ArrayList<VoteShopInfo> getStore_list() {
        return store_list;
    }

    public void setStore_list(ArrayList<VoteShopInfo> store_list) {
        this.store_list = store_list;
    }

    public String getSubmit_notice() {
        return submit_notice;
    }

    public void setSubmit_notice(String submit_notice) {
        this.submit_notice = submit_notice;
    }

    public ArrayList<CouponInRequestInfo> getCoupon_list() {
        return coupon_list;
    }

    public void setCoupon_list(ArrayList<CouponInRequestInfo> coupon_list) {
        this.coupon_list = coupon_list;
    }



    /**
     * Static nested class, so it can be built without a VoteExtend instance. Both of its fields
     * start null.
     */
    public static class VoteShopInfo implements BaseModel {

        public String store_code;
        public String store_name;

        public String getStore_code() {
            return store_code;
        }

        public void setStore_code(String store_code) {
            this.store_code = store_code;
        }

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

    }
}
