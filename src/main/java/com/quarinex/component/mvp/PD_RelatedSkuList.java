/*
 * Serializable model of ten strings, two ints and a list of PD_AttrList entries, each a public
 * field with a getter and a setter. Nothing checks or converts the values. Callers may use the
 * fields or the accessors, and both see the same data.
 */
package com.quarinex.component.mvp;

import java.io.Serializable;
import java.util.ArrayList;

import base.BaseModel;

/**
 * Java serialization of an instance also covers its attrlist, since ArrayList and PD_AttrList are
 * both Serializable.
 */
public class PD_RelatedSkuList implements Serializable, BaseModel {

    public String categoryattr;
    public String categoryattrtext;
    /**
     * categoryid and stock read 0 until they are set, like any unset int field.
     */
    public int categoryid;
    public String skusaleattr;
    public String skusaleattrtext;
    public String skuid;
    public String skukeyattr;
    public String skukeyattrtext;
    public String mainurl;
    public String skulocalcode;
    public int stock;
    /**
     * Null until setAttrlist is called. The getter and setter pass the same list object, so
     * changes made through a returned list show up in this model.
     */
    public ArrayList<PD_AttrList> attrlist;

    public ArrayList<PD_AttrList> getAttrlist() {
        return attrlist;
    }

    public String getCategoryattr() {
        return categoryattr;
    }

    public String getCategoryattrtext() {
        return categoryattrtext;
    }

    public int getCategoryid() {
        return categoryid;
    }

    public String getMainurl() {
        return mainurl;
    }

    public String getSkuid() {
        return skuid;
    }

    public String getSkukeyattr() {
        return skukeyattr;
    }

    public String getSkukeyattrtext() {
        return skukeyattrtext;
    }

    public String getSkulocalcode() {
        return skulocalcode;
    }

    public String getSkusaleattr() {
        return skusaleattr;
    }

    public String getSkusaleattrtext() {
        return skusaleattrtext;
    }

    public int getStock() {
        return stock;
    }

    public void setAttrlist(ArrayList<PD_AttrList> attrlist) {
        this.attrlist = attrlist;
    }

    public void setCategoryattr(String categoryattr) {
        this.categoryattr = categoryattr;
    }

    public void setCategoryattrtext(String categoryattrtext) {
        this.categoryattrtext = categoryattrtext;
    }

    public void setCategoryid(int categoryid) {
        this.categoryid = categoryid;
    }

    public void setMainurl(String mainurl) {
        this.mainurl = mainurl;
    }

    public void setSkuid(String skuid) {
        this.skuid = skuid;
    }

    public void setSkukeyattr(String skukeyattr) {
        this.skukeyattr = skukeyattr;
    }

    public void setSkukeyattrtext(String skukeyattrtext) {
        this.skukeyattrtext = skukeyattrtext;
    }

    public void setSkulocalcode(String skulocalcode) {
        this.skulocalcode = skulocalcode;
    }

    public void setSkusaleattr(String skusaleattr) {
        this.skusaleattr = skusaleattr;
    }

    public void setSkusaleattrtext(String skusaleattrtext) {
        this.skusaleattrtext = skusaleattrtext;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }
}
