/*
 * Registers three commands, "cloudprintsetwifi", "printscan" and "settingcloudprint", and maps
 * each to its own activity class. loadInto builds the table and kwFindValueByCmd reads it, so
 * loadInto has to be called first.
 */
package com.quarinex.android.annotation.routes;

import com.quarinex.bririnex.activity.EvlaTraScanActivity;
import com.quarinex.bririnex.activity.EvlaTraSetWifiActivity;
import com.quarinex.bririnex.activity.SettingEvlaTraActivity;
import com.quarinex.router.facade.template.IRouteRoot;

import app.router2.CommandResolver;

import java.util.HashMap;
import java.util.Map;

public class KW$$KRoute$$module_bririnex implements IRouteRoot ,CommandResolver {

  /**
   * Public and mutable, so other code can read or replace the table without going through
   * loadInto.
   */
  public Map<String, Class> routes;

  @Override
  public Class kwFindValueByCmd(String cmd) {
    return routes.get(cmd);
  }

  @Override public void loadInto() {
    if(this.routes == null){
      this.routes = new HashMap();
    }
    this.routes.put("cloudprintsetwifi", EvlaTraSetWifiActivity.class);
    this.routes.put("printscan", EvlaTraScanActivity.class);
    this.routes.put("settingcloudprint", SettingEvlaTraActivity.class);
  }
}
