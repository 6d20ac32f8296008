/*
 * Models one store entry with a department code and name, a type flag, a nullable Integer yn and a
 * selection flag.
 */
package com.quarinex.pos.model;

import java.io.Serializable;

import base.BaseModel;

public class StoreInfo implements BaseModel,Serializable{

    public String deptCode;
    public String deptName;
    /**
     * Accessed through isSelect and setSelect, so JavaBeans introspection sees a property named
     * select, not isSelect.
     */
    public boolean isSelect;
    public String typeFlag;
    /**
     * Boxed, so it may be null, and unboxing it into an int then throws NullPointerException.
     */
    public Integer yn;

    public String getDeptCode() {
        return deptCode;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getTypeFlag() {
        return typeFlag;
    }

    public Integer getYn() {
        return yn;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setTypeFlag(String typeFlag) {
        this.typeFlag = typeFlag;
    }

    public void setYn(Integer yn) {
        this.yn = yn;
    }
}
