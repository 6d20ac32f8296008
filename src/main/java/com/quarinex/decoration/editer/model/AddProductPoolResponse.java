package com.quarinex.decoration.editer.model;

import base.BaseModel;

/**
 * Answer to saving a product pool's goods: result is the pool's id.
 */
public class AddProductPoolResponse implements BaseModel {
    public long result;

    public long getResult() {
        return result;
    }
}
