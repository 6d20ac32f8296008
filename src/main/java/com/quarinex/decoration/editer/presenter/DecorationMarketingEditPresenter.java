/*
 * Shows the layout choices of a marketing module and applies the one picked. setBundle parses the
 * stored page, finds the module and, only when the registry returns a CmsMarketingLogic, prepares
 * that logic and reads the module's current layout. getMenuList builds the menu from the logic,
 * and onMenuItemClicked either opens the goods editor with the same bundle or applies the layout
 * and stores the page. Without a logic the menu is empty and any click just closes the screen.
 */
package com.quarinex.decoration.editer.presenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.decoration.editer.activity.DecorationMarketingEditActivity;
import com.quarinex.decoration.logic.CmsMarketingLogic;
import com.quarinex.decoration.logic.ILogic;
import com.quarinex.router.Router;

import app.common3.PreferenceHelper;
import app.core2.ServiceHub;
import app.log.AppLog;

import decoration.DecorationLogicRegistry;
import decoration.model.CmsDataKeyHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Offers the layouts of a marketing module (and, where its logic allows, editing its goods). A
 * chosen layout is written into the module, the page is stored under its key and the page editor
 * is told, as the module editor does.
 */
public class DecorationMarketingEditPresenter extends BSBasePresenterImpl<DecorationMarketingEditContract.View>
        implements DecorationMarketingEditContract.Presenter {

    public static final String KEY_EDIT_GOODS = "edit";

    /**
     * Kept so that the goods editor opens with exactly the extras this screen received.
     */
    public Bundle bundle;
    public String moduleId;
    public String logicDataKey;
    public JSONObject pageJson;
    public JSONObject moduleJson;
    public CmsMarketingLogic logic;
    public String layout;

    @Override
    public void setBundle(Bundle bundle) {
        // A missing bundle becomes an empty one, so the getString calls below return null instead
        // of failing.
        this.bundle = bundle == null ? new Bundle() : bundle;
        moduleId = this.bundle.getString("decoration_edit_module_id");
        logicDataKey = this.bundle.getString("decoration_edit_logic_data_key");
        ILogic created = DecorationLogicRegistry.createMarketingLogic(moduleId);
        try {
            pageJson = new JSONObject(PreferenceHelper.getString(logicDataKey));
            moduleJson = DecorationEditPresenter.findModule(pageJson, this.bundle.getString("decoration_edit_module_item_id"));
            // Any other logic type leaves logic null, which empties the menu and makes every click
            // close the screen.
            if (created instanceof CmsMarketingLogic) {
                logic = (CmsMarketingLogic) created;
                logic.setData(moduleJson);
                // Called for its effect on the logic; the rows it returns are not used.
                logic.modules(moduleJson);
                JSONObject content = moduleJson.optJSONObject("data");
                JSONObject style = content == null ? null : content.optJSONObject("style");
                // The module's current layout, passed to showItems; it stays null when data or
                // style is missing.
                layout = style == null ? null : style.optString("layout");
            }
        } catch (Exception e) {
            // A failure here is only logged. If it comes before the assignment, logic stays null
            // and the screen offers no choices.
            AppLog.error("error", e);
        }
        // The screen sets its list up after handing over the bundle, so the menu follows then.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (isViewAttached()) {
                getView().refreshMenuList();
            }
        });
    }

    @Override
    public List<DecorationMarketingEditActivity.MarketingItem> getMenuList() {
        List<DecorationMarketingEditActivity.MarketingItem> items = new ArrayList<>();
        if (logic != null) {
            items.addAll(logic.showItems(layout));
            // The goods-editing entry is added after the layouts, and only when the logic allows
            // editing.
            if (logic.checkAllowEdit()) {
                items.add(new DecorationMarketingEditActivity.MarketingItem(KEY_EDIT_GOODS, "编辑商品"));
            }
        }
        return items;
    }

    @Override
    public void onMenuItemClicked(String key) {
        if (logic == null) {
            getView().finishActivity();
            return;
        }
        if (TextUtils.equals(KEY_EDIT_GOODS, key)) {
            // The edit page is chosen by module type and receives the unchanged bundle. This
            // screen closes right after, without storing anything.
            Router.getInstance().build(DecorationLogicRegistry.getEditPageForKey(moduleId)).with(bundle)
                    .navigation(getView().provideContext());
            getView().finishActivity();
            return;
        }
        // The layout is set before handleMarket, and both run before the page is serialized, so
        // the stored text includes the change. pageJson is never null here, because logic is only
        // assigned after the page was parsed.
        logic.setLayout(key);
        logic.handleMarket();
        PreferenceHelper.putString(logicDataKey, pageJson.toString());
        CmsDataKeyHolder holder = new CmsDataKeyHolder();
        holder.setCmsDataKey(logicDataKey);
        // Registering the holder tells the page editor which stored page to reload, the same
        // signal the module editor sends.
        ServiceHub.register(holder);
        getView().finishActivity();
    }
}
