/*
 * Holds one registered-device record as read from a response, through paired getters and setters
 * over public fields. String, int and Object fields sit side by side, and the Object ones take
 * whatever JSON type arrives, so their runtime type is decided at read time.
 */
package com.quarinex.pos.model;

import base.BaseModel;

/**
 * No setter validates its input. id, platformNum and state default to 0 when their keys are
 * absent.
 */
public class RegisterDeviceModel implements BaseModel {

    public String companyCode;
    /**
     * Typed Object, so a reflective mapper picks the Java type from the JSON value. Under Gson, a
     * string arrives as String, a number such as 5 as Double 5.0, an object as a map, and null as
     * null. Code reading this field and the other Object fields must check the type before
     * casting.
     */
    public Object createTime;
    public Object createUserId;
    public Object createUserName;
    public String deptCode;
    public String deptName;
    public String fristLogoUrl;
    public int id;
    /**
     * macAddress and macCode are separate strings, and nothing here derives one from the other.
     */
    public String macAddress;
    public String macCode;
    public Object modifyTime;
    public Object modifyUserId;
    public Object modifyUserName;
    public int platformNum;
    /**
     * Like the other time fields, typed Object, so under Gson a timestamp sent as a number reads
     * back as a Double, while one sent as text reads as a String.
     */
    public Object registerTime;
    public String secondLogoUrl;
    public int state;
    public Object stopTime;
    public Object stopUserId;
    public Object stopUserName;

    public String getCompanyCode() {
        return companyCode;
    }

    public Object getCreateTime() {
        return createTime;
    }

    public Object getCreateUserId() {
        return createUserId;
    }

    public Object getCreateUserName() {
        return createUserName;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getFristLogoUrl() {
        return fristLogoUrl;
    }

    public int getId() {
        return id;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getMacCode() {
        return macCode;
    }

    public Object getModifyTime() {
        return modifyTime;
    }

    public Object getModifyUserId() {
        return modifyUserId;
    }

    public Object getModifyUserName() {
        return modifyUserName;
    }

    public int getPlatformNum() {
        return platformNum;
    }

    public Object getRegisterTime() {
        return registerTime;
    }

    public String getSecondLogoUrl() {
        return secondLogoUrl;
    }

    public int getState() {
        return state;
    }

    public Object getStopTime() {
        return stopTime;
    }

    public Object getStopUserId() {
        return stopUserId;
    }

    public Object getStopUserName() {
        return stopUserName;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    /**
     * Accepts any object, so a value set here can differ in type from what deserialization would
     * have produced for the same field.
     */
    public void setCreateTime(Object createTime) {
        this.createTime = createTime;
    }

    public void setCreateUserId(Object createUserId) {
        this.createUserId = createUserId;
    }

    public void setCreateUserName(Object createUserName) {
        this.createUserName = createUserName;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setFristLogoUrl(String fristLogoUrl) {
        this.fristLogoUrl = fristLogoUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setMacCode(String macCode) {
        this.macCode = macCode;
    }

    public void setModifyTime(Object modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setModifyUserId(Object modifyUserId) {
        this.modifyUserId = modifyUserId;
    }

    public void setModifyUserName(Object modifyUserName) {
        this.modifyUserName = modifyUserName;
    }

    public void setPlatformNum(int platformNum) {
        this.platformNum = platformNum;
    }

    public void setRegisterTime(Object registerTime) {
        this.registerTime = registerTime;
    }

    public void setSecondLogoUrl(String secondLogoUrl) {
        this.secondLogoUrl = secondLogoUrl;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStopTime(Object stopTime) {
        this.stopTime = stopTime;
    }

    public void setStopUserId(Object stopUserId) {
        this.stopUserId = stopUserId;
    }

    public void setStopUserName(Object stopUserName) {
        this.stopUserName = stopUserName;
    }
}
