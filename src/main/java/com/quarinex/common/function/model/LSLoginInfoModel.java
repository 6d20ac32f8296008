/*
 * Model of a login session: identity and contact strings, company and department names, a token,
 * role data and flags, and a list of Platform entries that each name a company and a platform
 * number. The class implements PageModel, while its nested Platform implements BaseModel and
 * Parcelable, so list entries can be written to and rebuilt from an Android Parcel. The only
 * derived value is isOnlineTabType, which compares defaultTabType with the string "1".
 */
package com.quarinex.common.function.model;

import app.base.PageModel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;

import base.BaseModel;

/**
 * 登录信息实体
 */

public class LSLoginInfoModel implements PageModel {
    /**
     * The amount is kept as a string, so any arithmetic needs parsing by the caller.
     */
    public String account_amt;
    public String businessType;
    public String cUid;
    public String code;
    public String companyName;
    public String defaultTabType;
    public String deptCode;
    public String deptName;
    public String empId;
    public String link;
    public String loginMobile;
    public String mUid;
    /**
     * Stored separately from loginMobile; neither field is copied into the other.
     */
    public String mobile;
    public String name;
    public String picUrl;
    public String platformNum;
    public String prid;
    public String roleType;
    /**
     * Defaults to false until it is set.
     */
    public boolean shopManagerFlag;
    public String shortName;
    /**
     * Null until it is set, and the getter hands back this same ArrayList rather than a copy.
     */
    public ArrayList<Platform> ssoUserVoList;
    public String storeName;
    public String tenantProdTypeCode;
    public String token;
    public String userId;
    /**
     * A primitive, so it reads 0 when never set, unlike the String fields, which read null.
     */
    public int vipCount;
    /**
     * Stays false unless setExternalCreate changes it.
     */
    public boolean isExternalCreate = false;// 是否为外部创建

    public String getAccount_amt() {
        return account_amt;
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getCode() {
        return code;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getDefaultTabType() {
        return defaultTabType;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getEmpId() {
        return empId;
    }

    public String getLink() {
        return link;
    }

    public String getLoginMobile() {
        return loginMobile;
    }

    /**
     * getMUid and getmUid both return the same mUid field, so either spelling gives the same
     * value.
     */
    public String getMUid() {
        return mUid;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getPlatformNum() {
        return platformNum;
    }

    public String getPrid() {
        return prid;
    }

    public String getRoleType() {
        return roleType;
    }

    public String getShortName() {
        return shortName;
    }

    public ArrayList<Platform> getSsoUserVoList() {
        return ssoUserVoList;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getTenantProdTypeCode() {
        return tenantProdTypeCode;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public int getVipCount() {
        return vipCount;
    }

    /**
     * The only accessor for cUid; there is no uppercase variant as there is for mUid.
     */
    public String getcUid() {
        return cUid;
    }

    public String getmUid() {
        return mUid;
    }

    public boolean isExternalCreate() {
        return isExternalCreate;
    }

    /**
     * TextUtils.equals returns false when only one side is null, so a null defaultTabType gives
     * false. "1" gives true, while " 1" or "01" give false because the value is neither trimmed
     * nor parsed.
     */
    public boolean isOnlineTabType() {
        return TextUtils.equals("1", this.defaultTabType);
    }


    public boolean isShopManagerFlag() {
        return shopManagerFlag;
    }

    public void setAccount_amt(String account_amt) {
        this.account_amt = account_amt;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setDefaultTabType(String defaultTabType) {
        this.defaultTabType = defaultTabType;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public void setExternalCreate(boolean externalCreate) {
        isExternalCreate = externalCreate;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLoginMobile(String loginMobile) {
        this.loginMobile = loginMobile;
    }

    /**
     * setMUid and setmUid both write mUid, so the later call wins.
     */
    public void setMUid(String mUid) {
        this.mUid = mUid;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setPlatformNum(String platformNum) {
        this.platformNum = platformNum;
    }

    public void setPrid(String prid) {
        this.prid = prid;
    }

    public void setRoleType(String roleType) {
        this.roleType = roleType;
    }

    public void setShopManagerFlag(boolean shopManagerFlag) {
        this.shopManagerFlag = shopManagerFlag;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setSsoUserVoList(ArrayList<Platform> ssoUserVoList) {
        this.ssoUserVoList = ssoUserVoList;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setTenantProdTypeCode(String tenantProdTypeCode) {
        this.tenantProdTypeCode = tenantProdTypeCode;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVipCount(int vipCount) {
        this.vipCount = vipCount;
    }

    public void setcUid(String cUid) {
        this.cUid = cUid;
    }

    public void setmUid(String mUid) {
        this.mUid = mUid;
    }

    /**
     * Parcelable entry holding two strings; writeToParcel and the Parcel constructor must keep the
     * same order, platformNum first and then companyName.
     */
    public static class Platform implements BaseModel, Parcelable {
        public String companyName;
        public String platformNum;

        /**
         * Leaves both strings null so an entry can be built field by field through the setters.
         */
        public Platform() {

        }

        public String getCompanyName() {
            return this.companyName;
        }

        public String getPlatformNum() {
            return this.platformNum;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setPlatformNum(String platformNum) {
            this.platformNum = platformNum;
        }

        @Override
        public int describeContents() {
            // Returns 0 because only two strings are written and no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // This write order is the read order used by the Parcel constructor; changing it on
            // only one side would put each value into the other field.
            parcel.writeString(this.platformNum);
            parcel.writeString(this.companyName);
        }

        /**
         * Reads the two strings in the order writeToParcel wrote them, and a null that was written
         * comes back as null.
         */
        public Platform(Parcel parcel) {
            this.platformNum = parcel.readString();
            this.companyName = parcel.readString();
        }

        /**
         * The static CREATOR field is what Android uses to rebuild Platform objects, and arrays of
         * them, from a Parcel.
         */
        public static final Creator<Platform> CREATOR = new Creator<Platform>() {
            @Override
            public Platform createFromParcel(Parcel in) {
                return new Platform(in);
            }

            @Override
            public Platform[] newArray(int size) {
                // Returns an array of the requested size filled with nulls, for the caller to
                // fill.
                return new Platform[size];
            }
        };
    }
}
