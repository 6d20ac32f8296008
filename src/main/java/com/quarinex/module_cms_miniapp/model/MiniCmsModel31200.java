/*
 * Marketing model registered as module 31200; its layout override always returns null.
 */
package com.quarinex.module_cms_miniapp.model;

import app.module.meta.FeatureModule;

@FeatureModule(moduleId = "31200")
public class MiniCmsModel31200 extends MiniCmsMarketingModel{
    @Override
    public String getLayout() {
        return null;
    }
}
