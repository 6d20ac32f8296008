/*
 * Describes one stored parameter as a row: paramCode and paramValue carry the setting, and the
 * other fields record its category, platform, and who created or changed it and when. All members
 * are public, and each getter or setter touches only its own field, with no parsing or checks.
 */
package com.quarinex.pos.model;

import base.BaseModel;

public class SystemParamsInfo implements BaseModel {
    /**
     * Primitive int, so an instance that was never filled reads 0 here, not null; 0 cannot be told
     * apart from a real zero id.
     */
    public int id;//id
    public String paramCategory;	//参数分类
    public String paramCode;	//参数code
    public String paramName;	//参数名称
    /**
     * Held as text whatever the setting contains; callers convert it, e.g. Integer.parseInt("5")
     * gives 5, and non-numeric text throws NumberFormatException.
     */
    public String paramValue;	//参数值
    public String remark;	//备注
    /**
     * Also primitive, so it defaults to 0 when never set.
     */
    public int configProp;	//系统参数属性
    public String platformNum;	//品牌code
    public String listData;	//列表数据
    public String buildManCode;	//创建人
    public String buildManName;//创建人姓名
    public String modifyManCode;	//修改人
    public String modifyManName;//修改人姓名
    /**
     * All three timestamps are primitive long and default to 0, so 0 marks a time that was never
     * filled; this class fixes no unit for them.
     */
    public long createTime;	//创建时间
    public long updateTime;	//更新时间
    public long modifyTime;	//修改时间


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getParamCategory() {
        return paramCategory;
    }

    public void setParamCategory(String paramCategory) {
        this.paramCategory = paramCategory;
    }

    public String getParamCode() {
        return paramCode;
    }

    public void setParamCode(String paramCode) {
        this.paramCode = paramCode;
    }

    public String getParamName() {
        return paramName;
    }

    public void setParamName(String paramName) {
        this.paramName = paramName;
    }

    /**
     * Returns the string unchanged, which may be null.
     */
    public String getParamValue() {
        return paramValue;
    }

    public void setParamValue(String paramValue) {
        this.paramValue = paramValue;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getConfigProp() {
        return configProp;
    }

    public void setConfigProp(int configProp) {
        this.configProp = configProp;
    }

    public String getPlatformNum() {
        return platformNum;
    }

    public void setPlatformNum(String platformNum) {
        this.platformNum = platformNum;
    }

    public String getListData() {
        return listData;
    }

    public void setListData(String listData) {
        this.listData = listData;
    }

    public String getBuildManCode() {
        return buildManCode;
    }

    public void setBuildManCode(String buildManCode) {
        this.buildManCode = buildManCode;
    }

    public String getBuildManName() {
        return buildManName;
    }

    public void setBuildManName(String buildManName) {
        this.buildManName = buildManName;
    }

    public String getModifyManCode() {
        return modifyManCode;
    }

    public void setModifyManCode(String modifyManCode) {
        this.modifyManCode = modifyManCode;
    }

    public String getModifyManName() {
        return modifyManName;
    }

    public void setModifyManName(String modifyManName) {
        this.modifyManName = modifyManName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }
}
