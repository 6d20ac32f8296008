/*
 * Maps each listed module id string to the class its data is parsed into. loadInto fills the map,
 * creating it on first use, and getParseModel reads it; before loading, and for any id not listed,
 * the lookup gives null. The MiniCmsModel and MiniCms4Model class families share one map, and ids
 * of different lengths, five and seven digits, sit side by side as plain keys. Calling loadInto
 * twice leaves the same entries.
 */
package com.quarinex.android.annotation.models;

import com.quarinex.template.ICmsModelRoot;

import com.quarinex.module_cms_miniapp.model.MiniCms4Model1000000;
import com.quarinex.module_cms_miniapp.model.MiniCms4Model1000001;
import com.quarinex.module_cms_miniapp.model.MiniCms4Model31001;
import com.quarinex.module_cms_miniapp.model.MiniCms4Model31039;
import com.quarinex.module_cms_miniapp.model.MiniCms4Model31040;
import com.quarinex.module_cms_miniapp.model.MiniCms4Model31041;
import com.quarinex.module_cms_miniapp.model.MiniCms4Model31202;
import com.quarinex.module_cms_miniapp.model.MiniCmsModel31031;
import com.quarinex.module_cms_miniapp.model.MiniCmsModel31032;
import com.quarinex.module_cms_miniapp.model.MiniCmsModel31033;
import com.quarinex.module_cms_miniapp.model.MiniCmsModel31034;
import com.quarinex.module_cms_miniapp.model.MiniCmsModel31035;
import com.quarinex.module_cms_miniapp.model.MiniCmsModel31036;
import com.quarinex.module_cms_miniapp.model.MiniCmsModel31045;
import com.quarinex.module_cms_miniapp.model.MiniCmsModel31200;
import com.quarinex.module_cms_miniapp.model.MiniCmsModel31201;
import com.quarinex.module_cms_miniapp.model.MiniCmsModel31203;
import com.quarinex.module_cms_miniapp.model.MiniCmsModel31205;
import com.quarinex.module_cms_miniapp.model.MiniCmsModel31206;
import com.quarinex.module_cms_miniapp.model.MiniCmsModel31207;
import com.quarinex.module_cms_miniapp.model.MiniCmsModel36002;
import com.quarinex.module_cms_miniapp.model.MiniCmsModel36003;
import com.quarinex.module_cms_miniapp.model.MiniCmsModel36005;
import com.quarinex.module_cms_miniapp.model.MiniCmsModel36006;
import com.quarinex.module_cms_miniapp.model.MiniCmsModel36007;
import com.quarinex.module_cms_miniapp.model.MiniCmsModel36008;
import com.quarinex.module_cms_miniapp.model.MiniCmsModel36009;
import com.quarinex.module_cms_miniapp.model.MiniCmsModel36020;
import com.quarinex.module_cms_miniapp.model.MiniCmsModel36021;

import java.util.HashMap;
import java.util.Map;

/**
 * CMS model table of module_cms_miniapp: each @FeatureModule module id to the model class its JSON is parsed into.
 */
public class KW$$KCmsModel$$module_cms_miniapp implements ICmsModelRoot {

  /**
   * Public and mutable; another class may add to or replace this table after loading.
   */
  public Map<String, Class> models;

  @Override
  public Class<?> getParseModel(String moduleId) {
    // Missing map and unknown id both give null, so the caller decides what an unparsed module
    // does.
    return models != null ? models.get(moduleId) : null;
  }

  @Override public void loadInto() {
    // An existing map is kept, so ids put in earlier stay unless listed here again.
    if (this.models == null) {
      this.models = new HashMap<>();
    }
    // HashMap keys keep no order, so the order of these puts has no effect on lookups.
    this.models.put("31001", MiniCms4Model31001.class);
    this.models.put("31031", MiniCmsModel31031.class);
    this.models.put("31032", MiniCmsModel31032.class);
    this.models.put("31033", MiniCmsModel31033.class);
    this.models.put("31034", MiniCmsModel31034.class);
    this.models.put("31035", MiniCmsModel31035.class);
    this.models.put("31036", MiniCmsModel31036.class);
    this.models.put("31039", MiniCms4Model31039.class);
    this.models.put("31040", MiniCms4Model31040.class);
    this.models.put("31041", MiniCms4Model31041.class);
    this.models.put("31045", MiniCmsModel31045.class);
    this.models.put("31200", MiniCmsModel31200.class);
    this.models.put("31201", MiniCmsModel31201.class);
    this.models.put("31202", MiniCms4Model31202.class);
    this.models.put("31203", MiniCmsModel31203.class);
    this.models.put("31205", MiniCmsModel31205.class);
    this.models.put("31206", MiniCmsModel31206.class);
    this.models.put("31207", MiniCmsModel31207.class);
    this.models.put("36002", MiniCmsModel36002.class);
    this.models.put("36003", MiniCmsModel36003.class);
    this.models.put("36005", MiniCmsModel36005.class);
    this.models.put("36006", MiniCmsModel36006.class);
    this.models.put("36007", MiniCmsModel36007.class);
    this.models.put("36008", MiniCmsModel36008.class);
    this.models.put("36009", MiniCmsModel36009.class);
    this.models.put("36020", MiniCmsModel36020.class);
    this.models.put("36021", MiniCmsModel36021.class);
    // Keys are matched as whole strings, so "1000000" is not confused with "10000" or "100000".
    this.models.put("1000000", MiniCms4Model1000000.class);
    this.models.put("1000001", MiniCms4Model1000001.class);
  }
}
