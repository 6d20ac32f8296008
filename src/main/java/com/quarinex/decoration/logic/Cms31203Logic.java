/*
 * Turns the entries of data.data.list into editable picture-column rows and writes them back.
 * modules() parses each entry with Gson into the class that itemClass() names, keeps the entry's
 * JSON on the item and appends an add row. rebuildModules() renumbers the items and refills the
 * shared modules list, which the add and delete actions send again. handle() puts each item's
 * edited fields back into its JSON and replaces the list. modules() must run first, since it sets
 * data, items and the add row that the other methods use.
 */
package com.quarinex.decoration.logic;

import com.google.gson.Gson;
import com.quarinex.decoration.editer.model.AddImageModel;
import com.quarinex.decoration.editer.model.Add31203PoolItemModel;
import com.quarinex.decoration.editer.model.PoolItem31203Model;
import com.quarinex.decoration.editer.model.PoolItem31205Model;

import app.log.AppLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图片栏目: one row per entry of data.data.list (image, link, title, desc and the product pool it
 * opens), numbered in order, then the add row.
 */
public class Cms31203Logic extends AbsLogic {
    public List<Object> modules;
    public List<PoolItem31203Model> items;
    public AddImageModel addItemModel;
    public JSONObject data;

    /**
     * Subclasses return their own item class here; modules() and add31203PoolItem() both build
     * items through it, so one override changes parsing and adding together.
     */
    public Class<? extends PoolItem31203Model> itemClass() {
        return PoolItem31203Model.class;
    }

    public AddImageModel createAddItem() {
        return new Add31203PoolItemModel();
    }

    @Override
    public List modules(JSONObject data) {
        this.data = data;
        modules = new ArrayList<>();
        items = new ArrayList<>();
        JSONObject content = data.optJSONObject("data");
        JSONObject columns = content == null ? null : content.optJSONObject("data");
        JSONArray list = columns == null ? null : columns.optJSONArray("list");
        // If data, either nested "data" object or the list is absent, items stays empty and only
        // the add row is shown.
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject json = list.optJSONObject(i);
            // Gson fills the typed fields, while setData keeps the entry's JSON so that handle()
            // can write the edited fields back without dropping the entry's other keys.
            PoolItem31203Model item = new Gson().fromJson(json.toString(), itemClass());
            item.setData(json);
            item.setTemplateId(getTemplteId());
            items.add(item);
        }
        addItemModel = createAddItem();
        addItemModel.setTemplateId(getTemplteId());
        return rebuildModules();
    }

    @Override
    public List rebuildModules() {
        // The same list object is cleared and refilled rather than replaced, so a holder of the
        // list returned by modules() sees the change.
        modules.clear();
        for (int i = 0; i < items.size(); i++) {
            // Positions are 1-based and follow list order: after the second of three items is
            // deleted, the other two show 1 and 2.
            items.get(i).setShowPosition(i + 1);
        }
        modules.addAll(items);
        // The add row always stays last, after every item.
        modules.add(addItemModel);
        return modules;
    }

    @Override
    public void add31203PoolItem() {
        try {
            // newInstance needs an accessible no-argument constructor on the item class; if it
            // fails, the error is logged, nothing is added, and the unchanged rows are still sent.
            PoolItem31203Model item = itemClass().newInstance();
            item.setData(new JSONObject());
            item.setTemplateId(getTemplteId());
            items.add(item);
        } catch (Exception e) {
            AppLog.error("error", e);
        }
        send(rebuildModules());
    }

    @Override
    public void add31205PoolItem() {
        // Both add actions create an item of itemClass(), so the 31205 subclass gets its own item
        // class through this path.
        add31203PoolItem();
    }

    @Override
    public void delete(PoolItem31203Model model) {
        // remove takes out the first item equal to model; a model not in the list changes nothing,
        // but the rows are still renumbered and sent.
        items.remove(model);
        send(rebuildModules());
    }

    @Override
    public void delete(PoolItem31205Model model) {
        // The cast selects the PoolItem31203Model overload, so both delete actions share one
        // removal.
        delete((PoolItem31203Model) model);
    }

    @Override
    public Object handle() {
        try {
            // A new array is built in items order, so deleted items disappear from the saved list
            // and added ones appear in it.
            JSONArray list = new JSONArray();
            for (PoolItem31203Model item : items) {
                JSONObject json = item.getData();
                json.put("image", item.getImage());
                json.put("link", item.getLink());
                json.put("title", item.getTitle());
                json.put("desc", item.getDesc());
                json.put("poolid", item.getPoolid());
                json.put("poolname", item.getPoolname());
                list.put(json);
            }
            // Any absent nested "data" object is created, so a module that started empty still
            // saves its list.
            JSONObject content = data.optJSONObject("data");
            if (content == null) {
                content = new JSONObject();
                data.put("data", content);
            }
            JSONObject columns = content.optJSONObject("data");
            if (columns == null) {
                columns = new JSONObject();
                content.put("data", columns);
            }
            columns.put("list", list);
        } catch (JSONException e) {
            AppLog.error("error", e);
        }
        return data;
    }

    @Override
    public String getTemplteId() {
        return "31203";
    }

    @Override
    public String getTitle() {
        return "";
    }
}
