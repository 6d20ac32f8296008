/*
 * Registers two commands for the activity bar classes. loadInto fills routes so that
 * kwFindValueByCmd can turn a command string into the class to open.
 */
package com.quarinex.android.annotation.routes;

import com.quarinex.router.facade.template.IRouteRoot;
import com.daldenia.app.activitybar.ui.activity.ActiveMainActivity;
import com.daldenia.app.activitybar.ui.activity.ActivityBuildPreviewActivity;

import app.router2.CommandResolver;

import java.util.HashMap;
import java.util.Map;

public class KW$$KRoute$$module_activity_bar implements IRouteRoot ,CommandResolver {

  public Map<String, Class> routes;

  @Override
  public Class kwFindValueByCmd(String cmd) {
    return routes.get(cmd);
  }

  @Override public void loadInto() {
    // The null check lets loadInto run more than once. Later calls reuse the same map and rewrite
    // the same two entries with identical values.
    if(this.routes == null){
      this.routes = new HashMap();
    }
    this.routes.put("activitycontainer", ActiveMainActivity.class);
    this.routes.put("activitycreate", ActivityBuildPreviewActivity.class);
  }
}
