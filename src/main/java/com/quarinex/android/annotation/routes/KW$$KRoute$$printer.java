/*
 * Maps the single command "printersetting" to BluetoothBondListActivity.class. loadInto must run
 * before kwFindValueByCmd, which returns null for any other command.
 */
package com.quarinex.android.annotation.routes;

import com.quarinex.printer.ui.BluetoothBondListActivity;
import com.quarinex.router.facade.template.IRouteRoot;

import app.router2.CommandResolver;

import java.util.HashMap;
import java.util.Map;

public class KW$$KRoute$$printer implements IRouteRoot ,CommandResolver {

  public Map<String, Class> routes;

  @Override
  public Class kwFindValueByCmd(String cmd) {
    return routes.get(cmd);
  }

  @Override public void loadInto() {
    if(this.routes == null){
      this.routes = new HashMap();
    }
    this.routes.put("printersetting", BluetoothBondListActivity.class);
  }
}
