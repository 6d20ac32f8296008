/*
 * Holds a one-entry command table that maps "kwimagepreview" to AnimationImageActivity.class.
 * loadInto fills the table and kwFindValueByCmd reads it.
 */
package com.quarinex.android.annotation.routes;

import com.quarinex.kwmodelvideoandimage.activity.AnimationImageActivity;
import com.quarinex.router.facade.template.IRouteRoot;

import app.router2.CommandResolver;

import java.util.HashMap;
import java.util.Map;

public class KW$$KRoute$$kwmodelvideoandimage implements IRouteRoot ,CommandResolver {

  public Map<String, Class> routes;

  @Override
  public Class kwFindValueByCmd(String cmd) {
    // Returns null for any command other than "kwimagepreview". Throws NullPointerException if
    // loadInto has not yet created routes.
    return routes.get(cmd);
  }

  @Override public void loadInto() {
    if(this.routes == null){
      this.routes = new HashMap();
    }
    this.routes.put("kwimagepreview", AnimationImageActivity.class);
  }
}
