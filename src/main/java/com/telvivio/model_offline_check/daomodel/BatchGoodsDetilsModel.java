/*
 * Plain entity for the bb_batch_goods table, holding twelve text columns per row with a full
 * constructor, an empty constructor and a getter and setter for each field. createInDb = false
 * means greenDAO neither creates nor drops this table, so it must already exist in the database.
 * No field is marked @Id, so rows carry no key field.
 */
package com.telvivio.model_offline_check.daomodel;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Property;

@Entity(nameInDb = "bb_batch_goods", createInDb = false)
public class BatchGoodsDetilsModel {

    @Property(nameInDb = "platform_num")
    private String platform_num;
    @Property(nameInDb = "goods_code")
    private String goods_code;
    @Property(nameInDb = "goods_name")
    private String goods_name;
    @Property(nameInDb = "bar_code")
    private String bar_code;
    @Property(nameInDb = "goods_spec")
    private String goods_spec;
    @Property(nameInDb = "basic_unit")
    private String basic_unit;
    /**
     * The day counts are held as String rather than as numbers; callers must parse them before any
     * arithmetic, and Integer.parseInt throws on a null or non-numeric value.
     */
    @Property(nameInDb = "shelf_life_days")
    private String shelf_life_days;
    @Property(nameInDb = "rec_adv_days")
    private String rec_adv_days;
    /**
     * The is_* fields are also strings, and this class puts no limit on their values, so readers
     * must compare them the same way the code that writes them does.
     */
    @Property(nameInDb = "is_batch_num")
    private String is_batch_num;
    @Property(nameInDb = "is_product_date")
    private String is_product_date;
    @Property(nameInDb = "is_expirate_date")
    private String is_expirate_date;
    @Property(nameInDb = "is_validity_code")
    private String is_validity_code;

    /**
     * Arguments follow field declaration order; all twelve are String, so swapping two of them
     * still compiles and must be checked by hand.
     */
    public BatchGoodsDetilsModel(String platform_num, String goods_code, String goods_name, String bar_code, String goods_spec, String basic_unit, String shelf_life_days, String rec_adv_days, String is_batch_num, String is_product_date, String is_expirate_date, String is_validity_code) {
        this.platform_num = platform_num;
        this.goods_code = goods_code;
        this.goods_name = goods_name;
        this.bar_code = bar_code;
        this.goods_spec = goods_spec;
        this.basic_unit = basic_unit;
        this.shelf_life_days = shelf_life_days;
        this.rec_adv_days = rec_adv_days;
        this.is_batch_num = is_batch_num;
        this.is_product_date = is_product_date;
        this.is_expirate_date = is_expirate_date;
        this.is_validity_code = is_validity_code;
    }

    /**
     * Lets an instance be created empty and then filled through the setters.
     */
    public BatchGoodsDetilsModel() {
    }

    public String getPlatform_num() {
        return this.platform_num;
    }

    public void setPlatform_num(String platform_num) {
        this.platform_num = platform_num;
    }

    public String getGoods_code() {
        return this.goods_code;
    }

    public void setGoods_code(String goods_code) {
        this.goods_code = goods_code;
    }

    public String getGoods_name() {
        return this.goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getBar_code() {
        return this.bar_code;
    }

    public void setBar_code(String bar_code) {
        this.bar_code = bar_code;
    }

    public String getGoods_spec() {
        return this.goods_spec;
    }

    public void setGoods_spec(String goods_spec) {
        this.goods_spec = goods_spec;
    }

    public String getBasic_unit() {
        return this.basic_unit;
    }

    public void setBasic_unit(String basic_unit) {
        this.basic_unit = basic_unit;
    }

    public String getShelf_life_days() {
        return this.shelf_life_days;
    }

    public void setShelf_life_days(String shelf_life_days) {
        this.shelf_life_days = shelf_life_days;
    }

    public String getRec_adv_days() {
        return this.rec_adv_days;
    }

    public void setRec_adv_days(String rec_adv_days) {
        this.rec_adv_days = rec_adv_days;
    }

    public String getIs_batch_num() {
        return this.is_batch_num;
    }

    public void setIs_batch_num(String is_batch_num) {
        this.is_batch_num = is_batch_num;
    }

    public String getIs_product_date() {
        return this.is_product_date;
    }

    public void setIs_product_date(String is_product_date) {
        this.is_product_date = is_product_date;
    }

    public String getIs_expirate_date() {
        return this.is_expirate_date;
    }

    public void setIs_expirate_date(String is_expirate_date) {
        this.is_expirate_date = is_expirate_date;
    }

    public String getIs_validity_code() {
        return this.is_validity_code;
    }

    public void setIs_validity_code(String is_validity_code) {
        this.is_validity_code = is_validity_code;
    }
}
