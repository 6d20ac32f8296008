/*
 * Reads the bottom-navigation tabs of data.data.list into one editable model per tab and writes
 * the edited fields back. modules() picks each tab's model class from its type, keeps the tab's
 * JSON with setData and records data. handle() later puts the fields of that class into those JSON
 * objects and returns data. Rows are never added or removed here, so rebuildModules() returns the
 * list unchanged.
 */
package com.quarinex.decoration.logic;

import com.google.gson.Gson;
import com.quarinex.decoration.editer.model.BaseEditModel;
import com.quarinex.decoration.editer.model.Tab31206Model;
import com.quarinex.decoration.editer.model.Tab31206Tab2Model;
import com.quarinex.decoration.editer.model.Tab31206Tab3Model;

import app.log.AppLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 底部浮动导航: one row per tab of data.data.list. A tab's type ("1" a product pool with its
 * picture, "2" plain, "3" a column; by default its place in the list) picks its row.
 */
public class Cms31206Logic extends AbsLogic {
    public List<Object> modules;
    public JSONObject data;

    @Override
    public List modules(JSONObject data) {
        this.data = data;
        modules = new ArrayList<>();
        JSONObject content = data.optJSONObject("data");
        JSONObject nav = content == null ? null : content.optJSONObject("data");
        JSONArray list = nav == null ? null : nav.optJSONArray("list");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject json = list.optJSONObject(i);
            // Without a type, the tab's 1-based place is used instead: if no tab has a type, the
            // first tab is a pool tab, the second is plain, the third is a column, and the fourth
            // and later are plain.
            String type = json.optString("type", String.valueOf(i + 1));
            Class<? extends BaseEditModel> clazz = "1".equals(type) ? Tab31206Model.class
                    : "3".equals(type) ? Tab31206Tab3Model.class : Tab31206Tab2Model.class;
            BaseEditModel tab = new Gson().fromJson(json.toString(), clazz);
            tab.setData(json);
            tab.setTemplateId(getTemplteId());
            modules.add(tab);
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
                // Unlike the picture columns, the list array is not rebuilt. Fields go into the
                // object that each tab's getData returns, so keys this editor does not know about
                // stay as they were.
                JSONObject json = ((BaseEditModel) module).getData();
                // The checks go from pool tab to column tab, and anything else is cast as a plain
                // tab.
                if (module instanceof Tab31206Model) {
                    Tab31206Model tab = (Tab31206Model) module;
                    // org.json put returns the same object, so the chain writes every field into
                    // json.
                    json.put("title", tab.getTitle()).put("desc", tab.getDesc()).put("image", tab.getImage())
                            .put("poolid", tab.getPoolid()).put("poolname", tab.getPoolname()).put("_enable", tab.is_enable());
                } else if (module instanceof Tab31206Tab3Model) {
                    Tab31206Tab3Model tab = (Tab31206Tab3Model) module;
                    json.put("title", tab.getTitle()).put("desc", tab.getDesc()).put("columnId", tab.getColumnId())
                            .put("columnname", tab.getColumnname()).put("_enable", tab.is_enable());
                } else {
                    Tab31206Tab2Model tab = (Tab31206Tab2Model) module;
                    json.put("title", tab.getTitle()).put("desc", tab.getDesc()).put("_enable", tab.is_enable());
                }
            }
        } catch (JSONException e) {
            AppLog.error("error", e);
        }
        return data;
    }

    @Override
    public String getTemplteId() {
        return "31206";
    }

    @Override
    public String getTitle() {
        return "";
    }
}
