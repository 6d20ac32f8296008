package app.mine;

import android.app.Application;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quarinex.cms4.model.Cms4Model36011;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.common.model.BaseDataEntity;
import com.quarinex.template.CmsData;
import com.quarinex.template.CmsDataParser2;
import com.quarinex.template.model.CmsModel;

import account.SessionManager;
import app.common3.PreferenceHelper;
import app.lifecycle.ApplicationInitListener;

/**
 * Keeps the mine page last built from the network, so it can be shown before fresh data arrives,
 * and builds the page from the published CMS file and the function list.
 */
public class MineCmsLoader implements ApplicationInitListener {

    public static final String KEY_MINE_CMS = "mine_cms_page";

    public CmsData cmsData;

    @Override
    public void onCreate(Application app) {
        String cached = PreferenceHelper.getString(KEY_MINE_CMS);
        if (!TextUtils.isEmpty(cached)) {
            cmsData = CmsDataParser2.parse(cached);
        }
    }

    public CmsData getCmsData() {
        return cmsData;
    }

    /**
     * The page is the published CMS file; the function list's modules (its "data.content" or
     * "content" array) are put after the page's own. The result is cached and its user header
     * filled from the session.
     */
    public BaseDataEntity<CmsData> buildMineCms(String page, String functions) {
        JSONObject pageJson = JSON.parseObject(page);
        JSONObject data = pageJson.getJSONObject("data");
        if (data == null) {
            data = new JSONObject();
            pageJson.put("data", data);
        }
        JSONArray content = data.getJSONArray("content");
        if (content == null) {
            content = new JSONArray();
            data.put("content", content);
        }
        JSONArray extra = functionModules(functions);
        if (extra != null) {
            content.addAll(extra);
        }
        String json = pageJson.toJSONString();
        CmsData built = CmsDataParser2.parse(json);
        fillUserInfo(findCms36011(built));
        cmsData = built;
        PreferenceHelper.putString(KEY_MINE_CMS, json);
        BaseDataEntity<CmsData> entity = new BaseDataEntity<>();
        entity.setCode("1000");
        entity.setData(built);
        return entity;
    }

    private static JSONArray functionModules(String functions) {
        if (TextUtils.isEmpty(functions)) {
            return null;
        }
        Object parsed = JSON.parse(functions);
        if (parsed instanceof JSONArray) {
            return (JSONArray) parsed;
        }
        if (!(parsed instanceof JSONObject)) {
            return null;
        }
        JSONObject json = (JSONObject) parsed;
        JSONObject data = json.getJSONObject("data");
        return data != null ? data.getJSONArray("content") : json.getJSONArray("content");
    }

    public Cms4Model36011 findCms36011(CmsData data) {
        if (data == null || data.getList() == null) {
            return null;
        }
        for (CmsModel model : data.getList()) {
            if (model instanceof Cms4Model36011) {
                return (Cms4Model36011) model;
            }
        }
        return null;
    }

    /**
     * Puts the logged-in user's name, mobile, company and picture into the header.
     */
    public void fillUserInfo(Cms4Model36011 header) {
        LSLoginInfoModel user = SessionManager.getInstance().getLsLoginInfoModel();
        if (header == null || user == null) {
            return;
        }
        if (header.getData() == null) {
            header.setData(new Cms4Model36011.UserInfo());
        }
        Cms4Model36011.UserInfo info = header.getData();
        info.name = user.getName();
        info.mobile = user.getMobile();
        info.companyName = user.getCompanyName();
        info.avatar = user.getPicUrl();
    }
}
