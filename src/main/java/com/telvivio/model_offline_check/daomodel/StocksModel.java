/*
 * Maps rows of the existing bb_stocks table to a goods code with two amounts, amount and
 * houcang_amount, each held as text; greenDAO does not create the table, since createInDb is
 * false.
 */
package com.telvivio.model_offline_check.daomodel;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Property;

@Entity(nameInDb = "bb_stocks", createInDb = false)
public class StocksModel {

    @Property(nameInDb = "goods_code")
    private String goods_code;
    @Property(nameInDb = "amount")
    private String amount;
    @Property(nameInDb = "houcang_amount")
    private String houcang_amount;

    /**
     * Arguments follow the order the fields are declared in; both amounts are Strings, so passing
     * them in swapped places compiles without complaint.
     */
    public StocksModel(String goods_code, String amount, String houcang_amount) {
        this.goods_code = goods_code;
        this.amount = amount;
        this.houcang_amount = houcang_amount;
    }

    public StocksModel() {
    }

    public String getGoods_code() {
        return this.goods_code;
    }

    public void setGoods_code(String goods_code) {
        this.goods_code = goods_code;
    }

    public String getAmount() {
        return this.amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getHoucang_amount() {
        return this.houcang_amount;
    }

    public void setHoucang_amount(String houcang_amount) {
        this.houcang_amount = houcang_amount;
    }
}
