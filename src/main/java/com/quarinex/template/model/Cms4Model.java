package com.quarinex.template.model;

/**
 * A floor model of the CMS 4 templates: shown in a mode, switched on by its setting.
 */
public interface Cms4Model extends CmsModel {

    boolean isDecorateMode();

    boolean isEnable();

    void setMode(int mode);

    boolean isSplitFirstItem();
}
