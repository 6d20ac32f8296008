/*
 * Maps the single command "orderautoprint" to TicketPrinterActivity.class once loadInto has filled
 * routes. kwFindValueByCmd then answers lookups from that map.
 */
package com.quarinex.android.annotation.routes;

import com.quarinex.router.facade.template.IRouteRoot;
import com.daldenia.printer.activity.TicketPrinterActivity;

import app.router2.CommandResolver;

import java.util.HashMap;
import java.util.Map;

public class KW$$KRoute$$module_autoprint implements IRouteRoot ,CommandResolver {

  public Map<String, Class> routes;

  @Override
  public Class kwFindValueByCmd(String cmd) {
    // Keys match exactly, so "OrderAutoPrint" returns null.
    return routes.get(cmd);
  }

  @Override public void loadInto() {
    if(this.routes == null){
      this.routes = new HashMap();
    }
    this.routes.put("orderautoprint", TicketPrinterActivity.class);
  }
}
