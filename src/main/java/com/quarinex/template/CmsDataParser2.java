/*
 * Turns a CMS page JSON into a CmsData like CmsDataParser, but finds each module class through the
 * model roots held by CmsViewData instead of by class name. The String overloads read
 * data.content, run the array parse and then fill page info. The shorter overloads default isValid
 * to true and isOnlySourData to false, and basePackage is accepted but never read. isValid decides
 * whether invalid models are dropped, and isOnlySourData keeps every accepted model in the main
 * list without splitting or routing. Errors are printed and swallowed, so callers get partial
 * results.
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
public class CmsDataParser2 {

    /**
     * Same rule as in CmsDataParser: true only for an object whose meta object has code.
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
    public static CmsModel parseModel(int type, JSONObject jsonObject) {
        CmsModel cmsModel = null;
        try {
            // Asks each root in order for a class keyed by the type's decimal string, e.g. 7 as
            // "7", and uses the first non-null answer; a null root list returns null at once.
            ArrayList<ICmsModelRoot> cmsModelRoots = CmsViewData.getInstance().getModelRoots();
            if (cmsModelRoots == null) return null;

            Class<?> clazz = null;
            for (Iterator<ICmsModelRoot> iterator = cmsModelRoots.iterator(); iterator.hasNext(); ) {
                ICmsModelRoot cmsModelRoot = iterator.next();
                clazz = cmsModelRoot.getParseModel(type + "");
                if (clazz != null) {
                    break;
                }
            }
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
        // Unlike CmsDataParser, the title is read from the data object rather than the top level;
        // the entity is attached first, so it survives a failure part way.
        try {
            PageInfoEntity pageInfoEntity = new PageInfoEntity();
            PageInfoEntity.BackgroundEntity backgroundEntity = new PageInfoEntity.BackgroundEntity();
            pageInfoEntity.setBackground(backgroundEntity);
            cmsData.setPageInfoEntity(pageInfoEntity);
            pageInfoEntity.setSiteId(jsonObject.optString("siteId"));
            pageInfoEntity.setPageId(jsonObject.optString("pageId"));

            JSONObject dataJsonObject = jsonObject.optJSONObject("data");
            if(dataJsonObject!=null) {
                pageInfoEntity.setTitle(dataJsonObject.optString("title"));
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
     * 解析json数据
     *
     * @param data cms数据
     */
    public static CmsData parse(String data){
        return parse(data,true);
    }

    /**
     * @param data cms数据
     * @param isValid 是否过滤无效的数据
     */
    public static CmsData parse(String data, boolean isValid) {
        return parse(data,isValid,false);
    }

    /**
     * 获取数据
     * @param data cms数据
     *
     */
    public static CmsData parse(String data,boolean isValid,boolean isOnlySourceData){
        CmsData cmsData = new CmsData();
        try {
            JSONObject jsonObject = new JSONObject(data);
            JSONObject dataObject = jsonObject.getJSONObject("data");
            // basePackage is passed as an empty string and never used; a missing data.content
            // returns the empty CmsData created above, without page info.
            cmsData = parse(dataObject.getJSONArray("content"),"",isValid,isOnlySourceData);
            parsePageInfo(cmsData,jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cmsData;
    }

    public static CmsData parse(JSONArray arrayContent){
        return parse(arrayContent,null,true);
    }

    public static CmsData parse(String data,String basePackage){
        return parse(data, true);
    }

    public static CmsData parse(JSONArray arrayContent,String basePackage){
        return parse(arrayContent,basePackage,true);
    }


    /**
     * @param arrayContent json
     * @param basePackage 废弃
     */
    public static CmsData parse(JSONArray arrayContent,String basePackage,boolean isValid) {
        return parse(arrayContent,basePackage,isValid,false);
    }


    /**
     * 解析json数据
     *
     * @param arrayContent 数据
     * @param isValid 是否过滤无效的数据
     * @param isOnlySourData {@code true}保留原始数据{@code false}数据解析
     */
    public static CmsData parse(JSONArray arrayContent,String basePackage,boolean isValid,boolean isOnlySourData) {

        // Collections are attached before the loop, so entries added before an exception are still
        // returned.
        HashMap<String, Integer> anchors = new HashMap<>();
        ArrayList<CmsModel> list = new ArrayList<>();
        ArrayList<CmsModel> floatBs = new ArrayList<>();
        CmsData cmsData = new CmsData();
        cmsData.setFloatButton(floatBs);
        cmsData.setList(list);
        cmsData.setAnchors(anchors);

        try {
            int size = arrayContent!=null?arrayContent.length():0;
            // One-based counter, advanced only for accepted CmsBaseModel entries.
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
                // Entries have two shapes: meta.code with a data object, or moduleId with data of
                // any type. meta.code wins when both exist, and a failed read leaves type at 0, so
                // the entry is skipped below.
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
                if (type == 0 || data == null) {
                    continue;
                }
                CmsModel cmsModel = null;

                if (hasResponseCode) {
                    // The meta shape parses only its data object and stores the code as the module
                    // id; the moduleId shape parses the whole entry.
                    cmsModel = parseModel(type, (JSONObject) data);
                    if (cmsModel instanceof CmsBaseModel) {
                        ((CmsBaseModel) cmsModel).setModuleId(type);
                    }
                } else {
                    cmsModel = parseModel(type,jsonObject);
                }

                // With isValid false, every non-null model passes, valid or not.
                if(cmsModel!=null&&(!isValid||cmsModel.isValid())) {
                    if (cmsModel instanceof CmsBaseModel) {
                        ((CmsBaseModel) cmsModel).setIndex(index++);
                        try {
                            // A missing meta._id throws here and leaves both the origin id and the
                            // cleaned id unset.
                            String id = jsonObject.getJSONObject("meta").getString("_id");
                            ((CmsBaseModel) cmsModel).setOriginId(id);

                            // Underscores and hyphens are stripped, so "a_b-c" is stored as "abc"
                            // while the origin id keeps "a_b-c".
                            if (!TextUtils.isEmpty(id)) {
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
                                // Maps the anchor to list.size() before this module adds anything,
                                // which is the index of its first item; it is recorded even when
                                // isOnlySourData is true.
                                anchors.put(anchor, list.size());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    //数据解析

                    if(!isOnlySourData) {
                        if (cmsModel instanceof CmsSplit) {//数据拆分处理
                            CmsSplit cmsSplit = (CmsSplit) cmsModel;
                            ArrayList<CmsModel> arrays = cmsSplit.splitList();
                            // An empty or null split result drops the model when isValid is true,
                            // but keeps the unsplit model in the list when isValid is false.
                            if (arrays != null && !arrays.isEmpty()) {
                                list.addAll(arrays);
                            } else if(!isValid) {
                                list.add(cmsModel);
                            }
                        }
                        else {
                            // Type 1 joins the float buttons and type 2 replaces the navigator, so
                            // the last one wins; every other type goes to the main list.
                            if (cmsModel.getType() == 1) {
                                floatBs.add(cmsModel);
                            } else if (cmsModel.getType() == 2) {
                                cmsData.setNavigator(cmsModel);
                            } else {
                                list.add(cmsModel);
                            }
                        }
                    }//原始数据保留
                    else {
                        // Source-data mode keeps the model as parsed, so CmsSplit models stay
                        // whole and types 1 and 2 land in the main list too.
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
