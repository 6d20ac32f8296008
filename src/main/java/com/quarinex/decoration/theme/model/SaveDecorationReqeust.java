/*
 * The request body for saving a decoration: a type, a ContentBean, a tenant id, a decorator name
 * and URL, and a template id. ContentBean holds a column count that only grows through
 * addColumnCount, plus a list of SKU pool ids.
 */
package com.quarinex.decoration.theme.model;

import java.util.List;

import base.BaseModel;

public class SaveDecorationReqeust implements BaseModel {

    public String type;
    /**
     * Null until set, since no default ContentBean is created.
     */
    public ContentBean content;
    public String mtenantId;
    public String decoratorName;
    public String decoratorUrl;
    public String templateId;

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public String getMtenantId() {
        return mtenantId;
    }

    public void setMtenantId(String mtenantId) {
        this.mtenantId = mtenantId;
    }

    public String getDecoratorName() {
        return decoratorName;
    }

    public void setDecoratorName(String decoratorName) {
        this.decoratorName = decoratorName;
    }

    public String getDecoratorUrl() {
        return decoratorUrl;
    }

    public void setDecoratorUrl(String decoratorUrl) {
        this.decoratorUrl = decoratorUrl;
    }

    public static class ContentBean implements BaseModel {

        /**
         * Starts at 0 and has no setter. Besides direct assignment to this public field, it
         * changes only through addColumnCount.
         */
        public long columnCount;
        /**
         * Null until set, and it is stored without copying or checks.
         */
        public List<String> skuPoolIdList;

        /**
         * Adds one per call, so three calls on a new bean give 3.
         */
        public void addColumnCount(){
            columnCount++;
        }

        public long getColumnCount() {
            return columnCount;
        }

        public List<String> getSkuPoolIdList() {
            return skuPoolIdList;
        }

        public void setSkuPoolIdList(List<String> skuPoolIdList) {
            this.skuPoolIdList = skuPoolIdList;
        }
    }
}
