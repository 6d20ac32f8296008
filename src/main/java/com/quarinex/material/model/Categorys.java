package com.quarinex.material.model;

import java.util.ArrayList;

import base.BaseModel;

/**
 * Sale categories, shown as material tabs.
 */
public class Categorys implements BaseModel {
    public ArrayList<MaterialTab> categorys;
}
