/*
 * A mutable holder of twelve string fields, each with a plain getter and setter that do no
 * checking, so every field starts null and accepts any value.
 */
package expose;

/**
 * The fields of one exposure record that the tracking server requires (see
 * ReportValidator.validateExposeData) and the exposed data itself.
 */
public class ExposeDataItem {

    /**
     * The fields are public as well as reachable through accessors, so code may read or write them
     * either way with the same effect.
     */
    public String logtype;
    public String fronttime;
    public String guid;
    public String userid;
    public String platformid;
    public String appid;
    public String platform;
    public String biztype;
    public String pagelevelid;
    public String viewid;
    public String clickid;
    /**
     * The payload is kept as one string, and any structure inside it is left to whoever fills it.
     */
    public String data;

    /**
     * Each getter returns the stored reference as it is, null if nothing was set.
     */
    public String getLogtype() {
        return logtype;
    }

    /**
     * Each setter stores its argument unchanged, including null or an empty string.
     */
    public void setLogtype(String logtype) {
        this.logtype = logtype;
    }

    public String getFronttime() {
        return fronttime;
    }

    public void setFronttime(String fronttime) {
        this.fronttime = fronttime;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getPlatformid() {
        return platformid;
    }

    public void setPlatformid(String platformid) {
        this.platformid = platformid;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getBiztype() {
        return biztype;
    }

    public void setBiztype(String biztype) {
        this.biztype = biztype;
    }

    public String getPagelevelid() {
        return pagelevelid;
    }

    public void setPagelevelid(String pagelevelid) {
        this.pagelevelid = pagelevelid;
    }

    public String getViewid() {
        return viewid;
    }

    public void setViewid(String viewid) {
        this.viewid = viewid;
    }

    public String getClickid() {
        return clickid;
    }

    public void setClickid(String clickid) {
        this.clickid = clickid;
    }

    public String getData() {
        return data;
    }

    /**
     * Replaces any earlier payload; nothing here merges or appends.
     */
    public void setData(String data) {
        this.data = data;
    }
}
