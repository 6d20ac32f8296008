package com.quarinex.module_cms_miniapp.model;

import app.module.meta.FeatureModule;

import com.quarinex.template.model.CmsBaseModel;

/**
 * Registered for CMS module 1000000: the page title shown as a block of its own.
 */
@FeatureModule(moduleId = "1000000")
public class MiniCms4Model1000000 extends CmsBaseModel {

    public String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
