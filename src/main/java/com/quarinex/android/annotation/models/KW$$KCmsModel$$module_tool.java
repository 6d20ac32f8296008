package com.quarinex.android.annotation.models;

import com.quarinex.template.ICmsModelRoot;

import com.quarinex.tool.model.CmsModel51001;

import java.util.HashMap;
import java.util.Map;

/**
 * CMS model table of module_tool: each @FeatureModule module id to the model class its JSON is parsed into.
 */
public class KW$$KCmsModel$$module_tool implements ICmsModelRoot {

  public Map<String, Class> models;

  @Override
  public Class<?> getParseModel(String moduleId) {
    return models != null ? models.get(moduleId) : null;
  }

  @Override public void loadInto() {
    if (this.models == null) {
      this.models = new HashMap<>();
    }
    this.models.put("51001", CmsModel51001.class);
  }
}
