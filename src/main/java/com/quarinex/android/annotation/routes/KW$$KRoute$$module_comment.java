/*
 * Maps the single command "comment" to LSCommentActivity.class. loadInto fills routes and must run
 * before kwFindValueByCmd, which reads the map without a null check.
 */
package com.quarinex.android.annotation.routes;

import com.quarinex.comment.activity.LSCommentActivity;
import com.quarinex.router.facade.template.IRouteRoot;

import app.router2.CommandResolver;

import java.util.HashMap;
import java.util.Map;

public class KW$$KRoute$$module_comment implements IRouteRoot ,CommandResolver {

  public Map<String, Class> routes;

  @Override
  public Class kwFindValueByCmd(String cmd) {
    return routes.get(cmd);
  }

  @Override public void loadInto() {
    if(this.routes == null){
      this.routes = new HashMap();
    }
    this.routes.put("comment", LSCommentActivity.class);
  }
}
