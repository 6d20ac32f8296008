/*
 * Holds the editing state of one gift rule from bindRule to confirmSelection. bindRule copies the
 * rule's stages into stageList and starts a refresh that delivers them as a single page.
 * selectStage, selectSku and addProduct change stage and gift counts, and each path ends in
 * refreshSelection, which writes the summed price to the rule and the view. The spec and batch
 * pickers are opened through navigate, and their result must come back through addProduct while
 * pickingSku still points at the gift. queryGifts prunes gifts the server no longer offers.
 */
package com.quarinex.pos.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.pos.model.PosGiftSaleResponse;
import com.quarinex.pos.model.PosGiftSaleResponse.ResultBean.RuleListBean;
import com.quarinex.pos.model.PosGiftSaleResponse.ResultBean.RuleListBean.SkuListBean;
import com.quarinex.pos.model.PosGiftSaleResponse.ResultBean.RuleListBean.StagesBean;
import com.quarinex.pos.model.QueryGoodsResponse.ResultBean.ProductsBean.RowsBean;
import com.quarinex.pos.model.QueryShopCarResponse;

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
 * Presenter for choosing gifts under a tiered (stage mode 1) promotion rule. Rows are the rule's
 * stages; a selected stage shows its gifts. Num is how many times the stage is taken (at most
 * LimitNum when that is set), and LimitNumber, the gifts that may be chosen in it, is Num times the
 * stage's gifts per step (StageNum).
 */
public class PosSelectGiftGradientPresenter extends BaseRecyclerRefreshPresenter<PosSelectGiftGradientContract.View, StagesBean> implements PosSelectGiftGradientContract.Presenter {

    /**
     * Created in the constructor; in this class only queryGifts uses it.
     */
    public PosApiService api;
    /**
     * The rule being edited, changed in place (price, stages, select flag) and returned by
     * confirmSelection. It is null until bindRule runs, and refreshSelection and takeSku
     * dereference it.
     */
    public RuleListBean rule;
    /**
     * The stages shown as rows; refreshSelection and confirmSelection write this list back into
     * rule with setStages.
     */
    public List<StagesBean> stageList = new ArrayList<>();
    /**
     * Position of this rule in the server's rule list; queryGifts uses it to pick the fresh copy.
     */
    public int ruleIndex;
    /**
     * Sent to both pickers and in the queryGifts request, together with uid.
     */
    public String posId;
    public String uid;
    /**
     * The gift a spec or batch picker was opened for; addProduct applies the picker's result to it.
     */
    public SkuListBean pickingSku;

    public PosSelectGiftGradientPresenter() {
        api = RetrofitClient.create2(PosApiService.class);
    }

    @Override
    public void bindRule(RuleListBean rule, int ruleIndex, String posId, String uid) {
        this.rule = rule;
        this.ruleIndex = ruleIndex;
        this.posId = posId;
        this.uid = uid;
        // Stages are appended to stageList, which starts empty, so a rule without stages gives an
        // empty list.
        if (rule.getStages() != null) {
            stageList.addAll(rule.getStages());
        }
        // Starts the first load, which shows the copied stages.
        onRefresh();
    }

    @Override
    public void onRefresh(ModelCallback<StagesBean> callback) {
        // The rows are already held locally, so pull-to-refresh and load-more are switched off and
        // onLoadMore does nothing.
        getView().getRefreshLayout().setEnableRefresh(false);
        getView().getRefreshLayout().setEnableLoadMore(false);
        // The whole stageList is delivered as one page, and then the price is recomputed.
        callback.onSuccess(stageList);
        refreshSelection();
    }

    @Override
    public void onLoadMore(ModelCallback<StagesBean> callback) {

    }

    /**
     * The rule's price is the sum of price times count over the gifts of the selected stages.
     */
    @Override
    public void refreshSelection() {
        // Example: a selected stage with gifts priced 300 and 500 at counts 2 and 1 gives 300*2 +
        // 500*1 = 1100. Gifts of unselected stages add nothing, whatever their counts.
        int price = 0;
        for (StagesBean stage : stageList) {
            if (stage.isSelect() && stage.getSkuList() != null) {
                for (SkuListBean sku : stage.getSkuList()) {
                    price = price + sku.getPrice() * sku.getCount();
                }
            }
        }
        rule.setRulePrice(price);
        rule.setStages(stageList);
        // The total is passed to the view as a string, in the same unit as the gift prices.
        getView().setPrice(price + "");
    }

    /**
     * flag 0 takes the stage once less, 1 once more, 2 sets it to the number typed in the dialog,
     * and 3 makes it the only selected stage.
     */
    @Override
    public void selectStage(StagesBean stage, int flag, int position) {
        int num = stage.getNum();
        if (flag == 0) {
            // Decrementing never goes below 0.
            num = Math.max(0, num - 1);
        } else if (flag == 1) {
            num = num + 1;
        } else if (flag == 2) {
            // An empty dialog value counts as 0; otherwise the text is parsed as an integer.
            num = TextUtils.isEmpty(stage.getDialogNumber()) ? 0 : Integer.parseInt(stage.getDialogNumber());
        } else if (flag == 3) {
            // Every other selected stage is cleared: its select flag, times taken, limit and each
            // gift's count, count2 and canChangeNumber all go to zero.
            for (StagesBean other : stageList) {
                if (other != stage && other.isSelect()) {
                    other.setSelect(false);
                    other.setNum(0);
                    other.setLimitNumber(0);
                    if (other.getSkuList() != null) {
                        for (SkuListBean sku : other.getSkuList()) {
                            sku.setCount(0);
                            sku.setCount2(0);
                            sku.setCanChangeNumber(0);
                        }
                    }
                }
            }
            stage.setSelect(true);
            // A newly selected stage is taken at least once.
            num = Math.max(num, 1);
        }
        // A LimitNum of 0 or less means no cap. Example: with LimitNum 3 and Num 3, flag 1 gives
        // 4, which is clipped back to 3 with a toast.
        if (stage.getLimitNum() > 0 && num > stage.getLimitNum()) {
            getView().showToast("超过阶梯可选次数" + stage.getLimitNum());
            num = stage.getLimitNum();
        }
        stage.setNum(num);
        // Example: Num 2 with a largest StageNum of 3 gives a LimitNumber of 6.
        stage.setLimitNumber(num * stepGifts(stage));
        getView().getRecyclerAdapter().notifyDataSetChanged();
        refreshSelection();
    }

    /**
     * The step is the largest StageNum among the stage's gifts, but at least 1. A stage with no
     * gifts or only zero StageNums still allows Num gifts.
     */
    private int stepGifts(StagesBean stage) {
        int step = 0;
        if (stage.getSkuList() != null) {
            for (SkuListBean sku : stage.getSkuList()) {
                step = Math.max(step, sku.getStageNum());
            }
        }
        return Math.max(step, 1);
    }

    /**
     * A gift with an spuId opens the spec picker and one with validType 1 the batch picker; any
     * other gift is taken at count2 at once.
     */
    @Override
    public void selectSku(SkuListBean sku, int index) {
        Bundle bundle = new Bundle();
        bundle.putString("posid", posId);
        bundle.putString("uid", uid);
        // The bundle's index is always 0; the gift's own index travels inside the RowsBean
        // instead.
        bundle.putInt("index", 0);
        bundle.putBoolean("isGzZenPin", true);
        // The spuId check comes first, so a gift with both an spuId and validType 1 opens the spec
        // picker.
        if (!TextUtils.isEmpty(sku.getSpuId())) {
            pickingSku = sku;
            RowsBean rowsBean = new RowsBean();
            rowsBean.setSpuId(sku.getSpuId());
            rowsBean.setIndex(index);
            rowsBean.setSkuTitle(sku.getGoodsName2());
            rowsBean.setErpCode(sku.getGoodsCode());
            rowsBean.setSkuBarCode(sku.getGaseBarCode());
            bundle.putSerializable("products", rowsBean);
            // Request code 1. pickingSku stays set until addProduct applies a result.
            getView().navigate("posproductvariousspecification", bundle, 1);
        } else if (TextUtils.equals("1", sku.getValidType())) {
            pickingSku = sku;
            RowsBean rowsBean = new RowsBean();
            rowsBean.setSkuTitle(sku.getGoodsName());
            rowsBean.setErpCode(sku.getGoodsCode());
            rowsBean.setSkuType(1);
            rowsBean.setIndex(index);
            if (sku.getRuleinfonewBean() != null) {
                rowsBean.setBatchInfo(sku.getRuleinfonewBean().getBatchInfo());
            }
            bundle.putSerializable("products", rowsBean);
            bundle.putBoolean("isUpdate", true);
            // Request code 2 opens the batch picker in update mode, with the gift's existing batch
            // info when it has any.
            getView().navigate("goodsinglesselect", bundle, 2);
        } else {
            // A gift that needs no picker is taken at its count2 at once, and pickingSku is left
            // unchanged.
            takeSku(sku, sku.getCount2());
        }
    }

    /**
     * Reuses the gift's rule info, or creates it, and records the rule id, goods code, the gift's
     * amount as the total and count as the requested number. It then sets the gift's count and
     * redraws the list and price. Needs rule from bindRule.
     */
    private void takeSku(SkuListBean sku, int count) {
        SkuListBean.RuleinfonewBean newBean = sku.getRuleinfonewBean() != null ? sku.getRuleinfonewBean() : new SkuListBean.RuleinfonewBean();
        newBean.setRuleId(rule.getRuleId());
        newBean.setErpCode(sku.getGoodsCode());
        newBean.setTotalNum(sku.getAmount());
        newBean.setReqNum(count);
        sku.setRuleinfonewBean(newBean);
        sku.setCount(count);
        getView().getRecyclerAdapter().notifyDataSetChanged();
        refreshSelection();
    }

    /**
     * Applies a spec ("2") or batch ("1") picker result to the gift it was opened for.
     */
    @Override
    public void addProduct(RowsBean rowsBean, String type) {
        SkuListBean sku = pickingSku;
        // A null pickingSku means no picker is pending, so the result is ignored.
        if (sku == null || rowsBean == null) {
            return;
        }
        // Batch result: the batch quantities are summed. Example: batches of 2 and 3 against an
        // amount of 4 give 5 > 4, so a toast shows, nothing changes and pickingSku stays set.
        if (TextUtils.equals("1", type) && rowsBean.getBatchInfo() != null) {
            int amount = 0;
            for (QueryShopCarResponse.SkuListBean.ChildInfoBean.BatchInfoBean batchInfoBean : rowsBean.getBatchInfo()) {
                amount = amount + batchInfoBean.getNum();
            }
            if (amount > sku.getAmount()) {
                getView().showToast("选择数量大于可赠送数量");
                return;
            }
            // takeSku runs first because it makes sure rule info exists, and the next two lines
            // dereference it.
            takeSku(sku, amount);
            sku.getRuleinfonewBean().setErpCode(rowsBean.getErpCode());
            sku.getRuleinfonewBean().setBatchInfo(rowsBean.getBatchInfo());
        } else {
            // A spec result renames the gift to the chosen spec's title. A batch result without
            // batch info also lands in this branch.
            if (TextUtils.equals("2", type)) {
                sku.setGoodsName(rowsBean.getSkuTitle());
            }
            takeSku(sku, sku.getCount2());
            sku.getRuleinfonewBean().setSpu(rowsBean.getSpuId());
            // An empty skuId is stored as 0; otherwise the string is parsed as a long.
            sku.getRuleinfonewBean().setSkuId(TextUtils.isEmpty(rowsBean.getSkuId()) ? 0 : Long.valueOf(rowsBean.getSkuId()));
            // After validType becomes "2", a later selectSku on this gift no longer reaches the
            // batch-picker branch.
            sku.setValidType("2");
        }
        // Cleared only after a result has been applied.
        pickingSku = null;
    }

    /**
     * Hands the rule back when exactly the selected stages hold gifts and none holds more than its
     * LimitNumber.
     */
    @Override
    public void confirmSelection() {
        int total = 0;
        for (StagesBean stage : stageList) {
            // Unselected stages are skipped, so gifts left on them are neither checked against a
            // limit nor counted in the total.
            if (!stage.isSelect() || stage.getSkuList() == null) {
                continue;
            }
            int count = 0;
            for (SkuListBean sku : stage.getSkuList()) {
                count = count + sku.getCount();
            }
            // Example: a LimitNumber of 6 with gift counts 4 and 3 gives 7 > 6, so the toast names
            // the stage and the rule is not returned.
            if (count > stage.getLimitNumber()) {
                getView().showToast(stage.getName() + "选择数量大于可赠送数量" + stage.getLimitNumber());
                return;
            }
            total = total + count;
        }
        // Confirmation is blocked when no gift is chosen across all selected stages.
        if (total == 0) {
            getView().showToast("请选择商品");
            return;
        }
        // The rule is marked selected and returned with its edited stages under the "ruleListBean"
        // extra.
        rule.setSelect(true);
        rule.setStages(stageList);
        Intent intent = new Intent();
        intent.putExtra("ruleListBean", rule);
        getView().finishActivityForResult(Activity.RESULT_OK, intent);
    }

    /**
     * Asks the server again for this goodsinfo and keeps, in each stage, only the gifts that the
     * rule at ruleIndex still offers in the same stage.
     */
    @Override
    public void queryGifts(String goodsinfo) {
        // Request body: renterid from the session's platform number, entityid from the POS
        // settings' department code, then the goods info and this screen's posId and uid.
        Map map = new HashMap();
        map.put("renterid", SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum());
        map.put("entityid", PrintUtils.getPosSettingModel().getDeptCode());
        map.put("goodsinfo", goodsinfo);
        map.put("posid", posId);
        map.put("uid", uid);
        api.queryGiftSale(ApiUrls.GIFT_INFO_URL, new JSONObject(map))
                .compose(handleEverythingResult()).subscribe(new Consumer<BaseAppEntity<PosGiftSaleResponse>>() {
            @Override
            public void accept(BaseAppEntity<PosGiftSaleResponse> response) throws Exception {
                // Nothing changes when the content is missing or the server's rule list is too
                // short to hold ruleIndex.
                if (response.getContent() == null || response.getContent().getResult().getRuleList() == null
                        || response.getContent().getResult().getRuleList().size() <= ruleIndex) {
                    return;
                }
                RuleListBean fresh = response.getContent().getResult().getRuleList().get(ruleIndex);
                // Gifts are kept only when both skuId and spuId match a gift under the same stage
                // key. The local objects, with their counts, are kept, and gifts offered only by
                // the server are not added.
                for (StagesBean stage : stageList) {
                    List<SkuListBean> kept = new ArrayList<>();
                    List<SkuListBean> offered = skusOfStage(fresh, stage.getStage());
                    if (stage.getSkuList() != null) {
                        for (SkuListBean sku : stage.getSkuList()) {
                            for (SkuListBean bean : offered) {
                                if (TextUtils.equals(sku.getSkuId(), bean.getSkuId()) && TextUtils.equals(sku.getSpuId(), bean.getSpuId())) {
                                    kept.add(sku);
                                    break;
                                }
                            }
                        }
                    }
                    stage.setSkuList(kept);
                }
                // Delivers the pruned stages again and recomputes the price.
                onRefresh();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Failures only show the throwable's message as a toast; stage state is left as it
                // was.
                getView().showToast(throwable.getMessage());
            }
        });
    }

    /**
     * Returns the gift list of the first fresh stage with the same key that has one. Otherwise it
     * returns an empty list, which makes queryGifts empty that stage.
     */
    private List<SkuListBean> skusOfStage(RuleListBean fresh, String stageKey) {
        if (fresh.getStages() != null) {
            for (StagesBean stage : fresh.getStages()) {
                if (TextUtils.equals(stage.getStage(), stageKey) && stage.getSkuList() != null) {
                    return stage.getSkuList();
                }
            }
        }
        return new ArrayList<>();
    }
}
