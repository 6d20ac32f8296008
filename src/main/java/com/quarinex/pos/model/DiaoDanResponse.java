/*
 * Holds a list of SuspendListBean entries, each carrying a phone string, a goods name, an integer
 * Uid and a selection flag. Both classes are Serializable, and every field is public as well as
 * reachable through getters and setters that store or return it as given.
 */
package com.quarinex.pos.model;

import java.io.Serializable;
import java.util.List;

import base.BaseModel;

public class DiaoDanResponse implements BaseModel, Serializable {

    /**
     * Stays null until setSuspendList runs or a caller assigns it, because nothing here creates an
     * empty list; the setter keeps the passed list itself rather than a copy.
     */
    public List<SuspendListBean> SuspendList;

    public List<SuspendListBean> getSuspendList() {
        return SuspendList;
    }

    public void setSuspendList(List<SuspendListBean> suspendList) {
        SuspendList = suspendList;
    }

    /**
     * A new entry starts with Uid 0 and isSelect false. The setters assign to the capitalised
     * fields without this, and Java's case sensitivity keeps those fields distinct from the
     * lower-case parameters.
     */
    public static class SuspendListBean implements BaseModel, Serializable{
        public String CellPhone;
        public String GoodsName;
        public int Uid;
        public boolean isSelect;

        public String getCellPhone() {
            return CellPhone;
        }

        public String getGoodsName() {
            return GoodsName;
        }

        public int getUid() {
            return Uid;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setCellPhone(String cellPhone) {
            CellPhone = cellPhone;
        }

        public void setGoodsName(String goodsName) {
            GoodsName = goodsName;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public void setUid(int uid) {
            Uid = uid;
        }
    }
}
