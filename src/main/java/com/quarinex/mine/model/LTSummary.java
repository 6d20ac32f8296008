/*
 * Holds an amount string and a currency type name string; account_type_name stays null until it is
 * set.
 */
package com.quarinex.mine.model;

import base.BaseModel;

/**
 * Function: 多币种收益明细实体类
 *
 */
public class LTSummary implements BaseModel {

    /**
     * 收益金额
     **/
    public String account_amt;
    /**
     * 货币类型名称
     **/
    public String account_type_name;

    /**
     * As the only constructor, it removes the implicit no-argument one, so every instance is built
     * with an amount, which may still be null.
     */
    public LTSummary(String account_amt) {
        this.account_amt = account_amt;
    }

    public String getAccount_amt() {
        return account_amt;
    }

    public void setAccount_amt(String account_amt) {
        this.account_amt = account_amt;
    }

    public String getAccount_type_name() {
        return account_type_name;
    }

    public void setAccount_type_name(String account_type_name) {
        this.account_type_name = account_type_name;
    }
}
