/*
 * Holds the signed-in session and app settings as one shared instance, with small in-memory caches
 * in front of string preferences. Login data is stored as JSON under "user_info" and loaded lazily
 * by getLsLoginInfoModel. Business tag data is loaded lazily from "key_business_tag" and looked up
 * by the platform number stored under "lsplatformnum". Most setters write straight to preferences,
 * while setCacheLoginInfo and setOnlineMall change only memory. isLogin reads only the in-memory
 * model, so it reports false until the model has been loaded or set.
 */
package account;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.quarinex.common.function.model.AppSettingConfig;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.common.model.BusniessModel;

import java.util.HashMap;
import java.util.List;

import app.common3.PreferenceHelper;
import app.util.AppMetaData;

public class SessionManager {


    /**
     * The instance is created when this holder class is first initialised, which getInstance
     * triggers.
     */
    public static class InstanceHolder {
        public static SessionManager instance = new SessionManager();
    }

    public static SessionManager getInstance() {
        return SessionManager.InstanceHolder.instance;
    }
    /**
     * Maps platform number to business info. It stays null until a stored value parses with
     * non-null data, so the three tag getters retry the load on every call until then.
     */
    public HashMap<String, BusniessModel.BusniessInfo> businessTags;

    /**
     * Null means not yet loaded; isLogin treats null as logged out.
     */
    public LSLoginInfoModel loginInfo;
    public String onlineMall;

    public static class TypeConstants {
        public static final String typeOne = "1";
        public static final String typeTwo = "2";
     }


    public void clearStoreCode(){
        PreferenceHelper.remove5("storeCode");
    }



    /**
     * Writes empty strings rather than removing the keys, so a later getLsLoginInfoModel finds no
     * data and returns a fresh empty model.
     */
    public void clearLoginInfo() {
        loginInfo = null;
        PreferenceHelper.putString5("user_info", "");
        PreferenceHelper.putString5("userInfo", "");

      }


    public void setLaunchConfig(String launchConfig) {
        PreferenceHelper.putString5("ls_launch_config", launchConfig);
    }

    public void setAppSettingConfig(String appSettingConfig) {
        PreferenceHelper.putString5("ls_appsetting_config", appSettingConfig);
    }

    /**
     * If parsing throws, a new default AppSettingConfig is returned instead.
     */
    public AppSettingConfig getAppSettingConfig() {
        try {

            return JSON.parseObject(PreferenceHelper.getStringOr("ls_appsetting_config", ""), AppSettingConfig.class);
        } catch (Exception ignored) {

        }
        return new AppSettingConfig();
    }

    public String getBusinessTag() {
        // This lazy load is shared with getEmployeeTitle and getPlatformTag. A parse error deletes
        // the stored value, so later calls do not parse the same bad text again.
        if (businessTags == null) {

            try {

                BusniessModel busniessModel = JSON.parseObject(PreferenceHelper.getString6("key_business_tag"), BusniessModel.class);
                if (busniessModel != null && busniessModel.getData() != null) {
                    businessTags = busniessModel.getData();
                }
            } catch (Exception ignored) {
                PreferenceHelper.remove5("key_business_tag");
            }
        }
        // An empty platform number, an unknown one or unloaded tags all give an empty string.
        // Example: with platform number "A" and no key "A" in the map, the result is "".
        if (businessTags != null && !TextUtils.isEmpty(SessionManager.getInstance().getPlatformNum()) && businessTags.containsKey(SessionManager.getInstance().getPlatformNum())) {
            return businessTags.get(SessionManager.getInstance().getPlatformNum()).getBusinesstag();
        }
        return "";
    }

    /**
     * getLsLoginInfoModel falls back to an empty model, so the result is whatever business type
     * that model holds.
     */
    public String getBusinessType(){

        LSLoginInfoModel lsLoginInfoModel=getLsLoginInfoModel();

        if(lsLoginInfoModel==null){
            return TypeConstants.typeTwo;
        }else {
          return lsLoginInfoModel.getBusinessType();
        }
    }


    /**
     * Parses the same stored setting as getAppSettingConfig, but returns null instead of a default
     * when reading fails.
     */
    public List<String> getCookieDomainList() {
        try {
            return JSON.parseObject(PreferenceHelper.getStringOr("ls_appsetting_config", ""), AppSettingConfig.class).getCookie_domain();
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Same lookup as getBusinessTag, returning the employee title instead.
     */
    public String getEmployeeTitle() {

        if (businessTags == null) {

            try {

                BusniessModel busniessModel = JSON.parseObject(PreferenceHelper.getString6("key_business_tag"), BusniessModel.class);
                if (busniessModel != null && busniessModel.getData() != null) {
                    businessTags = busniessModel.getData();
                }
            } catch (Exception ignored) {
                PreferenceHelper.remove5("key_business_tag");
            }
        }

        if (businessTags != null && !TextUtils.isEmpty(SessionManager.getInstance().getPlatformNum()) && businessTags.containsKey(SessionManager.getInstance().getPlatformNum())) {
            return businessTags.get(SessionManager.getInstance().getPlatformNum()).getEmployeetitle();
        }
        return "";


    }


    /**
     * Never returns null. Missing or empty stored data and unparsable JSON all yield a new empty
     * model, which is then cached so later calls skip the preference read.
     */
    public LSLoginInfoModel getLsLoginInfoModel() {
        if (loginInfo == null) {
            try {
                String data = PreferenceHelper.getStringOr("user_info", "");
                if (!TextUtils.isEmpty(data)) {
                    loginInfo = JSON.parseObject(data, LSLoginInfoModel.class);
                }
                if (loginInfo == null) {
                    loginInfo = new LSLoginInfoModel();
                }
            } catch (Exception ignored) {
                // The bad value is removed so it is not parsed again.
                PreferenceHelper.remove5("user_info");
                loginInfo = new LSLoginInfoModel();
            }

        }

        return loginInfo;
    }

    public void setOnlineMall(String onlineMall) {
        this.onlineMall = onlineMall;
    }

    public String getOnlineMall() {
        // Falls back to the preference "online_mall" when empty. setOnlineMall does not persist the
        // value.
        if (TextUtils.isEmpty(onlineMall)) {
            onlineMall = PreferenceHelper.getString("online_mall");
        }
        return onlineMall;
    }

    public String getPlatformNum() {
        return PreferenceHelper.getString6("lsplatformnum");
    }

    /**
     * Same lookup as getBusinessTag, returning the platform tag instead.
     */
    public String getPlatformTag() {
        if (businessTags == null) {

            try {

                BusniessModel busniessModel = JSON.parseObject(PreferenceHelper.getString6("key_business_tag"), BusniessModel.class);
                if (busniessModel != null && busniessModel.getData() != null) {
                    businessTags = busniessModel.getData();
                }
            } catch (Exception ignored) {
                PreferenceHelper.remove5("key_business_tag");
            }
        }

        if (businessTags != null && !TextUtils.isEmpty(SessionManager.getInstance().getPlatformNum()) && businessTags.containsKey(SessionManager.getInstance().getPlatformNum())) {
            return businessTags.get(SessionManager.getInstance().getPlatformNum()).getPlatformtag();
        }
        return "";
    }

    /**
     * Defaults to the string "false" when nothing is stored; the value is a string, not a boolean.
     */
    public String getSimplePwdSwitch() {
        return PreferenceHelper.getStringOr("login_pwd_switch", "false");
    }

    public String getUserRoleDept() {
        return PreferenceHelper.getString("user_role_dept");
    }

    /**
     * Checks only the cached model and never reads preferences, so call getLsLoginInfoModel or a
     * setter first. A model with an empty user id or token counts as logged out.
     */
    public boolean isLogin() {
        if (loginInfo == null) {
            return false;
        }

        return !(TextUtils.isEmpty(loginInfo.getUserId()) || TextUtils.isEmpty(loginInfo.getToken()));
    }

    public boolean isLsgcApp() {
        return "com.example.lsgc".equals(AppMetaData.getString5("BASE_APPLICATIONID"));
    }

    /**
     * Updates memory only; the stored "user_info" is left unchanged.
     */
    public void setCacheLoginInfo(LSLoginInfoModel loginInfo) {
        this.loginInfo = loginInfo;
    }

    /**
     * A serialisation failure is only printed, and the model is cached in memory either way.
     */
    public void setLsLoginInfoModel(LSLoginInfoModel loginInfo) {
        try {
            PreferenceHelper.putString5("user_info", JSON.toJSONString(loginInfo));
        } catch (Exception e) {
            e.printStackTrace();
        }
          this.loginInfo = loginInfo;

    }

    /**
     * Changing the number changes which business tag entry the tag getters return; the cached map
     * is not reloaded.
     */
    public void setPlatformNum(String platformNum) {
        PreferenceHelper.putString5("lsplatformnum", platformNum);
    }

    public void setSimplePwdSwitch(String value) {
        PreferenceHelper.putString5("login_pwd_switch", value);
    }

    public void setUserRoleDept(String userRoleDept) {
        PreferenceHelper.putString("user_role_dept", userRoleDept);
    }


}
