/*
 * Maps each listed module id string to its parse class. loadInto fills the map, creating it if
 * needed, and must run before getParseModel, which returns null for a missing map or an unknown
 * id. Repeated loads overwrite the same keys.
 */
package com.quarinex.android.annotation.models;

import com.quarinex.template.ICmsModelRoot;

import com.quarinex.cms4.model.Cms4Model36011;
import com.quarinex.cms4.model.Cms4Model36012;
import com.quarinex.cms4.model.Cms4Model36013;
import com.quarinex.cms4.model.Cms4Model36051;
import com.quarinex.cms4.model.Cms4Model36052;
import com.quarinex.cms4.model.Cms4Model36053;

import java.util.HashMap;
import java.util.Map;

/**
 * CMS model table of module_cms4: each @FeatureModule module id to the model class its JSON is parsed into.
 */
public class KW$$KCmsModel$$module_cms4 implements ICmsModelRoot {

  public Map<String, Class> models;

  @Override
  public Class<?> getParseModel(String moduleId) {
    // Lookup is by exact string, so "036011" does not find "36011".
    return models != null ? models.get(moduleId) : null;
  }

  @Override public void loadInto() {
    if (this.models == null) {
      this.models = new HashMap<>();
    }
    this.models.put("36011", Cms4Model36011.class);
    this.models.put("36012", Cms4Model36012.class);
    this.models.put("36013", Cms4Model36013.class);
    this.models.put("36051", Cms4Model36051.class);
    this.models.put("36052", Cms4Model36052.class);
    this.models.put("36053", Cms4Model36053.class);
  }
}
