package com.quarinex.common.model;

import java.util.List;

/**
 * The shop's decorated pages, gathered in page order. Code "0" means success.
 */
public class ShopPageViewEntityList extends BaseDataEntity6<Object> {

    public List<ShopPageViewEntity> list;

    public List<ShopPageViewEntity> getList() {
        return list;
    }

    public void setList(List<ShopPageViewEntity> list) {
        this.list = list;
    }
}
