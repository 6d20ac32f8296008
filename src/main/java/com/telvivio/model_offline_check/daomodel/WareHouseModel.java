/*
 * Maps rows of the existing bb_warehouse table to a warehouse code and its category code, both as
 * text; createInDb false means greenDAO expects the table to be there and does not create it.
 */
package com.telvivio.model_offline_check.daomodel;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Property;

@Entity(nameInDb = "bb_warehouse", createInDb = false)
public class WareHouseModel {

    @Property(nameInDb = "warehouse_code")
    private String warehouse_code;
    @Property(nameInDb = "category_code")
    private String category_code;

    public WareHouseModel(String warehouse_code, String category_code) {
        this.warehouse_code = warehouse_code;
        this.category_code = category_code;
    }

    /**
     * The empty constructor leaves both codes null until the setters fill them.
     */
    public WareHouseModel() {
    }

    public String getWarehouse_code() {
        return this.warehouse_code;
    }

    public void setWarehouse_code(String warehouse_code) {
        this.warehouse_code = warehouse_code;
    }

    public String getCategory_code() {
        return this.category_code;
    }

    public void setCategory_code(String category_code) {
        this.category_code = category_code;
    }
}
