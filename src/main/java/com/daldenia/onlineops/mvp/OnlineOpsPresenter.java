/*
 * Builds the online operations page by fetching two sources in parallel, a user menu and a CMS
 * page model, and merging them into an ordered list of sections for the view. getOnlineCmsData
 * zips the two requests, and each request falls back to an empty value on error, so one failing
 * source does not block the other. Each merge also starts loadPublishLimit. That method reads
 * cached workbench JSON from the shared preferences opened in onCreate and reports which publish
 * limits apply. View calls are made on the main thread and are skipped once the view is detached.
 */
package com.daldenia.onlineops.mvp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.quarinex.common.base.BSBasePresenter;
import com.quarinex.common.model.BaseDataEntity9;
import com.quarinex.common.net.bean.AppBean4Cms;
import com.quarinex.component.function.net.KidException;
import com.daldenia.onlineops.model.OnlineOpsBaseModel;
import com.daldenia.onlineops.model.OnlineOpsCategoryRecModel;
import com.daldenia.onlineops.model.OnlineOpsCmsModel;
import com.daldenia.onlineops.model.OnlineOpsMenuModel;
import com.daldenia.onlineops.model.OnlineOpsPublishLimit;
import com.daldenia.onlineops.model.OnlineOpsRecActivityModel;
import com.daldenia.onlineops.model.OnlineOpsRecActivityTitleModel;
import com.daldenia.onlineops.model.OnlineOpsRecShareListModel;
import com.daldenia.onlineops.model.OnlineToolsItemModel;
import com.daldenia.onlineops.model.OnlineToolsResponse;

import app.network2.RetrofitClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import api.onlineops.OnlineOpsApi;
import api.onlineops.OnlineOpsUrls;

import account.SessionManager;

import org.json.JSONArray;
import org.json.JSONObject;

public class OnlineOpsPresenter extends BSBasePresenter.BSBasePresenterImpl<OnlineOpsContract.View> implements OnlineOpsContract.OnlineOpsCmsLoader {
    public OnlineOpsApi api;
    /**
     * Opened in onCreate. Until then it stays null, and loadPublishLimit returns a limit object
     * with no flags set.
     */
    public SharedPreferences preferences;
    /**
     * Sent with the menu request to select the tenant whose tools are listed.
     */
    public String tenantId;

    public OnlineOpsPresenter(String tenantId) {
        this.tenantId = tenantId;
        api = RetrofitClient.create2(OnlineOpsApi.class);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The view must be attached here, since the context comes from it. loadPublishLimit parses
        // the sdeer_tools entry of this preferences file.
        preferences = getView().provideContext().getSharedPreferences("sdeer_workbench", Context.MODE_PRIVATE);
    }

    /**
     * 获取业务配置信息
     */
    @SuppressLint("CheckResult")
    private void loadPublishLimit() {
        // Starts from a fresh limit object with no flags set and parses off the main thread. The
        // result is delivered on the main thread.
        Observable.just(new OnlineOpsPublishLimit()).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io()).map(new Function<OnlineOpsPublishLimit, OnlineOpsPublishLimit>() {
                    @Override
                    public OnlineOpsPublishLimit apply(OnlineOpsPublishLimit onlineOpsPublishLimit) throws Exception {
                        if (preferences == null) {
                            return onlineOpsPublishLimit;
                        }
                        // A missing or malformed entry, or a group or item lacking the expected
                        // keys, makes org.json throw. The empty error consumer then drops the
                        // error and setPublishLimit is not called.
                        String workBenchDataString = preferences.getString("sdeer_tools", "");
                        JSONObject jsonObject = new JSONObject(workBenchDataString);
                        JSONObject dataJsonObject = jsonObject.getJSONObject("data");
                        JSONArray functionsJsonArray = dataJsonObject.getJSONArray("functions");
                        int length = functionsJsonArray.length();
                        // count holds one bit for each of the two limits found across all groups,
                        // so repeated ids do not add to it.
                        int count = 0;
                        // Walks each function group and each item in it, setting the matching flag
                        // for the two recognised limit ids and ignoring other ids.
                        for (int i = 0; i < length; i++) {
                            JSONObject function = functionsJsonArray.getJSONObject(i);
                            JSONArray itemsJSonArray = function.getJSONArray("items");
                            int itemsLength = itemsJSonArray.length();
                            for (int j = 0; j < itemsLength; j++) {
                                JSONObject item = itemsJSonArray.getJSONObject(j);
                                String limitId = item.getString("limitId");
                                if (TextUtils.equals("sdeer_fabuchuanda", limitId)) {
                                    count |= 1;
                                    onlineOpsPublishLimit.setAtrticlesLimit(true);
                                } else if (TextUtils.equals("sdeer_fabushipin", limitId)) {
                                    count |= 2;
                                    onlineOpsPublishLimit.setVideoLimit(true);
                                }
                            }
                            // Checked only after a whole group, so the scan ends with the first
                            // group by which both ids have been seen. For example, the first id in
                            // group 0 makes count 1, the second id in group 1 makes it 3, and
                            // groups from index 2 on are skipped.
                            if (3 == count) {
                                break;
                            }
                        }
                        return onlineOpsPublishLimit;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<OnlineOpsPublishLimit>() {
                    @Override
                    public void accept(OnlineOpsPublishLimit onlineOpsPublishLimit) throws Exception {
                        // The view may have been detached while parsing ran.
                        if (!isViewAttached()) return;
                        getView().setPublishLimit(onlineOpsPublishLimit);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * 获取cms数据
     */
    @SuppressLint("CheckResult")
    @Override
    public void getOnlineCmsData() {
        // Menu branch: requests the tenant's tools and flattens every group's items into shortcut
        // entries, keeping their order.
        Observable<List<OnlineOpsMenuModel.ShortcutEntryBean>> menuObservable = api.getOnlineTools(OnlineOpsUrls.userMenuUrl, tenantId, "retailapp")
                .compose(handleEverythingResult(false)).map(new Function<BaseDataEntity9<List<OnlineToolsResponse>>, List<OnlineOpsMenuModel.ShortcutEntryBean>>() {
                    @Override
                    public List<OnlineOpsMenuModel.ShortcutEntryBean> apply(BaseDataEntity9<List<OnlineToolsResponse>> entity) throws Exception {
                        List<OnlineToolsResponse> item = entity.getData();
                        // An absent or empty response is turned into an error, so onErrorReturn
                        // below yields an empty list and the menu section is left out.
                        if (item == null || item.isEmpty()) {
                            throw new KidException();
                        }
                        List<OnlineOpsMenuModel.ShortcutEntryBean> result = new ArrayList<>();
                        for (OnlineToolsResponse onlineToolsResponse : item) {
                            // Null groups, groups without items and null items are skipped rather
                            // than failing the whole menu.
                            if (onlineToolsResponse == null || onlineToolsResponse.getItems() == null || onlineToolsResponse.getItems().isEmpty()) {
                                continue;
                            }
                            List<OnlineToolsItemModel> items = onlineToolsResponse.getItems();
                            for (OnlineToolsItemModel onlineToolsItemModel : items) {
                                if (onlineToolsItemModel == null) {
                                    continue;
                                }
                                OnlineOpsMenuModel.ShortcutEntryBean shortcutEntryBean = new OnlineOpsMenuModel.ShortcutEntryBean();
                                shortcutEntryBean.setLimitId(onlineToolsItemModel.getLimitId());
                                shortcutEntryBean.setIcon(onlineToolsItemModel.getImageUrl());
                                shortcutEntryBean.setLink(onlineToolsItemModel.getLink());
                                shortcutEntryBean.setTitle(onlineToolsItemModel.getResName());
                                result.add(shortcutEntryBean);
                            }
                        }
                        return result;
                    }
                }).onErrorReturn(new Function<Throwable, List<OnlineOpsMenuModel.ShortcutEntryBean>>() {
                    @Override
                    public List<OnlineOpsMenuModel.ShortcutEntryBean> apply(Throwable throwable) throws Exception {
                        return new ArrayList<>();
                    }
                });
        // zip waits for one value from each branch and emits once, pairing the menu list with the
        // CMS model. The page URL is formatted with the session's platform number.
        Observable.zip(menuObservable, api.getOnlineCms(String.format(OnlineOpsUrls.onlineOpsPageUrl, SessionManager.getInstance().getPlatformNum()))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<AppBean4Cms<OnlineOpsCmsModel>, OnlineOpsCmsModel>() {
                    @Override
                    public OnlineOpsCmsModel apply(AppBean4Cms<OnlineOpsCmsModel> onlineOpsCmsModelAppBean4Cms) throws Exception {
                        // If getData returns null, RxJava 2 rejects the null map result with an
                        // error, and the onErrorReturn below replaces it with an empty model.
                        return onlineOpsCmsModelAppBean4Cms.getData();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<OnlineOpsCmsModel>() {
                    @Override
                    public void accept(OnlineOpsCmsModel onlineOpsCmsModel) throws Exception {
                        if (!isViewAttached()) return;
                        getView().setBgImage(onlineOpsCmsModel.getBgimage());
                    }
                })
                .onErrorReturn(new Function<Throwable, OnlineOpsCmsModel>() {
                    @Override
                    public OnlineOpsCmsModel apply(Throwable throwable) throws Exception {
                        return new OnlineOpsCmsModel();
                    }
                }), new BiFunction<List<OnlineOpsMenuModel.ShortcutEntryBean>, OnlineOpsCmsModel, List<OnlineOpsBaseModel>>() {
            @Override
            public List<OnlineOpsBaseModel> apply(List<OnlineOpsMenuModel.ShortcutEntryBean> shortcutEntry, OnlineOpsCmsModel onlineOpsCmsModel) throws Exception {
                // Each merge also starts the separate publish-limit load, whose result reaches the
                // view through setPublishLimit independently of this list.
                loadPublishLimit();
                // Sections are appended in a fixed order: menu, category recommendations, activity
                // title plus activities, share entry, tabs. Empty sources add nothing, so the list
                // may be empty.
                List<OnlineOpsBaseModel> data = new ArrayList<>();
                if (shortcutEntry != null && !shortcutEntry.isEmpty()) {
                    OnlineOpsMenuModel onlineOpsMenuModel = new OnlineOpsMenuModel();
                    onlineOpsMenuModel.setShortcutEntry(shortcutEntry);
                    data.add(onlineOpsMenuModel);
                }
                if (onlineOpsCmsModel.getCategoryRec() != null && onlineOpsCmsModel.getCategoryRec().size() > 0) {
                    OnlineOpsCategoryRecModel onlineOpsCategoryRecModel = new OnlineOpsCategoryRecModel();
                    onlineOpsCategoryRecModel.setCategoryRec(onlineOpsCmsModel.getCategoryRec());
                    data.add(onlineOpsCategoryRecModel);
                }
                if (onlineOpsCmsModel.getRecActivity() != null && onlineOpsCmsModel.getRecActivity().size() > 0) {
                    // The title row is added only together with a non-empty activity section,
                    // which keeps title and content adjacent.
                    data.add(new OnlineOpsRecActivityTitleModel());
                    OnlineOpsRecActivityModel onlineOpsRecActivityModel = new OnlineOpsRecActivityModel();
                    onlineOpsRecActivityModel.setRecActivity(onlineOpsCmsModel.getRecActivity());
                    data.add(onlineOpsRecActivityModel);
                }
                // The share object is added as it is, but only when it carries a non-empty link.
                if (onlineOpsCmsModel.getRecShare() != null && !TextUtils.isEmpty(onlineOpsCmsModel.getRecShare().getLink())) {
                    data.add(onlineOpsCmsModel.getRecShare());
                }
                if (onlineOpsCmsModel.getTab() != null && onlineOpsCmsModel.getTab().size() > 0) {
                    OnlineOpsRecShareListModel onlineOpsRecShareListModel = new OnlineOpsRecShareListModel();
                    onlineOpsRecShareListModel.setTab(onlineOpsCmsModel.getTab());
                    data.add(onlineOpsRecShareListModel);
                }
                return data;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<OnlineOpsBaseModel>>() {
                    @Override
                    public void accept(List<OnlineOpsBaseModel> onlineOpsBaseModel) throws Exception {
                        if (!isViewAttached()) return;
                        getView().setCmsResult(onlineOpsBaseModel);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (!isViewAttached()) return;
                        getView().showError(throwable.getMessage());
                    }
                });
    }
}
