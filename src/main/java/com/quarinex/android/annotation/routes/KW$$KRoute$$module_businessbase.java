/*
 * Builds a four-entry table that maps command strings to classes from the businessbase package.
 * loadInto fills the table and kwFindValueByCmd consults it.
 */
package com.quarinex.android.annotation.routes;

import com.quarinex.router.facade.template.IRouteRoot;
import com.telvivio.businessbase.AppointToStoreFragment;
import com.telvivio.businessbase.MyOrderToStoreActivity;
import com.telvivio.businessbase.PendingReplyListFragment;
import com.telvivio.businessbase.SdeerStoreCommentActivity;

import app.router2.CommandResolver;

import java.util.HashMap;
import java.util.Map;

public class KW$$KRoute$$module_businessbase implements IRouteRoot ,CommandResolver {

  public Map<String, Class> routes;

  @Override
  public Class kwFindValueByCmd(String cmd) {
    // A plain HashMap lookup, provided loadInto has already created the map. An unregistered
    // command, null included, yields null rather than an exception.
    return routes.get(cmd);
  }

  @Override public void loadInto() {
    if(this.routes == null){
      this.routes = new HashMap();
    }
    this.routes.put("ordertomyshop", MyOrderToStoreActivity.class);
    this.routes.put("ordertostorefragment", AppointToStoreFragment.class);
    this.routes.put("pendingreplylistfragment", PendingReplyListFragment.class);
    this.routes.put("storecomment", SdeerStoreCommentActivity.class);
  }
}
