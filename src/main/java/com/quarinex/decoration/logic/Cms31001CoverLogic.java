package com.quarinex.decoration.logic;

import app.log.AppLog;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The cover (title, picture, background) of the product pool (31001). Its first pool is an entry
 * of the array data.data.pools, where the aggregated pool (31202) keeps a single object; the 31202
 * cover logic edits it through a view that shares this module's objects, so its writes land here.
 */
public class Cms31001CoverLogic extends Cms31202CoverLogic {
    public JSONObject module;

    @Override
    public List modules(JSONObject data) {
        module = data;
        return super.modules(poolView(data));
    }

    @Override
    public void setData(JSONObject data) {
        module = data;
        super.setData(poolView(data));
    }

    @Override
    public Object handle() {
        return super.handle() == null ? null : module;
    }

    /**
     * {"data":{"data":{"pools":pools[0],"title_desc":…},"style":…}} sharing this module's
     * objects, made when missing.
     */
    public static JSONObject poolView(JSONObject data) {
        JSONObject view = new JSONObject();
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
            JSONObject pool = content.optJSONObject("data");
            if (pool == null) {
                pool = new JSONObject();
                content.put("data", pool);
            }
            JSONArray pools = pool.optJSONArray("pools");
            if (pools == null) {
                pools = new JSONArray();
                pool.put("pools", pools);
            }
            if (pools.length() == 0) {
                pools.put(new JSONObject());
            }
            JSONObject titleDesc = pool.optJSONObject("title_desc");
            if (titleDesc == null) {
                titleDesc = new JSONObject();
                pool.put("title_desc", titleDesc);
            }
            view.put("data", new JSONObject().put("style", style)
                    .put("data", new JSONObject().put("pools", pools.getJSONObject(0)).put("title_desc", titleDesc)));
        } catch (JSONException e) {
            AppLog.error("error", e);
        }
        return view;
    }
}
