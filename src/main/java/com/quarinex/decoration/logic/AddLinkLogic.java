/*
 * Edits one link string kept at data.data.link of the module JSON. modules() copies that link into
 * an AddLinkModel, shown after a LinkTipsModel tip row, and keeps the JSON in data. handle() later
 * writes the edited link back into that same object. modules() must therefore run before handle(),
 * which reads both data and addLinkModel.
 */
package com.quarinex.decoration.logic;

import com.quarinex.decoration.editer.model.AddLinkModel;

import app.editor.LinkTipsModel;
import app.log.AppLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加跳转: the tip row and the link of the module, data.data.link.
 */
public class AddLinkLogic extends AbsLogic {
    public List<Object> modules;
    public AddLinkModel addLinkModel;
    public JSONObject data;

    @Override
    public List modules(JSONObject data) {
        // Kept so handle() writes back into the very object it read from.
        this.data = data;
        JSONObject content = data.optJSONObject("data");
        JSONObject link = content == null ? null : content.optJSONObject("data");
        addLinkModel = new AddLinkModel();
        // A missing link key gives an empty string from optString, so the row does not start from
        // null.
        addLinkModel.setLink(link == null ? "" : link.optString("link"));
        modules = new ArrayList<>();
        modules.add(new LinkTipsModel());
        modules.add(addLinkModel);
        return modules;
    }

    @Override
    public List rebuildModules() {
        // The two rows never change after modules(), so the list is returned as built.
        return modules;
    }

    @Override
    public Object handle() {
        try {
            // Missing levels are created and attached here, so the link always lands inside data,
            // even when modules() found nothing.
            JSONObject content = data.optJSONObject("data");
            if (content == null) {
                content = new JSONObject();
                data.put("data", content);
            }
            JSONObject link = content.optJSONObject("data");
            if (link == null) {
                link = new JSONObject();
                content.put("data", link);
            }
            link.put("link", addLinkModel.getLink());
        } catch (JSONException e) {
            // A JSON error is only logged, and data is still returned, possibly without the new
            // link.
            AppLog.error("error", e);
        }
        return data;
    }

    @Override
    public String getTitle() {
        return "添加跳转";
    }
}
