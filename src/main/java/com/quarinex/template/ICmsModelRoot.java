package com.quarinex.template;

/**
 * A module's registry of CMS models: module id → the model class its JSON is parsed into.
 */
public interface ICmsModelRoot {

    void loadInto();

    Class<?> getParseModel(String moduleId);
}
