package com.quarinex.material.model;

import java.util.ArrayList;

import base.BaseModel;

/**
 * Material list answer: the category elements and the materials.
 */
public class MaterialListResult implements BaseModel {
    public ArrayList<MaterialTab> element;
    public ArrayList<Material> materials;
}
