/*
 * Registers fifteen material-module commands, each mapped to a class from
 * com.quarinex.material.activity. loadInto creates routes if needed and fills it. kwFindValueByCmd
 * then returns the class for a command, or null when none is registered. Calling kwFindValueByCmd
 * before loadInto throws NullPointerException, since routes starts out null.
 */
package com.quarinex.android.annotation.routes;

import com.quarinex.material.activity.MaterialCategoryActivity;
import com.quarinex.material.activity.MaterialDetailActivity;
import com.quarinex.material.activity.MaterialMainActivity;
import com.quarinex.material.activity.MaterialPlateformProductEditActivity;
import com.quarinex.material.activity.MaterialProductCategoryActivity;
import com.quarinex.material.activity.MaterialProductDetailActivity;
import com.quarinex.material.activity.MaterialProductEditActivity;
import com.quarinex.material.activity.MaterialProductListActivity1;
import com.quarinex.material.activity.MaterialProductPreviewActivity;
import com.quarinex.material.activity.MaterialProductShareActivity;
import com.quarinex.material.activity.MaterialProudctPicListActivity;
import com.quarinex.material.activity.MaterialRecordActivity;
import com.quarinex.material.activity.MaterialRelevanceProductActivity;
import com.quarinex.material.activity.MaterialVideoPreviewActivity;
import com.quarinex.material.activity.MeterialAddMusicActivity;
import com.quarinex.router.facade.template.IRouteRoot;

import app.router2.CommandResolver;

import java.util.HashMap;
import java.util.Map;

public class KW$$KRoute$$module_material implements IRouteRoot ,CommandResolver {

  public Map<String, Class> routes;

  /**
   * One hash lookup per call. It reads routes in place, so changes made to the map after loadInto
   * are seen by later calls.
   */
  @Override
  public Class kwFindValueByCmd(String cmd) {
    return routes.get(cmd);
  }

  @Override public void loadInto() {
    if(this.routes == null){
      this.routes = new HashMap();
    }
    // The mateial_ keys are spelled this way in the table and lookup is exact, so
    // "material_add_music" returns null.
    this.routes.put("mateial_add_music", MeterialAddMusicActivity.class);
    this.routes.put("mateial_relevance_product_list", MaterialRelevanceProductActivity.class);
    this.routes.put("mateial_video_preview", MaterialVideoPreviewActivity.class);
    this.routes.put("material_main", MaterialMainActivity.class);
    this.routes.put("material_record_list", MaterialRecordActivity.class);
    this.routes.put("product_material_edit", MaterialProductEditActivity.class);
    // product_material_list opens MaterialProductDetailActivity and product_store_list opens
    // MaterialProductListActivity1. The key, not the class name, decides what a command opens.
    this.routes.put("product_material_list", MaterialProductDetailActivity.class);
    this.routes.put("product_material_pic_list", MaterialProudctPicListActivity.class);
    this.routes.put("product_material_preview", MaterialProductPreviewActivity.class);
    this.routes.put("product_material_share", MaterialProductShareActivity.class);
    this.routes.put("product_material_stock", MaterialProductCategoryActivity.class);
    this.routes.put("product_plateform_material_edit", MaterialPlateformProductEditActivity.class);
    this.routes.put("product_store_list", MaterialProductListActivity1.class);
    this.routes.put("resourse_shop_detail", MaterialDetailActivity.class);
    this.routes.put("resourse_shop_home", MaterialCategoryActivity.class);
  }
}
