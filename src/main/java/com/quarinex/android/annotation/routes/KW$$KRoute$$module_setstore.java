/*
 * Maps "biselectstore" to ChoseStoreActivity.class once loadInto has run. kwFindValueByCmd reads
 * routes with no null check, so calling it earlier throws NullPointerException.
 */
package com.quarinex.android.annotation.routes;

import com.quarinex.router.facade.template.IRouteRoot;
import com.quarinex.setstore.activity.ChoseStoreActivity;

import app.router2.CommandResolver;

import java.util.HashMap;
import java.util.Map;

public class KW$$KRoute$$module_setstore implements IRouteRoot ,CommandResolver {

  public Map<String, Class> routes;

  @Override
  public Class kwFindValueByCmd(String cmd) {
    return routes.get(cmd);
  }

  @Override public void loadInto() {
    if(this.routes == null){
      this.routes = new HashMap();
    }
    this.routes.put("biselectstore", ChoseStoreActivity.class);
  }
}
