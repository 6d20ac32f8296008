/*
 * Maps eleven mine-module commands to their classes, including two from the fragment package.
 * loadInto fills routes and kwFindValueByCmd reads it, so loadInto has to run first.
 */
package com.quarinex.android.annotation.routes;

import com.quarinex.mine.activity.HideActivity;
import com.quarinex.mine.activity.LSBluetoothSettingActivity;
import com.quarinex.mine.activity.LSNullActivity;
import com.quarinex.mine.activity.LSSettingActivity;
import com.quarinex.mine.activity.LSSuggestionActivity;
import com.quarinex.mine.activity.LSUpdateMyIntroductionActivity;
import com.quarinex.mine.activity.LSUpdatePassWordActivity;
import com.quarinex.mine.activity.LSUpdateUserInfoActivity;
import com.quarinex.mine.activity.LSUserInfoActivity;
import com.quarinex.mine.fragment.CMSMineFragment;
import com.quarinex.mine.fragment.CMSMineFragmentNew;
import com.quarinex.router.facade.template.IRouteRoot;

import app.router2.CommandResolver;

import java.util.HashMap;
import java.util.Map;

public class KW$$KRoute$$module_mine implements IRouteRoot ,CommandResolver {

  public Map<String, Class> routes;

  @Override
  public Class kwFindValueByCmd(String cmd) {
    return routes.get(cmd);
  }

  @Override public void loadInto() {
    if(this.routes == null){
      this.routes = new HashMap();
    }
    this.routes.put("bluetoothsetting", LSBluetoothSettingActivity.class);
    // The key "empty" maps to LSNullActivity.class, a real class, so a lookup for it returns
    // non-null like any other entry.
    this.routes.put("empty", LSNullActivity.class);
    this.routes.put("feedback", LSSuggestionActivity.class);
    this.routes.put("lshide", HideActivity.class);
    // lsupdate opens LSUpdatePassWordActivity, while lsupdateuserinfo and lsupdateintroduction
    // open their own classes. Shared prefixes do not matter to the exact-match lookup.
    this.routes.put("lsupdate", LSUpdatePassWordActivity.class);
    this.routes.put("lsupdateintroduction", LSUpdateMyIntroductionActivity.class);
    this.routes.put("lsupdateuserinfo", LSUpdateUserInfoActivity.class);
    this.routes.put("lsuserinfo", LSUserInfoActivity.class);
    // minehomepage and newminehomepage return two different classes, so the caller's choice of
    // command selects CMSMineFragment or CMSMineFragmentNew.
    this.routes.put("minehomepage", CMSMineFragment.class);
    this.routes.put("newminehomepage", CMSMineFragmentNew.class);
    this.routes.put("setup", LSSettingActivity.class);
  }
}
