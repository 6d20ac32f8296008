package com.quarinex.decoration.logic;

import app.log.AppLog;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The corner image of the aggregated pool (31202). Its pool is the object data.data.pools, where
 * the product pool (31001) keeps an array; the 31001 corner logic edits it through a view that
 * holds that same object as its only pool, so its writes land in this module.
 */
public class Cms31202CornerLogic extends Cms31001CornerLogic {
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
     * {"data":{"data":{"pools":[pool]}}} around this module's pool object, made when missing.
     */
    public static JSONObject poolView(JSONObject data) {
        JSONObject view = new JSONObject();
        try {
            JSONObject content = data.optJSONObject("data");
            if (content == null) {
                content = new JSONObject();
                data.put("data", content);
            }
            JSONObject pools = content.optJSONObject("data");
            if (pools == null) {
                pools = new JSONObject();
                content.put("data", pools);
            }
            JSONObject pool = pools.optJSONObject("pools");
            if (pool == null) {
                pool = new JSONObject();
                pools.put("pools", pool);
            }
            view.put("data", new JSONObject().put("data", new JSONObject().put("pools", new JSONArray().put(pool))));
        } catch (JSONException e) {
            AppLog.error("error", e);
        }
        return view;
    }
}
