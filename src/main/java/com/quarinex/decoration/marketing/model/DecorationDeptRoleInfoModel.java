/*
 * Describes a user's company, departments and roles: the nested DecorationUserRoleDeptResult holds
 * the user's name, company, mobile, picture and belonging department, plus a list of
 * DecorationUserDeptDetail entries that each pair one department with one role. All three classes
 * are plain field holders whose getters and setters read and write the public fields directly.
 * Reading goes from the outer object inward, so result and then deptList must be checked for null
 * before use.
 */
package com.quarinex.decoration.marketing.model;

import java.io.Serializable;
import java.util.List;

import base.BaseModel;

/**
 * 装修公司获取部门角色信息bean
 *
 */
public class DecorationDeptRoleInfoModel implements Serializable,BaseModel {

    /**
     * result is null until set, so calling getResult().getName() on a fresh instance throws a
     * NullPointerException.
     */
    public DecorationUserRoleDeptResult result;

    public DecorationUserRoleDeptResult getResult() {
        return result;
    }

    public void setResult(DecorationUserRoleDeptResult result) {
        this.result = result;
    }

    /**
     * Both nested classes are static, so they can be created without an outer instance.
     */
    public static class DecorationUserRoleDeptResult implements BaseModel {


        public String name; // 用户名称
        public String companyName; // 公司名称
        /**
         * Nothing here checks that belongingDeptCode appears as a deptCode in deptList.
         */
        public String belongingDeptCode; // 归属部门编码
        public String belongingDeptName; // 归属部门名称
        public String mobile; // 用户手机号
        public String headPicUrl; // 部门头像

        /**
         * Not initialised, so getDeptList returns null until setDeptList is called, unlike the
         * list fields in the other models here that start empty.
         */
        public List<DecorationUserDeptDetail> deptList;

        public String getName() {
            return name;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getBelongingDeptCode() {
            return belongingDeptCode;
        }

        public String getBelongingDeptName() {
            return belongingDeptName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getHeadPicUrl() {
            return headPicUrl;
        }

        public List<DecorationUserDeptDetail> getDeptList() {
            return deptList;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setBelongingDeptCode(String belongingDeptCode) {
            this.belongingDeptCode = belongingDeptCode;
        }

        public void setBelongingDeptName(String belongingDeptName) {
            this.belongingDeptName = belongingDeptName;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setHeadPicUrl(String headPicUrl) {
            this.headPicUrl = headPicUrl;
        }

        public void setDeptList(List<DecorationUserDeptDetail> deptList) {
            this.deptList = deptList;
        }
    }

    /**
     * Each entry pairs a department's code and name with one role's code, id and name, all held as
     * strings.
     */
    public static class DecorationUserDeptDetail implements BaseModel {
        public String deptCode; // 部门编号
        public String roleCode; // CRM 角色编码
        public String roleId; // CRM 角色 ID
        public String deptName; // 部门名称
        public String roleName; // 角色名称

        public String getDeptCode() {
            return deptCode;
        }

        public String getRoleCode() {
            return roleCode;
        }

        public String getRoleId() {
            return roleId;
        }

        public String getDeptName() {
            return deptName;
        }

        public String getRoleName() {
            return roleName;
        }

        public void setDeptCode(String deptCode) {
            this.deptCode = deptCode;
        }

        public void setRoleCode(String roleCode) {
            this.roleCode = roleCode;
        }

        public void setRoleId(String roleId) {
            this.roleId = roleId;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }
    }
}
