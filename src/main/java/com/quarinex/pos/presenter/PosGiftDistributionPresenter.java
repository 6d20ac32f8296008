/*
 * setGiftRules stores the rules and session values, and the refresh path hands that stored list to
 * the base refresh presenter. submitGifts walks the adapter's current list and gathers requested
 * gift quantities from selected rules, either from their flat SKU lists or from their selected
 * stages. It stamps each entry with the salesperson and posts the batch as JSON to the cart gift
 * endpoint. On success, or when nothing was requested, it opens the productcashier route with the
 * same four session values and finishes the screen.
 */
package com.quarinex.pos.presenter;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;
import com.quarinex.common.model.BApiDataEntity4;
import com.quarinex.pos.adapter.PosGiftDistributionAdapter;
import com.quarinex.pos.model.MemberLoginInfo;
import com.quarinex.pos.model.PosGiftSaleResponse;
import com.quarinex.router.Router;

import account.SessionManager;

import api.ApiUrls;

import app.callback3.ModelCallback;

import app.net.PosApiService;

import app.network2.RetrofitClient;

import app.settings.PrintUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows the gift rules handed in through setGiftRules as one in-memory list. It then sends the
 * chosen gifts to the cart before returning to the cashier screen.
 */
public class PosGiftDistributionPresenter extends BaseRecyclerRefreshPresenter<PosGiftDistributionContract.View, PosGiftSaleResponse.ResultBean.RuleListBean>
        implements PosGiftDistributionContract.GiftPresenter {


    /**
     * Created once in the constructor and used only by submitGifts.
     */
    private PosApiService apiService;

    public PosGiftDistributionPresenter() {
        this.apiService = RetrofitClient.create2(PosApiService.class);
    }

    /**
     * Stays null until setGiftRules runs, and onRefresh passes it to the callback as is.
     */
    private List<PosGiftSaleResponse.ResultBean.RuleListBean> ruleList;
    private String posId;
    private String uid;
    private String companyId;
    private MemberLoginInfo memberInfo;

    @Override
    public void setGiftRules(List<PosGiftSaleResponse.ResultBean.RuleListBean> ruleListBeans,
                                String posId, String uid, String companyId, MemberLoginInfo memberInfo) {
        this.ruleList = ruleListBeans;
        this.posId = posId;
        this.uid = uid;
        this.companyId = companyId;
        this.memberInfo = memberInfo;
        // Called only after all five fields are assigned, so any refresh it starts sees the new
        // rules.
        onRefresh();
    }

    @Override
    public void submitGifts(String ename, String empid) {
        // Works from the adapter's current data list, not from the ruleList field.
        PosGiftDistributionAdapter adapter = (PosGiftDistributionAdapter) getView().getRecyclerAdapter();
        List<PosGiftSaleResponse.ResultBean.RuleListBean> ruleList = adapter.getDataList();
        List<PosGiftSaleResponse.ResultBean.RuleListBean.SkuListBean.RuleinfonewBean> ruleinfonewBeans = new ArrayList<>();


        // Unselected rules are skipped whole. Within a selected rule only beans that exist with
        // reqNum above 0 are sent, so reqNum 0 is dropped and reqNum 2 is kept.
        for (PosGiftSaleResponse.ResultBean.RuleListBean ruleBean : ruleList) {
            if (!ruleBean.isSelect()) {
                continue;
            }
            // stageMode 0 uses the rule's own SKU list, and any other value walks its stages
            // instead.
            if (ruleBean.getStageMode() == 0) {
                List<PosGiftSaleResponse.ResultBean.RuleListBean.SkuListBean> skuList = ruleBean.getSkuList();
                for (PosGiftSaleResponse.ResultBean.RuleListBean.SkuListBean skuBean : skuList) {
                    PosGiftSaleResponse.ResultBean.RuleListBean.SkuListBean.RuleinfonewBean ruleinfonew = skuBean.getRuleinfonewBean();
                    if (ruleinfonew != null && ruleinfonew.getReqNum() > 0) {
                        // The bean is changed in place and added by reference, so the salesperson
                        // fields also stay on the adapter's objects.
                        ruleinfonew.setTrademanId(empid);
                        ruleinfonew.setTrademanName(ename);
                        ruleinfonewBeans.add(ruleinfonew);
                    }
                }
            } else {
                List<PosGiftSaleResponse.ResultBean.RuleListBean.StagesBean> stages = ruleBean.getStages();
                for (PosGiftSaleResponse.ResultBean.RuleListBean.StagesBean stage : stages) {
                    // In a staged rule only selected stages contribute, and each kept bean also
                    // gets that stage's data.
                    if (!stage.isSelect()) {
                        continue;
                    }
                    List<PosGiftSaleResponse.ResultBean.RuleListBean.SkuListBean> stageSkus = stage.getSkuList();
                    for (PosGiftSaleResponse.ResultBean.RuleListBean.SkuListBean skuBean : stageSkus) {
                        PosGiftSaleResponse.ResultBean.RuleListBean.SkuListBean.RuleinfonewBean ruleinfonew = skuBean.getRuleinfonewBean();
                        if (ruleinfonew != null && ruleinfonew.getReqNum() > 0) {
                            ruleinfonew.setTrademanId(empid);
                            ruleinfonew.setTrademanName(ename);
                            ruleinfonew.setOrderStageValue(skuBean.getOrderStageValue());

                            // parseInt throws NumberFormatException on a non-numeric stage string,
                            // which ends submitGifts before any request is sent.
                            ruleinfonew.setStage(Integer.parseInt(stage.getStage()));
                            // stageMode and orderStageValue come from the SKU, while stage and
                            // stageNum come from the stage object.
                            ruleinfonew.setStageMode(skuBean.getStageMode());
                            ruleinfonew.setStageNum(stage.getNum());

                            ruleinfonewBeans.add(ruleinfonew);
                        }
                    }
                }
            }
        }
        // With no requested gifts, no request is made and the screen goes straight to the cashier.
        if (ruleinfonewBeans.size() > 0) {
            JSONObject param = new JSONObject();
            // The beans are wrapped under the RuleInfoList key and sent as one JSON string in the
            // ruleinfonew form field.
            param.put("RuleInfoList", JSON.toJSON(ruleinfonewBeans));
            Map<String, String> params = new HashMap<>();
            params.put("renterid", SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum());
            params.put("entityid", PrintUtils.getPosSettingModel().getDeptCode());
            params.put("posid", posId);
            params.put("uid", uid);
            params.put("ruleinfo", "");
            params.put("ruleinfonew", param.toJSONString());

            // An error reaching the second consumer is only toasted, and the screen stays open.
            apiService.queryShopCart(ApiUrls.CART_SELECT_GIFT_URL, params)
                    .compose(handleEverythingResult())
                    .subscribe(new Consumer<BApiDataEntity4>() {
                        @Override
                        public void accept(BApiDataEntity4 response) throws Exception {
                            Bundle bundle = new Bundle();
                            bundle.putString("uid", uid);
                            bundle.putString("posid", posId);
                            bundle.putString("companyid", companyId);
                            bundle.putSerializable("memberinfo", memberInfo);
                            // Same bundle keys and route as the no-gift branch below, so both
                            // branches must change together.
                            Router.getInstance().build("productcashier").with(bundle).navigation(getView().provideContext());
                            getView().finishActivity();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            getView().showToast(throwable.getMessage());
                        }
                    });

        } else {
            Bundle bundle = new Bundle();
            bundle.putString("uid", uid);
            bundle.putString("posid", posId);
            bundle.putString("companyid", companyId);
            bundle.putSerializable("memberinfo", memberInfo);
            Router.getInstance().build("productcashier").with(bundle).navigation(getView().provideContext());
            getView().finishActivity();
        }
    }

    @Override
    public void onRefresh(ModelCallback<PosGiftSaleResponse.ResultBean.RuleListBean> callback) {
        // The list is local data from setGiftRules, so refresh and load-more are switched off on
        // every refresh.
        getView().getRefreshLayout().setEnableRefresh(false);
        getView().getRefreshLayout().setEnableLoadMore(false);
        // Delivers the whole stored list in one call, with no paging.
        callback.onSuccess(ruleList);
    }

    /**
     * Left empty because load-more is disabled and the full list arrives in onRefresh.
     */
    @Override
    public void onLoadMore(ModelCallback<PosGiftSaleResponse.ResultBean.RuleListBean> callback) {

    }
}
