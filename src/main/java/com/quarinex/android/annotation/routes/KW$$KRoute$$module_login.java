/*
 * Maps three commands, "forget", "login" and "selectplatform", to the login module's classes.
 * loadInto fills the table and kwFindValueByCmd reads it.
 */
package com.quarinex.android.annotation.routes;

import com.quarinex.login.activity.LSForgetPassWordActivity;
import com.quarinex.login.activity.LSLoginActivity;
import com.quarinex.login.activity.SelectPlatformNumActivity;
import com.quarinex.router.facade.template.IRouteRoot;

import app.router2.CommandResolver;

import java.util.HashMap;
import java.util.Map;

public class KW$$KRoute$$module_login implements IRouteRoot ,CommandResolver {

  public Map<String, Class> routes;

  @Override
  public Class kwFindValueByCmd(String cmd) {
    return routes.get(cmd);
  }

  @Override public void loadInto() {
    // Creating the map only when it is absent means a second loadInto call keeps any map already
    // assigned to the public field and adds to it, rather than replacing it.
    if(this.routes == null){
      this.routes = new HashMap();
    }
    this.routes.put("forget", LSForgetPassWordActivity.class);
    this.routes.put("login", LSLoginActivity.class);
    this.routes.put("selectplatform", SelectPlatformNumActivity.class);
  }
}
