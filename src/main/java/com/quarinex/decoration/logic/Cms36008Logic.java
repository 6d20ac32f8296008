/*
 * Holds the layout choice of a seckill marketing module that has no editable rows. The marketing
 * menu lists showItems(), setLayout() checks the choice against those keys, and handle() calls
 * handleMarket() to store it in the style object under data's "data" before returning data.
 * Subclasses change the title, the template id, the default layout and the layouts offered;
 * setLayout uses their versions through the overridden methods.
 */
package com.quarinex.decoration.logic;

import android.text.TextUtils;

import com.quarinex.decoration.editer.activity.DecorationMarketingEditActivity;

import app.log.AppLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 营销工具-秒杀: no rows of its own; the marketing menu picks one of its layouts, kept in
 * data.style.layout.
 */
public class Cms36008Logic extends CmsMarketingLogic {
    public JSONObject data;
    public String layout;

    @Override
    public List modules(JSONObject data) {
        this.data = data;
        return new ArrayList<>();
    }

    @Override
    public List rebuildModules() {
        return new ArrayList<>();
    }

    @Override
    public String getTitle() {
        return "营销工具-秒杀";
    }

    @Override
    public String getTemplteId() {
        return "36008";
    }

    @Override
    public Object handle() {
        handleMarket();
        return data;
    }

    @Override
    public void handleMarket() {
        // Before setLayout has run, or before modules() has stored data, nothing is written and
        // handle() returns data unchanged.
        if (data == null || layout == null) {
            return;
        }
        try {
            JSONObject content = data.optJSONObject("data");
            if (content == null) {
                content = new JSONObject();
                data.put("data", content);
            }
            JSONObject style = content.optJSONObject("style");
            if (style == null) {
                style = new JSONObject();
                content.put("style", style);
            }
            // Only the layout key is set; other style keys stay as they were.
            style.put("layout", layout);
        } catch (Exception e) {
            AppLog.error("更新失败" + e.getMessage());
        }
    }

    /**
     * The layout shown when the module has none: "3" here, as the module view does.
     */
    public String getDefaultLayout() {
        return "3";
    }

    /**
     * A layout this module does not have becomes its default.
     */
    @Override
    public void setLayout(String layout) {
        // Starts from the default and takes layout only when it equals a key from showItems: "2"
        // is kept, while "4" or null becomes "3".
        this.layout = getDefaultLayout();
        for (DecorationMarketingEditActivity.MarketingItem item : showItems(null)) {
            if (TextUtils.equals(item.key, layout)) {
                this.layout = layout;
            }
        }
    }

    @Override
    public List<DecorationMarketingEditActivity.MarketingItem> showItems(String layout) {
        List<DecorationMarketingEditActivity.MarketingItem> list = new ArrayList<>();
        list.add(new DecorationMarketingEditActivity.MarketingItem("1", "一行一个", layout));
        list.add(new DecorationMarketingEditActivity.MarketingItem("2", "一行两个", layout));
        list.add(new DecorationMarketingEditActivity.MarketingItem("3", "一行多个（横排滑动）", layout));
        return list;
    }
}
