/*
 * Registers four commands, guide, main, test and test1, against classes from the main module.
 * loadInto must populate routes before kwFindValueByCmd is used.
 */
package com.quarinex.android.annotation.routes;

import com.quarinex.main.guide.GuideActivity;
import com.quarinex.main.main.activity.MainActivity;
import com.quarinex.main.main.fragment.MainTestFragment;
import com.quarinex.main.main.fragment.MainTestFragment1;
import com.quarinex.router.facade.template.IRouteRoot;

import app.router2.CommandResolver;

import java.util.HashMap;
import java.util.Map;

public class KW$$KRoute$$module_main implements IRouteRoot ,CommandResolver {

  public Map<String, Class> routes;

  @Override
  public Class kwFindValueByCmd(String cmd) {
    return routes.get(cmd);
  }

  @Override public void loadInto() {
    if(this.routes == null){
      this.routes = new HashMap();
    }
    this.routes.put("guide", GuideActivity.class);
    this.routes.put("main", MainActivity.class);
    // test and test1 are whole-string keys, so "test" never matches MainTestFragment1, and "test1"
    // never matches MainTestFragment.
    this.routes.put("test", MainTestFragment.class);
    this.routes.put("test1", MainTestFragment1.class);
  }
}
