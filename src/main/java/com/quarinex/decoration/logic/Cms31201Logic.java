/*
 * Shows each entry of the column's list as a row that can be switched on or off. Only the _enable
 * flag is written back. modules() parses each entry with Gson and keeps the entry's own JSON as
 * the row's data. handle() then updates those objects in place, changing the module JSON without
 * rebuilding the list.
 */
package com.quarinex.decoration.logic;

import com.google.gson.Gson;
import com.quarinex.decoration.editer.model.CMS31201PicListItemModel;

import app.log.AppLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聚合栏目: the column's entries from data.data.list, each shown on or off; only that switch is
 * edited here.
 */
public class Cms31201Logic extends AbsLogic {
    public List<Object> modules;
    public JSONObject data;

    @Override
    public List modules(JSONObject data) {
        this.data = data;
        modules = new ArrayList<>();
        JSONObject content = data.optJSONObject("data");
        JSONObject column = content == null ? null : content.optJSONObject("data");
        JSONArray list = column == null ? null : column.optJSONArray("list");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject json = list.optJSONObject(i);
            CMS31201PicListItemModel item = new Gson().fromJson(json.toString(), CMS31201PicListItemModel.class);
            // The row holds the same object as the array, so writes in handle() reach data
            // directly.
            item.setData(json);
            // The position is the entry's index in the saved array, which stays fixed since rows
            // are never added or moved.
            item.setPosition(i);
            modules.add(item);
        }
        return modules;
    }

    @Override
    public List rebuildModules() {
        return modules;
    }

    @Override
    public Object handle() {
        try {
            for (Object module : modules) {
                // The cast holds because modules() adds only this type.
                CMS31201PicListItemModel item = (CMS31201PicListItemModel) module;
                // Changes only this flag; every other field and the order of entries stay as
                // saved.
                item.getData().put("_enable", item.is_enable());
            }
        } catch (JSONException e) {
            AppLog.error("error", e);
        }
        return data;
    }

    @Override
    public String getTemplteId() {
        return "31201";
    }

    @Override
    public String getTitle() {
        return "";
    }
}
