/*
 * Bundles coupon configuration as six lists: two of SendCouponTypeInfo entries and four of
 * strings. Each list is created empty at construction, so a fresh object's getters return empty
 * lists rather than null. They hand back the live list, so a caller's add or clear changes this
 * object.
 */
package com.quarinex.decoration.marketing.model;

import java.util.ArrayList;

import base.BaseModel;

/**
 * 描述：优惠券配置信息
 */
public class ConfigInfoResponse implements BaseModel {
    public ArrayList<SendCouponTypeInfo> seckilltags = new ArrayList<>();//秒杀券类型列表
    public ArrayList<SendCouponTypeInfo> megasaletags = new ArrayList<>();//大促券类型列表
    public ArrayList<String> sharedes = new ArrayList<>();//发券分享配文
    public ArrayList<String> useCoupon = new ArrayList<>();//催券配文
    public ArrayList<String> canceldes = new ArrayList<>();//取消领券配文
    /**
     * noskip carries no annotation; like the others it starts as an empty list.
     */
    public ArrayList<String> noskip = new ArrayList<>();

    public ArrayList<String> getCanceldes() {
        return canceldes;
    }

    public ArrayList<SendCouponTypeInfo> getMegasaletags() {
        return megasaletags;
    }

    public ArrayList<String> getNoskip() {
        return noskip;
    }

    public ArrayList<SendCouponTypeInfo> getSeckilltags() {
        return seckilltags;
    }

    public ArrayList<String> getSharedes() {
        return sharedes;
    }

    public ArrayList<String> getUseCoupon() {
        return useCoupon;
    }

    /**
     * Setters replace the list reference as given, so passing null makes the matching getter
     * return null afterwards.
     */
    public void setCanceldes(ArrayList<String> canceldes) {
        this.canceldes = canceldes;
    }

    public void setMegasaletags(ArrayList<SendCouponTypeInfo> megasaletags) {
        this.megasaletags = megasaletags;
    }

    public void setNoskip(ArrayList<String> noskip) {
        this.noskip = noskip;
    }

    public void setSeckilltags(ArrayList<SendCouponTypeInfo> seckilltags) {
        this.seckilltags = seckilltags;
    }

    public void setSharedes(ArrayList<String> sharedes) {
        this.sharedes = sharedes;
    }

    public void setUseCoupon(ArrayList<String> useCoupon) {
        this.useCoupon = useCoupon;
    }
}
