/*
 * Holds a list of CMS31200TagItemModel tags together with dataKey, moduleId and _id strings, on
 * top of BaseEditModel.
 */
package com.quarinex.decoration.editer.model;

import java.util.List;

public class CMS31200TagModel extends BaseEditModel {
    /**
     * Items compare by text only, so contains, indexOf and remove(Object) on this list match any
     * tag with the same text.
     */
    public List<CMS31200TagItemModel> tag;
    public String dataKey;
    public String moduleId;
    public String _id;

    public String getDataKey() {
        return dataKey;
    }

    public String getModuleId() {
        return moduleId;
    }

    public List<CMS31200TagItemModel> getTag() {
        return tag;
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

    public void setTag(List<CMS31200TagItemModel> tag) {
        this.tag = tag;
    }

    public void set_id(String _id) {
        this._id = _id;
    }
}
