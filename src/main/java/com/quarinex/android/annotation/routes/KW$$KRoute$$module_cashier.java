/*
 * Maps "biretaiCashier" to BiretaiCashierActivity.class after loadInto has run. kwFindValueByCmd
 * returns that class, or null for any other command.
 */
package com.quarinex.android.annotation.routes;

import com.quarinex.cashier.activity.BiretaiCashierActivity;
import com.quarinex.router.facade.template.IRouteRoot;

import app.router2.CommandResolver;

import java.util.HashMap;
import java.util.Map;

public class KW$$KRoute$$module_cashier implements IRouteRoot ,CommandResolver {

  public Map<String, Class> routes;

  @Override
  public Class kwFindValueByCmd(String cmd) {
    return routes.get(cmd);
  }

  @Override public void loadInto() {
    if(this.routes == null){
      this.routes = new HashMap();
    }
    // The key has a capital C and lookup is case-sensitive, so "biretaicashier" does not match.
    this.routes.put("biretaiCashier", BiretaiCashierActivity.class);
  }
}
