/*
 * Data holder for a role with a name, a type string and a list of AuthListBean entries, each
 * holding auth and authName strings.
 */
package com.daldenia.onlineops.model;

import java.util.List;

import base.BaseModel;

public class OnlineOpsRoleModle implements BaseModel {
    /**
     * Null until set; getAuthList returns this same list, so changes made through it show in the
     * model.
     */
    public List<AuthListBean> authList;
    public String roleName;
    public String roleType;

    public List<AuthListBean> getAuthList() {
        return authList;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRoleType() {
        return roleType;
    }

    public void setAuthList(List<AuthListBean> authList) {
        this.authList = authList;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleType(String roleType) {
        this.roleType = roleType;
    }

    /**
     * Static nested, so entries can be built on their own and added to any role's list.
     */
    public static class AuthListBean implements BaseModel {
        public String auth;
        public String authName;

        public String getAuth() {
            return auth;
        }

        public String getAuthName() {
            return authName;
        }

        public void setAuth(String auth) {
            this.auth = auth;
        }

        public void setAuthName(String authName) {
            this.authName = authName;
        }
    }
}
