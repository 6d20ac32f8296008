/*
 * Wraps one LSUserRoleDeptResult in the result field. That result holds the user's belonging
 * department code and name, contact and company strings, and a list of LSUserDeptDetail rows. Each
 * row pairs a department code and name with a role code, id and name. Callers reach the rows
 * through getResult().getDeptList(), and either step returns null if it was never set. Every class
 * here is a plain holder: its public fields are read and written directly by the accessors, with
 * no copying or validation.
 */
package com.quarinex.login.model;

import java.util.List;

import base.BaseModel;

public class LSUserRoleDeptModel implements BaseModel {

    /**
     * Stays null until assigned, so code that chains from getResult() must check it first.
     */
    public LSUserRoleDeptResult result;

    public LSUserRoleDeptResult getResult() {
        return result;
    }

    public void setResult(LSUserRoleDeptResult result) {
        this.result = result;
    }

    /**
     * Static nested, so it can be created and filled without an outer LSUserRoleDeptModel
     * instance.
     */
    public static class LSUserRoleDeptResult implements BaseModel {

        /**
         * Kept separately from deptList. Nothing here checks that this code matches any row in the
         * list.
         */
        public String belongingDeptCode;
        public String headPicUrl;
        public String mobile;
        public String belongingDeptName;
        public String companyName;
        public String name;
        /**
         * Stored by reference. setDeptList keeps the caller's list object and getDeptList returns
         * that same object, so changes made through either side show on both. The list may also be
         * null or empty.
         */
        public List<LSUserDeptDetail> deptList;

        public String getBelongingDeptCode() {
            return belongingDeptCode;
        }

        public void setBelongingDeptCode(String belongingDeptCode) {
            this.belongingDeptCode = belongingDeptCode;
        }

        public String getHeadPicUrl() {
            return headPicUrl;
        }

        public void setHeadPicUrl(String headPicUrl) {
            this.headPicUrl = headPicUrl;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getBelongingDeptName() {
            return belongingDeptName;
        }

        public void setBelongingDeptName(String belongingDeptName) {
            this.belongingDeptName = belongingDeptName;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<LSUserDeptDetail> getDeptList() {
            return deptList;
        }

        public void setDeptList(List<LSUserDeptDetail> deptList) {
            this.deptList = deptList;
        }
    }

    /**
     * One row of deptList, holding department and role values together. Nothing enforces that
     * deptCode or roleId values are unique across rows.
     */
    public static class LSUserDeptDetail implements BaseModel {

        public String deptCode;
        public String deptName;
        public String roleCode;
        public String roleId;
        public String roleName;

        public String getDeptCode() {
            return deptCode;
        }

        public void setDeptCode(String deptCode) {
            this.deptCode = deptCode;
        }

        public String getDeptName() {
            return deptName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public String getRoleCode() {
            return roleCode;
        }

        public void setRoleCode(String roleCode) {
            this.roleCode = roleCode;
        }

        public String getRoleId() {
            return roleId;
        }

        public void setRoleId(String roleId) {
            this.roleId = roleId;
        }

        public String getRoleName() {
            return roleName;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }
    }
}
