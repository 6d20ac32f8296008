/*
 * Registers eight command strings for classes in the im activity and fragment packages. loadInto
 * must be called before kwFindValueByCmd, which returns null for any command not listed.
 */
package com.quarinex.android.annotation.routes;

import com.quarinex.im.activity.IMMessageBoxActivity;
import com.quarinex.im.activity.LSLinkManActivity;
import com.quarinex.im.activity.LSMailListActivity;
import com.quarinex.im.activity.LSMemberDetialActivity;
import com.quarinex.im.activity.LSMemberListActivity;
import com.quarinex.im.activity.LSOrganizationalActivity;
import com.quarinex.im.activity.LSSearchMailLinkActivity;
import com.quarinex.im.fragment.LSImFragmentNew;
import com.quarinex.router.facade.template.IRouteRoot;

import app.router2.CommandResolver;

import java.util.HashMap;
import java.util.Map;

public class KW$$KRoute$$module_im implements IRouteRoot ,CommandResolver {

  public Map<String, Class> routes;

  @Override
  public Class kwFindValueByCmd(String cmd) {
    return routes.get(cmd);
  }

  @Override public void loadInto() {
    if(this.routes == null){
      this.routes = new HashMap();
    }
    // biimmsgbox and immsgbox are distinct keys: the first returns IMMessageBoxActivity and the
    // second returns LSImFragmentNew.
    this.routes.put("biimmsgbox", IMMessageBoxActivity.class);
    this.routes.put("immsgbox", LSImFragmentNew.class);
    this.routes.put("lslinklist", LSLinkManActivity.class);
    this.routes.put("lsmaillist", LSMailListActivity.class);
    // Keys are stored exactly as typed, including lsmemberdetial and lsrganizational. Callers must
    // pass the same spelling to get a match.
    this.routes.put("lsmemberdetial", LSMemberDetialActivity.class);
    this.routes.put("lsmemberlist", LSMemberListActivity.class);
    this.routes.put("lsrganizational", LSOrganizationalActivity.class);
    this.routes.put("lssearchlinkman", LSSearchMailLinkActivity.class);
  }
}
