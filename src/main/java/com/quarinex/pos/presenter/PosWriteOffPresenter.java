/*
 * Drives a write-off screen. A typed input is resolved to a member or an original order, the items
 * still usable under it are loaded into the list adapter, and the rows the user selects are sent
 * as one write-off and can then be printed as a receipt. State lives in fields that every call
 * shares: memberUid and orderCode decide which query runs, keyword narrows it, and useNo carries
 * the bill number from getOrderNumber into the submit and print requests. The list callback is
 * captured in onRefresh and reused by onFilterChanged and clearList, so a refresh must happen
 * first. Network calls go through RxJava and report back to the view on success or failure.
 */
package com.quarinex.pos.presenter;

import pos.member.MemberLoginHelper;
import pos.member.MemberLoginResult;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;
import com.quarinex.common.model.BaseDataEntity4;
import com.quarinex.common.model.BaseDataEntity6;
import com.quarinex.pos.adapter.PosWriteOffAdapter;
import com.quarinex.pos.model.MemberLoginInfo;
import com.quarinex.pos.model.PosWriteOffModel;
import com.quarinex.pos.model.PosWriteOffRequest;
import com.quarinex.pos.model.PrintResponse;
import com.quarinex.pos.model.SystemParamsInfo;
import com.quarinex.printer.base.model.LocationType;

import account.SessionManager;

import api.ApiUrls;

import app.callback3.ModelCallback;
import app.common3.PreferenceHelper;
import app.net.PosApiService;
import app.network2.RetrofitClient;
import app.printerfactory.PrinterFactory;
import app.settings.PrintUtils;
import app.util.NumberFormatUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Presenter for a refreshable list whose rows are UsableListBean. The selection flags on each row
 * and on its items, set through the adapter, are what submitWriteOff and getPrinteText read.
 */
public class PosWriteOffPresenter extends BaseRecyclerRefreshPresenter<PosWriteOffContract.View,PosWriteOffModel.UsableListBean> implements PosWriteOffContract.WriteOffPresenter {

    /**
     * Resolves the typed input through loginWithUid in searchUsableItems.
     */
    public MemberLoginHelper dataLoader = new MemberLoginHelper();
    public PosApiService apiService = RetrofitClient.create(PosApiService.class);
    /**
     * Member uid used for queries and requests. searchUsableItems may move its value into
     * orderCode when the input is not a member, and a query response that carries a uid overwrites
     * it.
     */
    public String memberUid;
    public String orderCode;
    public String keyword;
    /**
     * Created in the constructor and released in onDestroy; used here only to load system
     * parameters.
     */
    public CommonPresenter commonPresenter;
    /**
     * Bill number stored by getOrderNumber. It is null until that call succeeds, and
     * submitWriteOff and getPrinteText send it as it is.
     */
    public String useNo;

    public PosWriteOffPresenter() {
        commonPresenter = new CommonPresenter();
    }

    @Override
    public void onItemSelected(PosWriteOffModel.UsableListBean usableListBean, int position) {
        // Replaces the row in the adapter's own list and then redraws every row, because
        // notifyDataSetChanged does not target the single position.
        PosWriteOffAdapter posWriteOffAdapter = (PosWriteOffAdapter) getView().getRecyclerAdapter();
        posWriteOffAdapter.getDataList().set(position, usableListBean);
        getView().getRecyclerAdapter().notifyDataSetChanged();
    }

    @Override
    public void searchUsableItems(ModelCallback<PosWriteOffModel.UsableListBean> callback) {
        // Every query needs the store code, so the search stops with a toast when the setting
        // model or its department code is absent.
        if (PrintUtils.getPosSettingModel()==null || TextUtils.isEmpty(PrintUtils.getPosSettingModel().getDeptCode())){
            getView().showToast("门店编码不存在");
            return;
        }
        PrintUtils.getPosSettingModel().getDeptCode();
        // With neither value set there is nothing to look up.
        if (TextUtils.isEmpty(memberUid) && TextUtils.isEmpty(orderCode)){
            getView().showToast("请输入会员信息/原单号");
            return;
        }
        // An order code alone skips the member lookup and is queried by order directly.
        if (TextUtils.isEmpty(memberUid) && !TextUtils.isEmpty(orderCode)){
            fetchUsableItems(callback);
            return;
        }
        // Otherwise the input held in memberUid is first tried as a member. Results other than
        // MemberInfoSuccess, and failures with any code but 2004, leave the list untouched.
        dataLoader.loginWithUid(memberUid, null, this, new Function1<MemberLoginResult, Unit>() {
            @Override
            public Unit invoke(MemberLoginResult memberLoginResult) {
                if (memberLoginResult instanceof MemberLoginResult.MemberInfoSuccess) {
                    MemberLoginInfo model = ((MemberLoginResult.MemberInfoSuccess) memberLoginResult).getModel();
                    // A found member replaces the input with its uid and clears orderCode. With no
                    // model, the input moves into orderCode and is queried as an order: input "A1"
                    // becomes orderCode "A1" with memberUid null.
                    if (model != null) {
                        memberUid = model.getUid();
                        orderCode = null;
                        getView().showMemberInfo(model);
                    }else{
                        orderCode = memberUid;
                        memberUid = null;
                    }
                    fetchUsableItems(callback);
                }
                return null;

            }
        }, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String s) {
                // Failure code 2004 falls back to the same order-code query that a null model
                // gets.
                if (TextUtils.equals("2004",s)){
                    orderCode = memberUid;
                    memberUid = null;
                    fetchUsableItems(callback);
                }
                return null;
            }
        });
    }

    @Override
    public void submitWriteOff() {
        // Reads the rows currently in the adapter, including the selection flags set by the view.
        List<PosWriteOffModel.UsableListBean> usableList = ((PosWriteOffAdapter) getView().getRecyclerAdapter()).getDataList();
        PosWriteOffRequest request = new PosWriteOffRequest();
        // Only non-empty identifiers are set, so the request carries the member, the order or
        // both, as they stand after the search.
        if (!TextUtils.isEmpty(memberUid)){
            request.setUid(memberUid);
        }
        if (!TextUtils.isEmpty(orderCode)){
            request.setOrderCode(orderCode);
        }

        // Creator id and name come from the logged-in session; store code and name come from the
        // POS setting model.
        request.setCreatePin(SessionManager.getInstance().getLsLoginInfoModel().getUserId());
        request.setCreatePinName(SessionManager.getInstance().getLsLoginInfoModel().getName());
        request.setUseNo(useNo);
        request.setUseStoreCode(PrintUtils.getPosSettingModel().getDeptCode());
        request.setUseStoreName(PrintUtils.getPosSettingModel().getDeptName());
        List<PosWriteOffRequest.UseListBean> writeOffList = new ArrayList<>();
        // Only selected items inside a selected row are sent, one UseListBean per item, with count
        // and consumption turned into strings (count 2 becomes "2").
        for (PosWriteOffModel.UsableListBean usableListBean : usableList) {
            if (usableListBean.isSelect()) {
                for (PosWriteOffModel.UsableListBean.ItemListBean itemListBean : usableListBean.getItemList()) {
                    if (itemListBean.isSelect()){
                        PosWriteOffRequest.UseListBean useListBean = new PosWriteOffRequest.UseListBean();
                        useListBean.setId(itemListBean.getId());
                        useListBean.setUseNum(itemListBean.getCount()+"");
                        useListBean.setUsePrice(itemListBean.getConsumption()+"");
                        useListBean.setMemServicePkgMasId(itemListBean.getMemServicePkgMasId());
                        useListBean.setSalesPin(itemListBean.getSaleManId());
                        useListBean.setSalesPinName(itemListBean.getSaleMan());
                        useListBean.setSkuType(itemListBean.getSkuType());
                        writeOffList.add(useListBean);
                    }
                }
            }
        }
        request.setUseList(writeOffList);
        // With nothing selected, no request is made and the user is asked to pick items.
        if (request.getUseList().size()<=0){
            getView().showToast("请选择核销商品");
            return;
        }
        // On success the view is told and a new bill number is fetched, so the next write-off does
        // not reuse useNo.
        apiService.writeOff(ApiUrls.USE_ITEM_URL, request)
                .compose(handleEverythingResult())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDataEntity6>() {
                    @Override
                    public void accept(BaseDataEntity6 baseDataEntity) throws Exception {
                        getView().showToast("核销成功");
                        getOrderNumber();
                        getView().onWriteOffSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The error path also fetches a new bill number. It falls back to a fixed
                        // network-failure message when the throwable has no message.
                        if (isViewAttached()) {
                            getView().hideLoadingProgress();
                            String message =  TextUtils.isEmpty(throwable.getMessage()) ?"网络连接失败":throwable.getMessage();
                            getView().showToast(message);
                        }
                        getOrderNumber();
                    }
                });
    }

    @Override
    public void fetchUsableItems(ModelCallback<PosWriteOffModel.UsableListBean> callback) {
        // Returns without calling the callback when settings or both identifiers are missing, so
        // the list keeps its current rows.
        if (PrintUtils.getPosSettingModel()==null){
            return;
        }
        if (TextUtils.isEmpty(memberUid) && TextUtils.isEmpty(orderCode)){
            return;
        }

        Observable<BaseDataEntity6<PosWriteOffModel>> listObservable = null;
        // Four branches cover keyword or no keyword, each by member or by order. memberUid wins
        // when both it and orderCode are set, and orderCode stays set across filter changes until
        // a member is found.
        if (!TextUtils.isEmpty(keyword) && !TextUtils.isEmpty(memberUid)) {
            listObservable = apiService.queryWriteOffByName(ApiUrls.USABLE_LIST_URL,
                    PrintUtils.getPosSettingModel().getDeptCode(), memberUid, keyword);
        } else if (!TextUtils.isEmpty(keyword) && !TextUtils.isEmpty(orderCode)) {
            listObservable = apiService.queryWriteOffByOrder(ApiUrls.USABLE_LIST_URL,
                    PrintUtils.getPosSettingModel().getDeptCode(), orderCode, keyword);
        } else if (TextUtils.isEmpty(keyword) && !TextUtils.isEmpty(memberUid)) {
            listObservable = apiService.queryWriteOffBySaleCode(ApiUrls.USABLE_LIST_URL,
                    PrintUtils.getPosSettingModel().getDeptCode(), memberUid);
        } else if (TextUtils.isEmpty(keyword) && !TextUtils.isEmpty(orderCode)) {
            listObservable = apiService.queryWriteOffByOrderCode(ApiUrls.USABLE_LIST_URL,
                    PrintUtils.getPosSettingModel().getDeptCode(), orderCode);
        }
        if (listObservable==null){
            callback.onSuccess(new ArrayList<>());
            return;
        }
        listObservable.compose(handleEverythingResult())
                      .subscribeOn(Schedulers.io())
                      .observeOn(AndroidSchedulers.mainThread())
                      .subscribe(new Consumer<BaseDataEntity6<PosWriteOffModel>>() {
                          @Override
                          public void accept(BaseDataEntity6<PosWriteOffModel> itemBaseDataEntity4) throws Exception {
                              // A null or empty usable list delivers an empty list plus a toast,
                              // so old rows do not stay in place.
                              if (itemBaseDataEntity4.getData().getUsableList()!=null && itemBaseDataEntity4.getData().getUsableList().size()>0) {

                                  // When the response names a uid, it becomes memberUid, and the
                                  // member shown is built from the response's mobile and name.
                                  // orderCode stays set, so later queries take the member branch.
                                  if (!TextUtils.isEmpty(itemBaseDataEntity4.getData().getUid())){
                                      MemberLoginInfo memberLoginInfo = new MemberLoginInfo();
                                      memberUid = itemBaseDataEntity4.getData().getUid();
                                      memberLoginInfo.setMobile_num(itemBaseDataEntity4.getData().getUserMobile());
                                      memberLoginInfo.setReal_name(itemBaseDataEntity4.getData().getUserName());
                                      memberLoginInfo.setNick_name("");
                                      getView().showMemberInfo(memberLoginInfo);
                                  }

                                  // Every returned item is stamped with the stored default
                                  // salesperson, replacing any salesperson already on the item.
                                  // This is what submitWriteOff and getPrinteText later send.
                                  String saleMan = PreferenceHelper.getString("sale_man_0");
                                  String saleCode = PreferenceHelper.getString("sale_code_0");

                                  for (PosWriteOffModel.UsableListBean usableListBean : itemBaseDataEntity4.getData().getUsableList()) {
                                      for (PosWriteOffModel.UsableListBean.ItemListBean itemListBean : usableListBean.getItemList()) {
                                          itemListBean.setSaleMan(saleMan);
                                          itemListBean.setSaleManId(saleCode);
                                      }
                                  }
                                  callback.onSuccess(itemBaseDataEntity4.getData().getUsableList());
                              }else{
                                  callback.onSuccess(new ArrayList<>());
                                  getView().showToast("未查询可核销项目");
                              }
                          }
                      }, handleThrowableConsumer("网络连接失败!"));
    }

    @Override
    public void getOrderNumber() {
        // Requests a new bill number with the fixed argument "11". No subscribeOn or observeOn is
        // added here, unlike the other calls in this class.
        apiService.queryOrderNumber(ApiUrls.ORDER_NO_URL, "11")
                .compose(handleEverythingResult(false))
                .subscribe(new Consumer<BaseDataEntity6<String>>() {
                    @Override
                    public void accept(BaseDataEntity6<String> rsp) throws Exception {
                        // A response that is not successful keeps the previous useNo and only
                        // shows a toast; errors show the same toast.
                        if (rsp.isSuccessful()) {
                            useNo = rsp.getData();
                        } else {
                            getView().showToast("获取单号失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().showToast("获取单号失败");
                    }
                });
    }

    @Override
    @SuppressLint("CheckResult")
    public void getPrinteText() {
        // Builds the receipt with the same selection rules as submitWriteOff, so the selected rows
        // must still be in the adapter when this runs.
        PosWriteOffPrintRequest printRequest = new PosWriteOffPrintRequest();
        printRequest.set_platform_num(SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum());
        printRequest.setNodeCode(PrintUtils.getPosSettingModel().getDeptCode());
        printRequest.setBillcode(useNo);
        printRequest.setUid(memberUid);
        // The sales pin is the stored default name and code joined by a hyphen: name N and code 07
        // give "N-07", and with nothing stored it is "-".
        printRequest.setSalesPin(PreferenceHelper.getStringOr("sale_man_0", "") + "-" + PreferenceHelper.getStringOr("sale_code_0", ""));
        List<PosWriteOffPrintRequest.DetailBean> detail = new ArrayList<>();
        List<PosWriteOffModel.UsableListBean> data = ((PosWriteOffAdapter) getView().getRecyclerAdapter()).getDataList();
        BigDecimal bigSumNum = new BigDecimal("0");
        BigDecimal bigSumUsePrice = new BigDecimal("0");
        for (PosWriteOffModel.UsableListBean usableListBean : data) {
            if (usableListBean.isSelect()) {
                for (PosWriteOffModel.UsableListBean.ItemListBean itemListBean : usableListBean.getItemList()) {
                    if (itemListBean.isSelect()) {
                        PosWriteOffPrintRequest.DetailBean detailBean = new PosWriteOffPrintRequest.DetailBean();
                        detailBean.setServiceItemsName(itemListBean.getItemName());
                        // useType 1 and 2 each get their own type label; any other value gets the
                        // third label.
                        if (TextUtils.equals(itemListBean.getUseType(),"1")) {
                            detailBean.setServiceItemsType("按次");
                        } else if (TextUtils.equals(itemListBean.getUseType(),"2")) {
                            detailBean.setServiceItemsType("按金额");
                        } else {
                            detailBean.setServiceItemsType("商品数量");
                        }
                        // Card price, line amount and money remainder are passed through
                        // NumberFormatUtils.fenToYuan for display; counts are printed unconverted.
                        detailBean.setServiceItemsCardPrice(NumberFormatUtils.fenToYuan(itemListBean.getCardPrice()));
                        detailBean.setServiceItemsConNum(itemListBean.getCount() + "");
                        BigDecimal bigNum = new BigDecimal(itemListBean.getCount());
                        BigDecimal bigRemainNum = new BigDecimal(itemListBean.getUnusedNum());
                        BigDecimal bigSinglePrice = new BigDecimal(itemListBean.getCardPrice());
                        // The remaining value depends on pkgType first, then on useType. useType 3
                        // always prints the unused count minus this use: unused 5 and count 2
                        // print "3".
                        if(TextUtils.equals(usableListBean.getPkgType(),"4")){
                            if(TextUtils.equals(itemListBean.getUseType(),"3")) {
                                detailBean.setServiceItemsRemainNum(bigRemainNum.subtract(bigNum).toString());
                            }else{
                                // For pkgType 4, any useType other than 3 prints a fixed label
                                // instead of a number.
                                detailBean.setServiceItemsRemainNum("不限次");
                            }
                        }else if (TextUtils.equals(usableListBean.getPkgType(),"9")){
                            if(TextUtils.equals(itemListBean.getUseType(),"3")){
                                detailBean.setServiceItemsRemainNum(bigRemainNum.subtract(bigNum).toString());
                            }else{
                                // For pkgType 9, the row's surplusNum is shared by its items.
                                // Surplus 6 and count 2 print "4" and write 4 back to the row, so
                                // the next selected item in that row subtracts from 4, and a later
                                // call on the same rows starts from the reduced value.
                                BigDecimal bastNum = new BigDecimal(usableListBean.getSurplusNum());
                                detailBean.setServiceItemsRemainNum(bastNum.subtract(bigNum).toString());
                                usableListBean.setSurplusNum(bastNum.subtract(bigNum).intValue());
                            }
                        }else if (TextUtils.equals(itemListBean.getUseType(),"1")){//按次
                            detailBean.setServiceItemsRemainNum(bigRemainNum.subtract(bigNum).toString());
                        }else if (TextUtils.equals(itemListBean.getUseType(),"3")){//按商品
                            detailBean.setServiceItemsRemainNum(bigRemainNum.subtract(bigNum).toString());
                        } else { //按金额
                            detailBean.setServiceItemsRemainNum(NumberFormatUtils.fenToYuan(new BigDecimal(usableListBean.getRechargePrice()).subtract(bigSinglePrice.multiply(bigNum)).toString()));
                        }
                        // The line amount is card price times count, e.g. 1500 × 2 = 3000 before
                        // formatting.
                        detailBean.setServiceItemsAmount(NumberFormatUtils.fenToYuan(bigSinglePrice.multiply(bigNum).toString()));
                        // Empty or null salesperson fields become empty strings, so these two
                        // fields are never null in the request.
                        if (TextUtils.isEmpty(itemListBean.getSaleMan())) {
                            detailBean.setServiceItemssalesPinName("");
                        } else {
                            detailBean.setServiceItemssalesPinName(itemListBean.getSaleMan());
                        }
                        if (TextUtils.isEmpty(itemListBean.getSaleManId())) {
                            detailBean.setServiceItemssalesCode("");
                        } else {
                            detailBean.setServiceItemssalesCode(itemListBean.getSaleManId());
                        }
                        detail.add(detailBean);

                        // The totals add count, and count × card price, for each item: items (2,
                        // 1500) and (1, 500) give 3 and 3500.
                        bigSumNum = bigSumNum.add(bigNum);
                        bigSumUsePrice = bigSumUsePrice.add(bigNum.multiply(bigSinglePrice));
                    }
                }
            }
        }
        printRequest.setServiceItemsSumConNum(bigSumNum.toString());
        printRequest.setServiceItemsSumAmount(NumberFormatUtils.fenToYuan(bigSumUsePrice.toString()));
        printRequest.setDetail(detail);

        apiService.printWriteOff(ApiUrls.PRINT_WRITE_OFF_URL, printRequest)
                .compose(handleEverythingResult())
                .filter(new Predicate<BaseDataEntity4<PrintResponse>>() {
                    @Override
                    public boolean test(BaseDataEntity4<PrintResponse> apiRspBasePrintModelBaseDataEntity) throws Exception {
                        if (apiRspBasePrintModelBaseDataEntity.isSuccess() && apiRspBasePrintModelBaseDataEntity.getContent() != null && !TextUtils.isEmpty(apiRspBasePrintModelBaseDataEntity.getContent().getResult())) {
                            return true;
                        }
                        throw new KResultException(apiRspBasePrintModelBaseDataEntity.getCode(), apiRspBasePrintModelBaseDataEntity.getMsg());
                    }
                })
                .subscribe(new Consumer<BaseDataEntity4<PrintResponse>>() {
                    @Override
                    public void accept(BaseDataEntity4<PrintResponse> apiRspBasePrintModelBaseDataEntity) throws Exception {
                        // Prints the text built by the server. Both the success and error paths
                        // call getPrinteTextFinish, so the view is released whether or not
                        // anything printed.
                        PrinterFactory.getPrinter().printText(apiRspBasePrintModelBaseDataEntity.getContent().getResult(), LocationType.LEFI, false, 24);
                        getView().getPrinteTextFinish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().showToast(throwable.getMessage());
                        getView().getPrinteTextFinish();
                    }
                });

    }

    @Override
    public void getSystemParams() {
        // Saving is enabled only when the first LASTSALEMAN parameter has the value "1"; a null or
        // empty list leaves it disabled.
        commonPresenter.loadSystemParams("LASTSALEMAN", new CommonContract.EmptyCallback() {
            @Override
            public void onSuccess(Object result) {
                ArrayList<SystemParamsInfo> list = (ArrayList<SystemParamsInfo>) result;
                SystemParamsInfo systemParamsInfo = new SystemParamsInfo();
                if (list != null && !list.isEmpty()) {
                    systemParamsInfo = list.get(0);
                }else{
                    getView().setSaveEnabled(false);
                }
                if (TextUtils.equals(systemParamsInfo.getParamValue(), "1")) {
                    getView().setSaveEnabled(true);
                }else{
                    getView().setSaveEnabled(false);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Releases the helper presenter before the base class tears itself down.
        if (commonPresenter != null) {
            commonPresenter.onDestroy();
        }
        super.onDestroy();
    }


    @Override
    public void onRefresh(ModelCallback<PosWriteOffModel.UsableListBean> callback) {
        // The list is neither pulled nor paged. It starts empty and fills only through searches.
        getView().getRefreshLayout().setEnableRefresh(false);
        getView().getRefreshLayout().setEnableLoadMore(false);
        callback.onSuccess(new ArrayList<>());
        // The callback is stored here so onFilterChanged and clearList can reuse it. They
        // need onRefresh to have run first.
        refreshCallback = callback;
    }

    /**
     * Left empty because load-more is switched off in onRefresh.
     */
    @Override
    public void onLoadMore(ModelCallback<PosWriteOffModel.UsableListBean> callback) {

    }

    /**
     * Null until onRefresh runs.
     */
    public ModelCallback<PosWriteOffModel.UsableListBean> refreshCallback;

    @Override
    public void onFilterChanged(String memberUid, String keyword) {
        // The raw input is stored as memberUid; searchUsableItems then decides whether it is a
        // member or an order code.
        this.memberUid = memberUid;
        this.keyword = keyword;
        searchUsableItems(refreshCallback);
    }

    @Override
    public void clearList() {
        // Replaces the rows with an empty list; memberUid, orderCode and keyword keep their
        // values.
        refreshCallback.onSuccess(new ArrayList<>());
    }
}
