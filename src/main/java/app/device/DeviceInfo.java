/*
 * Describes how a device is bound to an app and user, and serializes itself to JSON with fastjson.
 * The constructors that take a customerId also derive loginState from it: 0 when the id is null or
 * empty, 1 otherwise. deviceType starts at DeviceTypes.TYPE_SECOND, which is 1, whichever
 * constructor is used. Changing a field after construction, the customer id included, never
 * recomputes another field.
 */
package app.device;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

/**
 * 设备绑定信息
 */
public class DeviceInfo implements JsonSerializable {

    /**
     * Integer codes for deviceType, from 0 to 2; the field defaults to the middle one.
     */
    public interface DeviceTypes {
        int TYPE_FIRST    = 0;
        int TYPE_SECOND    = 1;
        int TYPE_THIRD    = 2;
    }

    public String appCode;

    /**
     * 设备token
     */
    public String deviceToken;

    /**
     * 设备类型
     */
    public int deviceType =DeviceTypes.TYPE_SECOND;

    /**
     * 用户登陸賬號
     */
    public String customerId;

    /**
     * 用戶登陸狀態,0是未登陸,1是已經登陸
     */
    public int loginState;

    public String ssoUserId;
    
    public String ssoToken;
    
    /**
     * 版本號
     */
    public String appVersion;
    
    /**
     * 平台號
     */
    public String platformNo;
    

    public DeviceInfo(){
    }
    
    /**
     * Leaves customerId null and loginState 0, so the device is treated as not logged in until the
     * fields are set.
     */
    public DeviceInfo(String appCode,String deviceToken){
    	this.appCode = appCode;
    	this.deviceToken = deviceToken;
    }
    
    /**
     * versionCode is stored in appVersion.
     */
    public DeviceInfo(String appCode,String deviceToken,String customerId,String versionCode,String platformNo){
    	this.appCode = appCode;
    	this.deviceToken = deviceToken;
        this.customerId = customerId;
        this.appVersion = versionCode;
        this.platformNo = platformNo;
        
        // TextUtils.isEmpty is true for both null and "", so customerId "" gives loginState 0 and
        // customerId "C1" gives 1.
        if(TextUtils.isEmpty(customerId)){
        	this.loginState =0;
        }else{
            this.loginState =1;
        }
    }   
    
    /**
     * Same as the five-argument constructor, and also stores the SSO user id and token; loginState
     * follows the same empty-id rule.
     */
    public DeviceInfo(String appCode,String deviceToken,String customerId,String versionCode,String ssoUserId,String ssoToken,String platformNo){
        this.appCode = appCode;
        this.deviceToken = deviceToken;
        this.customerId = customerId;
        this.appVersion = versionCode;
        this.ssoUserId = ssoUserId;
        this.ssoToken = ssoToken;
        this.platformNo = platformNo;
        
        if(TextUtils.isEmpty(customerId)){
            this.loginState =0;
        }else{
            this.loginState =1;
        }
    }

    /**
     * 转 json
     * 
     * @return String
     */
    @Override
    public String toJson() {
        // fastjson writes out the object's current property values, so loginState appears exactly
        // as it was last derived or set.
        return JSON.toJSONString(this);
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getCustomerId() {
        return customerId;
    }

    /**
     * Does not touch loginState; call setLoginState as well when the login status changes.
     */
    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public int getLoginState() {
        return loginState;
    }

    public void setLoginState(int loginState) {
        this.loginState = loginState;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getPlatformNo() {
        return platformNo;
    }

    public void setPlatformNo(String platformNo) {
        this.platformNo = platformNo;
    }

    public String getSsoUserId() {
        return ssoUserId;
    }

    public void setSsoUserId(String ssoUserId) {
        this.ssoUserId = ssoUserId;
    }

    public String getSsoToken() {
        return ssoToken;
    }

    public void setSsoToken(String ssoToken) {
        this.ssoToken = ssoToken;
    }

}
