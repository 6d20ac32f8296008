/*
 * Holds one push message's text, speech, sound, jump and display data as public fields with getter
 * and setter pairs. Identity depends only on msgSendId. equals and hashCode both read that id, so
 * hash sets and maps treat two models with the same id as one message, whatever their other fields
 * hold. needNotify is the only field that starts with a value other than the Java default.
 */
package com.quarinex.pushspeak.model;

import app.base.PageModel;

import android.text.TextUtils;

public class PushSpeakModel implements PageModel {

    public String pushContent;
    public String speakContent;
    public String sound;
    public String notifyId;
    /**
     * Defaults to 0 when never set. No bound is checked here, so negative values are stored as
     * given.
     */
    public int playCount;
    public String title;// push title
    /**
     * Kept as raw strings, like isShaking below. Nothing in this class parses them into booleans.
     */
    public String isVoiceAlert;
    public String isShaking;
    public String sourceSystem;
    public String badge;
    public String jumpType;
    public String jumpUrl;
    public String msgSendId;
    public String taskCode;
    public String largeIconUrl;
    public String aimSystem;
    public String ticker;
    /**
     * Initialised to true, so a model built only through the other setters keeps this flag on
     * until setNeedNotify(false) is called.
     */
    public boolean needNotify = true;// 是否需要弹通知

    /**
     * Compares msgSendId alone and ignores every other field. TextUtils.equals treats two nulls as
     * equal, so two models with no id are equal to each other. Any subclass instance passes the
     * instanceof test.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof PushSpeakModel) {
            PushSpeakModel pushSpeakModel = (PushSpeakModel) obj;
            return TextUtils.equals(pushSpeakModel.getMsgSendId(), getMsgSendId());
        }
        return false;
    }

    @Override
    public int hashCode() {
        String id = getMsgSendId();
        // Maps a null id to 0, which keeps hashCode consistent with equals: two models with null
        // ids are equal and share the hash 0.
        return id == null ? 0 : id.hashCode();
    }

    public String getAimSystem() {
        return aimSystem;
    }

    public String getBadge() {
        return badge;
    }

    public String getIsShaking() {
        return isShaking;
    }

    public String getIsVoiceAlert() {
        return isVoiceAlert;
    }

    public String getJumpType() {
        return jumpType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getLargeIconUrl() {
        return largeIconUrl;
    }

    public String getMsgSendId() {
        return msgSendId;
    }

    public String getNotifyId() {
        return notifyId;
    }

    public int getPlayCount() {
        return playCount;
    }

    public String getPushContent() {
        return pushContent;
    }

    public String getSound() {
        return sound;
    }

    public String getSourceSystem() {
        return sourceSystem;
    }

    public String getSpeakContent() {
        return speakContent;
    }

    public String getTaskCode() {
        return taskCode;
    }

    public String getTicker() {
        return ticker;
    }

    public String getTitle() {
        return title;
    }

    public boolean isNeedNotify() {
        return needNotify;
    }

    public void setAimSystem(String aimSystem) {
        this.aimSystem = aimSystem;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public void setIsShaking(String isShaking) {
        this.isShaking = isShaking;
    }

    public void setIsVoiceAlert(String isVoiceAlert) {
        this.isVoiceAlert = isVoiceAlert;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setLargeIconUrl(String largeIconUrl) {
        this.largeIconUrl = largeIconUrl;
    }

    /**
     * Changing the id changes equals and hashCode. Do not call this while the model is a key in a
     * hash-based collection, or later lookups will miss it.
     */
    public void setMsgSendId(String msgSendId) {
        this.msgSendId = msgSendId;
    }

    public void setNeedNotify(boolean needNotify) {
        this.needNotify = needNotify;
    }

    public void setNotifyId(String notifyId) {
        this.notifyId = notifyId;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public void setPushContent(String pushContent) {
        this.pushContent = pushContent;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public void setSourceSystem(String sourceSystem) {
        this.sourceSystem = sourceSystem;
    }

    public void setSpeakContent(String speakContent) {
        this.speakContent = speakContent;
    }

    public void setTaskCode(String taskCode) {
        this.taskCode = taskCode;
    }

    public void setTicker(String ticker) {
        this.ticker = ticker;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
