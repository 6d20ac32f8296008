/*
 * Keeps the registered device model in memory and reads and writes boolean and string settings
 * through PreferenceHelper, using the static strings here as keys. The shared instance comes from
 * getInstance, which a holder class creates on first use.
 */
package com.quarinex.pos.account;

import com.quarinex.pos.model.RegisterDeviceModel;

import app.common3.PreferenceHelper;

import base.BaseModel;

public class AccountManager implements BaseModel {

    public static String UID = "uid";
    public static String CELLPHONE = "cellPhone";
    public static String SALECODE = "SALECODE";
    /**
     * Held only in this object, not in preferences, so it is lost when the process ends.
     */
    public RegisterDeviceModel registerDeviceModel;
    public static String POSID = "posid";
    public static String COMPANYID = "companyid";
    public static String ISCLEARPROM = "ISCLEARPROM";
    public static String BILLMUSTINPUTSALEMAN = "BILLMUSTINPUTSALEMAN";
    public static String SALEMAN = "SALEMAN";
    public static String GOODSCARDISENABLEPWDPAY = "GOODSCARDISENABLEPWDPAY";
    public static String JFDXDEFAULTMAXLIMIT = "JFDXDEFAULTMAXLIMIT";
    public static String JFDXDEFAULTENABLED = "JFDXDEFAULTENABLED";
    public static String INTEGRALPROCESSMETHOD = "INTEGRALPROCESSMETHOD";
    public static String WALLETPAYENABLEPWD = "WALLETPAYENABLEPWD";
    public static String OTHERPAYOUTTIME = "OTHERPAYOUTTIME";
    public static String OTHERPAYQUERYTIMES = "OTHERPAYQUERYTIMES";
    public static String DPZK = "dpzk";
    public static String ZDZK = "ZDZK";
    public static String YJFZP = "YJFZP";
    //单笔商品最大数量
    public static String MAXBILLAMOUNT = "MAXBILLAMOUNT";
    //单笔最大金额
    public static String MAXBILLMONEY = "MAXBILLMONEY";
    //最后使用的导购员ID
    public static String LASTSALEMAN = "LASTSALEMAN";


    public AccountManager() {

    }

    public static AccountManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * The JVM initializes this holder on the first access to its field, so the instance is created
     * on the first getInstance call.
     */
    public static class InstanceHolder {
        public static AccountManager instance = new AccountManager();
    }

    public void setRegisterDeviceModel(RegisterDeviceModel registerDeviceModel) {
        this.registerDeviceModel = registerDeviceModel;
    }

    public RegisterDeviceModel getRegisterDeviceModel() {
        return registerDeviceModel;
    }

    public void setKeyBoolean(String key, boolean value) {
        PreferenceHelper.putBoolean4(key, value);
    }

    public boolean getKeyBoolean(String key) {
        // A key that was never stored reads as false.
        return PreferenceHelper.getBooleanOr(key, false);
    }

    public void setKeyString(String key, String value) {
        PreferenceHelper.putString5(key, value);
    }

    public String getKeyString(String key) {
        return PreferenceHelper.getString6(key);
    }


}
