package com.quarinex.decoration.editer.model;

import base.BaseModel;

public class Add31205PoolItemModel implements BaseModel {
}
