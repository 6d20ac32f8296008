/*
 * Common base for module models, holding identity (moduleId, _id, originId), position (index),
 * display mode and the shared SettingEntity. It supplies defaults that subclasses may override:
 * every module is valid and the first item may be split. A module counts as enabled only when a
 * setting is present and reports itself enabled. The view type is the module id itself.
 */
package com.quarinex.template.model;

import com.quarinex.template.model.style.SettingEntity;

import java.io.Serializable;

public abstract class CmsBaseModel implements Cms4Model, Serializable {

    public int moduleId;
    public int type;
    public int mode;
    public SettingEntity setting;
    public String _id;
    public int index;
    public String originId;

    public int getIndex() {
        return index;
    }

    @Override
    public int getModuleId() {
        return moduleId;
    }

    public String getOriginId() {
        return originId;
    }

    public SettingEntity getSetting() {
        return setting;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public int getViewType() {
        // Returns moduleId, not type, so two modules with the same module id share a view type
        // whatever their type field holds.
        return moduleId;
    }

    public String get_id() {
        return _id;
    }

    @Override
    public boolean isDecorateMode() {
        // mode starts at 0, which equals CmsModel.MODE_NONE, so a model is not in decorate mode
        // until setMode is called with MODE_DECORATE.
        return mode == CmsModel.MODE_DECORATE;
    }

    @Override
    public boolean isEnable() {
        // A missing setting counts as disabled rather than enabled.
        return setting != null ? setting.is_enable() : false;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public void setOriginId(String originId) {
        this.originId = originId;
    }

    public void setSetting(SettingEntity setting) {
        this.setting = setting;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public boolean isSplitFirstItem() {
        return true;
    }
}
