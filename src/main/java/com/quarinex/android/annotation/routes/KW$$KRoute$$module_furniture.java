/*
 * Registers twelve command strings for classes from the furniture activity and fragment packages.
 * loadInto builds routes and kwFindValueByCmd looks a command up in it. Lookups before loadInto
 * throw NullPointerException because routes starts out null. After loadInto, unknown commands
 * return null.
 */
package com.quarinex.android.annotation.routes;

import com.quarinex.router.facade.template.IRouteRoot;
import com.telvivio.furniture.activity.CommentMyActivity;
import com.telvivio.furniture.activity.FurniturePunchClockActivity;
import com.telvivio.furniture.activity.FurnitureTruckCommentActivity;
import com.telvivio.furniture.activity.OrderToShopActivity;
import com.telvivio.furniture.fragment.FurnitureDeliverInstallFragment;
import com.telvivio.furniture.fragment.FurnitureFollowMemberFragment;
import com.telvivio.furniture.fragment.FurnitureMeasureRoomFragment;
import com.telvivio.furniture.fragment.FurnitureNewerExitMemberFragment;
import com.telvivio.furniture.fragment.FurniturePunchClockSuccessFragment;
import com.telvivio.furniture.fragment.FurnitureTabType8Fragment;
import com.telvivio.furniture.fragment.FurnitureTaskType6Fragment;
import com.telvivio.furniture.fragment.FurnitureTaskType7Fragment;

import app.router2.CommandResolver;

import java.util.HashMap;
import java.util.Map;

public class KW$$KRoute$$module_furniture implements IRouteRoot ,CommandResolver {

  /**
   * Shared by both methods: loadInto writes it and kwFindValueByCmd only reads it.
   */
  public Map<String, Class> routes;

  /**
   * Returns the raw Class stored for the command. The caller must know how to open the returned
   * class, since one table holds classes from both the activity and fragment packages.
   */
  @Override
  public Class kwFindValueByCmd(String cmd) {
    return routes.get(cmd);
  }

  @Override public void loadInto() {
    if(this.routes == null){
      this.routes = new HashMap();
    }
    this.routes.put("furnituredeliverinstallfragment", FurnitureDeliverInstallFragment.class);
    this.routes.put("furnituremeasureroomfragment", FurnitureMeasureRoomFragment.class);
    this.routes.put("furniturenewerexitmemberfragment", FurnitureNewerExitMemberFragment.class);
    this.routes.put("mycomment", CommentMyActivity.class);
    this.routes.put("ordertoshop", OrderToShopActivity.class);
    this.routes.put("punchclock", FurniturePunchClockActivity.class);
    // punchclock and punchclocksuccess are separate keys. HashMap matches whole strings, so a
    // prefix never selects a longer key.
    this.routes.put("punchclocksuccess", FurniturePunchClockSuccessFragment.class);
    this.routes.put("tabtasktype5", FurnitureTabType8Fragment.class);
    this.routes.put("tabtasktype6", FurnitureTaskType6Fragment.class);
    this.routes.put("tabtasktype7", FurnitureTaskType7Fragment.class);
    this.routes.put("truckcomment", FurnitureTruckCommentActivity.class);
    this.routes.put("workbenchfollowmemberfragment", FurnitureFollowMemberFragment.class);
  }
}
