/*
 * Maps five tool-module commands to classes from the tool activity and fragment packages. loadInto
 * fills routes and kwFindValueByCmd resolves a command against it.
 */
package com.quarinex.android.annotation.routes;

import com.quarinex.router.facade.template.IRouteRoot;
import com.quarinex.tool.activity.ELSARIOAddToolsActivity;
import com.quarinex.tool.activity.LSSearchToolsActivity;
import com.quarinex.tool.fragment.ELSARIOToolsFragment;
import com.quarinex.tool.fragment.LSSMToolsFragment;
import com.quarinex.tool.fragment.LSToolsFragment;

import app.router2.CommandResolver;

import java.util.HashMap;
import java.util.Map;

public class KW$$KRoute$$module_tool implements IRouteRoot ,CommandResolver {

  public Map<String, Class> routes;

  @Override
  public Class kwFindValueByCmd(String cmd) {
    return routes.get(cmd);
  }

  @Override public void loadInto() {
    if(this.routes == null){
      this.routes = new HashMap();
    }
    // apphomepage, babyhome and lstools each return a different class from the fragment package,
    // so the command itself picks which one is used.
    this.routes.put("apphomepage", LSSMToolsFragment.class);
    this.routes.put("babyhome", ELSARIOToolsFragment.class);
    this.routes.put("editbabytools", ELSARIOAddToolsActivity.class);
    this.routes.put("lssearchtools", LSSearchToolsActivity.class);
    this.routes.put("lstools", LSToolsFragment.class);
  }
}
