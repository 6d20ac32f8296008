/*
 * Loads the tools menu from the server, merges it into a CMS page model and pushes the result to
 * the view, showing cached data first when asked. refresh zips the daily-tools request with the
 * CMS request, caches both raw results, builds the combined model in buildMenuModel, saves its
 * flat menu to preferences and delivers it on the main thread. loadData does the same from the
 * daily-tools request alone. saveCustomMenu and syncChannelMenu post comma-joined resource ids to
 * the add-menu endpoint. loadCachedData must run before cacheMenuData, because it is the only
 * place that assigns the cacheManager field.
 */
package com.quarinex.tool.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.quarinex.basic.app.ExApplication;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BaseDataEntity2;
import com.quarinex.common.model.BaseDataEntity9;
import com.quarinex.common.model.CMSBaseDataEntity;
import com.quarinex.tool.model.ELSARIOToolsBaseModel;
import com.quarinex.tool.model.ELSARIOToolsMenuModel;
import com.quarinex.tool.model.ELSARIOToolsModel;
import com.quarinex.tool.model.ELSARIOToolsTabItemModel;
import com.quarinex.tool.model.ELSARIOToolsTabModel;
import com.quarinex.tool.model.LSToolsResponse;

import app.common3.PreferenceHelper;
import app.config5.PackageChecker;
import app.network2.RetrofitClient;
import app.tools.ToolsCacheManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import msg.unread.ToolsApi;

import net.fenvatia.menu.MenuUrls;

public class ELSARIOToolsPresenter extends BSBasePresenterImpl<ELSARIOToolsContract.View> implements ELSARIOToolsContract.Presenter {

    /**
     * Retrofit client for the tools endpoints, created once in the constructor.
     */
    public ToolsApi api;
    /**
     * Sent with every daily-tools request.
     */
    public String storeId;
    /**
     * Null until loadCachedData finds the module in the application; cacheMenuData uses it as it
     * stands.
     */
    public ToolsCacheManager cacheManager;
    public Context context;
    /**
     * Set to true once a cached CMS model has been shown; nothing here resets it.
     */
    public boolean cacheLoaded;

    public ELSARIOToolsPresenter(Context context, String storeId) {
        this.storeId = storeId;
        this.api = RetrofitClient.create(ToolsApi.class);
        this.context = context;
    }

    @Override
    @SuppressLint("CheckResult")
    public void getMenuUntreatedTaskNum() {
    }

    /**
     * CMS page address used by refresh; LSSMToolsPresenter overrides it to read the address from
     * AppConfig.
     */
    @Override
    public String getCmsUrl() {
        return MenuUrls.TOOLS_HOME_JSON_URL;
    }

    /**
     * When useCache is true, the cached menu is shown synchronously first and the network result
     * then replaces it. The CMS request and the zip are built and subscribed only when
     * PackageChecker.isTargetPackage returns false; otherwise the menu observable is built but
     * never subscribed.
     */
    @SuppressLint("CheckResult")
    @Override
    public void refresh(boolean useCache) {
        if (useCache) {
            loadCachedData();
        }
        // A failed menu request is turned into an empty entity after hiding the spinner on the
        // main thread, so zip still gets a value and the CMS half is kept; the chain then moves
        // back to io, away from the main thread.
        Observable<BaseDataEntity9<List<LSToolsResponse.DailyToolMenu>>> menuObservable = api.fetchDailyTools(MenuUrls.MENU_URL, storeId, "retailapp")
                .compose(handleEverythingResult(false))
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(throwable -> {
                    // The response can arrive after the view is detached, hence the check.
                    if (isViewAttached())
                        getView().hideLoadingProgress();
                    return new BaseDataEntity9<>();
                })
                .observeOn(Schedulers.io());

        if (!PackageChecker.isTargetPackage(context)) {
            // CMS failures likewise become an empty entity, so a CMS outage still lets the server
            // menu through.
            Observable<CMSBaseDataEntity<ELSARIOToolsModel>> cmsObservable =
                    api.fetchB2bTools(getCmsUrl())
                            .compose(handleEverythingResult(false))
                            .onErrorReturn(throwable -> {
                                return new CMSBaseDataEntity<ELSARIOToolsModel>();
                            })
                            .observeOn(Schedulers.io());

            // zip pairs one emission from each side. Since both sides replace failed requests with
            // placeholders, a failed request does not reach the error consumer below, while
            // exceptions thrown in the zip or map steps do.
            Observable.zip(menuObservable, cmsObservable, new BiFunction<BaseDataEntity9<List<LSToolsResponse.DailyToolMenu>>,
                    CMSBaseDataEntity<ELSARIOToolsModel>, ELSARIOToolsModel>() {
                @Override
                public ELSARIOToolsModel apply(BaseDataEntity9<List<LSToolsResponse.DailyToolMenu>> listBaseDataEntity, CMSBaseDataEntity<ELSARIOToolsModel> cmsModel) throws Exception {

                    // The raw server groups and the CMS object go to cacheMenuData, which
                    // serializes them in a separate io task; the same CMS object, or a new one if
                    // it is null, is then filled in by buildMenuModel.
                    cacheMenuData(listBaseDataEntity.getData(), cmsModel.getData());
                    return buildMenuModel(listBaseDataEntity.getData(), cmsModel.getData());
                }
            }).map(new Function<ELSARIOToolsModel, ELSARIOToolsModel>() {
                @Override
                public ELSARIOToolsModel apply(ELSARIOToolsModel model) throws Exception {
                    // The JSON of the flat all-menu list is stored under "menuItems" before the
                    // view gets the model.
                    PreferenceHelper.putString("menuItems", new Gson().toJson(model.getAllMenu()));
                    return model;
                }
            })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ELSARIOToolsModel>() {
                                   @Override
                                   public void accept(ELSARIOToolsModel menuModel) throws Exception {
                                       // The view may already be gone when the result arrives.
                                       if (!isViewAttached()) {
                                           return;
                                       }
                                       // Content is shown first, then the menu data, then the
                                       // spinner is hidden.
                                       getView().showContent();
                                       getView().showMenuData(menuModel);
                                       getView().hideLoadingProgress();
                                   }
                               }, new Consumer<Throwable>() {
                                   @Override
                                   public void accept(Throwable throwable) throws Exception {
                                       if (!isViewAttached()) {
                                           return;
                                       }
                                       // On failure the error state and the content are shown, and
                                       // the exception message is toasted.
                                       getView().showLoadError();
                                       getView().showContent();
                                       getView().hideLoadingProgress();
                                       getView().showToast(throwable.getMessage());
                                   }
                               }
                    );
        }
    }

    /**
     * Uses the server groups only, with no CMS and no cache; buildMenuModel gets null and builds a
     * fresh model. Unlike refresh, request errors are not replaced here, so they reach the error
     * consumer and show the load error.
     */
    @Override
    @SuppressLint("CheckResult")
    public void loadData() {
        api.fetchDailyTools(MenuUrls.MENU_URL, storeId, "retailapp")
                .compose(handleEverythingResult())
                .observeOn(Schedulers.io())
                .map(new Function<BaseDataEntity9<List<LSToolsResponse.DailyToolMenu>>, ELSARIOToolsModel>() {
                    @Override
                    public ELSARIOToolsModel apply(BaseDataEntity9<List<LSToolsResponse.DailyToolMenu>> response) throws Exception {
                        //生成菜单
                        return buildMenuModel(response.getData(), null);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ELSARIOToolsModel>() {
                    @Override
                    public void accept(ELSARIOToolsModel menuModel) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().hideLoadingProgress();
                        getView().showContent();
                        getView().showMenuData(menuModel);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }

                        getView().hideLoadingProgress();
                        getView().showLoadError();
                        getView().showContent();
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    /**
     * Fills cmsModel in place, or a new model when it is null, and returns it. Its tab, menu,
     * custom-menu and all-menu lists are replaced with new ones every time, so such lists from the
     * CMS are discarded. Example: group A with three items (one with selected 1) and group B with
     * none give one menu, one tab, three all-menu entries and one custom entry, and B is skipped.
     */
    public ELSARIOToolsModel buildMenuModel(List<LSToolsResponse.DailyToolMenu> items, ELSARIOToolsModel cmsModel) {
        if (cmsModel == null) {
            cmsModel = new ELSARIOToolsModel();
        }
        //构造Tab
        ELSARIOToolsTabModel tabModel = new ELSARIOToolsTabModel();
        List<ELSARIOToolsTabItemModel> tabs = new ArrayList<>();
        tabModel.setTabs(tabs);
        cmsModel.setTab(tabModel);
        //构造菜单
        List<ELSARIOToolsMenuModel> menus = new ArrayList<>();
        cmsModel.setMenu(menus);
        //构造自定义首页菜单
        List<ELSARIOToolsBaseModel> customMenu = new ArrayList<>();
        cmsModel.setCustomMenu(customMenu);
        //构造全部菜单
        ArrayList<ELSARIOToolsBaseModel> allMenu = new ArrayList<>();
        cmsModel.setAllMenu(allMenu);

        // With no server groups the model still comes back with all four lists empty, not null.
        if (items == null) {
            return cmsModel;
        }
        //处理数据
        for (LSToolsResponse.DailyToolMenu item : items) {
            // Groups without tools get neither a menu nor a tab.
            if (item.getItems() == null || item.getItems().isEmpty()) {
                continue;
            }
            //增加菜单项
            ELSARIOToolsMenuModel menuModel = new ELSARIOToolsMenuModel();
            List<ELSARIOToolsBaseModel> menuItems = new ArrayList<>();
            for (LSToolsResponse.DailyToolItem toolItem : item.getItems()) {
                // The same entry object goes into the group's items, the all-menu list and, when
                // selected, the custom menu, so a change to its selected flag shows in all three.
                ELSARIOToolsBaseModel menuItem = new ELSARIOToolsBaseModel();
                menuItem.setImage(toolItem.getImageUrl());
                menuItem.setLink(toolItem.getLink());
                menuItem.setText(toolItem.getResName());
                menuItem.setSelected(toolItem.getSelected());
                menuItem.setResourceId(toolItem.getResourceId());
                menuItem.setLimitId(toolItem.getLimitId());
                menuItems.add(menuItem);
                // The custom menu keeps server order across groups and holds only items whose
                // selected value is 1.
                if (toolItem.isSelected()) {
                    customMenu.add(menuItem);
                }
            }
            if (menuItems.isEmpty()) {
                continue;
            }
            menuModel.setFunctionTag(item.getFunctionTag());
            menuModel.setTitle(item.getTitle());
            menuModel.setItems(menuItems);
            allMenu.addAll(menuItems);
            menus.add(menuModel);

            //增加Tab
            ELSARIOToolsTabItemModel tabItemModel = new ELSARIOToolsTabItemModel();
            tabItemModel.setFunctionTag(item.getFunctionTag());
            tabItemModel.setTitle(item.getTitle());
            tabItemModel.setMenuModel(menuModel);
            tabs.add(tabItemModel);
        }

        return cmsModel;
    }

    /**
     * Posts the CMS channel entries as the home menu only when the model has no custom menu yet
     * and at least one channel entry has a resource id. Empty ids are skipped, so ids "a", "" and
     * "b" post "a,b". The result and any error are ignored.
     */
    @SuppressLint("CheckResult")
    public void syncChannelMenu(ELSARIOToolsModel model) {
        if (model == null) {
            return;
        }

        if (model.getCustomMenu() != null && !model.getCustomMenu().isEmpty()) {
            return;
        }
        if (model.getChannel() == null || model.getChannel().isEmpty()) {
            return;
        }
        StringBuilder menuIds = new StringBuilder();
        for (ELSARIOToolsBaseModel toolsBaseModel : model.getChannel()) {
            if (TextUtils.isEmpty(toolsBaseModel.getResourceId())) {
                continue;
            }
            if (menuIds.length() > 0) {
                menuIds.append(",");
            }
            menuIds.append(toolsBaseModel.getResourceId());
        }
        if (menuIds.length() == 0) {
            return;
        }
        // The map holds a single key, which sets its initial capacity.
        Map<String, String> params = new HashMap<>(1);
        params.put("menuIds", menuIds.toString());
        api.postFormData(MenuUrls.ADD_MENU_URL, params)
                .compose(handleEverythingResult())
                .subscribe(new Consumer<BaseDataEntity2>() {
                    @Override
                    public void accept(BaseDataEntity2 entity) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }


    /**
     * Sends the resource ids of the selected custom-menu entries, comma-joined in list order, to
     * the add-menu endpoint and reports success or failure to the view. More than nine custom
     * entries are rejected with a toast before anything is sent.
     */
    @Override
    @SuppressLint("CheckResult")
    public void saveCustomMenu(ELSARIOToolsModel model) {
        if (model == null || model.getCustomMenu() == null) {
            return;
        }
        // The count covers every custom entry, selected or not, so ten entries with five selected
        // are still rejected.
        if (model.getCustomMenu().size() > 9 && isViewAttached()) {
            getView().showToast("首页最多添加9个应用");
            return;
        }
        StringBuilder menuIds = new StringBuilder();
        for (ELSARIOToolsBaseModel toolsBaseModel : model.getCustomMenu()) {
            // Unselected entries are left out; when none is selected, an empty string is posted.
            if (toolsBaseModel.isSelected()) {
                if (menuIds.length() > 0) {
                    menuIds.append(",");
                }
                menuIds.append(toolsBaseModel.getResourceId());
            }
        }
        Map<String, String> params = new HashMap<>(1);
        params.put("menuIds", menuIds.toString());
        api.postFormData(MenuUrls.ADD_MENU_URL, params)
                .compose(handleEverythingResult())
                .subscribe(new Consumer<BaseDataEntity2>() {
                    @Override
                    public void accept(BaseDataEntity2 entity) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().onSaveSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        // Falls back to a fixed message when the throwable has none.
                        getView().onSaveError(TextUtils.isEmpty(throwable.getMessage()) ? "编辑菜单失败" : throwable.getMessage());
                    }
                });
    }

    /**
     * Serializes the CMS model and the raw server groups to JSON and saves them through
     * cacheManager in an io task, so the caller does not wait. Any failure, including a null
     * cacheManager, goes to the empty error consumer and is dropped.
     */
    @SuppressLint("CheckResult")
    public void cacheMenuData(final List<LSToolsResponse.DailyToolMenu> items, final ELSARIOToolsModel cmsModel) {
        Observable.just(1).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<Integer>() {
                               @Override
                               public void accept(Integer integer) throws Exception {
                                   cacheManager.saveB2bCms(new Gson().toJson(cmsModel));
                                   cacheManager.saveB2bMenu(new Gson().toJson(items));
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {

                               }
                           }
                );
    }

    /**
     * Looks up the cache module and, when a cached CMS model exists, shows it at once, merged with
     * the cached server groups if those exist too. Nothing is shown without a cached CMS model. It
     * calls getView directly, so the view must be attached when refresh(true) runs.
     */
    @SuppressLint("CheckResult")
    public void loadCachedData() {
        cacheManager = (ToolsCacheManager) ((ExApplication) ExApplication.getInstance()).findModule(ToolsCacheManager.class.getName());
        if (cacheManager == null) {
            return;
        }
        ELSARIOToolsModel cmsModel = cacheManager.getCacheCmsModel();
        LSToolsResponse menuModel = cacheManager.getCacheMenuModel();
        if (cmsModel != null) {
            cacheLoaded = true;
            if (menuModel != null) {
                cmsModel = buildMenuModel(menuModel.getFunctions(), cmsModel);
            }
            getView().showMenuData(cmsModel);
        }

    }

}
