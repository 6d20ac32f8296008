/*
 * Maps the command decoration_rich_text_editor to RichEditorActivity.class. Although the key
 * carries a decoration prefix, it is registered in this table, so it resolves through this
 * resolver once its loadInto has run.
 */
package com.quarinex.android.annotation.routes;

import com.eltalor.sample.RichEditorActivity;
import com.quarinex.router.facade.template.IRouteRoot;

import app.router2.CommandResolver;

import java.util.HashMap;
import java.util.Map;

public class KW$$KRoute$$module_rich_editor implements IRouteRoot ,CommandResolver {

  public Map<String, Class> routes;

  @Override
  public Class kwFindValueByCmd(String cmd) {
    return routes.get(cmd);
  }

  @Override public void loadInto() {
    if(this.routes == null){
      this.routes = new HashMap();
    }
    this.routes.put("decoration_rich_text_editor", RichEditorActivity.class);
  }
}
