/*
 * Registers fifteen offline-check commands, split between classes from the startcheck and
 * replaycheck packages. loadInto builds routes on its first call and adds every entry, and
 * kwFindValueByCmd does a single exact-string lookup against it. Before loadInto runs, routes is
 * null and a lookup throws NullPointerException. After it runs, any command not listed returns
 * null.
 */
package com.quarinex.android.annotation.routes;

import com.quarinex.router.facade.template.IRouteRoot;
import com.telvivio.model_offline_check.activity.replaycheck.ChooseRePlayShelfActivity;
import com.telvivio.model_offline_check.activity.replaycheck.ChooseRePlayStoreActivity;
import com.telvivio.model_offline_check.activity.replaycheck.OffLineOfReplayCheckActivity;
import com.telvivio.model_offline_check.activity.replaycheck.OffLineOfReplayDetailActivity;
import com.telvivio.model_offline_check.activity.replaycheck.OffLineOfReplayEditGoodsActivity;
import com.telvivio.model_offline_check.activity.replaycheck.OffLineReplayInputGoodsDateActivity;
import com.telvivio.model_offline_check.activity.replaycheck.RePlayDeptListActivity;
import com.telvivio.model_offline_check.activity.startcheck.ChooseInventoryShelfActivity;
import com.telvivio.model_offline_check.activity.startcheck.OffLineDeptListActivity;
import com.telvivio.model_offline_check.activity.startcheck.OffLineInputGoodsDateActivity;
import com.telvivio.model_offline_check.activity.startcheck.OffLineOfCheckBeginDetailActivity;
import com.telvivio.model_offline_check.activity.startcheck.OffLineOfCheckInputGoodsActivity;
import com.telvivio.model_offline_check.activity.startcheck.OffLineOfStartCheckActivity;
import com.telvivio.model_offline_check.activity.startcheck.OffLineOfStartCheckDetailActivity;
import com.telvivio.model_offline_check.activity.startcheck.OffLineOfStartCheckPlanActivity;

import app.router2.CommandResolver;

import java.util.HashMap;
import java.util.Map;

public class KW$$KRoute$$module_offline_check implements IRouteRoot ,CommandResolver {

  /**
   * Public field holding the table. Whatever map is assigned here is the one kwFindValueByCmd
   * consults.
   */
  public Map<String, Class> routes;

  @Override
  public Class kwFindValueByCmd(String cmd) {
    return routes.get(cmd);
  }

  /**
   * If another map was already assigned to routes, the entries are added to that map rather than
   * to a fresh HashMap.
   */
  @Override public void loadInto() {
    if(this.routes == null){
      this.routes = new HashMap();
    }
    // Start-check and replay commands come in parallel pairs. For example, choosedept opens
    // OffLineDeptListActivity and replaychoosedept opens RePlayDeptListActivity.
    this.routes.put("choosedept", OffLineDeptListActivity.class);
    this.routes.put("chooseinventoryshelf", ChooseInventoryShelfActivity.class);
    this.routes.put("choosereplayshelf", ChooseRePlayShelfActivity.class);
    this.routes.put("choosereplaystore", ChooseRePlayStoreActivity.class);
    this.routes.put("offlinecheckbegindetail", OffLineOfCheckBeginDetailActivity.class);
    this.routes.put("offlinecheckinputgoods", OffLineOfCheckInputGoodsActivity.class);
    this.routes.put("offlineinputgoodsdate", OffLineInputGoodsDateActivity.class);
    this.routes.put("offlinereplaydetail", OffLineOfReplayDetailActivity.class);
    this.routes.put("offlinereplayeditgoods", OffLineOfReplayEditGoodsActivity.class);
    // offlinescheck and offlinestartcheck differ by only a few letters but open different classes,
    // OffLineOfStartCheckActivity and OffLineOfStartCheckPlanActivity.
    this.routes.put("offlinescheck", OffLineOfStartCheckActivity.class);
    this.routes.put("offlinestartcheck", OffLineOfStartCheckPlanActivity.class);
    this.routes.put("offlinestartcheckdetail", OffLineOfStartCheckDetailActivity.class);
    this.routes.put("replaychoosedept", RePlayDeptListActivity.class);
    this.routes.put("replayinputgoodsdate", OffLineReplayInputGoodsDateActivity.class);
    // replayofflinescheck is the replay counterpart of offlinescheck and opens
    // OffLineOfReplayCheckActivity.
    this.routes.put("replayofflinescheck", OffLineOfReplayCheckActivity.class);
  }
}
