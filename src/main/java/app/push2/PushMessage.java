/*
 * Data holder for one received push message, carrying display text (title, content, ticker, speech
 * text), routing data (jump type, URL, target system, params) and delivery hints (sound, badge,
 * vibration, notify id). Every field is public and also has a matching setter and getter, so it
 * can be filled either directly or through bean-style accessors. All fields except channel and
 * report are strings, including number- or flag-like ones such as badge and isShaking, so any
 * parsing happens outside this class. channel starts at 0 and report at true until changed.
 */
package app.push2;

import app.device.PushPayload;

/**
 * 接收到的推送消息
 */
public class PushMessage implements PushPayload {
    /**
     * 应用标示
     */
    public String appInfo;
    /**
     * 源系统
     */
    public String sourceSystem;
    /**
     * 发送人范围
     */
    public String userRange;
    /**
     * 消息类型
     */
    public String msgType;
    /**
     * 标题
     */
    public String title;
    /**
     * 消息内容
     */
    public String pushContent;
    /**
     * 语音播放内容
     */
    public String speakContent;
    /**
     * 显示在通知栏上的摘要
     */
    public String ticker;
    /**
     * 大图url
     */
    public String largeIconUrl;
    /**
     * 指向目标系统的关键字参数
     */
    public String params;
    /**
     * 跳转类型
     */
    public String jumpType;
    /**
     * 图标数字
     */
    public String badge;
    /**
     * 任务码
     */
    public String taskCode;
    /**
     * 提示音
     */
    public String sound;
    /**
     * 业务类型
     */
    public String busType;
    /**
     * 是否震动
     */
    public String isShaking;
    /**
     * 目标url
     */
    public String jumpUrl;
    /**
     * 目标系统
     */
    public String aimSystem;
    /**
     * 通知id
     */
    public String notifyId;

    /**
     * The only int field; a message that never had setChannel called reads 0 here.
     */
    public int channel = 0;


    /**
     * 是否需要上报
     */
    public boolean report = true;

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }
    public void setReport(boolean report) {
        this.report = report;
    }

    public void setPushContent(String pushContent) {
        this.pushContent = pushContent;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setUserRange(String userRange) {
        this.userRange = userRange;
    }

    public void setSourceSystem(String sourceSystem) {
        this.sourceSystem = sourceSystem;
    }

    public void setAppInfo(String appInfo) {
        this.appInfo = appInfo;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public void setAimSystem(String aimSystem) {
        this.aimSystem = aimSystem;
    }

    public void setLargeIconUrl(String largeIconUrl) {
        this.largeIconUrl = largeIconUrl;
    }

    public void setTicker(String ticker) {
        this.ticker = ticker;
    }

    public void setSpeakContent(String speakContent) {
        this.speakContent = speakContent;
    }

    public void setNotifyId(String notifyId) {
        this.notifyId = notifyId;
    }

    public void setTaskCode(String taskCode) {
        this.taskCode = taskCode;
    }

    public void setIsShaking(String isShaking) {
        this.isShaking = isShaking;
    }

    public void setBusType(String busType) {
        this.busType = busType;
    }

    /**
     * Named isReport rather than getReport, following the bean convention for boolean properties.
     */
    public boolean isReport() {
        return report;
    }

    public String getAppInfo() {
        return appInfo;
    }

    public String getSourceSystem() {
        return sourceSystem;
    }

    public String getUserRange() {
        return userRange;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getTitle() {
        return title;
    }

    public String getPushContent() {
        return pushContent;
    }

    public String getSpeakContent() {
        return speakContent;
    }

    public String getTicker() {
        return ticker;
    }

    public String getLargeIconUrl() {
        return largeIconUrl;
    }

    /**
     * Returns params as one opaque string; any key structure inside it is not parsed here.
     */
    public String getParams() {
        return params;
    }

    public String getJumpType() {
        return jumpType;
    }

    /**
     * Returns the badge count as text; a caller needing a number must parse it and handle null or
     * non-numeric values.
     */
    public String getBadge() {
        return badge;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getTaskCode() {
        return taskCode;
    }

    public String getSound() {
        return sound;
    }

    public String getBusType() {
        return busType;
    }

    /**
     * Returns the vibration flag as a string rather than a boolean, so callers must compare its
     * text.
     */
    public String getIsShaking() {
        return isShaking;
    }

    public String getAimSystem() {
        return aimSystem;
    }

    /**
     * Returned as a string, so using it as an Android notification id, which is an int, needs a
     * conversion that can fail.
     */
    public String getNotifyId() {
        return notifyId;
    }

}
