package com.quarinex.module_cms_miniapp.model;

import com.quarinex.template.model.CmsBaseModel;

/**
 * Base of the marketing-tool modules: each shows a placeholder picked by its layout.
 */
public abstract class MiniCmsMarketingModel extends CmsBaseModel {

    public abstract String getLayout();
}
