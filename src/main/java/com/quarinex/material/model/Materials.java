package com.quarinex.material.model;

import java.util.ArrayList;

import base.BaseModel;

/**
 * A page of materials and the total count.
 */
public class Materials implements BaseModel {
    public ArrayList<Material> materials;
    public String total;

    public ArrayList<Material> getMaterials() {
        return materials;
    }
}
