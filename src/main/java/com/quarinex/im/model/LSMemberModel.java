/*
 * Describes one member entry: name, picture URL, integer role type, type and user id, a
 * sortLetters string, and lists of RdListBean and LSOrganizationModel. Every accessor only reads
 * or assigns its public field.
 */
package com.quarinex.im.model;

import java.util.List;

import base.BaseModel;

/**
 * com.quarinex.im.model
 */
public class LSMemberModel implements BaseModel{

    /**
     * sortLetters is only stored here; nothing in this class derives it from name.
     */
    public String sortLetters;

    public String name;
    public String picUrl;
    public int roleType;
    public int type;
    public int userId;
    public List<RdListBean> rdList;
    public List<LSOrganizationModel> orList;

    public String getName() {
        return name;
    }

    public List<LSOrganizationModel> getOrList() {
        return orList;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public List<RdListBean> getRdList() {
        return rdList;
    }

    public int getRoleType() {
        return roleType;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public int getType() {
        return type;
    }

    public int getUserId() {
        return userId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrList(List<LSOrganizationModel> orList) {
        this.orList = orList;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setRdList(List<RdListBean> rdList) {
        this.rdList = rdList;
    }

    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
    public LSMemberModel(){

    }
    /**
     * Sets only orList, so every other field keeps its default: null for references and 0 for the
     * ints.
     */
    public LSMemberModel(List<LSOrganizationModel> orList)
    {
        this.orList = orList;
    }

}
