package com.quarinex.decoration.editer.model;

import base.BaseModel;

public class ProductListInfo implements BaseModel {
}
