/*
 * Maps rows of the existing table bb_pack_barcode, linking a bar code to a goods_code together
 * with a pack_rate. createInDb is false, so the table must already exist.
 */
package com.telvivio.model_offline_check.daomodel;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Property;

@Entity(nameInDb = "bb_pack_barcode", createInDb = false)
public class PackBarCodeModel {

    @Property(nameInDb = "goods_code")
    private String goods_code;
    @Property(nameInDb = "bar_code")
    private String bar_code;
    /**
     * Kept as text, so using it in arithmetic means parsing it first. A null or non-numeric value
     * makes that parse throw.
     */
    @Property(nameInDb = "pack_rate")
    private String pack_rate;

    /**
     * Takes goods_code, bar_code and pack_rate in that order.
     */
    public PackBarCodeModel(String goods_code, String bar_code, String pack_rate) {
        this.goods_code = goods_code;
        this.bar_code = bar_code;
        this.pack_rate = pack_rate;
    }

    public PackBarCodeModel() {
    }

    public String getGoods_code() {
        return this.goods_code;
    }

    public void setGoods_code(String goods_code) {
        this.goods_code = goods_code;
    }

    public String getBar_code() {
        return this.bar_code;
    }

    public void setBar_code(String bar_code) {
        this.bar_code = bar_code;
    }

    public String getPack_rate() {
        return this.pack_rate;
    }

    public void setPack_rate(String pack_rate) {
        this.pack_rate = pack_rate;
    }
}
