/*
 * Loads the data for the user's profile screen by running four requests at once and joining their
 * results for the view. loadMineData zips four streams: a summary query, a CMS task list, a member
 * query and a store detail query. Each stream replaces an error or a missing payload with a
 * default value, so one bad response gives placeholder fields instead of ending the whole load.
 * The zip function folds the four results into a SdeerMineModel. The view then receives, on the
 * main thread, a two-element list holding that model followed by the task list.
 */
package com.quarinex.mine.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import app.cms.CmsConfig;
import app.cms.CmsTypedCallback;

import account.SessionManager;

import app.config.Urls;

import app.config7.AppConfig;

import app.msgunread.MineApi;

import app.network2.RetrofitClient;

import util.Base64Utils;

import com.google.gson.Gson;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.common.model.BaseContentEntity;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.common.model.BasePageEntity;
import com.quarinex.mine.R;
import com.quarinex.mine.model.LTMineTaskItem;
import com.quarinex.mine.model.LTMineTaskList;
import com.quarinex.mine.model.LTSummary;
import com.quarinex.mine.model.SdeerMineModel;
import com.quarinex.mine.model.SdeerVIP;
import com.quarinex.mine.model.StoreDetailNew;
import com.quarinex.mine.model.StoreDetailNewDept;
import com.quarinex.mine.model.StoreDetailNewResult;

import app.api.ApiPaths;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function4;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineNewPresenter extends BSBasePresenterImpl<TLRMineContract.View> implements TLRMineContract.Presenter {


    /**
     * Retrofit service built once per presenter instance and shared by the summary, member and
     * store detail requests.
     */
    public final MineApi api = RetrofitClient.create2(MineApi.class);


    //获取任务列表
    private Observable<LTMineTaskList> loadTaskList() {
        // The empty braces make an anonymous subclass, so the BaseDataEntity3<LTMineTaskList> type
        // argument stays readable at runtime; the trailing 1 is passed through as the fetch mode.
        return CmsConfig.getInstance().fetchTypedWithMode(ApiPaths.MINE_TASK_LIST_URL, new CmsTypedCallback<BaseDataEntity3<LTMineTaskList>>() {
        }, 1)
                .compose(this.handleEverythingResult(false))
                .flatMap(new Function<BaseDataEntity3<LTMineTaskList>, ObservableSource<LTMineTaskList>>() {
                    @Override
                    public ObservableSource<LTMineTaskList> apply(BaseDataEntity3<LTMineTaskList> entity) throws Exception {
                        // A response without data is turned into an error so that the
                        // onErrorReturn below substitutes the built-in task list.
                        if (entity.getData() == null) {
                            throw new RuntimeException();
                        }
                        return Observable.just(entity.getData());
                    }
                })
                .onErrorReturn(new Function<Throwable, LTMineTaskList>() {
                    @Override
                    public LTMineTaskList apply(Throwable throwable) throws Exception {
                        // Any failure, whether in the request, the result handling or the data
                        // check above, yields the three default entries instead of an error.
                        return fallbackTaskList();
                    }
                });
    }

    //数据
    private Observable<LTSummary> loadSummary(String platform_num) {
        Map<String, String> param = new HashMap<>();
        param.put("tenant_id", platform_num);
        // The user id is wrapped in single quotes, so an id of 42 is sent as '42' inside the JSON
        // query parameters.
        param.put("sso_user_id", "'" + SessionManager.getInstance().getLsLoginInfoModel().getUserId() + "'");
        // The parameter map is serialized to a JSON string, and the tenant number is also passed
        // as a separate argument.
        return api.getSummaryList("onedata/one-data-api/rk/api/query.do?cmd=ShareBoardEmpSummary", platform_num, new Gson().toJson(param)).compose(this.handleEverythingResult(false))
                .flatMap(dataEntity -> {
                    // Returns the first row whose account type name contains the fixed label; null
                    // rows and rows with an empty name are skipped.
                    for (LTSummary item : dataEntity.getData()) {
                        if (item != null && !TextUtils.isEmpty(item.getAccount_type_name()) && item.getAccount_type_name().contains("佣金")) {
                            return Observable.just(item);
                        }
                    }
                    // No matching row, including an empty list, becomes an error so that the
                    // fallback summary is used.
                    throw new RuntimeException();
                })
                .onErrorReturn(new Function<Throwable, LTSummary>() {
                    @Override
                    public LTSummary apply(Throwable throwable) throws Exception {
                        // Fallback summary built from "0" keeps the zip going when the query or
                        // the filter fails.
                        return new LTSummary("0");
                    }
                });
    }

    //默认任务列表
    private LTMineTaskList fallbackTaskList() {
        // Built in code on each call; the first item already holds a full link, and the other two
        // are command names that buildTaskItem turns into host links.
        LTMineTaskList taskList = new LTMineTaskList();
        taskList.setItems(new ArrayList<LTMineTaskItem>());
        taskList.getItems().add(buildTaskItem(R.drawable.icon_my_business_card, "我的名片", "https://app.shop.example/m/module/membercrm-m/businessCard"));
        taskList.getItems().add(buildTaskItem(R.drawable.icon_feed_back, "意见反馈", "feedback"));
        taskList.getItems().add(buildTaskItem(R.drawable.icon_setting, "设置中心", "setup"));
        return taskList;
    }

    private LTMineTaskItem buildTaskItem(int icon, String title, String linkOrCmd) {
        LTMineTaskItem item = new LTMineTaskItem();
        item.setIcon(icon);
        item.setTitle(title);
        // Any value starting with http, which includes https, is used as is; anything else is
        // treated as a command, so "setup" becomes hostUrl + "?cmd=setup".
        if (linkOrCmd.startsWith("http")) {
            item.setLink(linkOrCmd);
        } else {
            item.setLink(Urls.Endpoints.hostUrl + "?cmd=" + linkOrCmd);
        }
        return item;
    }

    /**
     * Queries members whose fmanager field equals the login user's code and emits the page object
     * of the response, or an empty SdeerVIP on any error or missing page.
     */
    private Observable<SdeerVIP> loadVip(LSLoginInfoModel lsLoginInfoModel) {
        Map<String, Object> param = new HashMap<>();
        param.put("crosstab", AppConfig.getQueryMemberParamOfCrosstab());
        param.put("queryCode", "allMember");
        List<Map<String, Object>> conditions = new ArrayList<>();
        Map<String, Object> fieldValue1 = new HashMap<>();
        fieldValue1.put("fieldId", "fmanager");
        fieldValue1.put("fieldType", "VARCHAR");
        fieldValue1.put("operatorId", "k_equal");
        fieldValue1.put("operatorValue", lsLoginInfoModel.getCode());
        conditions.add(fieldValue1);
        param.put("conditions", conditions);
        // Unlike the other three sources, this one is not composed with handleEverythingResult and
        // subscribes on the io scheduler itself.
        return api.getVipList(ApiPaths.MEMBER_QUERY_URL, lsLoginInfoModel.getPlatformNum(), new Gson().toJson(param))
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<BasePageEntity<SdeerVIP>, ObservableSource<SdeerVIP>>() {
                    @Override
                    public ObservableSource<SdeerVIP> apply(BasePageEntity<SdeerVIP> des) throws Exception {
                        if (des.getPage() == null) {
                            throw new RuntimeException();
                        }
                        return Observable.just(des.getPage());
                    }
                })
                .onErrorReturn(new Function<Throwable, SdeerVIP>() {
                    @Override
                    public SdeerVIP apply(Throwable throwable) throws Exception {
                        return new SdeerVIP();
                    }
                });
    }

    @SuppressLint("CheckResult")
    private ObservableSource<StoreDetailNewResult> loadStoreDetail(LSLoginInfoModel lsLoginInfoModel) {
        // Without a login model or a mobile number, no request is made and an empty result is
        // emitted.
        if (lsLoginInfoModel != null && !TextUtils.isEmpty(lsLoginInfoModel.getMobile())) {
            String _platform_num = lsLoginInfoModel.getPlatformNum();
            // A null or empty platform number, user id or token is replaced by an empty string, so
            // the map and getBytes below never receive null.
            if (TextUtils.isEmpty(_platform_num))
                _platform_num = "";
            String siteUserId = lsLoginInfoModel.getUserId();
            if (TextUtils.isEmpty(siteUserId))
                siteUserId = "";
            String siteToken = lsLoginInfoModel.getToken();
            if (TextUtils.isEmpty(siteToken))
                siteToken = "";
            Map<String, String> param = new HashMap<>();
            param.put("_platform_num", _platform_num);
            param.put("mobile", lsLoginInfoModel.getMobile());
            // The user id is Base64 encoded from its bytes in the platform default charset, and
            // any newline in the encoded text is removed before sending.
            param.put("siteUserId", Base64Utils.encode(siteUserId.getBytes()).replaceAll("\\n", ""));
            param.put("siteToken", siteToken);
            return api.getStoreDetail(ApiPaths.STORE_DETAIL_URL, param)
                    .compose(this.handleEverythingResult(false))
                    .flatMap(new Function<BaseContentEntity<StoreDetailNew>, ObservableSource<StoreDetailNewResult>>() {
                        @Override
                        public ObservableSource<StoreDetailNewResult> apply(BaseContentEntity<StoreDetailNew> contentStoreDetail) throws Exception {
                            // Both the content wrapper and its result must be present; otherwise
                            // the error path yields an empty StoreDetailNewResult.
                            if (contentStoreDetail.getContent() == null || contentStoreDetail.getContent().getResult() == null) {
                                throw new RuntimeException();
                            }
                            return Observable.just(contentStoreDetail.getContent().getResult());
                        }
                    })
                    .onErrorReturn(new Function<Throwable, StoreDetailNewResult>() {
                        @Override
                        public StoreDetailNewResult apply(Throwable throwable) throws Exception {
                            return new StoreDetailNewResult();
                        }
                    });
        }
        return Observable.just(new StoreDetailNewResult());
    }

    //加载数据
    @SuppressLint("CheckResult")
    @Override
    public void loadMineData() {
        // Read once here and shared by three of the four requests.
        LSLoginInfoModel lsLoginInfoModel = SessionManager.getInstance().getLsLoginInfoModel();
        // zip waits until every source has emitted once and combines their first values; because
        // each source falls back to a default, the function below gets a value from every source
        // even when a request fails.
        Observable.zip(loadSummary(lsLoginInfoModel.getPlatformNum()),
                loadTaskList(),
                loadVip(lsLoginInfoModel),
                loadStoreDetail(lsLoginInfoModel),
                new Function4<LTSummary, LTMineTaskList, SdeerVIP, StoreDetailNewResult, List<Object>>() {
                    @Override
                    public List<Object> apply(LTSummary summary, LTMineTaskList taskList,
                                              SdeerVIP sdeerVIP, StoreDetailNewResult storeDetailNewResult) throws Exception {
                        List<Object> mineConfig = new ArrayList<>();
                        SdeerMineModel deerMineModel = new SdeerMineModel();
                        deerMineModel.account_amt = summary.getAccount_amt();
                        deerMineModel.vipCount = sdeerVIP.getCount();
                        // The shop manager flag is set only if some department has the same code
                        // as belongingDeptCode and the role default_shop_manager. For example,
                        // belonging code D1 with departments D2/default_shop_manager and
                        // D1/default_shop_manager gives true, while D1 with any other role gives
                        // false.
                        List<StoreDetailNewDept> deptList = storeDetailNewResult.getDeptList();
                        if (deptList != null && !TextUtils.isEmpty(storeDetailNewResult.getBelongingDeptCode())) {
                            dpLoop:
                            for (StoreDetailNewDept dept : deptList) {
                                if (TextUtils.equals(storeDetailNewResult.getBelongingDeptCode(), dept.getDeptCode())) {
                                    if (TextUtils.equals(dept.getRoleCode(), "default_shop_manager")) {
                                        deerMineModel.shopManagerFlag = true;
                                        // The labelled break stops at the first match; nothing
                                        // here ever sets the flag back to false.
                                        break dpLoop;
                                    }
                                }
                            }
                        }
                        deerMineModel.commissionOff = taskList.getCommissionOff();
                        // When belongingDeptName is empty, the store name falls back to the first
                        // department with a non-empty name, and stays empty if there is none.
                        String storeTitle = storeDetailNewResult.getBelongingDeptName();
                        if (TextUtils.isEmpty(storeTitle)) {
                            if (storeDetailNewResult.getDeptList() != null) {
                                for (StoreDetailNewDept dept : storeDetailNewResult.getDeptList()) {
                                    if (!TextUtils.isEmpty(dept.getDeptName())) {
                                        storeTitle = dept.getDeptName();
                                        break;
                                    }
                                }
                            }
                        }
                        deerMineModel.storeName = storeTitle;
                        deerMineModel.name = storeDetailNewResult.getName();
                        deerMineModel.headPicUrl = storeDetailNewResult.getHeadPicUrl();
                        // Order matters to the view: index 0 is the profile model and index 1 is
                        // the task list.
                        mineConfig.add(deerMineModel);
                        mineConfig.add(taskList);
                        return mineConfig;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Object>>() {
                    @Override
                    public void accept(List<Object> mineConfig) throws Exception {
                        getView().setMineConfig(mineConfig);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The view is told there is no config before the error message is shown.
                        getView().setMineConfig(null);
                        getView().showErrorDialog(throwable.getMessage());
                    }
                });
    }

}
