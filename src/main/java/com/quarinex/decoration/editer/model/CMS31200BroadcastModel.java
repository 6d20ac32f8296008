/*
 * Adds dataKey, moduleId and _id strings to BaseEditModel's shared settings, each with a plain
 * getter and setter; every one stays null until set.
 */
package com.quarinex.decoration.editer.model;

public class CMS31200BroadcastModel extends BaseEditModel {
    public String dataKey;
    public String moduleId;
    public String _id;

    public String getDataKey() {
        return dataKey;
    }

    public String getModuleId() {
        return moduleId;
    }

    public String get_id() {
        return _id;
    }

    public void setDataKey(String dataKey) {
        this.dataKey = dataKey;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public void set_id(String _id) {
        this._id = _id;
    }
}
