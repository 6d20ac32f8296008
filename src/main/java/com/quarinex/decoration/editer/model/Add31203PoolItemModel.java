package com.quarinex.decoration.editer.model;

import base.BaseModel;

public class Add31203PoolItemModel implements BaseModel {
}
