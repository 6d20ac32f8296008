package com.quarinex.android.annotation.modules;

import android.view.View;

import com.quarinex.template.ICmsViewRoot;

import com.quarinex.tool.view.CmsView51001;

import java.util.HashMap;
import java.util.Map;

/**
 * CMS module table of module_tool: each @ComponentModule module id to the view class that shows it.
 */
public class KW$$KTemplate$$module_tool implements ICmsViewRoot {

  public Map<String, Class> views;

  @Override
  public Class<? extends View> getModuleView(String moduleId) {
    return views != null ? views.get(moduleId) : null;
  }

  @Override public void loadInto() {
    if (this.views == null) {
      this.views = new HashMap<>();
    }
    this.views.put("51001", CmsView51001.class);
  }
}
