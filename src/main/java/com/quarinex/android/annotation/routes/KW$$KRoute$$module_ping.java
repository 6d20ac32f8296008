/*
 * Maps the command "net_check" to NetCheckActivity.class. kwFindValueByCmd depends on loadInto
 * having created routes; otherwise the lookup throws NullPointerException.
 */
package com.quarinex.android.annotation.routes;

import com.dralezo.networktools.NetCheckActivity;
import com.quarinex.router.facade.template.IRouteRoot;

import app.router2.CommandResolver;

import java.util.HashMap;
import java.util.Map;

public class KW$$KRoute$$module_ping implements IRouteRoot ,CommandResolver {

  public Map<String, Class> routes;

  @Override
  public Class kwFindValueByCmd(String cmd) {
    return routes.get(cmd);
  }

  @Override public void loadInto() {
    if(this.routes == null){
      this.routes = new HashMap();
    }
    this.routes.put("net_check", NetCheckActivity.class);
  }
}
