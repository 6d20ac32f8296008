/*
 * Maps seven home-module commands to their classes. loadInto fills the table and kwFindValueByCmd
 * resolves commands against it. Lookups before loadInto fail on the null map.
 */
package com.quarinex.android.annotation.routes;

import com.quarinex.home.activity.LSAddMenuActivity;
import com.quarinex.home.fragment.ELSARIOHomeFragment;
import com.quarinex.home.tools.B2BCommonCaptureActivity;
import com.quarinex.home.tools.B2BCommonCaptureActivityV2;
import com.quarinex.home.tools.LSCommonCaptureActivity;
import com.quarinex.home.tools.LSScanPayActivity;
import com.quarinex.home.tools.ReturnCaptureAcitivity;
import com.quarinex.router.facade.template.IRouteRoot;

import app.router2.CommandResolver;

import java.util.HashMap;
import java.util.Map;

public class KW$$KRoute$$module_home implements IRouteRoot ,CommandResolver {

  public Map<String, Class> routes;

  @Override
  public Class kwFindValueByCmd(String cmd) {
    return routes.get(cmd);
  }

  @Override public void loadInto() {
    if(this.routes == null){
      this.routes = new HashMap();
    }
    // aggregatescan and commonscan point at two different classes, B2BCommonCaptureActivityV2 and
    // B2BCommonCaptureActivity, so the command chosen decides which variant opens.
    this.routes.put("aggregatescan", B2BCommonCaptureActivityV2.class);
    // bimall resolves to a class from the fragment package and sits in the same table as the
    // activity entries.
    this.routes.put("bimall", ELSARIOHomeFragment.class);
    this.routes.put("commonscan", B2BCommonCaptureActivity.class);
    this.routes.put("lsaddmodel", LSAddMenuActivity.class);
    this.routes.put("lsscan", LSCommonCaptureActivity.class);
    this.routes.put("return_scan", ReturnCaptureAcitivity.class);
    this.routes.put("scancodepay", LSScanPayActivity.class);
  }
}
