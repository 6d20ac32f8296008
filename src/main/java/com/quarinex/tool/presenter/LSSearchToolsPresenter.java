/*
 * Searches tool names locally and shows hot keywords when the query is empty. The menu entries
 * come from the screen's arguments through setBundle, and search filters them by substring on
 * their text with horizontal dividers between hits. loadHotKeys fetches the hot-keyword CMS page
 * once, keeps it in hotKeyModel for later calls and lays the keys out two per row with divider
 * markers.
 */
package com.quarinex.tool.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.CMSBaseDataEntity;
import com.quarinex.tool.model.HorizontalItemDividerModel;
import com.quarinex.tool.model.HotKeyHeaderModel;
import com.quarinex.tool.model.ELSARIOToolsBaseModel;
import com.quarinex.tool.model.LSHotDefaultKeyModel;
import com.quarinex.tool.model.VerticalItemDividerModel;

import app.log.AppLog;
import app.network2.RetrofitClient;
import app.util.AppMetaData;
import msg.unread.ToolsApi;
import net.fenvatia.menu.MenuUrls;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;

public class LSSearchToolsPresenter extends BSBasePresenterImpl<LSSearchToolsContract.View> implements LSSearchToolsContract.Presenter {

    /**
     * setBundle replaces this list wholesale and may leave it null if the bundle entry holds null,
     * which search checks.
     */
    public ArrayList<ELSARIOToolsBaseModel> menuItems = new ArrayList<>();
    /**
     * Holds the first hot-keyword response; once it is set, loadHotKeys reuses it instead of
     * fetching again.
     */
    public LSHotDefaultKeyModel hotKeyModel;
    public ToolsApi api;

    public LSSearchToolsPresenter() {
        this.api = RetrofitClient.create(ToolsApi.class);
    }

    /**
     * Keeps the current list when the arguments are null or lack the "menuItems" key.
     */
    public void setBundle(Bundle arguments) {
        if (null == arguments) {
            return;
        }
        if(arguments.containsKey("menuItems")){
            menuItems = arguments.getParcelableArrayList("menuItems");
        }

    }

    /**
     * An empty or null query shows the hot keys instead. Matching is a case-sensitive substring
     * test on each entry's text, run synchronously on the caller's thread. Three matches give m0,
     * divider, m1, divider, m2; no match shows the empty message with an empty string.
     */
    @Override
    public void search(final String query){

        if(TextUtils.isEmpty(query)){
            loadHotKeys();
            return;
        }

        if(menuItems == null){
            return;
        }
        // blockingGet returns at once because the source is an in-memory list.
        final List<ELSARIOToolsBaseModel> models = Observable.fromIterable(menuItems)
                .filter(new Predicate<ELSARIOToolsBaseModel>() {
                    @Override
                    public boolean test(ELSARIOToolsBaseModel item) throws Exception {
                        return item.getText() != null && item.getText().contains(query);
                    }
                })
                .toList()
                .blockingGet();

        List list = new ArrayList();

        for(int i = 0; i < models.size(); i++){

            list.add(models.get(i));
            // No divider follows the last result.
            if(i == models.size() - 1){
                continue;
            }else{
                list.add(new HorizontalItemDividerModel());
            }


        }

        if(list.isEmpty()){
            getView().showEmptyMessage("");
        }else{
            getView().showSearchResults(list);
        }
    }

    /**
     * When a cached model exists, it is replayed through the same chain, wrapped in an entity with
     * code "0"; otherwise the CMS page whose key comes from app metadata is requested. Errors are
     * only logged.
     */
    @Override
    public void loadHotKeys() {
        Observable<CMSBaseDataEntity<LSHotDefaultKeyModel>> observable;
        if (hotKeyModel != null) {
            CMSBaseDataEntity<LSHotDefaultKeyModel> cms = new CMSBaseDataEntity<>();
            cms.setCode("0");
            cms.setData(hotKeyModel);
            observable = Observable.just(cms);
        } else {
            observable = api.fetchHotKeywords(String.format(MenuUrls.CMS_PUBLISH_URL, AppMetaData.getString("BASE_HOTKEY")));
        }
        observable.compose(handleEverythingResult(false))
                .map(new Function<CMSBaseDataEntity<LSHotDefaultKeyModel>, LSHotDefaultKeyModel>() {
                    @Override
                    public LSHotDefaultKeyModel apply(CMSBaseDataEntity<LSHotDefaultKeyModel> entity) throws Exception {
                        return entity.getData();
                    }
                })
                .subscribe(new Consumer<LSHotDefaultKeyModel>() {
                    @Override
                    public void accept(LSHotDefaultKeyModel data) throws Exception {
                        // Stored before the layout, so later calls skip the request.
                        hotKeyModel = data;
                        List hotKeyDataLists = new ArrayList();
                        // Keys with empty names are dropped before the layout.
                        List<LSHotDefaultKeyModel.HotKeyBean> hotKeyBeans = Observable.fromIterable(hotKeyModel.getHotKey())
                                .filter(new Predicate<LSHotDefaultKeyModel.HotKeyBean>() {
                                    @Override
                                    public boolean test(LSHotDefaultKeyModel.HotKeyBean item) throws Exception {
                                        return !TextUtils.isEmpty(item.getName());
                                    }
                                })
                                .toList()
                                .blockingGet();
                        //头部+分割线
                        if (!hotKeyBeans.isEmpty()) {
                            // Three keys give header, horizontal divider, k0, vertical, k1,
                            // horizontal, k2, vertical; two keys end right after k1.
                            hotKeyDataLists.add(new HotKeyHeaderModel());
                            hotKeyDataLists.add(new HorizontalItemDividerModel());
                            for (int i = 0; i < hotKeyBeans.size(); i++) {
                                hotKeyDataLists.add(hotKeyBeans.get(i));
                                //每行两项：偶数项后加竖分割线
                                if (i % 2 == 0) {
                                    hotKeyDataLists.add(new VerticalItemDividerModel());
                                }
                                //行末（非最后一项）加横分割线
                                if (i % 2 == 1 && i != hotKeyBeans.size() - 1) {
                                    hotKeyDataLists.add(new HorizontalItemDividerModel());
                                }
                            }
                        }

                        getView().showHotKeys(hotKeyDataLists);
                        // Only the first default key is passed to the view.
                        if (data.getDefaultKey() != null && !data.getDefaultKey().isEmpty()) {
                            getView().setDefaultKey(data.getDefaultKey().get(0));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        AppLog.debug("requestHotDefaultKey", throwable);
                    }
                });
    }


}
