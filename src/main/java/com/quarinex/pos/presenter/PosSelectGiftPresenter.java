/*
 * Shows the gift SKUs of one promotion rule, lets each row's count be set directly or through a
 * spec or batch selection page, and returns the edited rule to the caller. bindRule must run
 * first: it stores the rule, its index and the session ids, and seeds giftList, which onRefresh
 * hands to the list. selectSku opens a selection page that carries the row index, and addProduct
 * applies the returned choice to that row. refreshSelection then recomputes the rule price from
 * the adapter rows. queryGifts reloads the rule from the server and keeps only the gifts it still
 * offers, and confirmSelection checks the counts and finishes with the rule as the result.
 */
package com.quarinex.pos.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.pos.adapter.PosSelectGiftAdapter;
import com.quarinex.pos.model.PosGiftSaleResponse;
import com.quarinex.pos.model.PosGiftSaleResponse.ResultBean.RuleListBean;
import com.quarinex.pos.model.PosGiftSaleResponse.ResultBean.RuleListBean.SkuListBean;
import com.quarinex.pos.model.QueryGoodsResponse;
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

public class PosSelectGiftPresenter extends BaseRecyclerRefreshPresenter<PosSelectGiftContract.View, SkuListBean> implements PosSelectGiftContract.Presenter {


    public PosApiService api;
    /**
     * The bound rule. It is changed in place (price, SKU list, selected flag) and is the object
     * confirmSelection returns.
     */
    public PosGiftSaleResponse.ResultBean.RuleListBean rule;
    /**
     * Rows handed to the list on every refresh. bindRule fills it from the rule and queryGifts
     * rebuilds it.
     */
    public List<SkuListBean> giftList = new ArrayList<>();
    /**
     * Position of the bound rule in the caller's rule list. queryGifts uses it to pick the same
     * rule from the server reply, so the reply must list the rules in the same order and hold at
     * least ruleIndex + 1 of them.
     */
    public int ruleIndex;
    /**
     * The same list object the rule held at bind time, not a copy. queryGifts matches against it
     * and confirmSelection puts it back on the rule.
     */
    public List<SkuListBean> selectedSkuList;
    public String posId;
    public String uid;

    public PosSelectGiftPresenter() {
        api = RetrofitClient.create2(PosApiService.class);
    }

    /**
     * Seeds giftList with the rule's SKUs and keeps what rule.getSkuList() returned at entry, so
     * queryGifts can filter against it and confirmSelection can write it back.
     */
    @Override
    public void bindRule(RuleListBean rule, int ruleIndex, String posId, String uid) {
        this.rule = rule;
        this.ruleIndex = ruleIndex;
        this.posId = posId;
        this.uid = uid;
        if (rule.getSkuList() != null) {
            giftList.addAll(rule.getSkuList());
        }
        selectedSkuList = rule.getSkuList();
        onRefresh();
    }

    @Override
    public void confirmSelection() {
        // Counts are totalled across all rows and checked against the rule's grant limit. For
        // example, counts of 2 and 2 with a giftGrantAmt of 3 give 4, which is rejected.
        int count = 0;
        for (SkuListBean item : ((PosSelectGiftAdapter) getView().getRecyclerAdapter()).getDataList()) {
            // With giftSendType 1, each row is also capped by its own sendNum, and the first row
            // over its cap stops the whole confirmation.
            if (rule.getGiftSendType() == 1) {
                if (item.getCount() > item.getSendNum()) {
                    getView().showToast("赠品:" + item.getGoodsName() + "选择数量大于可赠送数量" + item.getSendNum());
                    return;
                }
            }
            count = count + item.getCount();
        }

        if (count > rule.getGiftGrantAmt()) {
            getView().showToast("选择数量大于可赠送数量");
            return;
        }
        // The selected flag is set before the zero check, so it stays set on the rule object even
        // when the empty-selection toast returns early.
        rule.setSelect(true);
        if (count == 0){
            getView().showToast("请选择商品");
            return;
        }
        // Replaces the adapter list that refreshSelection stored on the rule with the list
        // captured in bindRule. giftList holds objects taken from that list.
        rule.setSkuList(selectedSkuList);
        Intent intent = new Intent();
        // The caller reads the edited rule back under the "ruleListBean" key.
        intent.putExtra("ruleListBean", rule);
        getView().finishActivityForResult(Activity.RESULT_OK, intent);

    }

    @Override
    public void onLoadMore(ModelCallback<SkuListBean> callback) {

    }

    @Override
    public void refreshSelection() {

        List<SkuListBean> dataList = ((PosSelectGiftAdapter) getView().getRecyclerAdapter()).getDataList();
        // The price is the sum of unit price times chosen count over the adapter rows, in int
        // arithmetic. For example, a row priced 5 with count 2 plus a row priced 3 with count 0
        // gives 10.
        int price = 0;
        for (SkuListBean bean : dataList) {
            price = price + bean.getPrice() * bean.getCount();
        }
        rule.setRulePrice(price);
        // Stores the shown rows on the rule so its SKU list mirrors the screen until
        // confirmSelection swaps the bound list back in.
        rule.setSkuList(dataList);
        getView().setPrice(price + "");
    }

    @Override
    public void addProduct(RowsBean rowsBean, String type) {
        List<SkuListBean> dataList = ((PosSelectGiftAdapter) getView().getRecyclerAdapter()).getDataList();
        // getIndex is the row position that selectSku put on the RowsBean before navigating, so
        // the returned choice updates the row that opened the page.
        SkuListBean bean = dataList.get(rowsBean.getIndex());
        // Type "2" is the spec page result: the row takes the chosen SKU's title and records its
        // SPU and SKU ids.
        if (TextUtils.equals("2", type)) {
            bean.setGoodsName(rowsBean.getSkuTitle());
            getView().getRecyclerAdapter().notifyDataSetChanged();
            SkuListBean.RuleinfonewBean newBean = new SkuListBean.RuleinfonewBean();
            newBean.setRuleId(rule.getRuleId());
            newBean.setErpCode(bean.getGoodsCode());
            newBean.setTotalNum(bean.getAmount());
            newBean.setReqNum(bean.getCount2());
            newBean.setSpu(rowsBean.getSpuId());// 商品id
            // An empty SKU id is stored as 0, and a non-numeric one makes Long.valueOf throw
            // NumberFormatException.
            newBean.setSkuId(TextUtils.isEmpty(rowsBean.getSkuId()) ? 0 : Long.valueOf(rowsBean.getSkuId()));
            bean.setRuleinfonewBean(newBean);
            bean.setCount(bean.getCount2());
            bean.setValidType("2");
        } else if (TextUtils.equals("1", type)) {
            // Type "1" is the batch page result, and the row count is the sum over its batches.
            // For example, batches of 2 and 3 give 5, which is rejected when the row's amount is
            // 4, and the row is then left unchanged.
            int amount = 0;
            for (QueryShopCarResponse.SkuListBean.ChildInfoBean.BatchInfoBean batchInfoBean : rowsBean.getBatchInfo()) {
                amount = amount + batchInfoBean.getNum();
            }
            if (amount > dataList.get(rowsBean.getIndex()).getAmount()) {
                getView().showToast("选择数量大于可赠送数量");
                return;
            }
            SkuListBean.RuleinfonewBean newBean = new SkuListBean.RuleinfonewBean();
            newBean.setRuleId(rule.getRuleId());
            newBean.setErpCode(rowsBean.getErpCode());
            newBean.setTotalNum(bean.getAmount());
            newBean.setReqNum(amount);
            newBean.setBatchInfo(rowsBean.getBatchInfo());
            bean.setRuleinfonewBean(newBean);
            bean.setCount(amount);
        } else {
            // Any other type fills the row from its own code, amount and count2 without touching
            // its name or ids.
            SkuListBean.RuleinfonewBean newBean = new SkuListBean.RuleinfonewBean();
            newBean.setRuleId(rule.getRuleId());
            newBean.setErpCode(bean.getGoodsCode());
            newBean.setTotalNum(bean.getAmount());
            newBean.setReqNum(bean.getCount2());
            bean.setRuleinfonewBean(newBean);
            bean.setCount(bean.getCount2());
            bean.setValidType("2");
        }

        // Redraws after every branch and then recomputes the price. Type "2" has already redrawn
        // once, for the new name.
        getView().getRecyclerAdapter().notifyDataSetChanged();
        refreshSelection();
    }

    @Override
    public void onRefresh(ModelCallback<SkuListBean> callback) {
        // The list comes wholly from giftList, so pull-to-refresh and load-more are turned off.
        getView().getRefreshLayout().setEnableRefresh(false);
        getView().getRefreshLayout().setEnableLoadMore(false);
        callback.onSuccess(giftList);
        refreshSelection();
    }

    @Override
    public void selectSku(SkuListBean sku, int index) {
        // Goods with an SPU id go to the spec page with request code 1. The row index rides on the
        // RowsBean, because the bundle's "index" is always 0.
        if (!TextUtils.isEmpty(sku.getSpuId())) {
            QueryGoodsResponse.ResultBean.ProductsBean.RowsBean rowsBean = new QueryGoodsResponse.ResultBean.ProductsBean.RowsBean();
            rowsBean.setSpuId(sku.getSpuId());
            rowsBean.setIndex(index);
            rowsBean.setSkuTitle(sku.getGoodsName2());
            rowsBean.setErpCode(sku.getGoodsCode());
            rowsBean.setSkuBarCode(sku.getGaseBarCode());
            Bundle bundle = new Bundle();
            bundle.putSerializable("products", rowsBean);
            bundle.putString("posid", posId);
            bundle.putString("uid", uid);
            bundle.putInt("index", 0);
            bundle.putBoolean("isGzZenPin", true);
            getView().navigate("posproductvariousspecification", bundle, 1);
        } else {
            // Without an SPU id, validType "1" opens the batch page with request code 2 and passes
            // any batch info already chosen so it can be edited. The concatenation turns validType
            // into text before the comparison.
            if (TextUtils.equals("1", sku.getValidType() + "")) {
                QueryGoodsResponse.ResultBean.ProductsBean.RowsBean rowsBean = new QueryGoodsResponse.ResultBean.ProductsBean.RowsBean();
                rowsBean.setSkuTitle(sku.getGoodsName());
                rowsBean.setErpCode(sku.getGoodsCode());
                rowsBean.setSkuType(1);
                rowsBean.setIndex(index);
                if (sku.getRuleinfonewBean() != null) {
                    rowsBean.setBatchInfo(sku.getRuleinfonewBean().getBatchInfo());
                }

                Bundle bundle = new Bundle();
                bundle.putSerializable("products", rowsBean);
                bundle.putString("posid", posId);
                bundle.putString("uid", uid);
                bundle.putInt("index", 0);
                bundle.putBoolean("isUpdate", true);
                bundle.putBoolean("isGzZenPin", true);
                getView().navigate("goodsinglesselect", bundle, 2);
            } else {
                // Other goods need no page: the row gets count2 at once and the price is
                // recomputed.
                SkuListBean.RuleinfonewBean newBean = new SkuListBean.RuleinfonewBean();
                newBean.setRuleId(rule.getRuleId());
                newBean.setErpCode(sku.getGoodsCode());
                newBean.setTotalNum(sku.getAmount());
                newBean.setReqNum(sku.getCount2());
                sku.setRuleinfonewBean(newBean);
                sku.setCount(sku.getCount2());
                getView().getRecyclerAdapter().notifyDataSetChanged();
                refreshSelection();
            }
        }
    }

    @Override
    public void queryGifts(String goodsinfo) {
        // The body carries the platform number from the session, the department code from the POS
        // settings, the goods info and the session ids, and is sent as one JSON object.
        Map map = new HashMap();
        map.put("renterid", SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum());
        map.put("entityid", PrintUtils.getPosSettingModel().getDeptCode());
        map.put("goodsinfo", goodsinfo);
        map.put("posid", posId);
        map.put("uid", uid);
        api.queryGiftSale(ApiUrls.GIFT_INFO_URL, new JSONObject(map))
                .compose(handleEverythingResult()).subscribe(new Consumer<BaseAppEntity<PosGiftSaleResponse>>() {
            @Override
            public void accept(BaseAppEntity<PosGiftSaleResponse> posGiftSaleResponse) throws Exception {
                // giftList is cleared before the reply is checked, so a reply without rules leaves
                // it empty and triggers no refresh.
                giftList.clear();
                if (posGiftSaleResponse.getContent() != null && posGiftSaleResponse.getContent().getResult().getRuleList() != null && posGiftSaleResponse.getContent().getResult().getRuleList().size() > 0) {
                    PosGiftSaleResponse.ResultBean.RuleListBean ruleListBean = posGiftSaleResponse.getContent().getResult().getRuleList().get(ruleIndex);

                    // keep only the previously listed gifts that the returned rule still offers
                    for (SkuListBean skuListBean : ruleListBean.getSkuList()) {
                        for (SkuListBean bean : selectedSkuList) {
                            if (TextUtils.equals(skuListBean.getSkuId(), bean.getSkuId()) && TextUtils.equals(skuListBean.getSpuId(), bean.getSpuId())) {
                                // Adds the earlier bean rather than the server's, so its counts
                                // and picked details are kept. A match needs both the SKU id and
                                // the SPU id, and a SKU listed twice in selectedSkuList is added
                                // twice.
                                giftList.add(bean);
                            }
                        }
                    }
                    onRefresh();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A failed call only shows the error message, and giftList keeps its contents.
                getView().showToast(throwable.getMessage());
            }
        });
    }
}
