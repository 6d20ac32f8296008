package com.quarinex.template;

import android.view.View;

/**
 * A module's registry of CMS views: module id → the view class that shows it.
 */
public interface ICmsViewRoot {

    void loadInto();

    Class<? extends View> getModuleView(String moduleId);
}
