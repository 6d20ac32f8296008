/*
 * Loads a channel's daily tool menus over the network and turns them into rows for the view.
 * loadMenus fetches the menu list, passes the titles of non-empty menus to showMenuTitles, then
 * passes the full list to renderMenus. renderMenus flattens each menu into a colored header
 * followed by rows of at most four items. editMenu posts the chosen menu ids and reports success
 * or failure. Both requests report back only through getView(), and their handling is shaped by
 * the base presenter's handleEverythingResult transformer.
 */
package com.quarinex.tool.presenter;

import app.base.OrderProvider;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BaseDataEntity2;
import com.quarinex.common.model.BaseDataEntity9;
import com.quarinex.tool.model.LSToolsResponse;

import app.network2.RetrofitClient;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.fenvatia.menu.MenuUrls;

import msg.unread.ToolsApi;

public class LSToolsPresenter extends BSBasePresenterImpl<LSToolsContract.View>
        implements LSToolsContract.Presenter {

    /**
     * Sent as a query argument on every fetchDailyTools call and fixed at construction.
     */
    public String channel;

    public LSToolsPresenter(String channel) {
        this.channel = channel;
    }

    /**
     * Reassigned to each menu's item list in turn during renderMenus. After a render it holds the
     * last menu's items, which may be null or empty, rather than a combined list.
     */
    public List<LSToolsResponse.DailyToolItem> currentItems;

    public ToolsApi api = RetrofitClient.create2(ToolsApi.class);

    /**
     * Builds an opaque ARGB color: nextInt(0xffffff) gives an RGB value from 0 to 0xfffffe, and
     * adding 0xff000000 sets the alpha byte to full. Each call creates a new Random.
     */
    private int randomColor() {
        int color = new Random().nextInt(0xffffff) + 0xff000000;
        return color;
    }

    /**
     * Menus with null or empty item lists are skipped entirely. This keeps the headers in all, the
     * entries in tags and the titles collected by loadMenus equal in number and in the same order.
     * Each item is stamped with its menu's function tag before it joins allItems.
     */
    @Override
    public void renderMenus(List<LSToolsResponse.DailyToolMenu> dailyToolMenus) {
        List<OrderProvider> all = new ArrayList<>();
        List<String> tags = new ArrayList<>();
        List<LSToolsResponse.DailyToolItem> allItems = new ArrayList<>();
        for (LSToolsResponse.DailyToolMenu menu : dailyToolMenus) {
            currentItems = menu.getItems();
            if (currentItems == null || currentItems.size() < 1) {
                continue;
            }

            all.add(new LSToolsResponse.HeaderEntity(randomColor(), menu.getTitle()));
            tags.add(menu.getFunctionTag());

            for (LSToolsResponse.DailyToolItem item : currentItems) {
                item.setItemTag(menu.getFunctionTag());
            }
            allItems.addAll(currentItems);
            // split the items into rows of four
            int drawSize = 4;
            int startIndex = 0;
            while (startIndex < currentItems.size()) {
                List<LSToolsResponse.DailyToolItem> oneLine = new ArrayList<>();
                // endIndex is capped at the list size. For 10 items the rows cover indices 0–4,
                // 4–8 and 8–10, giving rows of 4, 4 and 2.
                int endIndex = startIndex + drawSize < currentItems.size() ? startIndex + drawSize
                        : currentItems.size();
                oneLine.addAll(currentItems.subList(startIndex, endIndex));
                all.add(new LSToolsResponse.ItemsEntity(oneLine));
                startIndex = startIndex + drawSize;
            }


        }
        // The view receives the mixed header and row list for display, the flat tagged item list,
        // and the tags in menu order.
        getView().showMenu(all, allItems, tags);
    }

    @Override
    public void showMenuTitles(List<String> titles) {
        getView().showTitles(titles);
    }

    @Override
    @SuppressLint("CheckResult")
    public void loadMenus() {
        // This call uses the handleEverythingResult(false) variant, while editMenu uses the
        // no-argument form; the flag's effect lives in the base presenter. A successful response
        // with null or empty data is reported through showError instead of being rendered.
        api.fetchDailyTools(MenuUrls.MENU_URL, channel, "retailapp")
                .compose(this.<BaseDataEntity9<List<LSToolsResponse.DailyToolMenu>>>handleEverythingResult(false))
                .subscribe(new Consumer<BaseDataEntity9<List<LSToolsResponse.DailyToolMenu>>>() {
                    @Override
                    public void accept(BaseDataEntity9<List<LSToolsResponse.DailyToolMenu>> result) throws Exception {
                        if (result.getData() != null && result.getData().size() > 0) {
                            List<LSToolsResponse.DailyToolMenu> toolResponseItems = result.getData();
                            List<String> titles = new ArrayList<>();
                            // Uses the same non-empty test as renderMenus, so each title lines up
                            // with a header that renderMenus will add.
                            for(LSToolsResponse.DailyToolMenu toolMenu : toolResponseItems){
                                if(toolMenu.getItems() != null && toolMenu.getItems().size() > 0){
                                    titles.add(toolMenu.getTitle());
                                }
                            }
                            // Titles are pushed before the rows, so the view gets showTitles
                            // before showMenu.
                            showMenuTitles(titles);
                            renderMenus(toolResponseItems);
                        } else {
                            getView().showError("列表数据为空");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Shows the throwable's message, or a fixed text when the message is empty
                        // or null.
                        getView().showMessage(TextUtils.isEmpty(throwable.getMessage()) ? "获取菜单列表失败" : throwable.getMessage());
                    }
                });
    }

    @Override
    @SuppressLint("CheckResult")
    public void editMenu(String menuIds) {
        // Sends a single form field, menuIds, in whatever format the caller passes; it is not
        // checked here.
        Map<String, String> params = new HashMap<>(1);
        params.put("menuIds", menuIds);
        api.postFormData(MenuUrls.ADD_MENU_URL, params)
                .compose(this.<BaseDataEntity2>handleEverythingResult())
                .subscribe(new Consumer<BaseDataEntity2>() {
                               @Override
                               public void accept(BaseDataEntity2 result) {
                                   getView().onSaveSuccess();
                               }
                           }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                // Follows the same fallback as loadMenus: the throwable's message
                                // if it has one, else a fixed text.
                                getView().onSaveError(TextUtils.isEmpty(throwable.getMessage()) ? "编辑菜单失败" : throwable.getMessage());
                            }
                        });
    }

}
