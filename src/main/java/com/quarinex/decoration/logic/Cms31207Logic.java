/*
 * Edits one value, the cart button position, stored in a config object under data's two nested
 * "data" levels. modules() reads the value into a single position row, defaulting to "1", and
 * handle() writes it back. config() walks that path for both methods and creates missing levels
 * only when asked to.
 */
package com.quarinex.decoration.logic;

import com.quarinex.decoration.editer.model.CMS31207PositionModel;

import app.log.AppLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购物车: where the cart button sits, data.data.config.position ("1", "2" or "3").
 */
public class Cms31207Logic extends AbsLogic {
    public List<Object> modules;
    public CMS31207PositionModel positionModel;
    public JSONObject data;

    @Override
    public List modules(JSONObject data) {
        this.data = data;
        modules = new ArrayList<>();
        positionModel = new CMS31207PositionModel();
        // config(false) writes nothing and returns null when any level is absent; that case and a
        // config without "position" both give "1".
        positionModel.setPosition(config(false) == null ? "1" : config(false).optString("position", "1"));
        modules.add(positionModel);
        return modules;
    }

    /**
     * data.data.config, made on the way when create is set.
     */
    public JSONObject config(boolean create) {
        try {
            JSONObject content = data.optJSONObject("data");
            // A level is created only when create is set; without it, an absent level makes every
            // level after it null.
            if (content == null && create) {
                content = new JSONObject();
                data.put("data", content);
            }
            JSONObject cart = content == null ? null : content.optJSONObject("data");
            if (cart == null && create) {
                cart = new JSONObject();
                content.put("data", cart);
            }
            JSONObject config = cart == null ? null : cart.optJSONObject("config");
            if (config == null && create) {
                config = new JSONObject();
                cart.put("config", config);
            }
            return config;
        } catch (JSONException e) {
            AppLog.error("error", e);
            return null;
        }
    }

    @Override
    public List rebuildModules() {
        return modules;
    }

    @Override
    public Object handle() {
        try {
            // With create set, config builds any absent levels, so the position is saved even into
            // empty module data.
            config(true).put("position", positionModel.getPosition());
        } catch (JSONException e) {
            AppLog.error("error", e);
        }
        return data;
    }

    @Override
    public String getTemplteId() {
        return "31207";
    }

    @Override
    public String getTitle() {
        return "";
    }
}
