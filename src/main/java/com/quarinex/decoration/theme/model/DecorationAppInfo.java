/*
 * Holds one app record under a single result field. The nested ResultBean carries identity,
 * credential, payment, host and colour-template values as public fields with matching accessors.
 * Nothing is validated or derived, so whatever fills the bean decides each value's format.
 */
package com.quarinex.decoration.theme.model;

import app.base.PageModel;

public class DecorationAppInfo implements PageModel {

    /**
     * Null until set, so callers must check it before reading any field of the result.
     */
    public ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * A flat record of one app's settings, with each accessor returning exactly what was last
     * assigned.
     */
    public static class ResultBean implements PageModel {

        /**
         * id, state and type are ints, so a value that was never filled in reads as 0, which
         * cannot be told apart from a real 0.
         */
        public int id;
        public String name;
        public String appId;
        public String appSecret;
        public String partnerId;
        public int state;
        /**
         * createTime and updateTime are kept as strings, and no date parsing happens here.
         */
        public String createTime;
        /**
         * payType is a plain string, and this class assigns no set of allowed values.
         */
        public String payType;
        public String appHost;
        public String updateBy;
        public String logo;
        /**
         * The colour and template fields are strings whose format is set by the source that fills
         * them, not checked here.
         */
        public String themeColorTemplate;
        public int type;
        public String updateTime;
        /**
         * appIdRef and originalId are separate strings from appId, and no accessor links or
         * compares them.
         */
        public String appIdRef;
        public String originalId;
        public String themeTemplateId;
        public String tabbarColorTemplate;
        public String titleColor;
        public String warnColor;
        /**
         * tabbarType is a string, unlike the int type field above.
         */
        public String tabbarType;

        /**
         * Plain getters follow, each returning its field unchanged, so a string field read before
         * it is set returns null.
         */
        public String getAppHost() {
            return appHost;
        }

        public String getAppId() {
            return appId;
        }

        public String getAppIdRef() {
            return appIdRef;
        }

        public String getAppSecret() {
            return appSecret;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getId() {
            return id;
        }

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }

        public String getOriginalId() {
            return originalId;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getPayType() {
            return payType;
        }

        public int getState() {
            return state;
        }

        public String getTabbarColorTemplate() {
            return tabbarColorTemplate;
        }

        public String getTabbarType() {
            return tabbarType;
        }

        public String getThemeColorTemplate() {
            return themeColorTemplate;
        }

        public String getThemeTemplateId() {
            return themeTemplateId;
        }

        public String getTitleColor() {
            return titleColor;
        }

        public int getType() {
            return type;
        }

        public String getUpdateBy() {
            return updateBy;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getWarnColor() {
            return warnColor;
        }

        /**
         * Setters assign without checks, so null or empty strings are stored as given.
         */
        public void setAppHost(String appHost) {
            this.appHost = appHost;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setAppIdRef(String appIdRef) {
            this.appIdRef = appIdRef;
        }

        public void setAppSecret(String appSecret) {
            this.appSecret = appSecret;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOriginalId(String originalId) {
            this.originalId = originalId;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setTabbarColorTemplate(String tabbarColorTemplate) {
            this.tabbarColorTemplate = tabbarColorTemplate;
        }

        public void setTabbarType(String tabbarType) {
            this.tabbarType = tabbarType;
        }

        public void setThemeColorTemplate(String themeColorTemplate) {
            this.themeColorTemplate = themeColorTemplate;
        }

        public void setThemeTemplateId(String themeTemplateId) {
            this.themeTemplateId = themeTemplateId;
        }

        public void setTitleColor(String titleColor) {
            this.titleColor = titleColor;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUpdateBy(String updateBy) {
            this.updateBy = updateBy;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setWarnColor(String warnColor) {
            this.warnColor = warnColor;
        }
    }
}
