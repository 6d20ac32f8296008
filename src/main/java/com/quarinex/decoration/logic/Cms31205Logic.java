/*
 * Reuses the picture-column editing of Cms31203Logic for template 31205, changing only the item
 * class that is parsed and added, the add row, and the template id stamped on each item.
 */
package com.quarinex.decoration.logic;

import com.quarinex.decoration.editer.model.AddImageModel;
import com.quarinex.decoration.editer.model.Add31205PoolItemModel;
import com.quarinex.decoration.editer.model.PoolItem31203Model;
import com.quarinex.decoration.editer.model.PoolItem31205Model;

/**
 * 分类: the category entries, kept like the picture columns in data.data.list.
 */
public class Cms31205Logic extends Cms31203Logic {

    @Override
    public Class<? extends PoolItem31203Model> itemClass() {
        return PoolItem31205Model.class;
    }

    @Override
    public AddImageModel createAddItem() {
        return new Add31205PoolItemModel();
    }

    @Override
    public String getTemplteId() {
        return "31205";
    }
}
