/*
 * Maps rows of the existing table bb_location_goods, each tying a goods_code within a dept_code to
 * a location code and name. createInDb is false, so the table must already exist with these column
 * names, and all four values are read as text.
 */
package com.telvivio.model_offline_check.daomodel;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Property;

@Entity(nameInDb = "bb_location_goods", createInDb = false)
public class LocationGoodsModel {

    @Property(nameInDb = "dept_code")
    private String dept_code;
    @Property(nameInDb = "goods_code")
    private String goods_code;
    @Property(nameInDb = "location_code")
    private String location_code;
    @Property(nameInDb = "location_name")
    private String location_name;

    /**
     * Takes dept_code, goods_code, location_code and location_name in that order.
     */
    public LocationGoodsModel(String dept_code, String goods_code, String location_code, String location_name) {
        this.dept_code = dept_code;
        this.goods_code = goods_code;
        this.location_code = location_code;
        this.location_name = location_name;
    }

    public LocationGoodsModel() {
    }

    public String getDept_code() {
        return this.dept_code;
    }

    public void setDept_code(String dept_code) {
        this.dept_code = dept_code;
    }

    public String getGoods_code() {
        return this.goods_code;
    }

    public void setGoods_code(String goods_code) {
        this.goods_code = goods_code;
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
