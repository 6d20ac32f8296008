package com.quarinex.material.model;

import base.BaseModel;

/**
 * A category tab of the material picker.
 */
public class MaterialTab implements BaseModel {
    public String name;
    public String element_id;
    public String category_id;
}
