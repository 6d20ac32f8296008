/*
 * Turns a CMS page JSON into a CmsData. parse(String) reads data.content, hands that array to
 * parse(JSONArray, String), and then fills page info from the same document. Each array entry
 * becomes a CmsModel whose class is looked up by name from its numeric type through parseModel.
 * Invalid models are dropped, and the rest go into the main list, the float buttons or the
 * navigator. Errors are printed and swallowed at each level, so callers get a partly filled
 * CmsData instead of an exception.
 */
package com.quarinex.template;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.quarinex.template.model.CmsBaseModel;
import com.quarinex.template.model.CmsModel;
import com.quarinex.template.model.CmsSplit;
import com.quarinex.template.model.style.PageInfoEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * cms数据解析
 *
 */
@Deprecated
public class CmsDataParser {

    /**
     * True only when the object has a meta object containing code; parse uses this to choose
     * between the two entry shapes it reads.
     */
    public static boolean isResponseWithCode(JSONObject jsonObject) {
        try {
            if (jsonObject != null && jsonObject.has("meta")) {
                JSONObject json = jsonObject.getJSONObject("meta");
                if (json != null && json.has("code")) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 格式化model对象
     */
    public static CmsModel parseModel(int type, JSONObject jsonObject,String basePackage) {
        // First tries basePackage + ".CmsModel" + type, so "a.b" and 7 give "a.b.CmsModel7". It
        // then tries the same suffix on CmsModel's own name, giving
        // "com.quarinex.template.model.CmsModel7". Returns null when neither class loads or
        // parses.
        CmsModel cmsModel = null;
        try {

            // A null basePackage goes straight to the default package; a failed lookup or parse
            // here falls through to that default instead of returning.
            if (basePackage != null) {
                String clazzName = basePackage + ".CmsModel" + type;
                Class<?> clazz = null;
                try {
                    clazz = Class.forName(clazzName);
                    cmsModel = (CmsModel) JSON.parseObject(jsonObject.toString(), clazz);
                    return cmsModel;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            String clazzName = CmsModel.class.getCanonicalName() + type;
            Class<?> clazz = Class.forName(clazzName);
            cmsModel = (CmsModel) JSON.parseObject(jsonObject.toString(), clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cmsModel;
    }




    /**
     * 解析页面配置信息
     */
    public static void parsePageInfo(CmsData cmsData, JSONObject jsonObject) {
        // The PageInfoEntity and its background are attached before any field is read, so cmsData
        // holds them even if reading stops part way.
        try {
            PageInfoEntity pageInfoEntity = new PageInfoEntity();
            PageInfoEntity.BackgroundEntity backgroundEntity = new PageInfoEntity.BackgroundEntity();
            pageInfoEntity.setBackground(backgroundEntity);
            cmsData.setPageInfoEntity(pageInfoEntity);
            // optString returns an empty string for a missing key, so absent ids and title become
            // empty rather than null.
            pageInfoEntity.setSiteId(jsonObject.optString("siteId"));
            pageInfoEntity.setPageId(jsonObject.optString("pageId"));
            pageInfoEntity.setTitle(jsonObject.optString("title"));

            JSONObject dataJsonObject = jsonObject.optJSONObject("data");
            if(dataJsonObject!=null){
                JSONObject backgroundJsonObject = dataJsonObject.optJSONObject("background");
                backgroundEntity.setRepeat(backgroundJsonObject.optString("repeat"));
                backgroundEntity.setColor(backgroundJsonObject.optString("color"));
                backgroundEntity.setImage(backgroundJsonObject.optString("image"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Splits the input in place: every model with a non-zero type is removed from arrayList and
     * returned in a new list, while type-0 models stay behind. For example, types [0, 1, 3] return
     * [1, 3] and leave [0]. Null or empty input returns null, not an empty list.
     */
    public static  ArrayList<CmsModel> filterNotListData(ArrayList<CmsModel> arrayList){
        if(arrayList==null||arrayList.isEmpty()) return null;
        ArrayList<CmsModel> listData = new ArrayList<>();
        for (Iterator<CmsModel> iterator = arrayList.iterator(); iterator.hasNext(); ) {
            CmsModel cmsModel = iterator.next();
            int type = cmsModel.getType();
            if(type!=0) {
                listData.add(cmsModel);
                iterator.remove();
            }
        }
        return listData;
    }


    /**
     * Expects the array at data.content; if the text does not parse or that path is missing, the
     * empty CmsData created above is returned with no page info.
     */
    public static CmsData parse(String json,String basePackage){
        CmsData cmsData = new CmsData();
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject dataObject = jsonObject.getJSONObject("data");
            cmsData = parse(dataObject.getJSONArray("content"),basePackage);
            parsePageInfo(cmsData,jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cmsData;
    }

    /**
     * 解析json数据
     */
    public static CmsData parse(JSONArray arrayContent, String basePackage) {

        // The collections are attached to cmsData before the loop, so anything added before an
        // exception is still returned.
        HashMap<String, Integer> anchors = new HashMap<>();
        ArrayList<CmsModel> list = new ArrayList<>();
        ArrayList<CmsModel> floatBs = new ArrayList<>();
        CmsData cmsData = new CmsData();
        cmsData.setFloatButton(floatBs);
        cmsData.setList(list);
        cmsData.setAnchors(anchors);

        try {
            int size = arrayContent!=null?arrayContent.length():0;
            // One-based position, counted only over accepted CmsBaseModel entries, so skipped or
            // invalid entries leave no gaps.
            int index= 1;
            for (int i = 0; i < size; i++) {
                JSONObject jsonObject;
                try {
                    jsonObject = arrayContent.getJSONObject(i);
                } catch (Exception e) {
                    // entries that are not objects are skipped
                    continue;
                }
                int type = 0;
                Object data = null;
                // Entries come in two shapes: meta.code with a data object, or moduleId with data
                // of any type; the meta.code shape wins when both are present.
                boolean hasResponseCode = isResponseWithCode(jsonObject);
                try {
                    if (hasResponseCode) {
                        type = jsonObject.getJSONObject("meta").getInt("code");
                        data = jsonObject.optJSONObject("data");
                    } else {
                        type = jsonObject.getInt("moduleId");
                        data = jsonObject.opt("data");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A failed read above leaves type at 0, so such entries are skipped here along
                // with entries that lack data.
                if (type == 0 || data == null) {
                    continue;
                }
                CmsModel cmsModel = null;

                if (hasResponseCode) {
                    // In the meta shape only the data object is parsed, and the code is written
                    // back as the module id; the moduleId shape parses the whole entry.
                    cmsModel = parseModel(type, (JSONObject) data,basePackage);
                    if (cmsModel instanceof CmsBaseModel) {
                        ((CmsBaseModel) cmsModel).setModuleId(type);
                    }
                } else {
                    cmsModel = parseModel(type,jsonObject,basePackage);
                }

                if(cmsModel!=null&&cmsModel.isValid()) {
                    if (cmsModel instanceof CmsBaseModel) {
                        ((CmsBaseModel) cmsModel).setIndex(index++);

                        try {
                            // Entries without meta._id, such as moduleId-shape entries with no
                            // meta, throw here and get neither an origin id nor a cleaned id.
                            String id = jsonObject.getJSONObject("meta").getString("_id");
                            ((CmsBaseModel) cmsModel).setOriginId(id);

                            if (!TextUtils.isEmpty(id)) {
                                // Both patterns are regexes, but _ and - are literal in them, so
                                // "a_b-c" becomes "abc" while the origin id keeps "a_b-c".
                                id = id.replaceAll("_","").replaceAll("-","");
                            }
                            ((CmsBaseModel) cmsModel).set_id(id);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    //处理anchor
                    if (hasResponseCode) {
                        try {
                            String anchor = ((JSONObject) data).getJSONObject("setting").getString("anchor");
                            if (!TextUtils.isEmpty(anchor)) {
                                // Records list.size() before this module's items are added, so the
                                // anchor points to where its first item will sit; with 3 items
                                // already listed, the anchor maps to 3.
                                anchors.put(anchor, list.size());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    //处理数据集合
                    if (cmsModel instanceof CmsSplit) {
                        // A CmsSplit model is replaced by the models it splits into and is never
                        // added itself; a null result adds nothing.
                        ArrayList<CmsModel> arrays = ((CmsSplit) cmsModel).splitList();
                        if (arrays != null) {
                            list.addAll(arrays);
                        }
                    } else if(cmsModel.getType() == 1) {
                        floatBs.add(cmsModel);
                    } else if(cmsModel.getType() == 2) {
                        cmsData.setNavigator(cmsModel);
                    }
                    else {
                        list.add(cmsModel);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cmsData;
    }
}
