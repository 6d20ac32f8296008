/*
 * Holds a department name and a role name as plain string fields with getters and setters; no
 * value is checked.
 */
package com.quarinex.im.model;

import base.BaseModel;

/**
 * One role a member holds in a department.
 */
public class RdListBean implements BaseModel {

    public String deptName;
    public String roleName;

    public String getDeptName() {
        return deptName;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }
}
