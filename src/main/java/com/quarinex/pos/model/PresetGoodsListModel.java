/*
 * Carries one preset goods entry: its preset category code and name, the goods name, its codes and
 * SPU identifiers, a sale price and a selection flag. Field and accessor names keep their
 * underscore spelling, so getters such as getSale_price read the field of the same spelling.
 * Nothing here validates or links the values.
 */
package com.quarinex.pos.model;

import java.io.Serializable;

import base.BaseModel;

public class PresetGoodsListModel implements Serializable, BaseModel {
    public String preset_catecode;
    public String preset_catename;
    /**
     * Whole-number price held as a long. It defaults to 0 when never set, so a zero here cannot be
     * told apart from a missing value.
     */
    public long sale_price;
    public String goods_name;
    public String goods_code;
    public String bar_code;
    public String spuid;
    public String spuflag;
    /**
     * Defaults to false. It is read with isSelect() and written with setSelect(boolean).
     */
    public boolean isSelect;

    public String getBar_code() {
        return bar_code;
    }

    public String getGoods_code() {
        return goods_code;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getPreset_catecode() {
        return preset_catecode;
    }

    public String getPreset_catename() {
        return preset_catename;
    }

    public long getSale_price() {
        return sale_price;
    }

    public String getSpuflag() {
        return spuflag;
    }

    public String getSpuid() {
        return spuid;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setBar_code(String bar_code) {
        this.bar_code = bar_code;
    }

    public void setGoods_code(String goods_code) {
        this.goods_code = goods_code;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setPreset_catecode(String preset_catecode) {
        this.preset_catecode = preset_catecode;
    }

    public void setPreset_catename(String preset_catename) {
        this.preset_catename = preset_catename;
    }

    public void setSale_price(long sale_price) {
        this.sale_price = sale_price;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSpuflag(String spuflag) {
        this.spuflag = spuflag;
    }

    public void setSpuid(String spuid) {
        this.spuid = spuid;
    }


}
