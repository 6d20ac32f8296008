/*
 * Describes one reason record with codes, names, a state, creator and modifier details and
 * timestamps, held as plain public fields with matching accessors and no checks.
 */
package com.quarinex.pos.model;

import java.io.Serializable;

import base.BaseModel;

public class PosRebateReasonModel implements Serializable, BaseModel {

    public String buildManCode;
    public String buildManName;
    /**
     * buildTime and modifyTime are Strings, while createTime and updateTime below are long, so the
     * two pairs cannot be compared without converting one side.
     */
    public String buildTime;
    public String caseName;
    public String causeCode;
    /**
     * An int with no initialiser, so an absent state reads as 0.
     */
    public int causeState;
    public String causeTypeCode;
    public String causeTypeName;
    /**
     * Primitive long, so an absent timestamp reads as 0, not null.
     */
    public long createTime;
    /**
     * Also a primitive long, so 0 is what an unset id looks like.
     */
    public long id;
    public String modifyManCode;
    public String modifyManName;
    public String modifyTime;
    /**
     * Kept as a String, unlike the numeric id.
     */
    public String mtenantId;
    public long updateTime;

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

    public String getBuildTime() {
        return buildTime;
    }

    public void setBuildTime(String buildTime) {
        this.buildTime = buildTime;
    }

    public String getCaseName() {
        return caseName;
    }

    public void setCaseName(String caseName) {
        this.caseName = caseName;
    }

    public String getCauseCode() {
        return causeCode;
    }

    public void setCauseCode(String causeCode) {
        this.causeCode = causeCode;
    }

    public int getCauseState() {
        return causeState;
    }

    public void setCauseState(int causeState) {
        this.causeState = causeState;
    }

    public String getCauseTypeCode() {
        return causeTypeCode;
    }

    public void setCauseTypeCode(String causeTypeCode) {
        this.causeTypeCode = causeTypeCode;
    }

    public String getCauseTypeName() {
        return causeTypeName;
    }

    public void setCauseTypeName(String causeTypeName) {
        this.causeTypeName = causeTypeName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getMtenantId() {
        return mtenantId;
    }

    public void setMtenantId(String mtenantId) {
        this.mtenantId = mtenantId;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
