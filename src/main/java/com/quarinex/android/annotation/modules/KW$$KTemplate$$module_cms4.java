package com.quarinex.android.annotation.modules;

import android.view.View;

import com.quarinex.template.ICmsViewRoot;

import com.quarinex.cms4.view.Cms4View36011;
import com.quarinex.cms4.view.Cms4View36012;

import java.util.HashMap;
import java.util.Map;

/**
 * CMS module table of module_cms4: each @ComponentModule module id to the view class that shows it.
 */
public class KW$$KTemplate$$module_cms4 implements ICmsViewRoot {

  public Map<String, Class> views;

  @Override
  public Class<? extends View> getModuleView(String moduleId) {
    return views != null ? views.get(moduleId) : null;
  }

  @Override public void loadInto() {
    if (this.views == null) {
      this.views = new HashMap<>();
    }
    this.views.put("36011", Cms4View36011.class);
    this.views.put("36012", Cms4View36012.class);
  }
}
