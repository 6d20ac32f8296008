/*
 * Loads the main screen's bottom tabs, the user's role and department, two system parameter
 * switches and per-position pop-up screens, and passes the results to the attached view. Requests
 * go through the Retrofit MainApi and run on RxJava io threads, and the tab and pop-up results are
 * moved to the main thread before they reach the view. Pop-up tasks are cached in preferences as
 * JSON grouped by show position, together with a fetch timestamp, and showPopScreenForUrl reuses
 * that cache for up to one hour before fetchPopTasks calls the server again. selectPopTask keeps
 * per-user, per-day records so that a position's pop-up is shown at most once per formatted date.
 */
package com.quarinex.main.main.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quarinex.basic.app.ExApplication;
import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.basic.view.tabbar.BottomBarModel;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.common.model.BaseContentEntity;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.common.model.BaseDataEntity9;
import com.quarinex.login.model.LSUserRoleDeptModel;
import com.quarinex.main.main.model.MainPopScreenTask;
import com.quarinex.main.main.model.MainPopTaskList;
import com.quarinex.main.main.model.MainTabItemModel;
import com.quarinex.main.main.model.MainTabModel;
import com.quarinex.main.main.model.SyParamsResponse;

import account.SessionManager;

import data.api.MainApi;

import app.config7.AppConfig;

import app.config.Urls;

import crypto.Md5Utils;

import app.errors.ErrorTips;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.network2.RetrofitClient;

import app.config5.PackageChecker;

import app.platform.PlatformModule;

import app.common3.PreferenceHelper;

import app.api.ApiUrls;

import util.Base64Utils;
import app.util.DateUtils;

/**
 * 主页presenter
 */
@SuppressLint("CheckResult")
public class MainPresenter extends BSBasePresenterImpl<MainContract.View> implements MainContract.Presenter {

    /**
     * Preference key for the millisecond time of the last successful pop-up task fetch, which
     * showPopScreenForUrl compares against POP_TASK_INTERVAL_MS.
     */
    public static final String POP_TASK_UPDATE_TIME_KEY = "main_pop_task_update_time";
    /**
     * Preference key for the cached tasks, stored as a JSON map from show position to its list of
     * tasks.
     */
    public static final String POP_TASK_LIST_KEY = "main_pop_task_list";
    /**
     * One hour in milliseconds: 1000 * 3600 = 3,600,000, so a cache older than this is fetched
     * again.
     */
    public static final int POP_TASK_INTERVAL_MS = 1000 * 3600;
    //用于标记用户在某一天已经看过某些弹屏，避免重复显示
    public static final String POP_TASK_LAST_LOOK_DATE_KEY = "pop_task_last_look_date_prefix";
    /**
     * Prefix of the per-user key that holds a JSON list of MD5 hashes of the positions already
     * shown on the recorded day; like the date key above, it has the user id appended.
     */
    public static final String POP_TASK_LAST_LOOK_LIST_KEY = "pop_task_last_look_list";

    public MainApi api;
    /**
     * Used for the PackageChecker.isTargetPackage test before pop-up tasks are fetched.
     */
    public Context context;
    /**
     * Looked up from the application by class name; when it is null, getCacheTabs returns null.
     */
    public PlatformModule cacheService;

    /**
     * Clears the cached task list on creation, so the first showPopScreenForUrl call finds no
     * cache and fetches, unless the package check blocks it; the application instance must be an
     * ExApplication or the cast fails.
     */
    public MainPresenter(Context context) {
        api = RetrofitClient.create(MainApi.class);
        this.context = context;
        clearPopTaskCache();
        cacheService = (PlatformModule) ((ExApplication) ExApplication.getInstance()).findModule(PlatformModule.class.getName());
    }

    @Override
    public void showPopScreenForUrl(String url) {
        String param = parseCmdParam(url);//先看url里面是否含有参数
        // An empty or null position, such as a URL with cmd= but no cmd value, shows nothing and
        // fetches nothing.
        if (TextUtils.isEmpty(param)) {
            return;
        }
        long lastTime = PreferenceHelper.getLong(POP_TASK_UPDATE_TIME_KEY);
        String content = PreferenceHelper.getString(POP_TASK_LIST_KEY);
        // The age test uses <=, so a cache exactly 3,600,000 ms old still counts as fresh; for
        // example, a cache written 30 minutes ago is reused, while one written 61 minutes ago, or
        // an empty cache, goes to the else branch.
        if (!TextUtils.isEmpty(content) && System.currentTimeMillis() - lastTime <= POP_TASK_INTERVAL_MS) {
            Map<String, ArrayList<MainPopScreenTask>> map = new Gson().fromJson(content, new TypeToken<Map<String, ArrayList<MainPopScreenTask>>>() {
            }.getType());
            showPopTask(map, param);
        } else {
            // When isTargetPackage returns true, a stale or missing cache leads to no fetch and no
            // pop-up.
            if (!PackageChecker.isTargetPackage(context)) {
                fetchPopTasks(param);
            }
        }
    }

    @Override
    public void onPopTaskDismissed(String id) {
    }

    private void onPopTaskShown(String touchId) {
    }

    /**
     * Only the task list is removed; the fetch timestamp and the per-user look records stay, and
     * the empty list alone forces the next fetch.
     */
    public void clearPopTaskCache() {
        PreferenceHelper.remove(POP_TASK_LIST_KEY);
    }

    /**
     * Requests two system parameters in one call by joining their keys with a comma, then stores
     * them as preferences.
     */
    public void loadSyParams() {
        Map<String, String> params = new HashMap<>();
        //拼接成1个接口
        String paramString = "isMaterialShare,onlineMall";
        params.put("paramKey", paramString);
        Observable<BaseAppEntity<SyParamsResponse>> observable = api.getSyParams(
                Urls.paramsUrl,
                params);
        // No observeOn here, so the consumers run off the main thread; they write only preferences
        // and never touch the view.
        observable.subscribeOn(Schedulers.io())
                .subscribe(new Consumer<BaseAppEntity<SyParamsResponse>>() {
                    @Override
                    public void accept(BaseAppEntity<SyParamsResponse> entity) throws Exception {
                        // A response without content or result resets both values to false and an
                        // empty string, the same as the error path.
                        if (entity == null || entity.getContent() == null || entity.getContent().getResult() == null) {
                            PreferenceHelper.putBoolean("support_material_share", false);
                            PreferenceHelper.putString("online_mall", "");
                        } else {
                            SyParamsResponse.ResultBean result = entity.getContent().getResult();
                            // Material sharing is true only when isMaterialShare equals "1"; any
                            // other value, including null, stores false.
                            PreferenceHelper.putBoolean("support_material_share", TextUtils.equals(result.getIsMaterialShare(), "1"));
                            PreferenceHelper.putString("online_mall", result.getOnlineMall());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {


                        // A failed request overwrites any earlier stored values with the same
                        // defaults.
                        PreferenceHelper.putBoolean("support_material_share", false);
                        PreferenceHelper.putString("online_mall", "");
                    }
                });
    }

    /**
     * 获取用户角色部门信息
     */
    public void loadUserRoleDept() {
        // Needs a logged-in model with a mobile number; otherwise nothing is requested and the
        // view is not called.
        LSLoginInfoModel loginInfoModel = SessionManager.getInstance().getLsLoginInfoModel();
        if (loginInfoModel == null || TextUtils.isEmpty(loginInfoModel.getMobile())) {
            return;
        }
        // A null or empty platform number, user id or token is sent as an empty string.
        String num = loginInfoModel.getPlatformNum();
        if (TextUtils.isEmpty(num)) {
            num = "";
        }
        String userId = loginInfoModel.getUserId();
        if (TextUtils.isEmpty(userId)) {
            userId = "";
        }
        String token = loginInfoModel.getToken();
        if (TextUtils.isEmpty(token)) {
            token = "";
        }

        Map<String, String> params = new HashMap<>();
        params.put("_platform_num", num);
        params.put("mobile", loginInfoModel.getMobile());
        // The user id is Base64-encoded, and newline characters are stripped from the encoded text
        // before sending.
        params.put("siteUserId", Base64Utils.encode(userId.getBytes()).replaceAll("\\n", ""));
        params.put("siteToken", token);

        // map turns the response into the belonging department name and, as a side effect, updates
        // the session; the subscriber passes that name to the view.
        api.getUserRoleDept(ApiUrls.userRoleDetailUrl, params)
                .compose(handleEverythingResult(false))
                .subscribeOn(Schedulers.io())
                .map(new Function<BaseContentEntity<LSUserRoleDeptModel>, String>() {
                    @Override
                    public String apply(@NonNull BaseContentEntity<LSUserRoleDeptModel> lsUserRoleDeptModel) throws Exception {
                        if (lsUserRoleDeptModel.getContent() != null) {

                            // A missing or empty department list leaves the session untouched and
                            // yields an empty name.
                            if (lsUserRoleDeptModel.getContent() != null
                                    && lsUserRoleDeptModel.getContent().getResult() != null
                                    && lsUserRoleDeptModel.getContent().getResult().getDeptList() != null
                                    && !lsUserRoleDeptModel.getContent().getResult().getDeptList().isEmpty()) {

                                String belongingDeptCode = lsUserRoleDeptModel.getContent().getResult().getBelongingDeptCode();
                                String belongingDeptName = lsUserRoleDeptModel.getContent().getResult().getBelongingDeptName();

                                // sb collects the URL-encoded role codes, each followed by '|',
                                // and codeList records which raw codes were already appended.
                                StringBuffer sb = new StringBuffer();
                                List<String> codeList = new ArrayList<>();
                                boolean isShopManager = false;

                                for (LSUserRoleDeptModel.LSUserDeptDetail userDeptDetail : lsUserRoleDeptModel.getContent().getResult().getDeptList()) {
                                    if (userDeptDetail == null) {
                                        continue;
                                    }

                                    //如果没有任何角色相关信息，就不需要构造rolecode了
                                    if (TextUtils.isEmpty(userDeptDetail.getRoleCode())
                                            || TextUtils.isEmpty(userDeptDetail.getRoleName())) {
                                        continue;
                                    }

                                    //过滤重复role_code
                                    if (!codeList.contains(userDeptDetail.getRoleCode())) {
                                        codeList.add(userDeptDetail.getRoleCode());
                                        // Uri.encode escapes any '|' inside a code, so the
                                        // separator stays unambiguous; entries with role codes
                                        // shop, clerk, shop produce "shop|clerk|", keeping the
                                        // trailing separator.
                                        String encodedCode = Uri.encode(userDeptDetail.getRoleCode());
                                        sb.append(encodedCode);
                                        sb.append("|");
                                    }

                                    //如果接口没有返回部门code，那么就用列表中第一个
                                    if (TextUtils.isEmpty(belongingDeptCode)) {
                                        // Once filled from the first entry that has role data,
                                        // belongingDeptCode is no longer empty, so later entries
                                        // do not replace it; entries skipped above never supply
                                        // this fallback.
                                        belongingDeptCode = userDeptDetail.getDeptCode();
                                        belongingDeptName = userDeptDetail.getDeptName();
                                    }

                                    //判断用户所属部门上是否拥有店长角色
                                    if (!TextUtils.isEmpty(lsUserRoleDeptModel.getContent().getResult().getBelongingDeptCode())
                                            && TextUtils.equals(lsUserRoleDeptModel.getContent().getResult().getBelongingDeptCode(), userDeptDetail.getDeptCode())
                                            && TextUtils.equals(userDeptDetail.getRoleCode(), "default_shop_manager")) {
                                        isShopManager = true;
                                    }
                                }

                                // The session's own model object is updated in place and stored
                                // back, together with the joined role string.
                                loginInfoModel.setShopManagerFlag(isShopManager);
                                loginInfoModel.setDeptCode(belongingDeptCode);
                                loginInfoModel.setDeptName(belongingDeptName);
                                loginInfoModel.setCompanyName(lsUserRoleDeptModel.getContent().getResult().getCompanyName());
                                loginInfoModel.setName(lsUserRoleDeptModel.getContent().getResult().getName());
                                loginInfoModel.setMobile(lsUserRoleDeptModel.getContent().getResult().getMobile());
                                loginInfoModel.setPicUrl(lsUserRoleDeptModel.getContent().getResult().getHeadPicUrl());
                                SessionManager.getInstance().setLsLoginInfoModel(loginInfoModel);
                                SessionManager.getInstance().setUserRoleDept(sb.toString());
                                // A null department name, from the response or from the fallback
                                // entry, becomes an empty string.
                                return belongingDeptName != null ? belongingDeptName : "";
                            }
                        }
                        return "";
                    }
                }).subscribe(new Consumer<String>() {
            @Override
            public void accept(String content) throws Exception {
                // A detached view gets nothing, but the session has already been updated in map.
                if (!isViewAttached()) {
                    return;
                }
                getView().showBelongingDept(content);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // On any error the view is shown an empty department name.
                getView().showBelongingDept("");
            }
        });
    }

    @Override
    public List<BottomBarModel> getCacheTabs() {
        // Returns null when the platform module was not found; otherwise whatever bottom tabs that
        // module holds.
        if (cacheService == null) {
            return null;
        }
        return cacheService.getBottomModels();
    }

    /**
     * Fetches the tab definitions, converts each to a BottomBarModel in server order and shows
     * them; any failure falls back to the view's default tabs.
     */
    @Override
    public void getConfig() {
        api.getMainTabs(ApiUrls.userTabUrl, "loginSourceCode", "retailapp")
                .compose(handleEverythingResult(false))
                .observeOn(Schedulers.io())
                .flatMap(new Function<BaseDataEntity9<MainTabModel>, ObservableSource<List<BottomBarModel>>>() {
                    @Override
                    public ObservableSource<List<BottomBarModel>> apply(BaseDataEntity9<MainTabModel> tabModelBaseDataEntity9) throws Exception {
                        if (tabModelBaseDataEntity9 == null
                                || tabModelBaseDataEntity9.getData() == null
                                || tabModelBaseDataEntity9.getData().getApptab() == null
                                || tabModelBaseDataEntity9.getData().getApptab().isEmpty()) {
                            // An empty or missing tab list is turned into a KResultException, so
                            // it takes the same error path as a failed request.
                            throw new KResultException(tabModelBaseDataEntity9.errorCode, "tab数组为0");
                        }
                        List<MainTabItemModel> itemModels = tabModelBaseDataEntity9.getData().getApptab();
                        List<BottomBarModel> models = new ArrayList<>();
                        for (MainTabItemModel itemModel : itemModels) {
                            BottomBarModel model = new BottomBarModel();
                            model.setContentText(itemModel.getResName());
                            model.setLink(itemModel.getUrl());
                            // Every tab gets the fixed text color A1A2A4; the selected color is
                            // set only when AppConfig has a non-empty tab text color.
                            model.setTextColor("A1A2A4");

                            if (!TextUtils.isEmpty(AppConfig.getTabTextColor())) {
                                model.setSelectedColor(AppConfig.getTabTextColor());

                            }
                            model.setContentText(itemModel.getResName());
                            model.setNormalDrawableUrl(itemModel.getIconNormal());
                            model.setSelectedDrawableUrl(itemModel.getIconSelected());
                            model.setAppTabCodes(itemModel.getResourceCode());
                            models.add(model);
                        }
                        return Observable.just(models);
                    }
                }).map(new Function<List<BottomBarModel>, List<BottomBarModel>>() {
            @Override
            public List<BottomBarModel> apply(List<BottomBarModel> tabs) throws Exception {
                return tabs;
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<BottomBarModel>>() {
                    @Override
                    public void accept(List<BottomBarModel> bottomBarModels) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().showBottomTabs(bottomBarModels);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable thr) throws Exception {
                        // Removes the stored tab configuration before showing the defaults and an
                        // error tip built from the throwable.
                        PreferenceHelper.remove(PlatformModule.BOTTOM_TABS_KEY);
                        getView().showBottomTabs(getView().getDefaultNav());
                        ErrorTips.showErrorMessage(getView().provideContext(), thr, "菜单配置错误");
                    }
                });
    }

    /**
     * Returns two built-in tabs, first the workbench tab and then the newminehomepage tab, each
     * with fixed icon addresses, tab codes and text color.
     */
    public List<BottomBarModel> getDefaultSevenStarNav() {
        BottomBarModel fourth = new BottomBarModel();
        fourth.setContentText("工作台");
        fourth.setLink("workbench");
        fourth.setAppTabCodes("retailapp_zzt");
        fourth.setTextColor("A1A2A4");
        fourth.setNormalDrawableUrl("https://cdn.example/sphimspic/e0e28a3c380c40d8a76860f13c75a227");
        fourth.setSelectedDrawableUrl("https://cdn.example/sphimspic/087b509999fc46a3bb92e08df7f6d9e3");

        BottomBarModel second = new BottomBarModel();
        second.setContentText("会员经营");
        second.setLink("membership");
        second.setTextColor("A1A2A4");
        second.setNormalDrawableUrl("https://cdn.example/sphimspic/128ce9691ec3405aa5d2e01cd96b9600");
        second.setSelectedDrawableUrl("https://cdn.example/sphimspic/bfa963efe4314a84b02f7d8d4f63dc42");

        BottomBarModel third = new BottomBarModel();
        third.setContentText("线上运营");
        third.setLink("onlinebusiness");
        third.setAppTabCodes("retailapp_xxyy");
        third.setTextColor("A1A2A4");
        third.setNormalDrawableUrl("https://cdn.example/sphimspic/198285471a9740e3b50c331efc3f9cea");
        third.setSelectedDrawableUrl("https://cdn.example/sphimspic/08c52617719d48e0b1a33f7969a45539");

        BottomBarModel fifth = new BottomBarModel();
        fifth.setContentText("我的");
        fifth.setLink("newminehomepage");
        fifth.setAppTabCodes("retailapp-wd");
        fifth.setTextColor("A1A2A4");
        fifth.setNormalDrawableUrl("https://cdn.example/sphimspic/74c49984c4084d2781128a578aae09dc");
        fifth.setSelectedDrawableUrl("https://cdn.example/sphimspic/c30e9eeddad74b0db04554e5dabdfeb4");
        List<BottomBarModel> tab = new ArrayList<>();
        tab.add(fourth);
        tab.add(fifth);
        return tab;
    }

    private String parseCmdParam(String realUrl) {
        if (!realUrl.contains("cmd=")) {
            return realUrl;
        }
        try {
            Uri uri = Uri.parse(realUrl);
            return uri.getQueryParameter("cmd");
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Fetches all pop-up tasks, groups them by showPosition, caches the grouped map with the
     * current time, and then shows the task for param.
     */
    private void fetchPopTasks(final String param) {
        api.getPopTasks(ApiUrls.tabPopScreenUrl)
                .compose(handleEverythingResult(false))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .filter(new Predicate<BaseDataEntity3<MainPopTaskList>>() {
                    @Override
                    public boolean test(BaseDataEntity3<MainPopTaskList> listBaseBlockResult) throws Exception {
                        // A failed or empty response is filtered out, so nothing is cached or
                        // shown and the timestamp stays unchanged; the next request fetches again.
                        return listBaseBlockResult != null && listBaseBlockResult.isSuccessful()
                                && listBaseBlockResult.data != null
                                && listBaseBlockResult.data.content != null
                                && !listBaseBlockResult.data.content.isEmpty();
                    }
                })
                .map(new Function<BaseDataEntity3<MainPopTaskList>, ArrayList<MainPopScreenTask>>() {
                    @Override
                    public ArrayList<MainPopScreenTask> apply(BaseDataEntity3<MainPopTaskList> listBaseBlockResult) throws Exception {
                        return listBaseBlockResult.data.content;
                    }
                })
                .map(new Function<ArrayList<MainPopScreenTask>, Map<String, ArrayList<MainPopScreenTask>>>() {
                    @Override
                    public Map<String, ArrayList<MainPopScreenTask>> apply(ArrayList<MainPopScreenTask> taskArrayList) throws Exception {
                        // Grouping keeps the response order within each position; tasks t1, t2, t3
                        // with positions A, B, A give {A: [t1, t3], B: [t2]}.
                        Map<String, ArrayList<MainPopScreenTask>> map = new HashMap<>();
                        for (MainPopScreenTask task : taskArrayList) {
                            ArrayList<MainPopScreenTask> list = map.get(task.showPosition);
                            if (list == null) {
                                list = new ArrayList<>();
                                map.put(task.showPosition, list);
                            }
                            list.add(task);
                        }
                        return map;
                    }
                })
                .map(new Function<Map<String, ArrayList<MainPopScreenTask>>, Map<String, ArrayList<MainPopScreenTask>>>() {
                    @Override
                    public Map<String, ArrayList<MainPopScreenTask>> apply(Map<String, ArrayList<MainPopScreenTask>> stringArrayListMap) throws Exception {
                        // The cache and timestamp are written on the io thread before the switch
                        // to the main thread, so requests within the next hour reuse them.
                        PreferenceHelper.putString(POP_TASK_LIST_KEY, new Gson().toJson(stringArrayListMap));
                        PreferenceHelper.putLong(POP_TASK_UPDATE_TIME_KEY, System.currentTimeMillis());
                        return stringArrayListMap;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Map<String, ArrayList<MainPopScreenTask>>>() {
                    @Override
                    public void accept(Map<String, ArrayList<MainPopScreenTask>> map) throws Exception {
                        showPopTask(map, param);
                    }
                }, new Consumer<Throwable>() {
                    // Errors are dropped: nothing is shown and the cache keeps its earlier state.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    /**
     * Shows at most one task, the one selectPopTask picks for the position, and passes its name to
     * onPopTaskShown first.
     */
    private void showPopTask(Map<String, ArrayList<MainPopScreenTask>> map, String posId) {
        MainPopScreenTask task = selectPopTask(map, posId);
        if (task != null) {
            onPopTaskShown(task.name);
            getView().showPopScreen(task);
        }
    }

    /**
     * Returns null for a null or empty map, an empty position or no logged-in model. Records are
     * written only when a task is picked, so a position with no matching task can be tried again
     * on the same day.
     */
    private MainPopScreenTask selectPopTask(Map<String, ArrayList<MainPopScreenTask>> map, String posId) {
        if (!(map == null || map.isEmpty() || TextUtils.isEmpty(posId))) {
            LSLoginInfoModel model = SessionManager.getInstance().getLsLoginInfoModel();
            if (model == null) {
                return null;
            }

            //当前时间、当天日期、本地记录的上次查看日期
            long now = System.currentTimeMillis();
            // Days are compared as formatted date strings, so the look list starts over whenever
            // the formatted date differs from the stored one.
            String nowDate = DateUtils.formatDotDate(now);
            String historyDate = PreferenceHelper.getString(POP_TASK_LAST_LOOK_DATE_KEY + model.getUserId());

            /*
                前置判断，该用户当天是否已经看过该位点的弹屏。根据是否在当天而采取不同的逻辑。
             */
            ArrayList<String> lastLookArrayList; //已经看过弹屏的位点标识集合
            // Positions are recorded as MD5 hashes of posId, while the task map below is looked up
            // by the raw posId.
            String taskMd5 = Md5Utils.md5(posId);
            if (TextUtils.equals(nowDate, historyDate)) {
                //与本地记录是同一天，取出当天已看过的位点标识，已看过则不再弹屏
                String lastLookJson = PreferenceHelper.getString(POP_TASK_LAST_LOOK_LIST_KEY + model.getUserId());
                if (!TextUtils.isEmpty(lastLookJson)) {
                    lastLookArrayList = new Gson().fromJson(lastLookJson, new TypeToken<ArrayList<String>>() {
                    }.getType());
                } else {
                    lastLookArrayList = new ArrayList<>();
                }
                // An already-recorded position returns null before any task is examined, so it
                // shows at most once per user per day.
                if (lastLookArrayList.contains(taskMd5)) {
                    return null;
                }
                lastLookArrayList.add(taskMd5);//新增当前弹屏的记录
            } else {
                //当前时间和本地记录的时间不是同一天，先重置当天的弹屏历史记录
                lastLookArrayList = new ArrayList<>();
                lastLookArrayList.add(taskMd5);//新增当前弹屏的记录
            }

            /*
                从当前位点的弹屏集合里面去选取合适的弹屏
             */
            ArrayList<MainPopScreenTask> taskList = map.get(posId);
            if (taskList != null && !taskList.isEmpty()) {
                MainPopScreenTask target = null;
                // Among tasks whose appCode matches AppConfig.getAppCode() and whose start and
                // failure dates include now, with both ends inclusive, the smallest priority value
                // wins. Because the comparison is strict, ties keep the earlier task, so
                // priorities 3, 1, 1 select the first task with priority 1.
                for (MainPopScreenTask task : taskList) {
                    if (TextUtils.equals(task.appCode, AppConfig.getAppCode())) {
                        if (task.startDate <= now && task.failureDate >= now) {
                            if (target == null || task.priority < target.priority) {
                                target = task;
                            }
                        }
                    }
                }
                if (target == null) {
                    return null;
                } else {
                    //说明该用户需要看这个弹屏。保存最新记录
                    PreferenceHelper.putString(POP_TASK_LAST_LOOK_LIST_KEY + model.getUserId(), new Gson().toJson(lastLookArrayList));
                    // The list and the date are saved together, so a later call on the same date
                    // sees this position as already shown.
                    PreferenceHelper.putString(POP_TASK_LAST_LOOK_DATE_KEY + model.getUserId(), nowDate);
                }
                return target;
            }
        }
        // Also reached when the position has no tasks in the map, in which case no look record is
        // saved.
        return null;
    }

}
