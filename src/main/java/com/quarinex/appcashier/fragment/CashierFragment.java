/*
 * Builds and drives a checkout screen that lists payment methods, instalment cells and balance
 * options as rows in a list. On create, init reads the order arguments and attaches a
 * CashierPresenter. Each page load first queries an seType, then asks the presenter for cashier
 * data. The result comes back through convertDataToModels, which turns the order-pay model into
 * row models in a fixed order and hands them to the page callback. Tap handlers either re-render
 * rows locally (card switch, instalment pick, expand or collapse) or record a choice on the
 * adapter and call onRefresh. The adapter is the shared store for the order model, current card,
 * clicked pay type, seType, promotion and balance parameters, which the next request sends back.
 */
package com.quarinex.appcashier.fragment;

import app.base.OrderProvider;
import app.base.PageDataSource;
import app.base.PageLoadCallback;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.common2.ImageFileUtils;
import app.common2.PackageUtils;

import com.alibaba.fastjson.JSON;
import com.quarinex.appcashier.R;
import com.quarinex.appcashier.adapter.CashierAdapter;
import com.quarinex.appcashier.dialog.BxhPromotionDialog;
import com.quarinex.appcashier.dialog.CardListDialog;
import com.quarinex.appcashier.model.BxhDisableMsgModel;
import com.quarinex.appcashier.model.BxhPayModel;
import com.quarinex.appcashier.model.BxhPayTitleModel;
import com.quarinex.appcashier.model.BxhPromotionTypeModel;
import com.quarinex.appcashier.model.CashierMorePayModel;
import com.quarinex.appcashier.model.CashierOtherPayTitleModel;
import com.quarinex.appcashier.model.CashierRespModel;
import com.quarinex.appcashier.model.CashierSpaceModel;
import com.quarinex.appcashier.model.CashierXbInfo;
import com.quarinex.appcashier.model.ICashierResultViews;
import com.quarinex.appcashier.model.JumpUrlModel;
import com.quarinex.appcashier.model.NormalPayModel;
import com.quarinex.appcashier.model.OrderAmountModel;
import com.quarinex.appcashier.model.PromotionInfo;
import com.quarinex.appcashier.model.TopTipModel;
import com.quarinex.appcashier.model.XbAmountModel;
import com.quarinex.appcashier.mvp.CashierPresenter;
import com.quarinex.appcashier.util.Utils;
import com.quarinex.component.base.ItemAdapter;
import com.quarinex.component.base.ItemListFragment;

import java.util.ArrayList;
import java.util.List;

import app.net2.HttpClient;

import app.account.SdkRegistry;

import pay.SeTypeQuery;
import pay.SeTypeCallback;

/**
 * The list fragment for the cashier page; it also serves as the presenter's result view, the Bxh
 * promotion dialog's callback and the adapter's click listener.
 */
public class CashierFragment extends ItemListFragment<OrderProvider> implements ICashierResultViews,
                                                                                BxhPromotionDialog.IBxhPromotionDialogCallBack,
                                                                                CashierAdapter.CashierOnClickListener {

    /**
     * Created and attached in init and detached in onDestroy; it stays null when init returns
     * early, and then no data is ever requested.
     */
    public CashierPresenter mCashierPresenter;
    /**
     * Assigned only in createAdapter; every handler checks it for null because taps and results
     * can arrive before it exists.
     */
    public CashierAdapter mCashierAdapter;
    /**
     * Set in onAttach, so it is available to init and createAdapter, which run after attach.
     */
    public Context mContext;
    /**
     * Read from the "partnerid" argument and passed with each cashier and auth-code request.
     */
    public String mPartnerId;
    /**
     * Read from the "dealcode" argument and sent as the order code in each request.
     */
    public String mOrderCode;
    /**
     * Taken from the "platformid" argument when it is all digits, otherwise from the plugin host.
     */
    public int mPlatformId;
    /**
     * Host listener set through setCallBack; it may stay null, so each forward checks it first.
     */
    public ICashierFragmentCallBack mCallBack;

    /**
     * Handles a tap on an instalment cell without a server round trip: it moves the selection to
     * the tapped instalment total, recomputes the title amount and re-renders the current rows.
     */
    public View.OnClickListener mBxhDetailClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Cells without an instalment-total tag are ignored, as are taps before the adapter
            // exists.
            if (v.getTag(R.id.tag_instalment_total) == null || mCashierAdapter == null) {
                return;
            }
            int newSelectedInstalmentTotal = (int) v.getTag(R.id.tag_instalment_total);
            // This runs first so the detail list read below for the title amount already carries
            // the selection flags set here.
            refreshBeixhSelectedItem(newSelectedInstalmentTotal, mCashierAdapter.getOrderPayModel());
            List<OrderProvider> items = mCashierAdapter.getItems();
            for (OrderProvider itemModel : items) {
                if (null == itemModel) {
                    continue;
                }
                if (itemModel instanceof BxhPayTitleModel) {
                    BxhPayTitleModel bxhPayTitleModel = (BxhPayTitleModel) itemModel;
                    bxhPayTitleModel.setAmount(getBxhTotalAmount(Utils.getDetails(mCashierAdapter.getOrderPayModel(), 60)));
                } else if (itemModel instanceof BxhPayModel) {
                    BxhPayModel bxhPayModel = (BxhPayModel) itemModel;
                    // Every grid row has a left cell and an optional right cell; the right one is
                    // null on the last row when the count is odd, which setBxhDetailModelSelected
                    // tolerates.
                    setBxhDetailModelSelected(newSelectedInstalmentTotal, bxhPayModel.getLeftModel());
                    setBxhDetailModelSelected(newSelectedInstalmentTotal, bxhPayModel.getRightModel());
                }
            }
            // The rows are copied before clear, so re-adding still works even if getItems returns
            // the same list that clear empties.
            ArrayList<OrderProvider> tempList = new ArrayList<>(items);
            mCashierAdapter.clear();
            mCashierAdapter.addItems(tempList);
            mCashierAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Handles a tap on a payment row. Tapping the already chosen type only switches cards within
     * the PUFA type, locally. Tapping a selected wallet or card type whose checkbox flag is not 1
     * is ignored. Any other tap records the type and reloads.
     */
    public View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getTag(R.id.tag_pay_type) == null || mCashierAdapter == null) {
                return;
            }
            int value = (int) v.getTag(R.id.tag_pay_type);

            if (value != mCashierAdapter.getSelectOtherPayType()) {
                // For wallet or card, a type that is already selected stays put unless its
                // checkbox flag is 1. For example, checkBox 0 with selected true returns here;
                // checkBox 1 goes on to reload.
                if (value == Utils.PAY_TYPE_WALLET || value == Utils.PAY_TYPE_CARD) {
                    CashierRespModel.OrderPayModel orderPayModel = mCashierAdapter.getOrderPayModel();
                    CashierRespModel.OrderPayModel.PayTypeModel unionModel = Utils.getPayType(orderPayModel, value);
                    if (1 != unionModel.getCheckBox() && unionModel.isSelected()) {
                        return;
                    }
                }
            } else {
                // Same type tapped again: for PUFA, a different card id updates the current card
                // and rebuilds rows through Utils.kwRefreshByPuFaCardId; tapping the same card, or
                // any other type, does nothing.
                if (mCashierAdapter.getSelectOtherPayType() == Utils.PAY_TYPE_PUFA) {
                    Object tag = v.getTag(R.id.tag_card_id);
                    Object tagName = v.getTag(R.id.tag_card_name);
                    if (tag != null) {
                        String newCardId = tag.toString();
                        // 本来就选择了这张发发卡，没有必要再次刷新列表
                        if (!TextUtils.equals(newCardId,mCashierAdapter.getCurrentCardID())){
                            mCashierAdapter.setCurrentCardID(newCardId);
                            if (tagName != null) {
                                mCashierAdapter.setCurrentCardName(tagName.toString());
                            }
                            Utils.kwRefreshByPuFaCardId(newCardId, mCashierAdapter);
                        }
                    }
                }
                return;
            }

            // When switching into PUFA from another type, the tapped card's id and name are stored
            // first. The rows built after the reload compare card ids against this stored current
            // card to decide which one is selected.
            if (value == Utils.PAY_TYPE_PUFA) {
                CashierRespModel.OrderPayModel orderPayModel = mCashierAdapter.getOrderPayModel();
                CashierRespModel.OrderPayModel.PayTypeModel payType = Utils.getPayType(orderPayModel, Utils.PAY_TYPE_PUFA);
                if (payType == null) {
                    return;
                }
                if (v.getTag(R.id.tag_card_id) != null) {
                    mCashierAdapter.setCurrentCardID(v.getTag(R.id.tag_card_id).toString());
                }
                if (v.getTag(R.id.tag_card_name) != null) {
                    mCashierAdapter.setCurrentCardName(v.getTag(R.id.tag_card_name).toString());
                }
            }

            // The clicked type is kept on the adapter, and commonGetData sends it as
            // clickedPayType on the load that onRefresh triggers.
            mCashierAdapter.setClickedPayType(value);
            onRefresh();
        }
    };

    //-------------------------------------------点击详情---开始-------------------------------------------------------------------
    public View.OnClickListener mCardListIvClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Opens the card list dialog with the card pay type's details; nothing happens while
            // no fragment manager is available.
            if (getFragmentManager() == null) {
                return;
            }
            CardListDialog fragment = new CardListDialog();
            fragment.setCardList(getCardList());
            fragment.show(getFragmentManager(), null);
        }
    };

    /**
     * 获取卡列表弹框所需的详情modelList
     */
    private List<CashierRespModel.OrderPayModel.PayTypeModel.DetailModel> getCardList() {
        // An empty list stands in when the fragment is not ready or the card pay type is absent,
        // so the dialog always gets a list in those cases.
        if (mCashierAdapter == null || !isAdded() || mContext == null) {
            return new ArrayList<>();
        }

        CashierRespModel.OrderPayModel.PayTypeModel payTypeModel = Utils.getPayType(mCashierAdapter.getOrderPayModel(), Utils.PAY_TYPE_CARD);
        if (payTypeModel == null) {
            return new ArrayList<>();
        }

        return payTypeModel.getDetail();
    }


    /**
     * Opens the Bxh promotion dialog and registers this fragment as its callback.
     * refreshCashierFragment then stores the chosen promotion and reloads.
     */
    public View.OnClickListener mBxhPromotionIvClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (getFragmentManager() == null) {
                return;
            }
            BxhPromotionDialog fragment = new BxhPromotionDialog();
            fragment.setBxhPromotion(getBxhPromotion());
            fragment.setCallBack(CashierFragment.this);
            fragment.show(getFragmentManager(), null);
        }
    };

    /**
     * Looks up pay type id 60's promotion. An empty BxhPromotion is returned when the fragment is
     * not ready or that type is missing.
     */
    private CashierRespModel.OrderPayModel.PayTypeModel.BxhPromotion getBxhPromotion() {
        CashierRespModel.OrderPayModel.PayTypeModel bxhPayType = null;
        if (mCashierAdapter == null || !isAdded() || mContext == null) {
            return new CashierRespModel.OrderPayModel.PayTypeModel.BxhPromotion();
        }
        bxhPayType = Utils.getPayType(mCashierAdapter.getOrderPayModel(), 60);
        if (bxhPayType == null) {
            return new CashierRespModel.OrderPayModel.PayTypeModel.BxhPromotion();
        }

        return bxhPayType.getPromotion();
    }

    /**
     * Exposes the shared adapter to the host; it is null before createAdapter runs.
     */
    public CashierAdapter getFragmentAdapter() {
        return mCashierAdapter;
    }

    //-------------------------------------------点击详情---结束-------------------------------------------------------------------

    @Override
    public void onXbWalletClick(int useKwBalance) {
        // The balance flag is wrapped as the key of a CashierXbInfo and stored as JSON on the
        // adapter. For example, useKwBalance 1 becomes key "1". No reload happens here, and the
        // next convertDataToModels replaces this value when it sees pay type 68.
        if (null != mCashierAdapter) {
            CashierXbInfo cashierXbInfo = new CashierXbInfo();
            cashierXbInfo.setKey(String.valueOf(useKwBalance));
            String param = JSON.toJSONString(cashierXbInfo);
            mCashierAdapter.setXbParam(param);
        }
    }

    /**
     * After each load finishes, a more-payments row that is not expanded is passed to
     * onMorePayClick. For a collapsed model, that removes its pay types from the adapter.
     */
    @Override
    public void loadDone() {
        super.loadDone();
        if (null == mCashierAdapter) {
            return;
        }

        //检测是否包含更多支付方式modelList，有的话，默认显示其下支付方式
        CashierMorePayModel morePayModel = Utils.kwGetMorePayModel(mCashierAdapter.getItems());
        if (null != morePayModel && !morePayModel.isExpand()) {
            onMorePayClick(morePayModel);
        }
    }

    /**
     * Mirrors the model's expand flag onto the adapter, where the next convertDataToModels reads
     * it through kwAddMorePayType. It then inserts or removes that model's pay types at its index.
     * For example, index 5 with 3 types inserts or removes rows 5 to 7 and notifies that range.
     */
    @Override
    public void onMorePayClick(CashierMorePayModel morePayModel) {
        if (mCashierAdapter == null) {
            return;
        }
        if (morePayModel == null) {
            return;
        }
        List<OrderProvider> morePayTypes = morePayModel.getPayTypes();
        if (morePayTypes == null || morePayTypes.isEmpty()) {
            return;
        }
        // Null or empty pay-type lists return above, so the notify count below is always at least
        // 1.
        int index = morePayModel.getIndex();
        boolean isExpand = morePayModel.isExpand();
        mCashierAdapter.setExpand(isExpand);
        if (isExpand) {
            mCashierAdapter.addItemAll(morePayTypes, index);
            mCashierAdapter.notifyItemRangeInserted(index, morePayTypes.size());
        } else {
            mCashierAdapter.removeItemAll(morePayTypes);
            mCashierAdapter.notifyItemRangeRemoved(index, morePayTypes.size());
        }
    }


    /**
     * Wires the four tap listeners and this fragment into the adapter and keeps the reference that
     * the rest of the class shares.
     */
    @Override
    public ItemAdapter<OrderProvider> createAdapter() {
        mCashierAdapter = new CashierAdapter(mContext, mOnClickListener, mBxhDetailClickListener, mCardListIvClickListener, mBxhPromotionIvClickListener, this);
        return mCashierAdapter;
    }

    // 先查询seType，查询结束或失败后再拉取收银台数据
    @Override
    public PageDataSource<OrderProvider> createService() {
        // The page and pageSize values are ignored, since each load fetches the whole cashier. The
        // seType query's result, its error and any thrown exception all lead to commonGetData,
        // with an empty seType in the latter two cases, so the data request is made on every path.
        return new PageDataSource<OrderProvider>() {
            @Override
            public void getPageData(int page, int pageSize, final PageLoadCallback<OrderProvider> callback) {

                SeTypeCallback listener = new SeTypeCallback() {
                    @Override
                    public void onResult(String appName, String seType, int version, Bundle extras) {
                        commonGetData(seType, callback);
                    }

                    @Override
                    public void onError(String appName,
                                        String retCode,
                                        String retMsg, String extra) {
                        commonGetData("", callback);
                    }
                };

                try {
                    // An exception from the query is caught so the cashier still loads without an
                    // seType.
                    SeTypeQuery.querySeType(mContext, listener);
                } catch (Exception e) {
                    commonGetData("", callback);
                }
            }
        };
    }


    /**
     * Stores the seType on the adapter and reads it back for the request. The pre-selected type
     * comes from the previous response's order model, along with the last clicked type and the
     * promotion JSON. With no adapter it returns without calling the callback.
     */
    private void commonGetData(String seType, final PageLoadCallback<OrderProvider> callback) {
        if (null == mCashierAdapter) {
            return;
        }
        mCashierAdapter.setSeType(seType);
        pullData(mContext, Utils.getCurrentSelectedPayType(mCashierAdapter.getOrderPayModel()),
                mCashierAdapter.getClickedPayType(), mCashierAdapter.getPromotionCfs(), mCashierAdapter.getSeType(), callback);

    }

    /**
     * Scans for the first selected instalment and records its instalment total on the adapter. It
     * formats two texts: the payback text stored on the adapter, and the title text returned. With
     * no selected detail both amounts are 0 and the stored instalment total is left unchanged. A
     * null list returns "" and leaves the payback text untouched.
     */
    private String getBxhTotalAmount(List<CashierRespModel.OrderPayModel.PayTypeModel.DetailModel> detailModelList) {
        if (detailModelList == null) {
            return "";
        }
        int totalAmount = 0;
        int totalInterest = 0;
        for (CashierRespModel.OrderPayModel.PayTypeModel.DetailModel detailModel : detailModelList) {
            if (detailModel.isBxhDetailSelected()) {
                totalAmount = detailModel.getTotalAmount(); //总价
                totalInterest = detailModel.getTotalInterest(); //总手续费
                mCashierAdapter.setSelectedInstalmentTotal(detailModel.getInstalmentTotal());
                break;
            }
        }
        mCashierAdapter.setSelectedTotalPayBack(String.format(mContext.getString(R.string.cashier_bxh_auth_total_amount),
                Utils.getUnitYuanString(totalAmount, mContext), Utils.getUnitYuanString(totalInterest, mContext)));

        //显示
        return String.format(mContext.getString(R.string.cashier_bxh_total_amount),
                Utils.getUnitYuanString(totalAmount, mContext), Utils.getUnitYuanString(totalInterest, mContext));
    }

    /**
     * A value of -1 means no instalment was tagged and nothing changes. Otherwise only details
     * with a matching instalment total get 1 and all others 0. For example, tapping 6 over details
     * 3, 6 and 12 gives 0, 1, 0. The updated model is then stored back on the adapter.
     */
    private void refreshBeixhSelectedItem(int newSelectedInstalmentTotal, CashierRespModel.OrderPayModel orderPayModel) {
        if (orderPayModel == null
            || -1 == newSelectedInstalmentTotal) {
            return;
        }
        List<CashierRespModel.OrderPayModel.PayTypeModel.DetailModel> detailModelList = Utils.getDetails(orderPayModel, 60);
        if (detailModelList == null) {
            return;
        }
        for (CashierRespModel.OrderPayModel.PayTypeModel.DetailModel detailModel : detailModelList) {
            if (newSelectedInstalmentTotal == detailModel.getInstalmentTotal()) {
                detailModel.setSelected(1);
            } else {
                detailModel.setSelected(0);
            }
        }
        mCashierAdapter.setOrderPayModel(orderPayModel);
    }

    /**
     * Marks a grid cell as selected only when its instalment total equals the new one. A missing
     * right cell is skipped.
     */
    private void setBxhDetailModelSelected(int newSelectedInstalmentTotal, BxhPayModel.BxhModel bxhModel) {
        if (bxhModel == null) {
            return;
        }
        if (newSelectedInstalmentTotal == bxhModel.getInstalmentTotal()) {
            bxhModel.setSelect(true);
        } else {
            bxhModel.setSelect(false);
        }
    }

    //========================================重点======================================

    /**
     * 将后台返回的model转换为列表item
     */
    @Override
    public void convertDataToModels(CashierRespModel.OrderPayModel resultModel, PageLoadCallback<OrderProvider> callback) {
        // Rows are built in a fixed order: optional tip, order amount, a spacer, then the rows for
        // each pay type and the folded more-payments group. If the result, its pay type list or
        // the adapter is null, the callback is never called.
        List<OrderProvider> modelList = new ArrayList<>();
        if (resultModel != null
            && resultModel.getPayTypeList() != null
            && mCashierAdapter != null) {
            // The model is stored before building because later taps, commonGetData and
            // getCardList read the current order model from the adapter.
            mCashierAdapter.setOrderPayModel(resultModel);
            // 是否展示tip
            createTopTipModel(resultModel, modelList);

            //添加总金额
            createOrderAmountModel(resultModel, modelList);

            modelList.add(new CashierSpaceModel()); //单纯的间距

            //对列表中的支付方式进行排序
            Utils.kwSortPayType(resultModel);
            // Only the first pay type that is not level one gets the other-payments title in front
            // of it. For example, with types A (level one), B and C, the title goes before B only.
            boolean otherPayTitleModelHasAdded = false;
            for (CashierRespModel.OrderPayModel.PayTypeModel payTypeModel : resultModel.getPayTypeList()) {
                if (payTypeModel == null) {
                    continue;
                }
                //第一个非一级支付方式前添加"其他支付方式"标题
                if (!otherPayTitleModelHasAdded && !payTypeModel.isLevelOne()) {
                    otherPayTitleModelHasAdded = true;
                    modelList.add(new CashierOtherPayTitleModel());
                }

                int itemPayType = payTypeModel.getId();
                // Most ids yield a single normal row. Id 32 adds one row per card. Id 60 adds
                // promotion, title, alert and grid rows when selected. Id 68 stores the balance
                // parameter and adds amount rows when selected. Unlisted ids produce no row.
                switch (itemPayType) {
                    case 1:
                    case 2:
                    case 3:
                    case 9:
                    case 15:
                    case 41:
                        createNormalModel(itemPayType, payTypeModel, modelList);
                        break;
                    case 63:
                    case 103:
                    case 1000:
                    case 10000:
                    case 44:
                    case 45:
                        createNormalModel(itemPayType, payTypeModel, modelList);
                        break;
                    case 32:
                        createNormalModel(itemPayType, payTypeModel, modelList);
                        createPuFaModel(payTypeModel, modelList);
                        break;
                    case 66:
                        createNormalModel(itemPayType, payTypeModel, modelList);
                        break;
                    case 60:
                        createNormalModel(itemPayType, payTypeModel, modelList);
                        List<CashierRespModel.OrderPayModel.PayTypeModel.DetailModel> detailModels = Utils.getDetails(resultModel, 60);
                        if (detailModels == null) {
                            // Inside the loop this continue skips the rest of this pay type, so no
                            // instalment rows appear without details.
                            continue;
                        }
                        // The promotion, title and grid rows appear only for the selected
                        // instalment type. An unselected one shows just its normal row.
                        if (payTypeModel.isSelected()) {
                            if (payTypeModel.getPromotion() != null) {

                                // The promotion type row is added when either the enabled or the
                                // unavailable list has entries.
                                boolean enable = payTypeModel.getPromotion().getEnableList() != null && payTypeModel.getPromotion().getEnableList().size() > 0;
                                boolean disable = payTypeModel.getPromotion().getUnableList() != null && payTypeModel.getPromotion().getUnableList().size() > 0;
                                if (enable || disable) {
                                    BxhPromotionTypeModel bxhPromotionTypeModel = new BxhPromotionTypeModel();
                                    bxhPromotionTypeModel.setPromotionType(Utils.kwGetBxhPromotionTypeStr(mContext, payTypeModel));
                                    modelList.add(bxhPromotionTypeModel);
                                }
                                if (mCashierAdapter != null) {//优惠信息
                                    // The default promotion from the response is stored so the
                                    // next request sends it as promotionCfs.
                                    mCashierAdapter.setPromotionCfs(JSON.toJSONString(Utils.kwGetBxhPromotionInfo(payTypeModel)));
                                }
                            }

                            BxhPayTitleModel bxhPayTitleModel = new BxhPayTitleModel();
                            // Besides giving the title text, getBxhTotalAmount stores the selected
                            // instalment and the payback text on the adapter.
                            bxhPayTitleModel.setAmount(getBxhTotalAmount(detailModels));
                            modelList.add(bxhPayTitleModel);
                            if (!TextUtils.isEmpty(payTypeModel.getAlertMsg())) {
                                //若用户当前不能购买分期的提示
                                BxhDisableMsgModel disableMsgModel = new BxhDisableMsgModel();
                                disableMsgModel.setDisableMsg(payTypeModel.getAlertMsg());
                                modelList.add(disableMsgModel);
                            }
                            createGridModel(itemPayType, detailModels, modelList);
                        }
                        break;
                    case 30:
                    case 31:
                    case 33:
                    case 34:
                    case 35:
                        createNormalModel(itemPayType, payTypeModel, modelList);
                        break;
                    case 68:
                        createNormalModel(itemPayType, payTypeModel, modelList);
                        List<CashierRespModel.OrderPayModel.PayTypeModel.DetailModel> xbDetailModels = Utils.getDetails(resultModel, 68);
                        if (xbDetailModels == null) {
                            continue;
                        }

                        if (null != mCashierAdapter) {
                            // The balance parameter is reset from each response whenever this type
                            // is present, replacing any value set by onXbWalletClick.
                            mCashierAdapter.setXbParam(JSON.toJSONString(Utils.kwGetBbWalletInfo(payTypeModel)));
                        }

                        if (payTypeModel.isSelected()) {
                            createXbAmountModel(xbDetailModels, modelList);
                        }
                        break;
                    default:
                }

            }


            // 折叠更多支付方式
            Utils.kwAddMorePayType(modelList, mCashierAdapter.isExpand());


            // Existing rows are cleared before delivery so the new list replaces them instead of
            // being appended.
            mCashierAdapter.clear();


            callback.onSuccess(0, 0, modelList);
            if (mCallBack != null) {
                mCallBack.onSearchSuccess();
            }
        }
    }

    /**
     * Builds the row for one pay type from its common fields, then applies per-type overrides. The
     * amount shows only when it is above zero; for wallet or card it is replaced by the paid value
     * when paid is above zero.
     */
    private void createNormalModel(int itemPayType, CashierRespModel.OrderPayModel.PayTypeModel payTypeModel, List<OrderProvider> modelList) {
        if (payTypeModel == null || modelList == null) {
            return;
        }
        NormalPayModel mNormalPayModel = new NormalPayModel();
        mNormalPayModel.setPayType(itemPayType);
        mNormalPayModel.setSelected(payTypeModel.isSelected());
        mNormalPayModel.setEnable(payTypeModel.isEnable());
        mNormalPayModel.setIconResource(Utils.getIconDrawable(itemPayType, payTypeModel.getSeType()));
        mNormalPayModel.setIcon(payTypeModel.getIcon());
        mNormalPayModel.setIconUnable(payTypeModel.getIconUnable());
        mNormalPayModel.setDiscount(payTypeModel.getDiscountInfo());
        mNormalPayModel.setName(payTypeModel.getName());
        mNormalPayModel.setLeft(payTypeModel.getAccountInfo());
        if (payTypeModel.getAmount() > 0) {
            mNormalPayModel.setAmount(String.format(mContext.getString(R.string.cashier_pay_amount),
                    Utils.getUnitYuan(payTypeModel.getAmount())));// 金额转换
        }

        mNormalPayModel.setAdDesc(payTypeModel.getAdDesc());
        mNormalPayModel.setActivateUrl(payTypeModel.getActivateUrl());
        mNormalPayModel.setOpen(payTypeModel.isOpen());
        mNormalPayModel.setPaid(payTypeModel.getPaid());
        mNormalPayModel.setBalance(payTypeModel.getBalance());
        mNormalPayModel.setAuthFlag(payTypeModel.getAuthFlag());
        mNormalPayModel.setCheckBox(payTypeModel.getCheckBox());
        mNormalPayModel.setHasDetail(payTypeModel.getDetail() != null && payTypeModel.getDetail().size() > 0);


        if (Utils.PAY_TYPE_WALLET == itemPayType || Utils.PAY_TYPE_CARD == itemPayType) {
            if (payTypeModel.getPaid() > 0) {
                mNormalPayModel.setAmount(String.format(mContext.getString(R.string.cashier_pay_money), Utils.getUnitYuan(payTypeModel.getPaid())));
            }
        } else if (Utils.PAY_TYPE_PUFA == itemPayType) {
            // The PUFA header row uses card id "0" for the type itself, as distinct from its card
            // details. When the type is selected and the current card is the default, the header
            // is selected only if no detail is selected. Otherwise it is selected when the current
            // card id is "0", and then the current card becomes "0" with the type's name.
            mNormalPayModel.setCardId("0");
            mNormalPayModel.setCardNo(payTypeModel.getName());
            if (payTypeModel.isSelected()){
                 if (mCashierAdapter != null) {
                boolean puFaSelected;
                if (Utils.isDeFaultPuFaCard(mCashierAdapter.getCurrentCardID())) {
                    puFaSelected = !Utils.kwDetailHasSelected(payTypeModel);
                } else {
                    puFaSelected = TextUtils.equals("0",mCashierAdapter.getCurrentCardID());
                }
                mNormalPayModel.setSelected(puFaSelected);
                if (puFaSelected){
                   mCashierAdapter.setCurrentCardID("0");
                    mCashierAdapter.setCurrentCardName(payTypeModel.getName());
                }
                 }
            } else {
                mNormalPayModel.setSelected(false);
            }
            // 列表的URL从后台获取
            mNormalPayModel.setListUrl(payTypeModel.getList());
            mNormalPayModel.setAddUrl(payTypeModel.getAddCard());//“添加卡”信息
        } else if (66 == itemPayType) {
            mNormalPayModel.setOpen(payTypeModel.isOpen());
        } else if (60 == itemPayType) {

            // For pay type 60 the open state comes from getIsOpen equal to 1, replacing the value
            // set earlier. The formatted amount is also kept on the adapter.
            mNormalPayModel.setOpen(1 == (payTypeModel.getIsOpen()));
            mNormalPayModel.setButtonName(payTypeModel.getButtonName());
            mNormalPayModel.setButtonUrl(payTypeModel.getButtonUrl());
            mCashierAdapter.setBxhPayAmount(Utils.getUnitYuanString(payTypeModel.getAmount(), mContext));//金额转换
        }

        modelList.add(mNormalPayModel);
    }


    /**
     * Needs the context to format the fee; without it no amount row is added.
     */
    private void createOrderAmountModel(CashierRespModel.OrderPayModel orderPayModel, List<OrderProvider> modelList) {
        if (orderPayModel == null
            || modelList == null
            || mContext == null) {
            return;
        }
        OrderAmountModel orderAmountModel = new OrderAmountModel();
        orderAmountModel.setAmount(Utils.getUnitYuanString(orderPayModel.getTotalFee(), mContext));
        orderAmountModel.setTimeLeft(orderPayModel.getTimeLeft());
        modelList.add(orderAmountModel);
    }

    /**
     * The tip row is added only when the order notice text is non-empty.
     */
    private void createTopTipModel(CashierRespModel.OrderPayModel orderPayModel, List<OrderProvider> modelList) {
        if (orderPayModel == null
            || modelList == null) {
            return;
        }
        String orderNoticeDesc = orderPayModel.getOrderNoticeDesc();
        if (TextUtils.isEmpty(orderNoticeDesc)) {
            return;
        }
        TopTipModel topTipModel = new TopTipModel();
        topTipModel.setTips(orderNoticeDesc);
        modelList.add(topTipModel);
    }

    /**
     * Adds one row per card detail. When the type is selected, a default current card follows the
     * detail's own selected flag; otherwise the row is selected when its card id matches the
     * current one. A selected row rewrites the current card id and name, so the last selected row
     * wins.
     */
    private void createPuFaModel(CashierRespModel.OrderPayModel.PayTypeModel payTypeModel, List<OrderProvider> modelList) {
        if (payTypeModel == null || modelList == null) {
            return;
        }

        List<CashierRespModel.OrderPayModel.PayTypeModel.DetailModel> detailModels = payTypeModel.getDetail();
        if (detailModels == null) {
            return;
        }
        //每个detail生成一个item
        for (CashierRespModel.OrderPayModel.PayTypeModel.DetailModel detailModel : detailModels) {
            NormalPayModel mNormalPayModel = new NormalPayModel();

            mNormalPayModel.setPayType(Utils.PAY_TYPE_PUFA);

            if (payTypeModel.isSelected()) {
                if (mCashierAdapter != null) {
                    boolean puFaSelected = false;
                    if (Utils.isDeFaultPuFaCard(mCashierAdapter.getCurrentCardID())) {
                        puFaSelected = detailModel.isSelected();
                    } else {
                        puFaSelected = TextUtils.equals(detailModel.getCardId(), mCashierAdapter.getCurrentCardID());
                    }
                    mNormalPayModel.setSelected(puFaSelected);
                    if (puFaSelected){
                        mCashierAdapter.setCurrentCardID(detailModel.getCardId());
                        mCashierAdapter.setCurrentCardName(detailModel.getCardNo());
                    }
                }
            } else {
                mNormalPayModel.setSelected(false);
            }
            mNormalPayModel.setEnable(payTypeModel.isEnable());
            // The icon uses an empty seType, unlike createNormalModel, which passes the pay type's
            // seType.
            mNormalPayModel.setIconResource(Utils.getIconDrawable(Utils.PAY_TYPE_PUFA, ""));
            mNormalPayModel.setIcon(payTypeModel.getIcon());
            mNormalPayModel.setIconUnable(payTypeModel.getIconUnable());
            mNormalPayModel.setDiscount(payTypeModel.getDiscountInfo());
            mNormalPayModel.setName(detailModel.getCardNo());
            if (payTypeModel.getAmount() > 0) {
                mNormalPayModel.setAmount(String.format(mContext.getString(R.string.cashier_pay_amount), Utils.getUnitYuan(payTypeModel.getAmount())));
            }
            mNormalPayModel.setCardId(detailModel.getCardId());
            mNormalPayModel.setCardNo(detailModel.getCardNo());
            modelList.add(mNormalPayModel);
        }
    }

    /**
     * The message is shown as a toast when present. Failure is reported to the host only when the
     * list has no rows, so a failed refresh over rows already shown does not signal failure.
     */
    @Override
    public void showErrorInfo(String errorMsg) {
        if (!TextUtils.isEmpty(errorMsg)) {
            ImageFileUtils.showToast(mContext, errorMsg);
        }
        if (null == mCashierAdapter) {
            return;
        }
        if (mCashierAdapter.getItemCount() < 1) {
            if (mCallBack != null) {
                mCallBack.onSearchFailed();
            }
        }
    }

    /**
     * Requests a verification code for the current order, using the selected pay type, partner and
     * total fee from the stored order model. It does nothing when the fragment is not added or the
     * presenter is not attached.
     */
    public void sendAuthCode(int authType, HttpClient.Callback2 callback) {
        if (!isAdded()) {
            return;
        }
        if (mCashierPresenter != null
            && mCashierPresenter.isAttach()) {
            mCashierPresenter.getValidCode(mOrderCode, mCashierAdapter.getSelectOtherPayType(), mPartnerId,
                    mCashierAdapter.getOrderPayModel().getTotalFee(), authType, callback);
        }
    }

    //----------------------------------------查询信息---------------------------------------
    private void getJumpLinks() {
        // Jump links are requested unless the host package name matches the fixed one in the
        // check. Results arrive in getJumpUrlModel, and this relies on init having created the
        // presenter.
        if (!TextUtils.equals("com.dralezo.tmall", PackageUtils.getPackageName2(mContext))) {
            mCashierPresenter.getJumpLinks();
        }
    }

    @Override
    public void getJumpUrlModel(List<JumpUrlModel.ConfigInfo.DetailInfo> list) {
        if (mCallBack != null) {
            mCallBack.setJumpUrlModel(list);
        }
    }

    /**
     * When the presenter is missing or detached, no request is made and the page callback is never
     * called.
     */
    private void pullData(Context context, int preSelectType, int clickedPayType, String promotionCfs, String seType, PageLoadCallback<OrderProvider> callback) {
        if (mCashierPresenter != null && mCashierPresenter.isAttach()) {
            mCashierPresenter.getCashierInfo(context, mOrderCode, mPartnerId, preSelectType, clickedPayType, mPlatformId, promotionCfs, seType, callback);
        }
    }


    //-------------------------------Bxh分支----------------------------------------Start
    private void createGridModel(int itemPayType, List<CashierRespModel.OrderPayModel.PayTypeModel.DetailModel> detailModels, List<OrderProvider> modelList) {

        // Lays the instalment details two per row: even indexes go left and odd ones go right. A
        // trailing single detail forms a row of its own, so 5 details give rows (0,1), (2,3) and
        // (4). The model made here is replaced at index 0.
        BxhPayModel bxhPayModel = new BxhPayModel();
        for (int i = 0; i < detailModels.size(); i++) {
            CashierRespModel.OrderPayModel.PayTypeModel.DetailModel detailModel = detailModels.get(i);
            if (i % 2 == 0) {
                //左侧
                bxhPayModel = new BxhPayModel();
                bxhPayModel.setPayType(itemPayType);
                BxhPayModel.BxhModel leftModel = new BxhPayModel.BxhModel();
                leftModel.setSelect(detailModel.isBxhDetailSelected());
                leftModel.setInstalmentTotal(detailModel.getInstalmentTotal());
                leftModel.setTotalAmount(detailModel.getTotalAmount());
                leftModel.setInstalment(detailModel.getPieceLine1());
                leftModel.setServiceCharge(detailModel.getPieceLine2());
                leftModel.setEnable(detailModel.isBxhDetailEnable());
                bxhPayModel.setLeftModel(leftModel);

                if (i == detailModels.size() - 1) {
                    modelList.add(bxhPayModel);
                }
            } else if (i % 2 == 1) {
                //右侧
                BxhPayModel.BxhModel rightModel = new BxhPayModel.BxhModel();
                rightModel.setSelect(detailModel.isBxhDetailSelected());
                rightModel.setInstalmentTotal(detailModel.getInstalmentTotal());
                rightModel.setTotalAmount(detailModel.getTotalAmount());
                rightModel.setInstalment(detailModel.getPieceLine1());
                rightModel.setServiceCharge(detailModel.getPieceLine2());
                rightModel.setEnable(detailModel.isBxhDetailEnable());
                bxhPayModel.setRightModel(rightModel);

                modelList.add(bxhPayModel);
            }
        }
    }
    //-------------------------------Bxh分支----------------------------------------End


    //========================================END=====================================================


    //========================================Xb分支======================================================================
    private void createXbAmountModel(List<CashierRespModel.OrderPayModel.PayTypeModel.DetailModel> detailModels, List<OrderProvider> modelList) {
        // Pairs balance amount details two per row in the same way as createGridModel, so an odd
        // count ends with a row that has only a left cell.
        XbAmountModel xbAmountModel = new XbAmountModel();
        for (int i = 0; i < detailModels.size(); i++) {
            CashierRespModel.OrderPayModel.PayTypeModel.DetailModel detailModel = detailModels.get(i);
            if (i % 2 == 0) {
                //左侧
                xbAmountModel = new XbAmountModel();
                xbAmountModel.setLeftModel(kwGetCommonXBModel(detailModel));

                if (i == detailModels.size() - 1) {
                    modelList.add(xbAmountModel);
                }
            } else if (i % 2 == 1) {
                //右侧
                xbAmountModel.setRightModel(kwGetCommonXBModel(detailModel));

                modelList.add(xbAmountModel);
            }
        }
    }

    /**
     * A null detail gives an empty model. Otherwise the amount text is the detail name, a colon
     * and the formatted money, and the key is carried over.
     */
    private XbAmountModel.AmountModel kwGetCommonXBModel(
            CashierRespModel.OrderPayModel.PayTypeModel.DetailModel detailModel) {
        XbAmountModel.AmountModel amountModel = new XbAmountModel.AmountModel();
        if (detailModel == null) {
            return amountModel;
        }

        amountModel.setSelected(detailModel.getSelected());
        amountModel.setEnable(detailModel.getStatus());
        amountModel.setAmount(detailModel.getName() + ":"
                              + Utils.getUnitYuanString(detailModel.getMoney(), mContext));
        amountModel.setPromotion(detailModel.getActivity());

        amountModel.setKey(detailModel.getKey());
        return amountModel;
    }
    //========================================Xb分支======================================================================

    public void setCallBack(ICashierFragmentCallBack fragmentCallBack) {
        // Replaces the host listener; passing null makes every forward below a no-op.
        mCallBack = fragmentCallBack;
    }

    /**
     * Forwards to the host when a listener is set; with no listener the event is dropped.
     */
    @Override
    public void reLogin() {
        if (mCallBack != null) {
            mCallBack.reLogin();
        }
    }

    @Override
    public void showLoading() {
        if (mCallBack != null) {
            mCallBack.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (mCallBack != null) {
            mCallBack.hideLoading();
        }
    }

    //============================================other========================================================
    @Override
    public void onAttach(Context context) {
        // The context is kept here, before onCreate runs init and before the adapter is created.
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets up arguments and the presenter before the list starts loading.
        init();
    }

    /**
     * The presenter is detached when the fragment is destroyed, after which the isAttach checks in
     * pullData and sendAuthCode stop new requests.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCashierPresenter != null) {
            mCashierPresenter.detach();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Stores the chosen promotion as JSON when given, then reloads. A null promotion still
     * reloads, with the previous promotionCfs.
     */
    @Override
    public void refreshCashierFragment(PromotionInfo promotionInfo) {
        if (mCashierAdapter != null && promotionInfo != null) {
            mCashierAdapter.setPromotionCfs(JSON.toJSONString(promotionInfo));
        }
        onRefresh();
    }

    /**
     * Returns early without a presenter when arguments or the plugin host are missing, and then no
     * data is ever requested. A platform text of "12" gives 12, while "" or "12a" falls back to
     * the host's platform id.
     */
    private void init() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        if (SdkRegistry.getInstance() == null || SdkRegistry.getInstance().getPluginHost() == null) {
            return;
        }
        mPartnerId = arguments.getString("partnerid");
        mOrderCode = arguments.getString("dealcode");
        String platform = arguments.getString("platformid");
        if (!TextUtils.isEmpty(platform) && TextUtils.isDigitsOnly(platform)) {
            mPlatformId = Integer.valueOf(platform);
        } else {
            mPlatformId = SdkRegistry.getInstance().getPluginHost().getPlatformId();
        }

        mCashierPresenter = new CashierPresenter();
        mCashierPresenter.attach(this);
        getJumpLinks();
    }


    /**
     * Lets the host react to load success or failure, jump links, re-login and the loading
     * indicator.
     */
    public interface ICashierFragmentCallBack {
        void onSearchSuccess();

        void onSearchFailed();

        void setJumpUrlModel(List<JumpUrlModel.ConfigInfo.DetailInfo> list);

        void reLogin();

        void showLoading();

        void hideLoading();

    }
}
