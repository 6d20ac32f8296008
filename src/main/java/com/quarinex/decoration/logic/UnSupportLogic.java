package com.quarinex.decoration.logic;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Stands for a module type without an editor: no rows, and the data goes back unchanged.
 */
public class UnSupportLogic extends AbsLogic {
    public JSONObject data;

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
        return "暂不支持编辑";
    }

    @Override
    public Object handle() {
        return data;
    }
}
