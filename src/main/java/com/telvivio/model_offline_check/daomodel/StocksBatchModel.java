/*
 * Maps rows of the existing table bb_stocks_batch. Each row is a stock batch of one goods_code at
 * a location, within a dept_code and plan_billnum, with batch numbers, a validity bar code,
 * production and expiry dates and an amount. createInDb is false, so the table must already exist
 * with these column names. Every value, dates and amount included, is read as text and passed
 * through without parsing or checks.
 */
package com.telvivio.model_offline_check.daomodel;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Property;

@Entity(nameInDb = "bb_stocks_batch", createInDb = false)
public class StocksBatchModel {

    /**
     * Kept as text like every other column, so values here compare as strings, not numbers.
     */
    @Property(nameInDb = "mtenant_id")
    private String mtenant_id;
    @Property(nameInDb = "plan_billnum")
    private String plan_billnum;
    @Property(nameInDb = "dept_code")
    private String dept_code;
    @Property(nameInDb = "goods_code")
    private String goods_code;
    @Property(nameInDb = "location_code")
    private String location_code;
    @Property(nameInDb = "location_name")
    private String location_name;
    /**
     * batch_num and vali_batch_num are two separate columns read as-is; neither is derived from
     * the other here.
     */
    @Property(nameInDb = "batch_num")
    private String batch_num;
    @Property(nameInDb = "vali_batch_num")
    private String vali_batch_num;
    @Property(nameInDb = "validity_bar_code")
    private String validity_bar_code;
    /**
     * The dates stay in whatever text format the table holds. Sorting them as strings matches date
     * order only if that format puts the year first and pads every part to a fixed width.
     */
    @Property(nameInDb = "product_date")
    private String product_date;
    @Property(nameInDb = "expirate_date")
    private String expirate_date;
    /**
     * Amount is text, so summing batches means parsing each value. A null or non-numeric value
     * makes that parse throw.
     */
    @Property(nameInDb = "amount")
    private String amount;
    /**
     * create_time and update_time are read as text, and this class never sets them by itself.
     */
    @Property(nameInDb = "create_time")
    private String create_time;
    @Property(nameInDb = "update_time")
    private String update_time;

    /**
     * Takes all fourteen columns in declaration order, mtenant_id first and update_time last.
     */
    public StocksBatchModel(String mtenant_id, String plan_billnum, String dept_code, String goods_code, String location_code, String location_name, String batch_num, String vali_batch_num, String validity_bar_code, String product_date, String expirate_date, String amount, String create_time, String update_time) {
        this.mtenant_id = mtenant_id;
        this.plan_billnum = plan_billnum;
        this.dept_code = dept_code;
        this.goods_code = goods_code;
        this.location_code = location_code;
        this.location_name = location_name;
        this.batch_num = batch_num;
        this.vali_batch_num = vali_batch_num;
        this.validity_bar_code = validity_bar_code;
        this.product_date = product_date;
        this.expirate_date = expirate_date;
        this.amount = amount;
        this.create_time = create_time;
        this.update_time = update_time;
    }

    /**
     * Leaves all fields null until the setters fill them.
     */
    public StocksBatchModel() {
    }

    public String getMtenant_id() {
        return this.mtenant_id;
    }

    public void setMtenant_id(String mtenant_id) {
        this.mtenant_id = mtenant_id;
    }

    public String getPlan_billnum() {
        return this.plan_billnum;
    }

    public void setPlan_billnum(String plan_billnum) {
        this.plan_billnum = plan_billnum;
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

    public String getBatch_num() {
        return this.batch_num;
    }

    public void setBatch_num(String batch_num) {
        this.batch_num = batch_num;
    }

    public String getVali_batch_num() {
        return this.vali_batch_num;
    }

    public void setVali_batch_num(String vali_batch_num) {
        this.vali_batch_num = vali_batch_num;
    }

    public String getValidity_bar_code() {
        return this.validity_bar_code;
    }

    public void setValidity_bar_code(String validity_bar_code) {
        this.validity_bar_code = validity_bar_code;
    }

    public String getProduct_date() {
        return this.product_date;
    }

    public void setProduct_date(String product_date) {
        this.product_date = product_date;
    }

    public String getExpirate_date() {
        return this.expirate_date;
    }

    public void setExpirate_date(String expirate_date) {
        this.expirate_date = expirate_date;
    }

    public String getAmount() {
        return this.amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCreate_time() {
        return this.create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getUpdate_time() {
        return this.update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }
}
