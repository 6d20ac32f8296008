/*
 * Groups a carousel list of CMS31200BannerItemModel with dataKey, moduleId and _id strings, on top
 * of BaseEditModel's shared settings; the accessors only read and write fields.
 */
package com.quarinex.decoration.editer.model;

import java.util.List;

public class CMS31200BannerModel extends BaseEditModel {
    /**
     * The list is stored by reference, so changes made through the list that getCarousel returns
     * reach this model. It stays null until set.
     */
    public List<CMS31200BannerItemModel> carousel;
    public String dataKey;
    public String moduleId;
    public String _id;

    public List<CMS31200BannerItemModel> getCarousel() {
        return carousel;
    }

    public String getDataKey() {
        return dataKey;
    }

    public String getModuleId() {
        return moduleId;
    }

    public String get_id() {
        return _id;
    }

    public void setCarousel(List<CMS31200BannerItemModel> carousel) {
        this.carousel = carousel;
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
