/*
 * Holds the parsed home-page payload and flattens it, through getData, into one ordered list of
 * section nodes and material items. Banner, channel and notice lists become wrapper nodes, and the
 * help node is added as it is. The untyped recommend_temps value is converted to a
 * MaterialHomeRecommendTempNode, whose materials follow a title marker. Empty or missing sections
 * are left out, so the result may be an empty list.
 */
package com.quarinex.material.model.home;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import base.BaseModel;

public class MaterialHomeData implements BaseModel {

    public List<MaterialHomeImageLink> banner;
    public List<MaterialHomeImageLink> channel;
    public List<MaterialHomeImageLink> notice;
    public MaterialHomeHelpNode help;
    /**
     * Declared as Object because its parsed form depends on the JSON library: Gson yields a
     * LinkedTreeMap and fastjson a JSONObject, and getData handles both.
     */
    public Object recommend_temps;

    public List<MaterialHomeImageLink> getBanner() {
        return banner;
    }

    public void setBanner(List<MaterialHomeImageLink> banner) {
        this.banner = banner;
    }

    public List<MaterialHomeImageLink> getChannel() {
        return channel;
    }

    public void setChannel(List<MaterialHomeImageLink> channel) {
        this.channel = channel;
    }

    public List<MaterialHomeImageLink> getNotice() {
        return notice;
    }

    public MaterialHomeHelpNode getHelp() {
        return help;
    }

    public void setNotice(List<MaterialHomeImageLink> notice) {
        this.notice = notice;
    }

    public void setHelp(MaterialHomeHelpNode help) {
        this.help = help;
    }

    public void setRecommend_temps(Object recommend_temps) {
        this.recommend_temps = recommend_temps;
    }

    /**
     * The order is fixed: banner, channel, notice, help, then the recommend title and its
     * materials. Example: a banner with 2 links, a null channel and notices [null, blank-text,
     * "x"] give [BannerNode, NoticeNode with 1 item].
     */
    public List<Object> getData() {
        List<Object> objectList = new ArrayList<>();
        if (banner != null && !banner.isEmpty()) {
            objectList.add(new MaterialHomeBannerNode(banner));
        }

        if (channel != null && !channel.isEmpty()) {
            objectList.add(new MaterialHomeChannelNode(channel));
        }

        if (notice != null && !notice.isEmpty()) {
            // Removal works in place on the notice field, so the pruned list stays and a later
            // call sees it already filtered.
            Iterator<MaterialHomeImageLink> iterator = notice.iterator();
            while (iterator.hasNext()) {
                MaterialHomeImageLink item = iterator.next();
                if (item == null || TextUtils.isEmpty(item.getText())) {
                    iterator.remove();
                }
            }
            // Every notice may have been removed, and then no notice node is added.
            if (!notice.isEmpty()) {
                objectList.add(new MaterialHomeNoticeNode(notice));
            }
        }
        if (help != null && !help.isEmpty()) {
            objectList.add(help);
        }

        if (recommend_temps instanceof LinkedTreeMap) {
            try {
                // Gson leaves the untyped field as a map; re-serialize it into the typed node
                String json = new Gson().toJson(recommend_temps);
                MaterialHomeRecommendTempNode recommendTempNode = new Gson().fromJson(json, MaterialHomeRecommendTempNode.class);

                if (recommendTempNode != null && !recommendTempNode.isEmpty()) {
                    objectList.add(new MaterialHomeRecommendTempTitleNode());
                    // The materials are added one by one after the title node and are not wrapped
                    // in a node.
                    objectList.addAll(recommendTempNode.getList());
                }
            } catch (Exception e) {
                // A conversion failure drops only the recommend section, and the sections already
                // collected are still returned.
                e.printStackTrace();
            }
        } else if (recommend_temps instanceof JSONObject) {
            try {
                MaterialHomeRecommendTempNode recommendTempNode = ((JSONObject) recommend_temps)
                        .toJavaObject(MaterialHomeRecommendTempNode.class);
                if (recommendTempNode != null && !recommendTempNode.isEmpty()) {
                    objectList.add(new MaterialHomeRecommendTempTitleNode());
                    objectList.addAll(recommendTempNode.getList());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return objectList;
    }
}
