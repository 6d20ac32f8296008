/*
 * Carries the state of a decoration page being prepared. It holds success and publish flags, a
 * switch-template flag, page and site ids, a url, a storage key, a template id, an effect subpath,
 * new body text and a data schema. Booleans default to false and strings to null. No method links
 * one field to another, so keeping them consistent is up to the caller.
 */
package com.quarinex.decoration.theme.model;

import app.base.PageModel;

public class DecorationPrepareModel implements PageModel {

    /**
     * publishSuccess and success are independent flags, and setting one leaves the other
     * unchanged.
     */
    public boolean publishSuccess;
    /**
     * Same as the boolean default, so switching stays off until setSwitchTemplate(true) is called.
     */
    public boolean switchTemplate = false;
    public boolean success;
    public String pageId;
    public String siteId;
    public String url;
    public String spKey;
    public String templateId;
    /**
     * Same field name as TemplatePageInfo.effect_subpath, but it is not copied from there by
     * anything in this class.
     */
    public String effect_subpath;
    /**
     * newBody and dataSchema are stored as raw strings and are not parsed here.
     */
    public String newBody;
    public String dataSchema;

    public String getDataSchema() {
        return dataSchema;
    }

    public void setDataSchema(String dataSchema) {
        this.dataSchema = dataSchema;
    }

    public String getEffect_subpath() {
        return effect_subpath;
    }

    public void setEffect_subpath(String effect_subpath) {
        this.effect_subpath = effect_subpath;
    }

    public boolean isPublishSuccess() {
        return publishSuccess;
    }

    public void setPublishSuccess(boolean publishSuccess) {
        this.publishSuccess = publishSuccess;
    }

    public String getNewBody() {
        return newBody;
    }

    public void setNewBody(String newBody) {
        this.newBody = newBody;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public boolean isSwitchTemplate() {
        return switchTemplate;
    }

    public void setSwitchTemplate(boolean switchTemplate) {
        this.switchTemplate = switchTemplate;
    }

    public String getSpKey() {
        return spKey;
    }

    public void setSpKey(String spKey) {
        this.spKey = spKey;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }
}
