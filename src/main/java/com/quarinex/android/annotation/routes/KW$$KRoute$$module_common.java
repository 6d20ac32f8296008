/*
 * Maps the command "kwh5" to AppH5Activity.class. loadInto creates the map on its first call, and
 * kwFindValueByCmd returns null for any other command.
 */
package com.quarinex.android.annotation.routes;

import com.quarinex.common.h5.AppH5Activity;
import com.quarinex.router.facade.template.IRouteRoot;

import app.router2.CommandResolver;

import java.util.HashMap;
import java.util.Map;

public class KW$$KRoute$$module_common implements IRouteRoot ,CommandResolver {

  public Map<String, Class> routes;

  @Override
  public Class kwFindValueByCmd(String cmd) {
    return routes.get(cmd);
  }

  @Override public void loadInto() {
    if(this.routes == null){
      this.routes = new HashMap();
    }
    this.routes.put("kwh5", AppH5Activity.class);
  }
}
