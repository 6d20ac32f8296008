/*
 * Registers four workbench commands, each mapped to a class from com.quarinex.workbench.fragment.
 * loadInto builds the table and kwFindValueByCmd looks commands up in it, returning null for
 * unknown ones.
 */
package com.quarinex.android.annotation.routes;

import com.quarinex.router.facade.template.IRouteRoot;
import com.quarinex.workbench.fragment.MemberShipFragment;
import com.quarinex.workbench.fragment.ToManageListFragment;
import com.quarinex.workbench.fragment.WorkBenchFragment;
import com.quarinex.workbench.fragment.WriteOffOrderFragment;

import app.router2.CommandResolver;

import java.util.HashMap;
import java.util.Map;

public class KW$$KRoute$$module_workbench implements IRouteRoot ,CommandResolver {

  public Map<String, Class> routes;

  @Override
  public Class kwFindValueByCmd(String cmd) {
    return routes.get(cmd);
  }

  @Override public void loadInto() {
    if(this.routes == null){
      // Allocating only when routes is null means later loadInto calls add to the existing map
      // instead of discarding it.
      this.routes = new HashMap();
    }
    this.routes.put("managelistfragment", ToManageListFragment.class);
    this.routes.put("membership", MemberShipFragment.class);
    this.routes.put("workbench", WorkBenchFragment.class);
    this.routes.put("writeofforderfragment", WriteOffOrderFragment.class);
  }
}
