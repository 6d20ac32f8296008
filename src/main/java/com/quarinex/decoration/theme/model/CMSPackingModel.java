/*
 * Wraps a CmsModel with a description and three flags: enable, isSwitchable and edit. All three
 * start true, so a new wrapper is enabled, switchable and editable until a setter clears one.
 */
package com.quarinex.decoration.theme.model;

import com.quarinex.template.model.CmsModel;

import base.BaseModel;

public class CMSPackingModel implements BaseModel {

    /**
     * Public as well as exposed by accessors, so callers can assign it directly without going
     * through setCmsData.
     */
    public CmsModel cmsData;

    public String desc;

    public boolean enable = true;

    /**
     * Paired with setIsSwitchable and isSwitchable(), whose names differ from the enable and edit
     * pairs.
     */
    public boolean isSwitchable = true;

    public boolean edit = true;


    public CmsModel getCmsData() {
        return cmsData;
    }

    public void setCmsData(CmsModel cmsData) {
        this.cmsData = cmsData;
    }

    public String getDesc() {
        return desc;
    }

    public boolean isEnable() {
        return enable;
    }

    public boolean isEdit() {
        return edit;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    public void setIsSwitchable(boolean switchable) {
        isSwitchable = switchable;
    }

    public boolean isSwitchable() {
        return isSwitchable;
    }
}
