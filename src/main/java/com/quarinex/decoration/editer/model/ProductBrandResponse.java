/*
 * Holds one page of the platform's brands as BaseModel records. Each brand has an id, a name and a
 * local pick flag that only setSelect changes.
 */
package com.quarinex.decoration.editer.model;

import java.util.ArrayList;

import base.BaseModel;

/**
 * A page of the platform's brands.
 */
public class ProductBrandResponse implements BaseModel {
    /**
     * Stays null when the response has no list; DecorationPTProductPresenter passes an empty list
     * to the view in that case.
     */
    public ArrayList<ProductBrand> list;

    public ArrayList<ProductBrand> getList() {
        return list;
    }

    public static class ProductBrand implements BaseModel {
        public String brandId;
        public String brandName;
        public boolean select;

        public String getBrandId() {
            return brandId;
        }

        public String getBrandName() {
            return brandName;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
