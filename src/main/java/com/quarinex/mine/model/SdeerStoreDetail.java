/*
 * Holds a store's description, id and name as public strings with plain accessors; unset values
 * stay null.
 */
package com.quarinex.mine.model;

import base.BaseModel;

public class SdeerStoreDetail implements BaseModel {

    public String store_desc;
    /**
     * store_id is text, so compare it with equals, not ==.
     */
    public String store_id;
    public String store_name;

    public String getStore_desc() {
        return store_desc;
    }

    public void setStore_desc(String store_desc) {
        this.store_desc = store_desc;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }
}
