/*
 * A serializable holder for a babyInfo string, bid, inviteCode, lat and lng strings, int state and
 * operation codes, and two flags, with nested constant sets for those two codes. Unlike the
 * BaseEvent subclasses in this package it carries no event type. KEY_EXTRA is a fixed string key
 * declared alongside it.
 */
package com.quarinex.component.eventbus;

import java.io.Serializable;

import base.BaseModel;

public class BabyCompleteEvent implements Serializable, BaseModel {

    //完成了操作状态
    public static final String KEY_EXTRA = "baby_complete_event";
    public String babyInfo;
    public String bid;
    public String inviteCode;
    public String lat;
    public String lng;
    /**
     * BabyTimeState defines codes 1 to 4 for this field; an unset state stays 0, which matches
     * none of them.
     */
    public int state;
    /**
     * Operation defines codes 1 to 3; an unset operation stays 0, which matches none of them.
     */
    public int operation;
    public boolean canFinish;
    public boolean isFirstLogin;

    public BabyCompleteEvent() {
        // Delegates with an empty string, so babyInfo starts non-null here, unlike the other
        // String fields, which start null.
        this("");
    }

    public BabyCompleteEvent(String babyInfo) {
        this.babyInfo = babyInfo;
    }

    public String getBabyInfo() {
        return babyInfo;
    }

    public void setBabyInfo(String babyInfo) {
        this.babyInfo = babyInfo;
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getOperation() {
        return operation;
    }

    public void setOperation(int operation) {
        this.operation = operation;
    }

    public boolean isCanFinish() {
        return canFinish;
    }

    public void setCanFinish(boolean canFinish) {
        this.canFinish = canFinish;
    }

    public boolean isFirstLogin() {
        return isFirstLogin;
    }

    public void setFirstLogin(boolean firstLogin) {
        // The field keeps the is prefix while the accessor pair is isFirstLogin and setFirstLogin.
        isFirstLogin = firstLogin;
    }

    /**
     * Interface fields are implicitly public static final, so these are plain int constants.
     */
    public interface Operation extends BaseModel {

        // 创建
        int OP_ADD = 1;
        // 删除
        int OP_DELETE = 2;
        // 修改
        int OP_UPDATE = 3;
    }

    public interface BabyTimeState extends BaseModel {

        // 未设定
        int NO_PLAN = 1;
        // 孕期规划中
        int PREGNANCY_PREPARE = 2;
        // 怀孕中
        int PREGNANCY_DURING = 3;
        // 宝宝已出生
        int BORNED = 4;
    }
}
