/*
 * Maps a module id string to the class its data is parsed into. loadInto fills the map, creating
 * it on first use; getParseModel then looks ids up by exact string. Before loadInto runs, and for
 * any id not listed, getParseModel returns null, so callers must run loadInto first and handle
 * null. Running loadInto again puts the same pairs and leaves the map as it was. Both the CmsModel
 * and Cms4Model class families share this one map.
 */
package com.quarinex.android.annotation.models;

import com.quarinex.template.ICmsModelRoot;

import com.quarinex.template.model.Cms4Model20001;
import com.quarinex.template.model.Cms4Model20003;
import com.quarinex.template.model.Cms4Model20004;
import com.quarinex.template.model.Cms4Model20005;
import com.quarinex.template.model.Cms4Model20006;
import com.quarinex.template.model.Cms4Model20007;
import com.quarinex.template.model.Cms4Model20010;
import com.quarinex.template.model.Cms4Model20012;
import com.quarinex.template.model.Cms4Model20013;
import com.quarinex.template.model.Cms4Model20015;
import com.quarinex.template.model.CmsModel10001;
import com.quarinex.template.model.CmsModel10002;
import com.quarinex.template.model.CmsModel10003;
import com.quarinex.template.model.CmsModel10004;
import com.quarinex.template.model.CmsModel10005;
import com.quarinex.template.model.CmsModel10006;
import com.quarinex.template.model.CmsModel10007;
import com.quarinex.template.model.CmsModel10012;

import java.util.HashMap;
import java.util.Map;

/**
 * CMS model table of cmstemplate: each @FeatureModule module id to the model class its JSON is parsed into.
 */
public class KW$$KCmsModel$$cmstemplate implements ICmsModelRoot {

  /**
   * Public and mutable, so other code can read or replace the table; entries are raw Class values.
   */
  public Map<String, Class> models;

  @Override
  public Class<?> getParseModel(String moduleId) {
    // Null-safe: an empty table and an unknown id both give null.
    return models != null ? models.get(moduleId) : null;
  }

  @Override public void loadInto() {
    // Keeps an existing map, so entries put in by others stay and matching ids are overwritten.
    if (this.models == null) {
      this.models = new HashMap<>();
    }
    this.models.put("10001", CmsModel10001.class);
    this.models.put("10002", CmsModel10002.class);
    this.models.put("10003", CmsModel10003.class);
    this.models.put("10004", CmsModel10004.class);
    this.models.put("10005", CmsModel10005.class);
    this.models.put("10006", CmsModel10006.class);
    this.models.put("10007", CmsModel10007.class);
    this.models.put("10012", CmsModel10012.class);
    this.models.put("20001", Cms4Model20001.class);
    this.models.put("20003", Cms4Model20003.class);
    this.models.put("20004", Cms4Model20004.class);
    this.models.put("20005", Cms4Model20005.class);
    this.models.put("20006", Cms4Model20006.class);
    this.models.put("20007", Cms4Model20007.class);
    this.models.put("20010", Cms4Model20010.class);
    this.models.put("20012", Cms4Model20012.class);
    this.models.put("20013", Cms4Model20013.class);
    this.models.put("20015", Cms4Model20015.class);
  }
}
