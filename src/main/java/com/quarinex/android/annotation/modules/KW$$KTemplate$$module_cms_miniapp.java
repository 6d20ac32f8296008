/*
 * Maps each listed module id string to the View class that shows it. loadInto fills the map,
 * creating it if needed, and getModuleView reads it. The ids here are a subset of the matching
 * model table: "31001", "31035" and "36002", for example, have a parse class there but no entry
 * here, so getModuleView returns null for them and the caller has to handle a module with data but
 * no view.
 */
package com.quarinex.android.annotation.modules;

import android.view.View;

import com.quarinex.template.ICmsViewRoot;

import com.quarinex.module_cms_miniapp.view.MiniCms4View1000000;
import com.quarinex.module_cms_miniapp.view.MiniCms4View1000001;
import com.quarinex.module_cms_miniapp.view.MiniCms4View31039;
import com.quarinex.module_cms_miniapp.view.MiniCms4View31040;
import com.quarinex.module_cms_miniapp.view.MiniCms4View31041;
import com.quarinex.module_cms_miniapp.view.MiniCms4View31202;
import com.quarinex.module_cms_miniapp.view.MiniCmsView31031;
import com.quarinex.module_cms_miniapp.view.MiniCmsView31032;
import com.quarinex.module_cms_miniapp.view.MiniCmsView31033;
import com.quarinex.module_cms_miniapp.view.MiniCmsView31034;
import com.quarinex.module_cms_miniapp.view.MiniCmsView36003;
import com.quarinex.module_cms_miniapp.view.MiniCmsView36005;
import com.quarinex.module_cms_miniapp.view.MiniCmsView36006;
import com.quarinex.module_cms_miniapp.view.MiniCmsView36007;
import com.quarinex.module_cms_miniapp.view.MiniCmsView36008;
import com.quarinex.module_cms_miniapp.view.MiniCmsView36009;
import com.quarinex.module_cms_miniapp.view.MiniCmsView36020;
import com.quarinex.module_cms_miniapp.view.MiniCmsView36021;

import java.util.HashMap;
import java.util.Map;

/**
 * CMS module table of module_cms_miniapp: each @ComponentModule module id to the view class that shows it.
 */
public class KW$$KTemplate$$module_cms_miniapp implements ICmsViewRoot {

  /**
   * Public and mutable, holding raw Class values that getModuleView returns as View subclasses
   * without checking.
   */
  public Map<String, Class> views;

  @Override
  public Class<? extends View> getModuleView(String moduleId) {
    // Null for a missing map as well as for an unknown id.
    return views != null ? views.get(moduleId) : null;
  }

  @Override public void loadInto() {
    // Keeps an existing map, so entries put in by others stay.
    if (this.views == null) {
      this.views = new HashMap<>();
    }
    this.views.put("31031", MiniCmsView31031.class);
    this.views.put("31032", MiniCmsView31032.class);
    this.views.put("31033", MiniCmsView31033.class);
    this.views.put("31034", MiniCmsView31034.class);
    this.views.put("31039", MiniCms4View31039.class);
    this.views.put("31040", MiniCms4View31040.class);
    this.views.put("31041", MiniCms4View31041.class);
    this.views.put("31202", MiniCms4View31202.class);
    this.views.put("36003", MiniCmsView36003.class);
    this.views.put("36005", MiniCmsView36005.class);
    this.views.put("36006", MiniCmsView36006.class);
    this.views.put("36007", MiniCmsView36007.class);
    this.views.put("36008", MiniCmsView36008.class);
    this.views.put("36009", MiniCmsView36009.class);
    this.views.put("36020", MiniCmsView36020.class);
    this.views.put("36021", MiniCmsView36021.class);
    // Keys are whole strings: "1000000" and "1000001" are distinct from any five-digit id.
    this.views.put("1000000", MiniCms4View1000000.class);
    this.views.put("1000001", MiniCms4View1000001.class);
  }
}
