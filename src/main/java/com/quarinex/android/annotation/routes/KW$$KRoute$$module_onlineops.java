/*
 * Maps two commands, onlinebusiness and sharepostpage, to OnlineOpsFragment and
 * OnlineOpsShareActivity. loadInto fills the map and kwFindValueByCmd answers lookups from it,
 * returning null for anything else.
 */
package com.quarinex.android.annotation.routes;

import com.quarinex.router.facade.template.IRouteRoot;
import com.daldenia.onlineops.ui.activity.OnlineOpsShareActivity;
import com.daldenia.onlineops.ui.fragment.OnlineOpsFragment;

import app.router2.CommandResolver;

import java.util.HashMap;
import java.util.Map;

public class KW$$KRoute$$module_onlineops implements IRouteRoot ,CommandResolver {

  public Map<String, Class> routes;

  @Override
  public Class kwFindValueByCmd(String cmd) {
    return routes.get(cmd);
  }

  @Override public void loadInto() {
    if(this.routes == null){
      this.routes = new HashMap();
    }
    this.routes.put("onlinebusiness", OnlineOpsFragment.class);
    this.routes.put("sharepostpage", OnlineOpsShareActivity.class);
  }
}
