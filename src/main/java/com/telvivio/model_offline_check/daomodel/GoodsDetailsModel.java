/*
 * Maps rows of the existing table bb_goods onto a plain object holding one article's codes, names,
 * category, brand and prices. Because createInDb is false, greenDAO never creates or drops this
 * table. It must already exist with columns named exactly as in the @Property annotations. Every
 * column is read as a String, so prices, the tax rate and the decimal flag arrive as text and are
 * not checked or converted here.
 */
package com.telvivio.model_offline_check.daomodel;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Property;

@Entity(nameInDb = "bb_goods", createInDb = false)
public class GoodsDetailsModel {

    /**
     * Each nameInDb repeats the field name. This ties the mapping to the table's lower-case
     * snake_case columns instead of the column names greenDAO would generate.
     */
    @Property(nameInDb = "goods_code")
    private String goods_code;
    @Property(nameInDb = "goods_no")
    private String goods_no;
    @Property(nameInDb = "goods_name")
    private String goods_name;
    /**
     * Holds a single code per article. bb_pack_barcode also has goods_code and bar_code columns,
     * and each of its rows adds a pack_rate.
     */
    @Property(nameInDb = "bar_code")
    private String bar_code;
    @Property(nameInDb = "goods_spec")
    private String goods_spec;
    @Property(nameInDb = "base_unit")
    private String base_unit;
    @Property(nameInDb = "skuid")
    private String skuid;
    /**
     * category_code and category_code1 are two separate columns, each read as-is; neither is
     * derived from the other here.
     */
    @Property(nameInDb = "category_code")
    private String category_code;
    @Property(nameInDb = "category_code1")
    private String category_code1;
    @Property(nameInDb = "category_name")
    private String category_name;
    @Property(nameInDb = "brand_code")
    private String brand_code;
    @Property(nameInDb = "brand_name")
    private String brand_name;
    /**
     * Read as text, not as a boolean, so whatever flag value the table stores is passed through
     * unchanged.
     */
    @Property(nameInDb = "is_decimal_control")
    private String is_decimal_control;
    /**
     * Prices and the tax rate stay as text, keeping the stored digits exactly, such as "12.50"
     * with its trailing zero. Any arithmetic needs a parse first, and a null or non-numeric value
     * would make that parse throw.
     */
    @Property(nameInDb = "purch_price")
    private String purch_price;
    @Property(nameInDb = "purch_tax_rate")
    private String purch_tax_rate;
    @Property(nameInDb = "sale_price")
    private String sale_price;
    @Property(nameInDb = "sale_mod")
    private String sale_mod;

    /**
     * Takes all seventeen columns in declaration order, goods_code first and sale_mod last.
     */
    public GoodsDetailsModel(String goods_code, String goods_no, String goods_name, String bar_code, String goods_spec, String base_unit, String skuid, String category_code, String category_code1, String category_name, String brand_code, String brand_name, String is_decimal_control, String purch_price, String purch_tax_rate, String sale_price, String sale_mod) {
        this.goods_code = goods_code;
        this.goods_no = goods_no;
        this.goods_name = goods_name;
        this.bar_code = bar_code;
        this.goods_spec = goods_spec;
        this.base_unit = base_unit;
        this.skuid = skuid;
        this.category_code = category_code;
        this.category_code1 = category_code1;
        this.category_name = category_name;
        this.brand_code = brand_code;
        this.brand_name = brand_name;
        this.is_decimal_control = is_decimal_control;
        this.purch_price = purch_price;
        this.purch_tax_rate = purch_tax_rate;
        this.sale_price = sale_price;
        this.sale_mod = sale_mod;
    }

    /**
     * Leaves every field null until the setters fill it.
     */
    public GoodsDetailsModel() {
    }

    public String getGoods_code() {
        return this.goods_code;
    }

    public void setGoods_code(String goods_code) {
        this.goods_code = goods_code;
    }

    public String getGoods_no() {
        return this.goods_no;
    }

    public void setGoods_no(String goods_no) {
        this.goods_no = goods_no;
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

    public String getBase_unit() {
        return this.base_unit;
    }

    public void setBase_unit(String base_unit) {
        this.base_unit = base_unit;
    }

    public String getSkuid() {
        return this.skuid;
    }

    public void setSkuid(String skuid) {
        this.skuid = skuid;
    }

    public String getCategory_code() {
        return this.category_code;
    }

    public void setCategory_code(String category_code) {
        this.category_code = category_code;
    }

    public String getCategory_code1() {
        return this.category_code1;
    }

    public void setCategory_code1(String category_code1) {
        this.category_code1 = category_code1;
    }

    public String getCategory_name() {
        return this.category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getBrand_code() {
        return this.brand_code;
    }

    public void setBrand_code(String brand_code) {
        this.brand_code = brand_code;
    }

    public String getBrand_name() {
        return this.brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getIs_decimal_control() {
        return this.is_decimal_control;
    }

    public void setIs_decimal_control(String is_decimal_control) {
        this.is_decimal_control = is_decimal_control;
    }

    public String getPurch_price() {
        return this.purch_price;
    }

    public void setPurch_price(String purch_price) {
        this.purch_price = purch_price;
    }

    public String getPurch_tax_rate() {
        return this.purch_tax_rate;
    }

    public void setPurch_tax_rate(String purch_tax_rate) {
        this.purch_tax_rate = purch_tax_rate;
    }

    public String getSale_price() {
        return this.sale_price;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }

    public String getSale_mod() {
        return this.sale_mod;
    }

    public void setSale_mod(String sale_mod) {
        this.sale_mod = sale_mod;
    }
}
