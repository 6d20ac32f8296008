/*
 * Adds dataKey, moduleId and _id strings to the image settings of EditImageModel, inheriting its
 * fitSize and handleImage. It declares no constructor, so only the implicit no-argument one
 * exists.
 */
package com.quarinex.decoration.editer.model;

public class CMS31200CornerModel extends EditImageModel {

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
