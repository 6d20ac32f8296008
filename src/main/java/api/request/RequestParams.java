/*
 * Builds the common parameter map sent with API requests and can sign it. buildDefaultParams
 * gathers device, app and store values. Only when the session holds a login with a non-empty
 * userId does it add the user's fields, then the external and custom extras. signParams adds a
 * timestamp and a signature on top. putLoginField and putCustomParam feed later builds, and their
 * maps live on the one shared instance, so their values persist across every later build.
 */
package api.request;

import android.os.Build;
import android.text.TextUtils;

import account.SessionManager;
import app.common2.NetworkUtils;
import app.common2.PackageUtils;
import app.common3.PreferenceHelper;
import app.config7.AppConfig;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.quarinex.basic.app.ExApplication;
import com.quarinex.basic.app.UVBaseApplication;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.ss.util.encryption.KWKeyUtils;

import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class RequestParams {


    /**
     * Keys putLoginField refuses to change; a call with any of them is silently ignored.
     */
    public List<String> signedKeys = Arrays.asList(new String[]{
            "version", "source", "guid", "channel", "appcode", "signtimestamp",
            "signature", "scene", "businessType"});
    /**
     * Login fields that are not properties of the login model; merged only when the cached login
     * has isExternalCreate set and a non-empty userId.
     */
    public Map<String, String> externalParams = new HashMap<>();

    /**
     * Merged after everything else when logged in, so these entries override built values; an
     * empty or null value removes that key instead.
     */
    public Map<String, String> customParams = new HashMap<>();

    /**
     * 请求参数构造
     *
     * @return 参数Map
     */
    private Map<String, String> buildDefaultParams() {

        UVBaseApplication app = ExApplication.getInstance();
        LSLoginInfoModel loginInfo = SessionManager.getInstance().getLsLoginInfoModel();
        Map<String, String> params = new HashMap<>();
        // Any exception inside the try stops filling early: the map is returned with only the keys
        // put so far, and signParams still signs it.
        try {
            params.put("source", "android");
            params.put("guid", NetworkUtils.getGuid(app));
            params.put("channel", PackageUtils.getMetaData(app, "APP_CHANNEL"));
            params.put("version", PackageUtils.getVersionName3(app));
            params.put("version_code", String.valueOf(PackageUtils.getVersionCode3(app)));
            params.put("appcode", AppConfig.getAppCode());

            params.put("device_os", String.valueOf(Build.VERSION.SDK_INT));
            params.put("s_version", "1");
            params.put("s_source", "1");
            params.put("scene", "b");
            // 平台编码
            params.put("_platform_num", SessionManager.getInstance().getPlatformNum());
            // 门店
            params.put("onlinestorecode", AppConfig.resolveStoreCode(""));

            params.put("roles", SessionManager.getInstance().getUserRoleDept());
            // isAll is set only when the storeCode preference exists: an empty value gives isAll=1
            // and no store_code, while e.g. "S01" gives isAll=0 and store_code=S01.
            if (PreferenceHelper.contains3("storeCode")) {
                String ssc = PreferenceHelper.getString6("storeCode");
                if (TextUtils.isEmpty(ssc)) {
                    params.put("isAll", "1");
                } else {
                    params.put("isAll", "0");
                    params.put("store_code", ssc);
                }
            }

            // Without a non-null login that has a non-empty userId, the map holds only the device
            // and store values, and the external and custom extras are skipped too.
            if (loginInfo != null && !TextUtils.isEmpty(loginInfo.getUserId())) {
                // 已登录
                params.put("userId", TextUtils.isEmpty(loginInfo.getUserId()) ? "" : loginInfo.getUserId());
                params.put("token", TextUtils.isEmpty(loginInfo.getToken()) ? "" : loginInfo.getToken());
                params.put("deptCode", TextUtils.isEmpty(loginInfo.getDeptCode()) ? "" : loginInfo.getDeptCode());
                params.put("code", TextUtils.isEmpty(loginInfo.getCode()) ? "" : loginInfo.getCode());
                params.put("roleType", TextUtils.isEmpty(loginInfo.getRoleType()) ? "" : loginInfo.getRoleType());
                params.put("sysnoid", TextUtils.isEmpty(loginInfo.getPlatformNum()) ? "" : loginInfo.getPlatformNum());
                params.put("prid", TextUtils.isEmpty(loginInfo.getPrid()) ? "" : loginInfo.getPrid());
                params.put("mUid", TextUtils.isEmpty(loginInfo.getMUid()) ? "" : loginInfo.getMUid());
                params.put("cUid", TextUtils.isEmpty(loginInfo.getcUid()) ? "" : loginInfo.getcUid());
                params.put("phone", TextUtils.isEmpty(loginInfo.getMobile()) ? "" : loginInfo.getMobile());
                params.put("businessType", TextUtils.isEmpty(loginInfo.getBusinessType()) ? "" : loginInfo.getBusinessType());
                // The name is URL-encoded as UTF-8 and left out when empty, unlike the other
                // fields, which fall back to an empty string.
                if (!TextUtils.isEmpty(loginInfo.getName())) {
                    params.put("username", URLEncoder.encode(loginInfo.getName(), "UTF-8"));
                }

                params.put("roles", SessionManager.getInstance().getUserRoleDept());
                params.put("employeetitle", URLEncoder.encode(SessionManager.getInstance().getEmployeeTitle(), "UTF-8"));

                params.put("tenantProdTypeCode",
                        TextUtils.isEmpty(loginInfo.getTenantProdTypeCode()) ? "" : loginInfo.getTenantProdTypeCode());

                params.put("Application", AppConfig.getTrackApplication());

                // 外部创建的登录信息附加额外参数
                if (loginInfo.isExternalCreate()) {
                    // Added before the custom merge, so a custom entry with the same key wins.
                    params.putAll(externalParams);
                }
                // 合并自定义参数，空值则移除
                mergeNonEmpty(customParams, params);
            }
        } catch (Exception e) {
            // -- ignore
        }
        return params;
    }

    /**
     * Copies sourceMap into tagMap key by key: a non-empty value overwrites and a null or empty
     * one deletes. For example, {scene:""} removes scene, while {scene:"c"} turns "b" into "c"; a
     * null source changes nothing.
     */
    private void mergeNonEmpty(Map<String, String> sourceMap, Map<String, String> tagMap) {
        if (sourceMap == null) return;
        for (String key : sourceMap.keySet()) {
            if (TextUtils.isEmpty(sourceMap.get(key))) {
                tagMap.remove(key);
            } else {
                tagMap.put(key, sourceMap.get(key));
            }
        }
    }


    public static RequestParams getInstance() {
        return InstanceHolder.instance;

    }

    /**
     * Returns the default params plus signtimestamp and signature; the caller's requestParams are
     * not in the result. The signature covers a copy of them (null treated as empty) with the
     * default guid added, not the default map.
     */
    public Map<String, String> signParams(Map<String, String> requestParams) {
        Map<String, String> copyParams = new HashMap<>();
        if (requestParams != null) {
            copyParams.putAll(requestParams);
        }
        Map<String, String> params = buildDefaultParams();

        int version = 1;
        // Seconds, not milliseconds: 1700000123456 ms becomes "1700000123".
        String timestamp = Long.toString(System.currentTimeMillis() / 1000);
        String signature = "";
        try {
            // If KWKeyUtils cannot be loaded, signing is skipped and signature stays an empty
            // string.
            Class.forName("com.quarinex.ss.util.encryption.KWKeyUtils");
            copyParams.put("guid", params.get("guid"));
            // The result is the version, an underscore, then the key, e.g. "1_" followed by the
            // key.
            signature = String.valueOf(version).concat("_").concat(KWKeyUtils.getNetworkKey(
                    copyParams, timestamp, ExApplication.isDebug()));
        } catch (ClassNotFoundException e) {
            // do nothing
        }

        params.put("signtimestamp", timestamp);
        params.put("signature", signature);
        return params;

    }

    public Map<String, String> getParams() {
        return buildDefaultParams();
    }

    /**
     * 更新SessionManager的用户信息
     *
     * @param key   key
     * @param value 值
     */
    public void putLoginField(String key, String value) {
        LSLoginInfoModel loginInfo = SessionManager.getInstance().getLsLoginInfoModel();
        // 处理外部创建情况
        if (loginInfo == null) {
            // With no cached login, edits start from an empty model flagged as externally created.
            loginInfo = new LSLoginInfoModel();
            loginInfo.setExternalCreate(true);
        }

        try {
            // serializeNulls keeps unset fields in the JSON, so jo.has(key) is true for every
            // serialized model field; without it, an unset field would go to externalParams.
            Gson gson = new GsonBuilder().serializeNulls().create();
            String json = gson.toJson(loginInfo);
            JSONObject jo = new JSONObject(json);

            if (signedKeys.contains(key)) {
                // 签名相关字段不允许修改
            } else if (jo.has(key)) {
                // A null value is stored as ""; the edited JSON is read back into a new model that
                // replaces the cached login.
                jo.put(key, (value == null) ? "" : value);
                Gson gson2 = new GsonBuilder().create();
                LSLoginInfoModel loginInfo2 = gson2.fromJson(jo.toString(), LSLoginInfoModel.class);
                // 更新缓存的登录信息
                SessionManager.getInstance().setCacheLoginInfo(loginInfo2);
            } else {
                // 没有包含在LSLoginInfoModel中的字段
                externalParams.put(key, (value == null) ? "" : value);
            }
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * 自定义参数，构建参数时合并到params中
     */
    public void putCustomParam(String key, String value) {
        // Kept for all later builds; a null or empty value makes later builds drop that key.
        customParams.put(key, value);
    }

    public static class InstanceHolder {
        public static RequestParams instance = new RequestParams();
    }
}
