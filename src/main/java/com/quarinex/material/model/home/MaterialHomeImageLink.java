/*
 * One image link item with an optional access limit: getStatus compares limitId with the url of
 * each Privilege in privilegeList and caches the outcome in isPrivilege or isIterator.
 */
package com.quarinex.material.model.home;

import android.text.TextUtils;

import com.quarinex.material.model.privilege.Privilege;

import java.util.List;

import widget.item.ImageUrlProvider;
import base.BaseModel;

public class MaterialHomeImageLink implements BaseModel, ImageUrlProvider {

    public static final int STATUS_NOT_HAVE_PRIVILEGE = 1;
    public static final int STATUS_NONE_LIST_PRIVILEGE = 2;
    public static final int STATUS_NONOE_PRIVILEGE = 3;
    public static final int STATUS_HAVE_PRIVILEGE = 4;

    public String image;
    public String link;
    public String text;
    public String limitId;


    public List<Privilege> privilegeList;
    /**
     * Set once a matching privilege is found; after that getStatus returns STATUS_HAVE_PRIVILEGE
     * without looking at the list.
     */
    public boolean isPrivilege;
    /**
     * Set after one full scan finds no match; later calls then return STATUS_NONOE_PRIVILEGE
     * without scanning again, even after setPrivilegeList, since neither flag is reset there.
     */
    public boolean isIterator;
    public int status;// 状态 1：没有限制权限 2：没有权限列表 3：有限制但是后台没给权限 4 有限制并且有权限

    public String getImage() {
        return image;
    }

    @Override
    public String getImageUrl() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getLimitId() {
        return limitId;
    }

    public void setPrivilegeList(List<Privilege> privilegeList) {
        this.privilegeList = privilegeList;
    }

    public void setLimitId(String limitId) {
        this.limitId = limitId;
    }

    /**
     * The checks run in order: an empty limitId gives 1, a null list gives 2 and a cached match
     * gives 4. Example: limitId "a" with urls ["b","a"] gives 4 on the first call; with ["b"] it
     * gives 3 and marks the list as scanned.
     */
    public int getStatus() {
        //没有限制权限
        if (TextUtils.isEmpty(limitId)) {
            return STATUS_NOT_HAVE_PRIVILEGE;
        } else if (privilegeList == null) {
            //没有权限列表权限
            return STATUS_NONE_LIST_PRIVILEGE;
        } else if (isPrivilege) {
            return STATUS_HAVE_PRIVILEGE;
        } else if (!isIterator) {
            //初始状态，只遍历一次list,匹配到状态就保留
            for (Privilege privilege : privilegeList) {
                if (TextUtils.equals(privilege.url, limitId)) {
                    isPrivilege = true;
                    return STATUS_HAVE_PRIVILEGE;
                }
            }
            isIterator = true;
        }
        return STATUS_NONOE_PRIVILEGE;
    }

}
