/*
 * Holds five third-party account strings, set through chained setters and read back through
 * matching getters. AppProxy.getThirdAccount is declared to return one.
 */
package app.account;

public class ThirdAccount {

    /**
     * Public fields, so values can also be assigned directly; each starts as null. The setters add
     * only the return of this, so calls chain, as in new
     * ThirdAccount().setWxAppid(a).setQqAppid(b).
     */
    public String wxAppid, qqAppid, sinaAppid, sinaRedirectUrl, sinaScope;

    public ThirdAccount setWxAppid(String wxAppid) {
        this.wxAppid = wxAppid;
        return this;
    }

    public ThirdAccount setQqAppid(String qqAppid) {
        this.qqAppid = qqAppid;
        return this;
    }

    public ThirdAccount setSinaAppid(String sinaAppid) {
        this.sinaAppid = sinaAppid;
        return this;
    }

    public ThirdAccount setSinaRedirectUrl(String sinaRedirectUrl) {
        this.sinaRedirectUrl = sinaRedirectUrl;
        return this;
    }

    public ThirdAccount setSinaScope(String sinaScope) {
        this.sinaScope = sinaScope;
        return this;
    }

    /**
     * Getters return the fields unchanged, or null for any value that was never set.
     */
    public String getWxAppid() {
        return wxAppid;
    }

    public String getQqAppid() {
        return qqAppid;
    }

    public String getSinaAppid() {
        return sinaAppid;
    }

    public String getSinaRedirectUrl() {
        return sinaRedirectUrl;
    }

    public String getSinaScope() {
        return sinaScope;
    }
}
