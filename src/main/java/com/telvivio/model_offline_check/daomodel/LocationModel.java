/*
 * Maps rows of the existing table bb_location, each naming one location_code within a dept_code
 * and warehouse_code. createInDb is false, so greenDAO neither creates nor drops the table, and
 * all values are read as text.
 */
package com.telvivio.model_offline_check.daomodel;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Property;

@Entity(nameInDb = "bb_location", createInDb = false)
public class LocationModel {

    @Property(nameInDb = "dept_code")
    private String dept_code;
    @Property(nameInDb = "warehouse_code")
    private String warehouse_code;
    /**
     * location_code and location_name share their column names with bb_location_goods and
     * bb_stocks_batch, so rows of those tables can be matched to a location by equal codes.
     */
    @Property(nameInDb = "location_code")
    private String location_code;
    @Property(nameInDb = "location_name")
    private String location_name;

    /**
     * Takes dept_code, warehouse_code, location_code and location_name in that order.
     */
    public LocationModel(String dept_code, String warehouse_code, String location_code, String location_name) {
        this.dept_code = dept_code;
        this.warehouse_code = warehouse_code;
        this.location_code = location_code;
        this.location_name = location_name;
    }

    public LocationModel() {
    }

    public String getDept_code() {
        return this.dept_code;
    }

    public void setDept_code(String dept_code) {
        this.dept_code = dept_code;
    }

    public String getWarehouse_code() {
        return this.warehouse_code;
    }

    public void setWarehouse_code(String warehouse_code) {
        this.warehouse_code = warehouse_code;
    }

    public String getLocation_code() {
        return this.location_code;
    }

    public void setLocation_code(String location_code) {
        this.location_code = location_code;
    }

    public String getLocation_name() {
        return this.location_name;
    }

    public void setLocation_name(String location_name) {
        this.location_name = location_name;
    }
}
