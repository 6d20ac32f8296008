/*
 * Wraps a ProductInfo with two independent flags, collapse and collapseEnable, which are both
 * false at creation, and productInfo starts null. Nothing here ties the flags together, so
 * collapse can be true while collapseEnable is false.
 */
package com.quarinex.decoration.marketing.model;

import com.quarinex.decoration.editer.model.ProductInfo;

import base.BaseModel;

public class CollapseProductItem implements BaseModel{

    public ProductInfo productInfo;
    public boolean collapse = false;
    public boolean collapseEnable = false;

    public ProductInfo getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(ProductInfo productInfo) {
        this.productInfo = productInfo;
    }

    public boolean isCollapse() {
        return collapse;
    }

    public void setCollapse(boolean collapse) {
        this.collapse = collapse;
    }

    public boolean isCollapseEnable() {
        return collapseEnable;
    }

    public void setCollapseEnable(boolean collapseEnable) {
        this.collapseEnable = collapseEnable;
    }
}
