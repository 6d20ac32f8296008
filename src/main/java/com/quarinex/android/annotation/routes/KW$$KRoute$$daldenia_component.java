/*
 * Maps the command "sqmodule" to BaseCmsActivity.class. loadInto must run before kwFindValueByCmd,
 * because the lookup reads routes directly and throws NullPointerException while routes is still
 * null.
 */
package com.quarinex.android.annotation.routes;

import com.quarinex.common.cms.activity.BaseCmsActivity;
import com.quarinex.router.facade.template.IRouteRoot;

import app.router2.CommandResolver;

import java.util.HashMap;
import java.util.Map;

public class KW$$KRoute$$daldenia_component implements IRouteRoot ,CommandResolver {

  public Map<String, Class> routes;

  @Override
  public Class kwFindValueByCmd(String cmd) {
    return routes.get(cmd);
  }

  @Override public void loadInto() {
    if(this.routes == null){
      this.routes = new HashMap();
    }
    this.routes.put("sqmodule", BaseCmsActivity.class);
  }
}
