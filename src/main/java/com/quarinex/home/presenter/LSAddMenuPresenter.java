/*
 * Drives the menu editing screen. loadCmsData fetches the user's menu list, normalizes it and
 * snapshots it, while loadMenuList fills the catalogue of menu groups that the adapter reads
 * directly. While editing, entries are added from the catalogue or removed by position. The add
 * and remove paths keep a trailing placeholder entry (a child with the tjk flag set) while fewer
 * than eight real entries are held, and none at eight. Leaving edit mode either restores the
 * snapshot (handleBack) or takes the current list as the new snapshot and posts its ids
 * (cancelEdit); most editing methods do nothing until cmsModel has loaded.
 */
package com.quarinex.home.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.function.event.LSMenuAddEvent;
import com.quarinex.common.model.BaseDataEntity;
import com.quarinex.home.model.LSCmsModel;
import com.quarinex.home.model.MenuChildModel;
import com.quarinex.home.model.MenuParentModel;

import app.home.HomeApi;

import app.network2.RetrofitClient;

import app.core2.ServiceHub;

import app.homeurls.HomeUrls;

import events.EventCodes;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LSAddMenuPresenter extends BSBasePresenterImpl<LSAddMenuContract.View> implements LSAddMenuContract.Presenter {

    /**
     * True outside edit mode; handleBack uses it to choose between closing the page and restoring
     * the snapshot.
     */
    public boolean normalMode=true;
    public LSCmsModel cmsModel;
    public LSAddMenuPresenter self = this;
    /**
     * The catalogue of menu groups; getAdapterList hands out this same list, so the adapter sees
     * every in-place change and only needs telling to redraw.
     */
    public List<MenuParentModel> parentMenus =new ArrayList<>();
    /**
     * Snapshot that handleBack restores. It holds the same entry objects, not copies, so flags
     * later set on entries also show here.
     */
    public List<MenuChildModel> savedMenus=new ArrayList<>();
    public HomeApi api = RetrofitClient.create2(HomeApi.class);

    @Override
    public void checkMenuLimit() {
        // The count includes any trailing placeholder, so five real entries plus the placeholder
        // (size 6) already show the tip.
        if (cmsModel!=null&&cmsModel.getMyMenuList().size()>5){
            getView().showOverLimitTip();
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadCmsData() {
        api.getCmsContent(HomeUrls.homePageUrl)
                .compose(handleEverythingResult())
                .filter(new Predicate<BaseDataEntity<LSCmsModel>>() {
                    @Override
                    public boolean test(BaseDataEntity<LSCmsModel> dataEntity) throws Exception {
                        // Throwing here turns a failed result into an error that goes to the
                        // consumer given to subscribe; the filter itself never drops an item.
                        if(!dataEntity.isSuccessful()){
                            throw new KResultException(dataEntity.getCode(), dataEntity.getMessage());
                        }
                        return true;
                    }
                })
                .subscribe(new Consumer<BaseDataEntity<LSCmsModel>>() {
                    @Override
                    public void accept(BaseDataEntity<LSCmsModel> dataEntity) throws Exception {
                        self.cmsModel =dataEntity.getData();
                        // Order matters: prepareMenuList adds the placeholder or trims to eight
                        // first, because refreshIcons and the title count read the list's last
                        // entry.
                        prepareMenuList();
                        refreshIcons();
                        checkMenuLimit();
                        getView().showContent(dataEntity.getData());
                    }
                },handleThrowableConsumer("请求失败"));

    }


    @Override
    public void cancelEdit() {
        if (cmsModel!=null){
            getView().showLoading();
            normalMode =true;
                    // The current list becomes the new snapshot, so a later handleBack keeps these
                    // edits, and getAddIconInfo then sends them to the server.
                    savedMenus.clear();
                    savedMenus.addAll(cmsModel.getMyMenuList());
                    refreshIcons();
                    getAddIconInfo();
        }
    }

    @Override
    public void syncCheckState() {
        if (cmsModel!=null){
            for (MenuParentModel menuParentModel:parentMenus){
                // A catalogue child ends up checked only when some menu-list entry has an equal
                // id; each child is reset first, so removed entries lose their check.
                for (MenuChildModel childModel:menuParentModel.getChildren()){
                  childModel.setMyCheck(false);
                    for (MenuChildModel menuChildModel:cmsModel.getMyMenuList()){
                      if (TextUtils.equals(menuChildModel.getId(),childModel.getId())){
                        childModel.setMyCheck(true);
                      }
                    }
                }
            }
        }
    }

    @Override
    public void startEdit() {
        if (cmsModel!=null){
            syncCheckState();
            normalMode =false;
            getView().showMenuList(cmsModel.getMyMenuList());
        }
    }

    @Override
    public void  refreshIcons() {
        if(cmsModel!=null){
            getView().clearMenuIcons();
        for (int i=0;i<cmsModel.getMyMenuList().size();i++){
            // Icons come only from the first five positions and skip placeholders: [A, B, C,
            // placeholder] yields three icons, and eight real entries yield icons for the first
            // five.
            if (i<=4&&!cmsModel.getMyMenuList().get(i).isTjk()){
                getView().addIconView(cmsModel.getMyMenuList().get(i).getIconUrl());
            }
            if (!cmsModel.getMyMenuList().get(i).isTjk()){
                cmsModel.getMyMenuList().get(i).setMyCheck(true);
                cmsModel.getMyMenuList().get(i).setTjk(false);
            }
        }
        getCountMenuNum();
     }
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadMenuList() {
        api.getMenus(HomeUrls.allMenuListUrl)
                .compose(handleEverythingResult())
                .filter(new Predicate<BaseDataEntity<List<MenuParentModel>>>() {
                    @Override
                    public boolean test(BaseDataEntity<List<MenuParentModel>> listBaseDataEntity) throws Exception {
                        if (!listBaseDataEntity.isSuccessful() || listBaseDataEntity.getData() == null) {
                            throw new KResultException(listBaseDataEntity.getCode(), listBaseDataEntity.getMessage());
                        }
                        return true;
                    }
                })
                .subscribe(new Consumer<BaseDataEntity<List<MenuParentModel>>>() {
                    @Override
                    public void accept(BaseDataEntity<List<MenuParentModel>> dataEntity) throws Exception {
                        // Fills the shared list in place so the adapter holding it sees the new
                        // groups.
                        parentMenus.addAll(dataEntity.getData());
                        getView().notifyAdapterChanged();
                    }
                },handleThrowableConsumer("获取菜单列表失败"));
    }

    @Override
    public List<MenuParentModel> getAdapterList() {
        return parentMenus;
    }

    @SuppressLint("CheckResult")
    @Override
    public void getAddIconInfo() {
        if (cmsModel!=null){
            StringBuilder stringBuilder=new StringBuilder("");
            for(MenuChildModel menuChildModel:cmsModel.getMyMenuList()){
                if (!menuChildModel.isTjk()){
                    stringBuilder.append(menuChildModel.getId()+",");
                }
            }
            HashMap<String, String> map = new HashMap<>();
            // Ids of real entries are joined with commas and the trailing comma is cut off, e.g.
            // ids 3 and 7 give "3,7," then "3,7"; no real entries give an empty value.
            map.put("menuIds", !TextUtils.isEmpty(stringBuilder.toString())?stringBuilder.toString().substring(0,stringBuilder.toString().length() - 1):"");
            api.postFormString(HomeUrls.addMenuUrl, map)
                    .compose(handleEverythingResult())
                    .filter(new Predicate<BaseDataEntity<String>>() {
                        @Override
                        public boolean test(BaseDataEntity<String> dataEntity) throws Exception {
                            if(!dataEntity.isSuccessful()){
                                throw new KResultException(dataEntity.getCode(), dataEntity.getMessage());
                            }
                            return true;
                        }
                    })
                    .subscribe(new Consumer<BaseDataEntity<String>>() {
                        @Override
                        public void accept(BaseDataEntity<String> dataEntity) throws Exception {
                           getView().showToast(dataEntity.getMsg());
                           // Only after the server accepts the list is an LSMenuAddEvent with the
                           // menu-add code passed to ServiceHub.register.
                           ServiceHub.register(new LSMenuAddEvent(EventCodes.menuAdd));
                        }
                    },handleThrowableConsumer("编辑菜单失败"));
        }

    }

    @Override
    public void getCountMenuNum() {
        if (cmsModel!=null){
            // A trailing placeholder is left out of the count: [A, B, placeholder] shows 2 of 8
            // and a lone placeholder shows 0; the second argument is GONE above zero and VISIBLE
            // at zero.
            if (cmsModel.getMyMenuList().size()>0&&cmsModel.getMyMenuList().get(cmsModel.getMyMenuList().size()-1).isTjk()){
                getView().setMyMenuTitle("我的应用  (" + (cmsModel.getMyMenuList().size()-1) + "/8)",(cmsModel.getMyMenuList().size()-1)>0?android.view.View.GONE:android.view.View.VISIBLE);

            }else {
                getView().setMyMenuTitle("我的应用  (" + cmsModel.getMyMenuList().size() + "/8)",cmsModel.getMyMenuList().size()>0?android.view.View.GONE:android.view.View.VISIBLE);
            }

        }

    }

    @Override
    public void handleBack() {
        // Outside edit mode back closes the page; in edit mode it discards edits by putting the
        // snapshot back.
        if (normalMode){
            getView().finishPage();
        }else {
            if (cmsModel!=null){
                getView().showLoading();
                normalMode =true;
                // savedMenus is a separate list, so clearing the live list first does not empty
                // the source of addAll.
                cmsModel.getMyMenuList().clear();
                cmsModel.getMyMenuList().addAll(savedMenus);
                refreshIcons();
                checkMenuLimit();
                getView().setMenuContent(cmsModel.getMyMenuList());
                getView().notifyMenuChanged();
            }
        }
    }

    @Override
    public void onChildClick(int groupPosition, int childPosition, boolean isCheckedAction) {
        if (cmsModel!=null){
            if (isCheckedAction){
                // The placeholder is taken off first so the size check counts real entries only.
                if (cmsModel.getMyMenuList().size()>0&&cmsModel.getMyMenuList().get(cmsModel.getMyMenuList().size()-1).isTjk()){
                    cmsModel.getMyMenuList().remove(cmsModel.getMyMenuList().size()-1);
                }
                // A full list of eight keeps no placeholder, so returning here leaves it without
                // one and nothing is redrawn.
                if (cmsModel.getMyMenuList().size()>=8){
                    return;
                }
                MenuChildModel menuChildModel= parentMenus.get(groupPosition).getChildren().get(childPosition);
                // The check flag keeps the same catalogue child from being added twice.
                if (!menuChildModel.isMyCheck()) {
                    menuChildModel.setMyCheck(true);
                    cmsModel.getMyMenuList().add(menuChildModel);
                }
                // Example: [A, B, placeholder] plus C becomes [A, B, C, placeholder]; seven real
                // entries plus one becomes eight with no placeholder.
                if (cmsModel.getMyMenuList().size()<8){
                    MenuChildModel menuChildModel1=new MenuChildModel();
                    menuChildModel1.setTjk(true);
                    cmsModel.getMyMenuList().add(menuChildModel1);
                }
                getView().setMenuContent(cmsModel.getMyMenuList());
                getView().notifyMenuChanged();
                getCountMenuNum();
            }else {
                getView().openLink(parentMenus.get(groupPosition).getChildren().get(childPosition).getLinkUrl());
            }
        }

    }

    @Override
    public void removeMenu(int position) {
        if (cmsModel!=null){
            // Whatever is removed, a placeholder is put back at the end if missing: [A,
            // placeholder] with position 1 removed becomes [A], then [A, placeholder] again.
            cmsModel.getMyMenuList().remove(position);
            if (cmsModel.getMyMenuList().size()>0){
                if (!cmsModel.getMyMenuList().get(cmsModel.getMyMenuList().size()-1).isTjk()){
                    MenuChildModel menuChildModel1=new MenuChildModel();
                    menuChildModel1.setTjk(true);
                    cmsModel.getMyMenuList().add(menuChildModel1);
                }
                getView().setMenuContent(cmsModel.getMyMenuList());
            }else {
                MenuChildModel menuChildModel1=new MenuChildModel();
                menuChildModel1.setTjk(true);
                cmsModel.getMyMenuList().add(menuChildModel1);
                getView().setMenuContent(cmsModel.getMyMenuList());
            }
            // Re-syncing unchecks the removed child in the catalogue so it can be chosen again.
            syncCheckState();
            getView().notifyMenuChanged();
            getCountMenuNum();
        }
    }

    @Override
    public void prepareMenuList() {
        if (cmsModel!=null){
            if (cmsModel.getMyMenuList().size()>=8){
                // Lists of eight or more are cut to the first eight with no placeholder. Entries
                // are copied into savedMenus before clear because subList is a view of the list
                // being cleared; the snapshot then refills it.
                savedMenus.addAll(cmsModel.getMyMenuList().subList(0,8));
                cmsModel.getMyMenuList().clear();
                cmsModel.getMyMenuList().addAll(savedMenus);
            }else {
                // Shorter lists get a trailing placeholder that the snapshot also includes: [A, B,
                // C] becomes [A, B, C, placeholder].
                MenuChildModel menuChildModel1=new MenuChildModel();
                menuChildModel1.setTjk(true);
                cmsModel.getMyMenuList().add(menuChildModel1);
                savedMenus.addAll(cmsModel.getMyMenuList());
            }

        }
    }
}
