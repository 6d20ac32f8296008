/*
 * Describes one organization node with an id, a node name, a number string and a list of
 * DeptListBean departments. LSMemberModel keeps a list of these nodes, and every accessor only
 * reads or assigns its public field.
 */
package com.quarinex.im.model;

import java.util.List;

import base.BaseModel;

/**
 * com.quarinex.im.model
 */
public class LSOrganizationModel implements BaseModel{

    public String id;
    public String nodeName;
    public String number;
    public List<DeptListBean> deptList;

    public List<DeptListBean> getDeptList() {
        return deptList;
    }

    public String getId() {
        return id;
    }

    public String getNodeName() {
        return nodeName;
    }

    public String getNumber() {
        return number;
    }

    public void setDeptList(List<DeptListBean> deptList) {
        this.deptList = deptList;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
