/*
 * Maps a module id string to the View class that shows it. loadInto must run before getModuleView,
 * which gives null for an unloaded table or an unlisted id, such as "10004", which the matching
 * model table lists with a parse class but which has no view here.
 */
package com.quarinex.android.annotation.modules;

import android.view.View;

import com.quarinex.template.ICmsViewRoot;

import com.quarinex.template.view.CmsView10001;
import com.quarinex.template.view.CmsView10002;
import com.quarinex.template.view.CmsView10003;
import com.quarinex.template.view.CmsView10012;

import java.util.HashMap;
import java.util.Map;

/**
 * CMS module table of cmstemplate: each @ComponentModule module id to the view class that shows it.
 */
public class KW$$KTemplate$$cmstemplate implements ICmsViewRoot {

  public Map<String, Class> views;

  @Override
  public Class<? extends View> getModuleView(String moduleId) {
    return views != null ? views.get(moduleId) : null;
  }

  @Override public void loadInto() {
    if (this.views == null) {
      this.views = new HashMap<>();
    }
    this.views.put("10001", CmsView10001.class);
    this.views.put("10002", CmsView10002.class);
    this.views.put("10003", CmsView10003.class);
    this.views.put("10012", CmsView10012.class);
  }
}
