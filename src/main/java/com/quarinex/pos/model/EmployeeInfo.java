package com.quarinex.pos.model;

import java.util.List;

import base.BaseModel;

/**
 * An employee with the departments (stores among them) the employee belongs to.
 */
public class EmployeeInfo implements BaseModel {

    public List<StoreInfo> deptList;

    public List<StoreInfo> getDeptList() {
        return deptList;
    }

    public void setDeptList(List<StoreInfo> deptList) {
        this.deptList = deptList;
    }
}
