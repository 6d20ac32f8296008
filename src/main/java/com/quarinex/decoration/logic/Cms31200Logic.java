/*
 * Builds the top card's editor rows. There are three preview rows for the broadcast, banner and
 * tag parts, each carrying a module id, the data key and the module's meta._id. A fourth row holds
 * the corner image, which is edited here. The banner and tag previews are filled by Gson from the
 * card JSON. handle() saves only the corner, replacing it in the card object with a new
 * image-and-link object.
 */
package com.quarinex.decoration.logic;

import com.google.gson.Gson;
import com.quarinex.decoration.editer.model.CMS31200BannerModel;
import com.quarinex.decoration.editer.model.CMS31200BroadcastModel;
import com.quarinex.decoration.editer.model.CMS31200CornerModel;
import com.quarinex.decoration.editer.model.CMS31200TagModel;
import com.quarinex.decoration.editer.model.EditImageModel;

import app.log.AppLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 顶部卡片: previews of the card's notices, banner and store tags, each edited on its own page
 * (31200-broadcast, 31200-banner, 31200-tag) that saves into the same page; the corner image is
 * edited here, in data.data.corner.
 */
public class Cms31200Logic extends AbsLogic {
    public List<Object> modules;
    public CMS31200CornerModel cornerModel;
    public JSONObject data;

    @Override
    public List modules(JSONObject data) {
        this.data = data;
        modules = new ArrayList<>();
        JSONObject content = data.optJSONObject("data");
        JSONObject card = content == null ? null : content.optJSONObject("data");
        // Falls back to "{}" when the card is missing, so Gson still yields model objects with
        // default fields.
        String cardJson = card == null ? "{}" : card.toString();
        JSONObject meta = data.optJSONObject("meta");
        // With no meta, an empty id is passed to every row.
        String id = meta == null ? "" : meta.optString("_id");

        // Unlike the banner and tag rows, the broadcast row gets no card content, only its ids.
        CMS31200BroadcastModel broadcast = new CMS31200BroadcastModel();
        broadcast.setModuleId("31200-broadcast");
        broadcast.setDataKey(getDataKey());
        broadcast.set_id(id);
        modules.add(broadcast);
        CMS31200BannerModel banner = new Gson().fromJson(cardJson, CMS31200BannerModel.class);
        banner.setModuleId("31200-banner");
        banner.setDataKey(getDataKey());
        banner.set_id(id);
        modules.add(banner);
        CMS31200TagModel tag = new Gson().fromJson(cardJson, CMS31200TagModel.class);
        tag.setModuleId("31200-tag");
        tag.setDataKey(getDataKey());
        tag.set_id(id);
        // A card without a tag array leaves the field null, so an empty list is put in its place.
        if (tag.getTag() == null) {
            tag.setTag(new ArrayList<>());
        }
        modules.add(tag);

        JSONObject corner = card == null ? null : card.optJSONObject("corner");
        cornerModel = new CMS31200CornerModel();
        cornerModel.setImage(corner == null ? "" : corner.optString("image"));
        cornerModel.setLink(corner == null ? "" : corner.optString("link"));
        cornerModel.setOmissible(true);
        cornerModel.setLinkEditable(true);
        cornerModel.setDataKey(getDataKey());
        cornerModel.set_id(id);
        cornerModel.setTemplateId(getTemplteId());
        modules.add(cornerModel);
        return modules;
    }

    @Override
    public void editImage(EditImageModel editImageModel) {
        send(rebuildModules());
    }

    @Override
    public void delete(EditImageModel editImageModel) {
        super.delete(editImageModel);
        // Clearing the path makes handle() save an empty image while keeping the link.
        cornerModel.setImage("");
        send(rebuildModules());
    }

    @Override
    public List rebuildModules() {
        return modules;
    }

    @Override
    public Object handle() {
        try {
            // A new object replaces the whole corner, so any other fields it held are dropped.
            JSONObject corner = new JSONObject();
            corner.put("image", cornerModel.getImage());
            corner.put("link", cornerModel.getLink());
            // Throws when the card object is missing; the error is logged and the corner is not
            // saved.
            data.getJSONObject("data").getJSONObject("data").put("corner", corner);
        } catch (JSONException e) {
            AppLog.error("error", e);
        }
        return data;
    }

    @Override
    public String getTemplteId() {
        return "31200";
    }

    @Override
    public String getTitle() {
        return "";
    }
}
